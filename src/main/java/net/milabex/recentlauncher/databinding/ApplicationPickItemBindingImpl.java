/*
 * Binds an ApplicationPickItemViewModel to a list row: the icon drawable, the label text with its
 * ellipsize mode, and a click listener on the row root that forwards to the model's onClick.
 * setData observes the model and sets bit 0x1. After that, only a whole-object notification
 * (BR._all) marks the row dirty again. executeBindings updates icon, text and ellipsize under mask
 * 0x3 and attaches the click listener only under 0x2, which invalidateAll sets.
 */
package net.milabex.recentlauncher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import net.milabex.recentlauncher.BR;

public class ApplicationPickItemBindingImpl extends ApplicationPickItemBinding implements net.milabex.recentlauncher.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by id; slots 0 to 2 are the root, the icon and the text.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    private long mDirtyFlags = -1L;

    public ApplicationPickItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of binding slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ApplicationPickItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new net.milabex.recentlauncher.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside mask 0x3, so a full invalidate both refreshes the row content
                // and attaches the click listener.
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
        // BR.data is the only accepted id; any other returns false.
        if (BR.data == variableId) {
            setData((net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickItemViewModel Data) {
        // Moves observation to the new model at local id 0 so its BR._all notifications reach
        // onFieldChange.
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
                return onChangeData((net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickItemViewModel Data, int fieldId) {
        // whole object changed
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps changes that arrive during this pass for the next one.
            mDirtyFlags = 0;
        }
        // Defaults used when data is null: no name, no icon and no ellipsize mode.
        java.lang.CharSequence dataName = null;
        android.graphics.drawable.Drawable dataIcon = null;
        android.text.TextUtils.TruncateAt dataEllipsize = null;
        net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickItemViewModel data = mData;

        // Mask 0x3 covers a new model (0x1) and a full invalidate (0x2); all three getters are
        // read together.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.icon
                    dataIcon = data.getIcon();
                    // read data.ellipsize
                    dataEllipsize = data.getEllipsize();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, dataIcon);
            // A null mode, as when data is null, turns ellipsizing off.
            this.text.setEllipsize(dataEllipsize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, dataName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full invalidate; the listener reads mData on each click, so
            // swapping models needs no new listener.
            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    /**
     * Reads mData at click time, so the current model handles the click; with no model the click
     * is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data
        net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickItemViewModel data = mData;



        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {


            data.onClick();
        }
    }
}
