/*
 * Abstract binding for one row of the application list (application_pick_item). It holds the icon
 * ImageView, the label TextView and the ApplicationPickItemViewModel variable. Every inflate
 * overload ends in DataBindingUtil.inflate with R.layout.application_pick_item. Overloads that
 * omit arguments use the default DataBindingComponent, a null parent and attachToRoot false. bind
 * wraps an already inflated row view. The subclass passes the views in and implements setData;
 * getData returns the stored model.
 */
package net.milabex.recentlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.milabex.recentlauncher.R;
import net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickItemViewModel;

public abstract class ApplicationPickItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  /**
   * Written by ApplicationPickItemBindingImpl.setData; when null the row shows no name or icon and
   * clicks do nothing.
   */
  @Bindable
  protected ApplicationPickItemViewModel mData;

  /**
   * The subclass passes 1 as the local field count, for the row's view model.
   */
  protected ApplicationPickItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

  public abstract void setData(@Nullable ApplicationPickItemViewModel data);

  @Nullable
  public ApplicationPickItemViewModel getData() {
    return mData;
  }

  @NonNull
  public static ApplicationPickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, matching the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationPickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast relies on this layout id producing an ApplicationPickItemBinding; any other binding
    // type fails with ClassCastException.
    return (ApplicationPickItemBinding)DataBindingUtil.inflate(inflater, R.layout.application_pick_item, root, attachToRoot, component);
  }

  @NonNull
  public static ApplicationPickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationPickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view.
    return (ApplicationPickItemBinding)DataBindingUtil.inflate(inflater, R.layout.application_pick_item, null, false, component);
  }

  public static ApplicationPickItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ApplicationPickItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Builds the binding over an existing row view by layout id.
    return (ApplicationPickItemBinding)bind(component, view, R.layout.application_pick_item);
  }
}
