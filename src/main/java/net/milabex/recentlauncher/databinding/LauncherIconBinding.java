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
import net.milabex.recentlauncher.ui.launcher.vm.LauncherIconViewModel;

/**
 * Typed view handles and the data variable for one launcher page cell.
 */
public abstract class LauncherIconBinding extends ViewDataBinding {
  /**
   * Shows data's icon; set to null when data is null.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Shows data's name; set to null when data is null.
   */
  @NonNull
  public final TextView name;

  /**
   * Read with getData; change it only through setData, which also marks it dirty and schedules a
   * rebind.
   */
  @Bindable
  protected LauncherIconViewModel mData;

  /**
   * The binding class passes 1 for _localFieldCount: slot 0 watches data.
   */
  protected LauncherIconBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
  }

  /**
   * null is allowed and empties the cell.
   */
  public abstract void setData(@Nullable LauncherIconViewModel data);

  @Nullable
  public LauncherIconViewModel getData() {
    return mData;
  }

  @NonNull
  public static LauncherIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LauncherIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return (LauncherIconBinding)DataBindingUtil.inflate(inflater, R.layout.launcher_icon, root, attachToRoot, component);
  }

  @NonNull
  public static LauncherIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LauncherIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent, so the root's layout_* attributes have nothing to resolve against until it is
    // added to one.
    return (LauncherIconBinding)DataBindingUtil.inflate(inflater, R.layout.launcher_icon, null, false, component);
  }

  public static LauncherIconBinding bind(@NonNull View view) {
    // Uses the component given to DataBindingUtil.setDefaultComponent, null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LauncherIconBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of an inflated launcher_icon layout.
    return (LauncherIconBinding)bind(component, view, R.layout.launcher_icon);
  }
}
