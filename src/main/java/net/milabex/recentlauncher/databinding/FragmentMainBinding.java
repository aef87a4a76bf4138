/*
 * Gives typed access to the views of the fragment_main layout: three buttons, two text views and a
 * Guideline, with no bindable variables. Static inflate overloads end in DataBindingUtil.inflate
 * with R.layout.fragment_main and cast the result to this type. bind wraps a view already inflated
 * from that layout. Overloads without a DataBindingComponent fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package net.milabex.recentlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final Button accesivility;

  /**
   * Guideline from the layout, exposed in the same way as the views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Button notHidden;

  @NonNull
  public final Button overlay;

  @NonNull
  public final TextView shortcut;

  @NonNull
  public final TextView textView4;

  /**
   * The subclass passes the views already cast from its bindings array, plus its count of observed
   * objects.
   */
  protected FragmentMainBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button accesivility, Guideline guideline, Button notHidden,
      Button overlay, TextView shortcut, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accesivility = accesivility;
    this.guideline = guideline;
    this.notHidden = notHidden;
    this.overlay = overlay;
    this.shortcut = shortcut;
    this.textView4 = textView4;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout
    // parameters.
    return (FragmentMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, net.milabex.recentlauncher.R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent; the caller must place the returned root.
    return (FragmentMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, net.milabex.recentlauncher.R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects a view inflated from fragment_main.
    return (FragmentMainBinding)bind(component, view, net.milabex.recentlauncher.R.layout.fragment_main);
  }
}
