/*
 * Declares the typed view handles and bindable variables for the edit_layout resource, plus static
 * inflate and bind entry points. Each inflate overload ends in DataBindingUtil.inflate with
 * R.layout.edit_layout and casts the result. The concrete instance therefore comes from
 * DataBindingUtil's mapping for that layout. bind wraps a view that was already inflated from it.
 * Subclasses pass the views in through the protected constructor and implement setA and setData.
 */
package net.milabex.recentlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.milabex.recentlauncher.ui.dialog.edit.PropertyEditViewModel;
import net.milabex.recentlauncher.ui.launcher.DragState;

public abstract class EditLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton black;

  @NonNull
  public final TextView nameEdit;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView remove;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RadioButton white;

  /**
   * Holds whatever setA last received; getA only reads it back.
   */
  @Bindable
  protected DragState mA;

  /**
   * Model the layout reads, set through setData; may be null.
   */
  @Bindable
  protected PropertyEditViewModel mData;

  /**
   * _localFieldCount is how many observed objects the subclass registers; the view arguments
   * arrive already cast from its bindings array.
   */
  protected EditLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RadioButton black, TextView nameEdit, RadioGroup radioGroup, TextView remove, TextView textView,
      RadioButton white) {
    super(_bindingComponent, _root, _localFieldCount);
    this.black = black;
    this.nameEdit = nameEdit;
    this.radioGroup = radioGroup;
    this.remove = remove;
    this.textView = textView;
    this.white = white;
  }

  public abstract void setA(@Nullable DragState A);

  @Nullable
  public DragState getA() {
    return mA;
  }

  public abstract void setData(@Nullable PropertyEditViewModel Data);

  @Nullable
  public PropertyEditViewModel getData() {
    return mData;
  }

  @NonNull
  public static EditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return (EditLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, net.milabex.recentlauncher.R.layout.edit_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the returned root is detached and the caller must place
    // it.
    return (EditLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, net.milabex.recentlauncher.R.layout.edit_layout, null, false, component);
  }

  public static EditLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EditLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Uses the inherited ViewDataBinding.bind with this layout id, so it expects a view inflated
    // from edit_layout.
    return (EditLayoutBinding)bind(component, view, net.milabex.recentlauncher.R.layout.edit_layout);
  }
}
