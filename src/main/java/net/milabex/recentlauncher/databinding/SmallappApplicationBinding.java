/*
 * Typed binding for the smallapp_application layout. It exposes its AdView and LinearLayout
 * container and has no bindable variables, so it holds no model state. The static factories
 * inflate or bind that layout, and the overloads without a component use the default
 * DataBindingComponent.
 */
package net.milabex.recentlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

import net.milabex.recentlauncher.R;

public abstract class SmallappApplicationBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout container;

  /**
   * Both views are final and come from the subclass's mapped views; _localFieldCount passes the
   * slot count straight to ViewDataBinding.
   */
  protected SmallappApplicationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AdView adView, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.container = container;
  }

  @NonNull
  public static SmallappApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmallappApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because smallapp_application maps to this binding type; attachToRoot decides
    // whether the view joins root.
    return (SmallappApplicationBinding)DataBindingUtil.inflate(inflater, R.layout.smallapp_application, root, attachToRoot, component);
  }

  @NonNull
  public static SmallappApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmallappApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (SmallappApplicationBinding)DataBindingUtil.inflate(inflater, R.layout.smallapp_application, null, false, component);
  }

  public static SmallappApplicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SmallappApplicationBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an already inflated smallapp_application layout.
    return (SmallappApplicationBinding)bind(component, view, R.layout.smallapp_application);
  }
}
