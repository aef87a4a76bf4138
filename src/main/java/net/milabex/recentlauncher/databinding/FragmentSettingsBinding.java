package net.milabex.recentlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.milabex.recentlauncher.R;

/**
 * Binding for fragment_settings with no variables and no views with ids; only the root is used.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * Passes _localFieldCount through; the binding class uses 0 here.
   */
  protected FragmentSettingsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component given to DataBindingUtil.setDefaultComponent, null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return (FragmentSettingsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent, so the root's layout_* attributes have nothing to resolve against until it is
    // added to one.
    return (FragmentSettingsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_settings, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_settings layout.
   */
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSettingsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds because the mapper builds the binding for R.layout.fragment_settings.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
