/*
 * Typed holder for the choose_dialog layout. It exposes two ConstraintLayout rows (addApplication,
 * addWidget), each row's image and label, and declares no layout variables, so it only exposes
 * views. Every inflate overload ends in DataBindingUtil.inflate with R.layout.choose_dialog.
 * Overloads that omit arguments use the default DataBindingComponent, a null parent and
 * attachToRoot false. bind wraps a view that is already inflated.
 */
package net.milabex.recentlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.milabex.recentlauncher.R;

public abstract class ChooseDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addApplication;

  @NonNull
  public final ConstraintLayout addWidget;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Each view arrives already resolved from the layout; the fields are final and set once here.
   */
  protected ChooseDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout addApplication, ConstraintLayout addWidget, ImageView imageView,
      ImageView imageView2, TextView textView, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addApplication = addApplication;
    this.addWidget = addWidget;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @NonNull
  public static ChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, matching the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast relies on R.layout.choose_dialog producing a ChooseDialogBinding; any other binding
    // type fails with ClassCastException.
    return (ChooseDialogBinding)DataBindingUtil.inflate(inflater, R.layout.choose_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view.
    return (ChooseDialogBinding)DataBindingUtil.inflate(inflater, R.layout.choose_dialog, null, false, component);
  }

  public static ChooseDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChooseDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Builds the binding over an existing view by layout id instead of inflating.
    return (ChooseDialogBinding)bind(component, view, R.layout.choose_dialog);
  }
}
