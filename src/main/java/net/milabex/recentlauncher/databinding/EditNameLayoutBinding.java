/*
 * Declares the typed handles for the name-editing layout's EditText, Button and TextView, the
 * bindable mA and mData, and static inflate and bind entry points. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.edit_name_layout and casts the result. The instance
 * returned is the concrete class DataBindingUtil maps to that layout. Subclasses implement setA
 * and setData and pass the views in through the protected constructor.
 */
package net.milabex.recentlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.milabex.recentlauncher.ui.dialog.edit.EditNameViewModel;
import net.milabex.recentlauncher.ui.launcher.DragState;

public abstract class EditNameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText editName;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView textView3;

  /**
   * Value from setA; getA returns it unchanged.
   */
  @Bindable
  protected DragState mA;

  /**
   * Model whose name the EditText shows and edits; may be null.
   */
  @Bindable
  protected EditNameViewModel mData;

  /**
   * _localFieldCount tells the base class how many observed objects the subclass tracks.
   */
  protected EditNameLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText editName, Button ok, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editName = editName;
    this.ok = ok;
    this.textView3 = textView3;
  }

  public abstract void setA(@Nullable DragState A);

  @Nullable
  public DragState getA() {
    return mA;
  }

  public abstract void setData(@Nullable EditNameViewModel Data);

  @Nullable
  public EditNameViewModel getData() {
    return mData;
  }

  @NonNull
  public static EditNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component the default from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the root to root; false uses root only for layout parameters.
    return (EditNameLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, net.milabex.recentlauncher.R.layout.edit_name_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EditNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Not attached to any parent; the caller places the returned root.
    return (EditNameLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, net.milabex.recentlauncher.R.layout.edit_name_layout, null, false, component);
  }

  public static EditNameLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EditNameLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects a view inflated from edit_name_layout.
    return (EditNameLayoutBinding)bind(component, view, net.milabex.recentlauncher.R.layout.edit_name_layout);
  }
}
