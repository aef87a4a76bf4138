/*
 * Binds an ApplicationPickViewModel to the application pick layout. It drives the search field's
 * text, visibility, keyboard state, focus and key listener, the list adapter, and the swipe
 * layout's refreshing state and image. setData observes the model and marks bit 0x1, and each
 * property notification passes through onFieldChange to onChangeData, which sets one bit per
 * property. executeBindings then calls only the getters, and makes only the view updates, whose
 * masks match those bits. Text typed into the search field flows back through an inverse listener
 * to setSearch_text, and a swipe calls the model's onRefresh through mCallback1.
 */
package net.milabex.recentlauncher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.milabex.recentlauncher.BR;
import net.milabex.recentlauncher.R;

public class ApplicationPickBindingImpl extends ApplicationPickBinding implements net.milabex.recentlauncher.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The progress bar has no expressions and is located by id into slot 4; slots 0 to 3 hold
        // the root, search field, swipe layout and list.
        sViewsWithIds.put(R.id.progressBar, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener searchTextViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.search_text
            //         is data.setSearch_text((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchTextView);
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickViewModel data = mData;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setSearch_text(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public ApplicationPickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of binding slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ApplicationPickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the view model, at local id 0, is observed.
        super(bindingComponent, root, 1
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.searchTextView.setTag(null);
        this.swipeLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new net.milabex.recentlauncher.generated.callback.OnRefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x40, so this one bit re-runs all
                // reads and updates; it is also the only bit that installs the text watcher and
                // refresh listener.
                mDirtyFlags = 0x40L;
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
        // BR.data is the only accepted id; any other returns false and changes nothing.
        if (BR.data == variableId) {
            setData((net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickViewModel Data) {
        // Moves observation from the previous model to this one at local id 0, so its
        // notifications reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x1 is part of every model mask (0x41, 0x43, 0x45, 0x49, 0x51, 0x61), so a new model
            // refreshes every bound value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local id 0 exists; other ids return false and schedule nothing.
                return onChangeData((net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickViewModel Data, int fieldId) {
        // whole object changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // search_text
        else if (fieldId == BR.search_text) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // _isSearch
        else if (fieldId == BR._isSearch) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // focusTarget
        else if (fieldId == BR.focusTarget) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // _isRefreshing
        else if (fieldId == BR._isRefreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // swipeRefreshImage
        else if (fieldId == BR.swipeRefreshImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Properties not listed here do not trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets changes arriving during this pass set bits for the next
            // one.
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when data is null: no adapter or key listener,
        // null text, not refreshing, zero image and focus values, and a hidden search field.
        boolean data_isRefreshing = false;
        int dataSwipeRefreshImage = 0;
        java.lang.CharSequence dataSearch_text = null;
        android.view.View.OnKeyListener dataOnKeyListener = null;
        int dataSEARCH_FOCUS = 0;
        net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickViewModel data = mData;
        int data_isSearchViewVISIBLEViewGONE = 0;
        net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickAdapter dataAdapter = null;
        boolean data_isSearch = false;
        int dataFocusTarget = 0;

        // 0x7f is the union of the model, property and setup bits, so a pass with none of them set
        // skips all reads.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Adapter and key listener depend only on the model itself (0x1) or a full invalidate
            // (0x40).
            if (((dirtyFlags & 0x41L) != 0)) {
                    if (data != null) {
                        // read data.onKeyListener
                        dataOnKeyListener = data.getOnKeyListener();
                        // read data.adapter
                        dataAdapter = data.getAdapter();
                    }
            }
            if (((dirtyFlags & 0x51L) != 0)) {
                    if (data != null) {
                        // read data._isRefreshing
                        data_isRefreshing = data.get_isRefreshing();
                    }
            }
            if (((dirtyFlags & 0x61L) != 0)) {
                    if (data != null) {
                        // read data.SwipeRefreshImage
                        dataSwipeRefreshImage = data.getSwipeRefreshImage();
                    }
            }
            // Both focus values are read under the same bits and passed together to
            // requestFocusFromTouch.
            if (((dirtyFlags & 0x49L) != 0)) {
                    if (data != null) {
                        // read data.focusTarget
                        dataFocusTarget = data.getFocusTarget();
                        // read data.SEARCH_FOCUS
                        dataSEARCH_FOCUS = data.getSEARCH_FOCUS();
                    }
            }
            if (((dirtyFlags & 0x43L) != 0)) {
                    if (data != null) {
                        // read data.search_text
                        dataSearch_text = data.getSearch_text();
                    }
            }
            if (((dirtyFlags & 0x45L) != 0)) {
                    if (data != null) {
                        // read data._isSearch
                        data_isSearch = data.get_isSearch();
                    }
                // These branch bits are set on the local copy only, so they never reach
                // mDirtyFlags.
                if ((dirtyFlags & 0x45L) != 0) {
                    if (data_isSearch) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                        // read data._isSearch ? View.VISIBLE : View.GONE
                        data_isSearchViewVISIBLEViewGONE = ((data_isSearch) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // View updates use the same masks as the reads above, so a view is only touched when its
        // values were just read.
        if ((dirtyFlags & 0x41L) != 0) {

            net.milabex.recentlauncher.binding.RecyclerViewBindingAdapterKt.bindAdapter(this.recyclerView, dataAdapter);
            this.searchTextView.setOnKeyListener(dataOnKeyListener);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchTextView, dataSearch_text);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.searchTextView.setVisibility(data_isSearchViewVISIBLEViewGONE);
            // The keyboard helper gets the same flag that chose the field's visibility.
            net.milabex.recentlauncher.binding.KeyboardDisableBindingAdapterKt.keyBoardDisable(this.searchTextView, data_isSearch);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            net.milabex.recentlauncher.binding.FocusBindingAdapterKt.requestFocusFromTouch(this.searchTextView, dataSEARCH_FOCUS, dataFocusTarget);
        }
        // Reached only through invalidateAll, so the two-way text watcher and refresh listener are
        // attached once, not on each model change.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchTextViewandroidTextAttrChanged);
            this.swipeLayout.setOnRefreshListener(mCallback1);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Shares mask 0x51 with the read of _isRefreshing above.
            net.milabex.recentlauncher.binding.SwipeRefreshLayoutBindingAdapterKt.bindIsRefreshing(this.swipeLayout, data_isRefreshing);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            net.milabex.recentlauncher.binding.SwipeRefreshLayoutBindingAdapterKt.bindSrc(this.swipeLayout, dataSwipeRefreshImage);
        }
    }
    /**
     * Runs on a swipe and reads mData at that moment, so after setData the new model receives
     * refreshes; with no model the gesture is ignored.
     */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // data
        net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickViewModel data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;



        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {


            data.onRefresh();
        }
    }
}
