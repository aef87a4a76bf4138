/*
 * Declares the typed binding for the launcher_window layout. It holds five view fields handed in
 * by the implementing subclass and three bindable models (menu, pager, shortcut). Static factories
 * inflate or bind that layout. The setters are abstract so the subclass can register observation
 * and mark dirty bits. The getters return the stored model, which stays null until a setter runs.
 */
package net.milabex.recentlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import net.milabex.recentlauncher.R;
import net.milabex.recentlauncher.ui.launcher.vm.MenuViewModel;
import net.milabex.recentlauncher.ui.launcher.vm.PagerRecyclerViewViewModel;
import net.milabex.recentlauncher.ui.launcher.vm.ShortcutViewModel;

public abstract class LauncherWindowBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final ToggleButton expansionButton;

  @NonNull
  public final RecyclerView shortcutRecyclerView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected MenuViewModel mData;

  @Bindable
  protected PagerRecyclerViewViewModel mPagerData;

  @Bindable
  protected ShortcutViewModel mShortcutData;

  /**
   * _localFieldCount is the number of observed slots the subclass registers. The five views come
   * from its mapped array and are final, so they never change after construction.
   */
  protected LauncherWindowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ToggleButton expansionButton, RecyclerView shortcutRecyclerView,
      Toolbar toolBar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.expansionButton = expansionButton;
    this.shortcutRecyclerView = shortcutRecyclerView;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  public abstract void setData(@Nullable MenuViewModel data);

  @Nullable
  public MenuViewModel getData() {
    return mData;
  }

  public abstract void setShortcutData(@Nullable ShortcutViewModel shortcutData);

  @Nullable
  public ShortcutViewModel getShortcutData() {
    return mShortcutData;
  }

  public abstract void setPagerData(@Nullable PagerRecyclerViewViewModel pagerData);

  @Nullable
  public PagerRecyclerViewViewModel getPagerData() {
    return mPagerData;
  }

  @NonNull
  public static LauncherWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LauncherWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because the launcher_window layout maps to this binding type. attachToRoot
    // decides whether the inflated view is added to root.
    return (LauncherWindowBinding)DataBindingUtil.inflate(inflater, R.layout.launcher_window, root, attachToRoot, component);
  }

  @NonNull
  public static LauncherWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LauncherWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (LauncherWindowBinding)DataBindingUtil.inflate(inflater, R.layout.launcher_window, null, false, component);
  }

  public static LauncherWindowBinding bind(@NonNull View view) {
    // The view must be the root of an inflated launcher_window layout; binding reuses the views
    // already present.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LauncherWindowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (LauncherWindowBinding)bind(component, view, R.layout.launcher_window);
  }
}
