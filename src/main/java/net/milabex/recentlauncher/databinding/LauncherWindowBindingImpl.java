/*
 * Binds three models to the launcher window. ShortcutViewModel supplies the shortcut
 * RecyclerView's adapter and layout manager, and PagerRecyclerViewViewModel supplies the ViewPager
 * adapter. MenuViewModel drives the two flex directions, the toggle's style and checked state, the
 * expanded panel's visibility and the recycler orientation. Setters and change notifications OR
 * bits into mDirtyFlags, and executeBindings takes and clears them, reads only the properties
 * whose bits are set, then pushes them into views. Input flows back: toggling expansionButton
 * writes its checked state into MenuViewModel, and drag and menu-click events are passed to it.
 */
package net.milabex.recentlauncher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import net.milabex.recentlauncher.BR;
import net.milabex.recentlauncher.R;

public class LauncherWindowBindingImpl extends LauncherWindowBinding implements net.milabex.recentlauncher.generated.callback.OnMenuItemClickListener.Listener, net.milabex.recentlauncher.generated.callback.OnDragListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // adView carries an id but no binding expression, so it is found by id and stored at index 7.
    // That is why mapBindings is told 8 slots: indices 0–6 are the tagged views.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.adView, 7);
  }

  @NonNull
  private final com.google.android.flexbox.FlexboxLayout mboundView0;

  @NonNull
  private final com.google.android.flexbox.FlexboxLayout mboundView1;

  @Nullable
  private final androidx.appcompat.widget.Toolbar.OnMenuItemClickListener mCallback6;

  @Nullable
  private final android.view.View.OnDragListener mCallback5;

  @NonNull
  private final com.google.android.flexbox.FlexboxLayout mboundView4;

  /**
   * Inverse half of the two-way checked binding. When the user toggles expansionButton, the new
   * state is copied into the model's _isExpansion; with no model the change stays only on the
   * button.
   */
  private InverseBindingListener expansionButtonandroidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of data._isExpansion
      //         is data.set_isExpansion((isChecked))
      boolean callbackArg_0 = expansionButton.isChecked();
      // data != null
      boolean dataJavaLangObjectNull = false;
      // data
      net.milabex.recentlauncher.ui.launcher.vm.MenuViewModel data = mData;

      dataJavaLangObjectNull = (data) != (null);
      if (dataJavaLangObjectNull) {

        data.set_isExpansion(callbackArg_0);
      }
    }
  };

  public LauncherWindowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LauncherWindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 observes shortcutData, slot 1 data and slot 2 pagerData, matching the cases in
    // onFieldChange.
    super(bindingComponent, root, 3
        , (com.google.android.gms.ads.AdView) bindings[7]
        , (android.widget.ToggleButton) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        , (androidx.viewpager.widget.ViewPager) bindings[6]
        );
    this.expansionButton.setTag(null);
    this.mboundView0 = (com.google.android.flexbox.FlexboxLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.google.android.flexbox.FlexboxLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView4 = (com.google.android.flexbox.FlexboxLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.shortcutRecyclerView.setTag(null);
    this.toolBar.setTag(null);
    this.viewPager.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new net.milabex.recentlauncher.generated.callback.OnMenuItemClickListener(this, 2);
    // Each listener object is created once and installed on the first pass. The source ids 1 and 2
    // come back as sourceId, which neither callback reads.
    mCallback5 = new net.milabex.recentlauncher.generated.callback.OnDragListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x100 is included in every mask tested in executeBindings (0x101, 0x1fa, 0x122, 0x142,
        // 0x100, 0x10a, 0x112, 0x182, 0x104), so a full invalidate reapplies all views and
        // listeners.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Dispatch is by BR id; any id outside these three returns false.
    if (BR.shortcutData == variableId) {
      setShortcutData((net.milabex.recentlauncher.ui.launcher.vm.ShortcutViewModel) variable);
    }
    else if (BR.data == variableId) {
      setData((net.milabex.recentlauncher.ui.launcher.vm.MenuViewModel) variable);
    }
    else if (BR.pagerData == variableId) {
      setPagerData((net.milabex.recentlauncher.ui.launcher.vm.PagerRecyclerViewViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setShortcutData(@Nullable net.milabex.recentlauncher.ui.launcher.vm.ShortcutViewModel ShortcutData) {
    // Each setter follows the same order: observe the new object in its slot, store it, mark its
    // bit, notify, then request a rebind. For example, a new shortcut model sets 0x1, which only
    // the 0x101 mask matches.
    updateRegistration(0, ShortcutData);
    this.mShortcutData = ShortcutData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.shortcutData);
    super.requestRebind();
  }

  @Override
  public void setData(@Nullable net.milabex.recentlauncher.ui.launcher.vm.MenuViewModel Data) {
    updateRegistration(1, Data);
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  public void setPagerData(@Nullable net.milabex.recentlauncher.ui.launcher.vm.PagerRecyclerViewViewModel PagerData) {
    updateRegistration(2, PagerData);
    this.mPagerData = PagerData;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.pagerData);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The case numbers are the slot numbers passed to updateRegistration in the three setters.
    switch (localFieldId) {
      case 0 :
        return onChangeShortcutData((net.milabex.recentlauncher.ui.launcher.vm.ShortcutViewModel) object, fieldId);
      case 1 :
        return onChangeData((net.milabex.recentlauncher.ui.launcher.vm.MenuViewModel) object, fieldId);
      case 2 :
        return onChangePagerData((net.milabex.recentlauncher.ui.launcher.vm.PagerRecyclerViewViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeShortcutData(net.milabex.recentlauncher.ui.launcher.vm.ShortcutViewModel ShortcutData, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeData(net.milabex.recentlauncher.ui.launcher.vm.MenuViewModel Data, int fieldId) {
    // BR._all means the whole model changed and sets 0x2, which every data mask includes; the
    // other cases mark only the one property.
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
      // data.expansionDirection
      case BR.expansionDirection: {
        synchronized(this) {
          // Each property bit matches one mask. For example, 0x8 matches only 0x10a, so a change
          // to expansionDirection resets just mboundView0's flex direction.
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
      // data.expansionButtonDirection
      case BR.expansionButtonDirection: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
      // data.expansionButtonStyle
      case BR.expansionButtonStyle: {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
      // data._isExpansion
      case BR._isExpansion: {
        synchronized(this) {
          mDirtyFlags |= 0x40L;
        }
        return true;
      }
      // data.miniGravity
      case BR.miniGravity: {
        // 0x80 matches only 0x182, so a miniGravity change reapplies only the recycler
        // orientation.
        synchronized(this) {
          mDirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangePagerData(net.milabex.recentlauncher.ui.launcher.vm.PagerRecyclerViewViewModel PagerData, int fieldId) {
    switch (fieldId) {
      // The pager model reports only whole-object changes; other field ids are ignored.
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and clear run under one lock, so bits set while views update are kept for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Defaults apply when the model is null: the ints stay 0 and dataIsExpansion stays false.
    int dataExpansionDirection = 0;
    int dataExpansionButtonStyle = 0;
    int dataExpansionButtonDirection = 0;
    int dataMiniGravity = 0;
    boolean dataIsExpansion = false;
    net.milabex.recentlauncher.ui.launcher.bar.BarAdapter shortcutDataShortcutAdapter = null;
    androidx.recyclerview.widget.LinearLayoutManager shortcutDataLayoutManager = null;
    net.milabex.recentlauncher.ui.launcher.vm.ShortcutViewModel shortcutData = mShortcutData;
    net.milabex.recentlauncher.ui.launcher.vm.MenuViewModel data = mData;
    net.milabex.recentlauncher.ui.launcher.vm.PagerRecyclerViewViewModel pagerData = mPagerData;
    int dataIsExpansionViewVISIBLEViewGONE = 0;
    net.milabex.recentlauncher.ui.launcher.page.LaunchPagerAdapter pagerDataAdapter = null;

    if ((dirtyFlags & 0x101L) != 0) {

        if (shortcutData != null) {
          // read shortcutData.shortcutAdapter
          shortcutDataShortcutAdapter = shortcutData.getShortcutAdapter();
          // read shortcutData.layoutManager
          shortcutDataLayoutManager = shortcutData.getLayoutManager();
        }
    }
    // 0x1fa joins the data bit, the five property bits and the initial bit. When only the shortcut
    // or pager bit is set, every menu read is skipped.
    if ((dirtyFlags & 0x1faL) != 0) {

        if((dirtyFlags & 0x122L) != 0) {

                if (data != null) {
                    // read data.expansionButtonStyle
                    dataExpansionButtonStyle = data.getExpansionButtonStyle();
                }
        }
        // 0x142 is data, _isExpansion and initial. A false or missing value gives View.GONE, so
        // the panel takes no space, and true gives View.VISIBLE.
        if((dirtyFlags & 0x142L) != 0) {

                if (data != null) {
                    // read data._isExpansion
                    dataIsExpansion = data.get_isExpansion();
                }
                if((dirtyFlags & 0x142L) != 0) {
                    if (dataIsExpansion) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // read (data._isExpansion) ? View.VISIBLE : View.GONE
                dataIsExpansionViewVISIBLEViewGONE = dataIsExpansion ? View.VISIBLE : View.GONE;
        }
        if((dirtyFlags & 0x112L) != 0) {

                if (data != null) {
                    // read data.expansionButtonDirection
                    dataExpansionButtonDirection = data.getExpansionButtonDirection();
                }
        }
        if((dirtyFlags & 0x10aL) != 0) {

                if (data != null) {
                    // read data.expansionDirection
                    dataExpansionDirection = data.getExpansionDirection();
                }
        }
        if((dirtyFlags & 0x182L) != 0) {

                if (data != null) {
                    // read data.miniGravity
                    dataMiniGravity = data.getMiniGravity();
                }
        }
    }
    if ((dirtyFlags & 0x104L) != 0) {

        if (pagerData != null) {
          // read pagerData.adapter
          pagerDataAdapter = pagerData.getAdapter();
        }
    }
    // With no menu model the style passed is 0.
    if ((dirtyFlags & 0x122L) != 0) {

      net.milabex.recentlauncher.binding.BasicBindingAdapterKt.setButtonResource(this.expansionButton, dataExpansionButtonStyle);
    }
    if ((dirtyFlags & 0x142L) != 0) {

      // The androidx adapter calls setChecked only when the state differs, so the value the
      // inverse listener just wrote does not trigger a second change.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.expansionButton, dataIsExpansion);
      this.mboundView4.setVisibility(dataIsExpansionViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x100L) != 0) {

      // Only the initial pass installs these. The null OnCheckedChangeListener means the inverse
      // listener is the only checked-change hook on the button.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.expansionButton, (android.widget.CompoundButton.OnCheckedChangeListener)null, expansionButtonandroidCheckedAttrChanged);
      this.shortcutRecyclerView.setOnDragListener(mCallback5);
      this.toolBar.setOnMenuItemClickListener(mCallback6);
    }
    if ((dirtyFlags & 0x10aL) != 0) {

      // Outer container direction follows expansionDirection; the button row below follows
      // expansionButtonDirection.
      this.mboundView0.setFlexDirection(dataExpansionDirection);
    }
    if ((dirtyFlags & 0x112L) != 0) {

      this.mboundView1.setFlexDirection(dataExpansionButtonDirection);
    }
    if ((dirtyFlags & 0x101L) != 0) {

      // Adapter and layout manager are both applied whenever the shortcut bit is set, and both are
      // null when no shortcut model is bound.
      net.milabex.recentlauncher.binding.RecyclerViewBindingAdapterKt.bindAdapter(this.shortcutRecyclerView, shortcutDataShortcutAdapter);
      net.milabex.recentlauncher.binding.RecyclerViewBindingAdapterKt.bindLayoutManager(this.shortcutRecyclerView, shortcutDataLayoutManager);
    }
    if ((dirtyFlags & 0x182L) != 0) {

      net.milabex.recentlauncher.binding.RecyclerViewBindingAdapterKt.bindLayoutManagerOrientation(this.shortcutRecyclerView, dataMiniGravity);
    }
    if ((dirtyFlags & 0x104L) != 0) {

      // Reapplied only on the pager bit or the initial pass; null when no pager model is bound.
      net.milabex.recentlauncher.binding.ViewPagerBindingAdapterKt.bindAdapter(this.viewPager, pagerDataAdapter);
    }
  }
  // callback impls
  @Override
  public final boolean _internalCallbackOnMenuItemClick(int sourceId , android.view.MenuItem item) {
    // localize variables for thread safety
    // data
    net.milabex.recentlauncher.ui.launcher.vm.MenuViewModel data = mData;
    // data != null
    boolean dataJavaLangObjectNull = false;
    // data.onMenuItemClick(item)
    boolean dataOnMenuItemClickItem = false;

    // Returns false when no menu model is bound, so the toolbar treats the click as not handled.
    dataJavaLangObjectNull = (data) != (null);
    if (dataJavaLangObjectNull) {

      dataOnMenuItemClickItem = data.onMenuItemClick(item);
    }
    return dataOnMenuItemClickItem;
  }
  @Override
  public final boolean _internalCallbackOnDrag(int sourceId , android.view.View view, android.view.DragEvent dragEvent) {
    // localize variables for thread safety
    // data.onDrag(view, dragEvent)
    boolean dataOnDragViewDragEvent = false;
    // data != null
    boolean dataJavaLangObjectNull = false;
    // data
    net.milabex.recentlauncher.ui.launcher.vm.MenuViewModel data = mData;

    // With no model this returns false. For a drag-start event, Android then stops sending that
    // drag's later events to the recycler view.
    dataJavaLangObjectNull = (data) != (null);
    if (dataJavaLangObjectNull) {

      dataOnDragViewDragEvent = data.onDrag(view, dragEvent);
    }
    return dataOnDragViewDragEvent;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): shortcutData
      flag 1 (0x2L): data
      flag 2 (0x4L): pagerData
      flag 3 (0x8L): data.expansionDirection
      flag 4 (0x10L): data.expansionButtonDirection
      flag 5 (0x20L): data.expansionButtonStyle
      flag 6 (0x40L): data._isExpansion
      flag 7 (0x80L): data.miniGravity
      flag 8 (0x100L): initial binding
      flag 9 (0x200L): data._isExpansion is false
      flag 10 (0x400L): data._isExpansion is true
    flag mapping end*/
}
