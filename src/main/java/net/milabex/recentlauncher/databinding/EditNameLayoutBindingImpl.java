/*
 * Two-way binds the name EditText to an EditNameViewModel and sends OK clicks to it. setData
 * registers the model and sets dirty bit 0x1, and invalidateAll sets 0x4. executeBindings copies
 * and clears the flags, writes data.name into editName for either bit, and installs the text
 * watcher and click listener only for 0x4. Text the user types returns through
 * editNameandroidTextAttrChanged into setName. An OK press calls clickOK with the clicked view,
 * and model calls are skipped while mData is null.
 */
package net.milabex.recentlauncher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.milabex.recentlauncher.BR;
import net.milabex.recentlauncher.R;

public class EditNameLayoutBindingImpl extends EditNameLayoutBinding implements net.milabex.recentlauncher.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only textView3 is looked up by id, into slot 3; slots 1 and 2, editName and ok, come
        // from mapBindings without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView3, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.name
            java.lang.String dataNameGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editName);
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            net.milabex.recentlauncher.ui.dialog.edit.EditNameViewModel data = mData;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setName(((java.lang.String) (dataNameGet)));
            }
        }
    };

    public EditNameLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, editName, ok and textView3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EditNameLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the model from setData.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.editName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ok.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new net.milabex.recentlauncher.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x5 test too, so the first pass sets the text and attaches the
                // watcher and listener.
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
        boolean variableSet = true;
        if (BR.a == variableId) {
            setA((net.milabex.recentlauncher.ui.launcher.DragState) variable);
        }
        else if (BR.data == variableId) {
            setData((net.milabex.recentlauncher.ui.dialog.edit.EditNameViewModel) variable);
        }
        else {
            // Unknown ids report false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setA(@Nullable net.milabex.recentlauncher.ui.launcher.DragState A) {
        // Stores the value only; no rebind follows and executeBindings never reads it.
        this.mA = A;
    }

    public void setData(@Nullable net.milabex.recentlauncher.ui.dialog.edit.EditNameViewModel Data) {
        // Makes the model observed local field 0, so its notifications reach onFieldChange.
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
                return onChangeData((net.milabex.recentlauncher.ui.dialog.edit.EditNameViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(net.milabex.recentlauncher.ui.dialog.edit.EditNameViewModel Data, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification marks 0x1; other field ids return false with no
            // rebind.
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
        // Snapshots and clears under the lock, so bits set during this pass survive for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        net.milabex.recentlauncher.ui.dialog.edit.EditNameViewModel data = mData;

        if ((dirtyFlags & 0x5L) != 0) {



                // With no model, dataName stays null and that is what editName receives.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editName, dataName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the inverse listener is supplied; the before, on and after callbacks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editNameandroidTextAttrChanged);
            // Set once per full invalidate, so replacing the model does not register the listener
            // again.
            this.ok.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data
        net.milabex.recentlauncher.ui.dialog.edit.EditNameViewModel data = mData;



        // data != null
        dataJavaLangObjectNull = (data) != (null);
        // data method call
        if (dataJavaLangObjectNull) {

            // sourceId is not checked because ok is the only click source; the clicked view is
            // passed to the model.
            data.clickOK(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
