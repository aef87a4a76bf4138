package net.milabex.recentlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.milabex.recentlauncher.R;
import net.milabex.recentlauncher.ui.common.TableGridLayout;
import net.milabex.recentlauncher.ui.launcher.page.LaunchPageViewModel;

/**
 * Base binding for one launcher page: the grid root and its page view model.
 */
public abstract class LauncherPageBinding extends ViewDataBinding {
  /**
   * The grid at the root of launcher_page.
   */
  @NonNull
  public final TableGridLayout mainMenu;

  @Bindable
  protected LaunchPageViewModel mData;

  protected LauncherPageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TableGridLayout mainMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainMenu = mainMenu;
  }

  /**
   * Implemented by the generated binding for launcher_page, which also registers the model for
   * change callbacks.
   */
  public abstract void setData(@Nullable LaunchPageViewModel data);

  @Nullable
  public LaunchPageViewModel getData() {
    return mData;
  }

  @NonNull
  public static LauncherPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LauncherPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because launcher_page is a data binding layout whose binding is this
    // class.
    return (LauncherPageBinding)DataBindingUtil.inflate(inflater, R.layout.launcher_page, root, attachToRoot, component);
  }

  @NonNull
  public static LauncherPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LauncherPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root's layout_ attributes are not resolved, so the caller must supply
    // layout params when adding it.
    return (LauncherPageBinding)DataBindingUtil.inflate(inflater, R.layout.launcher_page, null, false, component);
  }

  public static LauncherPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LauncherPageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated launcher_page.
    return (LauncherPageBinding)bind(component, view, R.layout.launcher_page);
  }
}
