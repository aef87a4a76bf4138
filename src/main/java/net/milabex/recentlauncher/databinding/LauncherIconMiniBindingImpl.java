package net.milabex.recentlauncher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import net.milabex.recentlauncher.BR;

/**
 * Dirty bits: 0x1 data, 0x2 full rebind. Only the icon is shown; the bar has no names.
 */
public class LauncherIconMiniBindingImpl extends LauncherIconMiniBinding implements net.milabex.recentlauncher.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public LauncherIconMiniBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root LinearLayout is bindings[0] and the icon ImageView is bindings[1]; there are no
        // included layouts and no views bound by id only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LauncherIconMiniBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot: slot 0 holds the data view model that setData registers.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new net.milabex.recentlauncher.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit, so the first binding pass also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough: 0x2 falls inside every mask that 0x1 does, so a
                // pending data bit is covered.
                mDirtyFlags = 0x2L;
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
        if (BR.data == variableId) {
            setData((net.milabex.recentlauncher.ui.launcher.vm.LauncherIconViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable net.milabex.recentlauncher.ui.launcher.vm.LauncherIconViewModel Data) {
        // Registering before assigning mData stops change callbacks from the old model and starts
        // them for the new one.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((net.milabex.recentlauncher.ui.launcher.vm.LauncherIconViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(net.milabex.recentlauncher.ui.launcher.vm.LauncherIconViewModel Data, int fieldId) {
        // Only a whole-object change refreshes the icon. A change reported for a single property
        // returns false and leaves the view as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change that arrives during binding
        // sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable dataIcon = null;
        net.milabex.recentlauncher.ui.launcher.vm.LauncherIconViewModel data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no data, dataIcon stays null and the image is cleared.
                if (data != null) {
                    // read data.icon
                    dataIcon = data.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, dataIcon);
        }
        // The listener is attached only on a full rebind. It reads mData at click time, so
        // swapping data needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback10);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data
        net.milabex.recentlauncher.ui.launcher.vm.LauncherIconViewModel data = mData;



        // A click while no data is set does nothing.
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {


            data.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
