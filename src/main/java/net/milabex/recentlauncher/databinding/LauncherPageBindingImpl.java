/*
 * Binds a LaunchPageViewModel to the TableGridLayout at the layout root (mainMenu). The model's
 * pageColumn and pageRow live-data values become the grid's column and row counts. The grid's
 * view-creation callback is sent back to the model's onCreate. Setting the model or receiving a
 * change notification ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the lock and runs only the view updates whose bits are set.
 */
package net.milabex.recentlauncher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.milabex.recentlauncher.BR;

public class LauncherPageBindingImpl extends LauncherPageBinding implements net.milabex.recentlauncher.generated.callback.OnCreateViewListener.Listener {

    /**
     * Both tables are null: the layout has no included layouts and no views found only by id, so
     * mapBindings finds every bound view by its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final net.milabex.recentlauncher.ui.common.TableGridLayout.OnCreateViewListener mCallback7;

    public LauncherPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 sizes the mapped array to a single slot, index 0, which holds the root grid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LauncherPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots: 0 for pageColumn, 1 for pageRow and 2 for the model
        // itself, matching the ids handled in onFieldChange.
        super(bindingComponent, root, 3
            , (net.milabex.recentlauncher.ui.common.TableGridLayout) bindings[0]
            );
        this.mainMenu.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new net.milabex.recentlauncher.generated.callback.OnCreateViewListener(this, 1);
        // The listener is built once with source id 1, which returns as sourceId in
        // _internalCallbackOnCreate. The first executeBindings installs it because invalidateAll
        // sets the initial-binding bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed. 0x8 is part of every mask tested in executeBindings
                // (0xd, 0xe, 0x8), so this one bit makes the next pass reread both values and
                // reinstall the listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value the field holds before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the data variable belongs to this layout; any other id returns false so the caller
        // knows nothing was set.
        if (BR.data == variableId) {
            setData((net.milabex.recentlauncher.ui.launcher.page.LaunchPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable net.milabex.recentlauncher.ui.launcher.page.LaunchPageViewModel Data) {
        // Slot 2 now observes this model, so its notifications reach onFieldChange with
        // localFieldId 2.
        updateRegistration(2, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new model rereads column and row. It is not in
            // 0x8, so the listener is not reinstalled.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used at registration; an unknown slot returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDataPageColumn((net.milabex.recentlauncher.SharedPreferenceLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeDataPageRow((net.milabex.recentlauncher.SharedPreferenceLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeData((net.milabex.recentlauncher.ui.launcher.page.LaunchPageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataPageColumn(net.milabex.recentlauncher.SharedPreferenceLiveData<java.lang.Integer> DataPageColumn, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks the column dirty. Any other field id
            // returns false and leaves the flags untouched.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDataPageRow(net.milabex.recentlauncher.SharedPreferenceLiveData<java.lang.Integer> DataPageRow, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeData(net.milabex.recentlauncher.ui.launcher.page.LaunchPageViewModel Data, int fieldId) {
        switch (fieldId) {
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
        // Copying and clearing under the lock means a change that arrives while views are updated
        // sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxDataPageColumnGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDataPageRowGetValue = 0;
        net.milabex.recentlauncher.ui.launcher.page.LaunchPageViewModel data = mData;
        java.lang.Integer dataPageRowGetValue = null;
        java.lang.Integer dataPageColumnGetValue = null;
        net.milabex.recentlauncher.SharedPreferenceLiveData<java.lang.Integer> dataPageColumn = null;
        net.milabex.recentlauncher.SharedPreferenceLiveData<java.lang.Integer> dataPageRow = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is column (0x1), model (0x4) and initial (0x8). A row-only change (0x2)
                // skips this read.
                if((dirtyFlags & 0xdL) != 0) {

                        if (data != null) {
                            // read data.pageColumn
                            dataPageColumn = data.getPageColumn();
                        }
                        // Slot 0 follows whichever LiveData the current model returns. With no
                        // model it registers null, which drops the earlier observation.
                        updateLiveDataRegistration(0, dataPageColumn);

                        // read data.pageColumn.getValue()
                        dataPageColumnGetValue = (dataPageColumn != null) ? dataPageColumn.getValue() : null;
                        // read androidx.databinding.ViewDataBinding.safeUnbox(data.pageColumn.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxDataPageColumnGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dataPageColumnGetValue);
                }
                // 0xe is row (0x2), model (0x4) and initial (0x8). For example, flags 0x2 read
                // only the row.
                if((dirtyFlags & 0xeL) != 0) {

                        if (data != null) {
                            // read data.pageRow
                            dataPageRow = data.getPageRow();
                        }
                        updateLiveDataRegistration(1, dataPageRow);

                        // read data.pageRow.getValue()
                        dataPageRowGetValue = (dataPageRow != null) ? dataPageRow.getValue() : null;
                        // read androidx.databinding.ViewDataBinding.safeUnbox(data.pageRow.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxDataPageRowGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dataPageRowGetValue);
                }
        }
        // The same mask as the read, so the grid is set only when a real value was fetched. A null
        // model or a null live value unboxes to 0, giving 0 columns.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mainMenu.setColumn(androidxDatabindingViewDataBindingSafeUnboxDataPageColumnGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mainMenu.setRow(androidxDatabindingViewDataBindingSafeUnboxDataPageRowGetValue);
        }
        // Only the initial-binding bit reinstalls the listener; model or value changes never touch
        // it.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mainMenu.setOnCreateViewListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCreate(int sourceId , int x, int y, android.view.ViewGroup view) {
        // localize variables for thread safety
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data
        net.milabex.recentlauncher.ui.launcher.page.LaunchPageViewModel data = mData;

        // mData is read once into a local, so the null check and the call see the same model. With
        // no model bound, the grid's event is dropped; sourceId is not consulted.
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {

            data.onCreate(x, y, view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.pageColumn
        flag 1 (0x2L): data.pageRow
        flag 2 (0x4L): data
        flag 3 (0x8L): initial binding
    flag mapping end*/
}
