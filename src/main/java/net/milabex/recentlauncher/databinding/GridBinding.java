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
 * Binding for the grid layout; it has no variables and no id-bearing views, so only inflate and
 * bind are provided.
 */
public abstract class GridBinding extends ViewDataBinding {
  /**
   * Passes _localFieldCount through; the binding class uses 0 here.
   */
  protected GridBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component given to DataBindingUtil.setDefaultComponent, null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return (GridBinding)DataBindingUtil.inflate(inflater, R.layout.grid, root, attachToRoot, component);
  }

  @NonNull
  public static GridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent, so the root's layout_* attributes have nothing to resolve against until it is
    // added to one.
    return (GridBinding)DataBindingUtil.inflate(inflater, R.layout.grid, null, false, component);
  }

  /**
   * view must be the root of an inflated grid layout.
   */
  public static GridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GridBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds because the mapper builds the binding for R.layout.grid.
    return (GridBinding)bind(component, view, R.layout.grid);
  }
}
