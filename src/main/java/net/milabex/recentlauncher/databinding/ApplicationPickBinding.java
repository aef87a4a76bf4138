/*
 * Abstract binding for the application_pick layout: it holds the progress bar, the list, the
 * search field and the swipe-refresh container, plus the ApplicationPickViewModel variable. Every
 * inflate overload ends in DataBindingUtil.inflate with R.layout.application_pick. Overloads that
 * omit arguments use the default DataBindingComponent, a null parent and attachToRoot false. bind
 * wraps a view that is already inflated. The concrete subclass passes the views into the
 * constructor and implements setData, while getData only returns mData.
 */
package net.milabex.recentlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import net.milabex.recentlauncher.R;
import net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickViewModel;

public abstract class ApplicationPickBinding extends ViewDataBinding {
  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchTextView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Returned by getData; ApplicationPickBindingImpl.setData writes it together with observing the
   * model and scheduling a rebind.
   */
  @Bindable
  protected ApplicationPickViewModel mData;

  /**
   * _localFieldCount tells the base class how many observable objects may be registered;
   * ApplicationPickBindingImpl passes 1, for the view model.
   */
  protected ApplicationPickBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      MaterialProgressBar progressBar, RecyclerView recyclerView, EditText searchTextView,
      SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchTextView = searchTextView;
    this.swipeLayout = swipeLayout;
  }

  public abstract void setData(@Nullable ApplicationPickViewModel data);

  @Nullable
  public ApplicationPickViewModel getData() {
    return mData;
  }

  @NonNull
  public static ApplicationPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers without a custom DataBindingComponent get
    // the same result as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast relies on R.layout.application_pick producing an ApplicationPickBinding; any other
    // binding type would fail with ClassCastException.
    return (ApplicationPickBinding)DataBindingUtil.inflate(inflater, R.layout.application_pick, root, attachToRoot, component);
  }

  @NonNull
  public static ApplicationPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the layout is inflated standalone and the caller
    // must add its root view.
    return (ApplicationPickBinding)DataBindingUtil.inflate(inflater, R.layout.application_pick, null, false, component);
  }

  public static ApplicationPickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ApplicationPickBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Builds the binding over an existing view by layout id instead of inflating a new one.
    return (ApplicationPickBinding)bind(component, view, R.layout.application_pick);
  }
}
