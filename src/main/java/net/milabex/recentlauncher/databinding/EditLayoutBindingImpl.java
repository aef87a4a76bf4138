/*
 * Keeps the edit dialog views in step with a PropertyEditViewModel in both directions. setData
 * registers the model and sets dirty bit 0x1, and invalidateAll sets 0x4. executeBindings reads
 * and clears mDirtyFlags under the lock, writes the checked states and the widget-dependent
 * visibility and margin for either bit, and attaches listeners only for 0x4. User toggles of the
 * two radio buttons flow back through the inverse listeners into setCheckedBlack and
 * setCheckedWhite. Clicks on nameEdit and remove arrive in _internalCallbackOnClick as source ids
 * 1 and 2, and every path into the model first checks mData for null.
 */
package net.milabex.recentlauncher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.milabex.recentlauncher.BR;
import net.milabex.recentlauncher.R;

public class EditLayoutBindingImpl extends EditLayoutBinding implements net.milabex.recentlauncher.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; all seven slots come from mapBindings without a table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Click handler for nameEdit; source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener blackandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.checkedBlack
            boolean dataCheckedBlackGet = black.isChecked();
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            net.milabex.recentlauncher.ui.dialog.edit.PropertyEditViewModel data = mData;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {

                data.setCheckedBlack(((boolean) (dataCheckedBlackGet)));
            }
        }
    };
    /**
     * Same as the black handler, feeding white's state into setCheckedWhite.
     */
    private androidx.databinding.InverseBindingListener whiteandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.checkedWhite
            boolean dataCheckedWhiteGet = white.isChecked();
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            net.milabex.recentlauncher.ui.dialog.edit.PropertyEditViewModel data = mData;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {

                data.setCheckedWhite(((boolean) (dataCheckedWhiteGet)));
            }
        }
    };

    public EditLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EditLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the model registered in setData; the indices must follow
        // the super constructor's order: 4 black, 1 nameEdit, 3 radioGroup, 6 remove, 2 textView,
        // 5 white.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioButton) bindings[5]
            );
        // Clears the tag of each bound view after mapBindings has read it.
        this.black.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameEdit.setTag(null);
        this.radioGroup.setTag(null);
        this.remove.setTag(null);
        this.textView.setTag(null);
        this.white.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new net.milabex.recentlauncher.generated.callback.OnClickListener(this, 2);
        mCallback8 = new net.milabex.recentlauncher.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which also passes the 0x5 test in executeBindings, so a full pass
                // both writes values and attaches listeners.
                mDirtyFlags = 0x4L;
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
        // Unknown ids leave this false, so the caller learns the variable is not part of this
        // layout.
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.a == variableId) {
            setA((net.milabex.recentlauncher.ui.launcher.DragState) variable);
        }
        else if (BR.data == variableId) {
            setData((net.milabex.recentlauncher.ui.dialog.edit.PropertyEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads mA.
     */
    public void setA(@Nullable net.milabex.recentlauncher.ui.launcher.DragState A) {
        this.mA = A;
    }

    public void setData(@Nullable net.milabex.recentlauncher.ui.dialog.edit.PropertyEditViewModel Data) {
        // Registers Data as observed local field 0, replacing whatever held that slot, so its
        // notifications reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that data changed, then schedules a pass for the new 0x1
        // bit.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeData((net.milabex.recentlauncher.ui.dialog.edit.PropertyEditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(net.milabex.recentlauncher.ui.dialog.edit.PropertyEditViewModel Data, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification marks 0x1; a notification for a single field id
            // falls through to false and leaves the views as they are.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            // Snapshots and clears under the lock, so bits set by another thread during this pass
            // stay for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean dataCheckedBlack = null;
        net.milabex.recentlauncher.room.widget.Widget dataWidget = null;
        boolean dataWidgetJavaLangObjectNull = false;
        java.lang.Boolean dataCheckedWhite = null;
        // mData is read once, so the whole pass works with one model reference.
        net.milabex.recentlauncher.ui.dialog.edit.PropertyEditViewModel data = mData;
        float removeAndroidDimenDp0RemoveAndroidDimenDp16 = 0f;
        int dataWidgetJavaLangObjectNullViewGONEViewVISIBLE = 0;
        boolean dataCheckedBlackUnboxed = false;
        boolean dataCheckedWhiteUnboxed = false;

        // Mask 0x5 matches a new model (0x1) or a full invalidate (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                if (data != null) {
                    // read data.checkedBlack
                    dataCheckedBlack = data.getCheckedBlack();
                    // read data.widget
                    dataWidget = data.getWidget();
                    // read data.checkedWhite
                    dataCheckedWhite = data.getCheckedWhite();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(data.checkedBlack)
                dataCheckedBlackUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(dataCheckedBlack);
                // read data.widget == null
                dataWidgetJavaLangObjectNull = (dataWidget) == (null);
                // read androidx.databinding.ViewDataBinding.safeUnbox(data.checkedWhite)
                dataCheckedWhiteUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(dataCheckedWhite);
            if((dirtyFlags & 0x5L) != 0) {
                if(dataWidgetJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read data.widget == null ? View.GONE : View.VISIBLE
                dataWidgetJavaLangObjectNullViewGONEViewVISIBLE = dataWidgetJavaLangObjectNull ? View.GONE : View.VISIBLE;
                // read data.widget == null ? @dimen/dp_0 : @dimen/dp_16
                removeAndroidDimenDp0RemoveAndroidDimenDp16 = dataWidgetJavaLangObjectNull ? remove.getResources().getDimension(R.dimen.dp_0) : remove.getResources().getDimension(R.dimen.dp_16);
        }
        // A null widget hides nameEdit, radioGroup and textView and gives remove a dp_0 top
        // margin; a present widget shows them with dp_16. With mData null, dataWidget stays null
        // and the hidden case applies.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.black, dataCheckedBlackUnboxed);
            this.nameEdit.setVisibility(dataWidgetJavaLangObjectNullViewGONEViewVISIBLE);
            this.radioGroup.setVisibility(dataWidgetJavaLangObjectNullViewGONEViewVISIBLE);
            // setTopMargin is this app's adapter; it receives the value in pixels, as returned by
            // getDimension.
            net.milabex.recentlauncher.binding.BasicBindingAdapterKt.setTopMargin(this.remove, removeAndroidDimenDp0RemoveAndroidDimenDp16);
            this.textView.setVisibility(dataWidgetJavaLangObjectNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.white, dataCheckedWhiteUnboxed);
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers, so
        // setData alone does not rewire them.
        if ((dirtyFlags & 0x4L) != 0) {

            // No plain change listener is passed, only the inverse listener that writes back to
            // the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.black, (android.widget.CompoundButton.OnCheckedChangeListener)null, blackandroidCheckedAttrChanged);
            this.nameEdit.setOnClickListener(mCallback8);
            this.remove.setOnClickListener(mCallback9);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.white, (android.widget.CompoundButton.OnCheckedChangeListener)null, whiteandroidCheckedAttrChanged);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data
        net.milabex.recentlauncher.ui.dialog.edit.PropertyEditViewModel data = mData;



        // Source 1 comes from mCallback8 on nameEdit and 2 from mCallback9 on remove; other ids
        // are ignored, and a null model makes either click do nothing.
        switch(sourceId) {
            case 1: {
                // data method call
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {

                    data.nameChanged();
                }
                break;
            }
            case 2: {
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                // data method call
                if (dataJavaLangObjectNull) {

                    data.remove();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
