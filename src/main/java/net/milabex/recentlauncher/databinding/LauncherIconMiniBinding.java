package net.milabex.recentlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.milabex.recentlauncher.R;
import net.milabex.recentlauncher.ui.launcher.vm.LauncherIconViewModel;

/**
 * Typed view handles and the data variable for one shortcut bar entry.
 */
public abstract class LauncherIconMiniBinding extends ViewDataBinding {
  /**
   * The only view handle; this entry shows the icon without a name.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Read with getData; change it only through the binding class's setData.
   */
  @Bindable
  protected LauncherIconViewModel mData;

  /**
   * Passes _localFieldCount through to ViewDataBinding.
   */
  protected LauncherIconMiniBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  /**
   * null is allowed.
   */
  public abstract void setData(@Nullable LauncherIconViewModel data);

  @Nullable
  public LauncherIconViewModel getData() {
    return mData;
  }

  @NonNull
  public static LauncherIconMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LauncherIconMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return (LauncherIconMiniBinding)DataBindingUtil.inflate(inflater, R.layout.launcher_icon_mini, root, attachToRoot, component);
  }

  @NonNull
  public static LauncherIconMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LauncherIconMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent, so the root's layout_* attributes have nothing to resolve against until it is
    // added to one.
    return (LauncherIconMiniBinding)DataBindingUtil.inflate(inflater, R.layout.launcher_icon_mini, null, false, component);
  }

  public static LauncherIconMiniBinding bind(@NonNull View view) {
    // Uses the component given to DataBindingUtil.setDefaultComponent, null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LauncherIconMiniBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of an inflated launcher_icon_mini layout; the cast holds for that
    // layout.
    return (LauncherIconMiniBinding)bind(component, view, R.layout.launcher_icon_mini);
  }
}
