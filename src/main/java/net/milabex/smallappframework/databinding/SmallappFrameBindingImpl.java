/*
 * Ties a SmallAppWindow to the views of the frame layout. mapBindings gathers nine views into an
 * array whose slots feed the superclass fields. The constructor then creates six callback
 * wrappers, each with its own source id, and calls invalidateAll to schedule the first pass.
 * executeBindings reads and clears mDirtyFlags under a lock, pushes data.getFocusable() into the
 * root layout and the border, and on the initial pass attaches the wrappers to the views. Each
 * wrapper funnels into an _internalCallback method, which forwards to mData or its listener and
 * does nothing when either is null.
 */
package net.milabex.smallappframework.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import net.milabex.smallappframework.BR;

public class SmallappFrameBindingImpl extends SmallappFrameBinding implements net.milabex.smallappframework.generated.callback.OnTouchListener.Listener, net.milabex.smallappframework.generated.callback.BackPressListener.Listener, net.milabex.smallappframework.generated.callback.SizeChangedListener.Listener, net.milabex.smallappframework.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots 5 to 8 hold views that are looked up by id because they have no expressions.
        // Slots 0 to 4 are views that carry expressions or listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.milabex.smallappframework.R.id.smallApp_content, 5);
        sViewsWithIds.put(net.milabex.smallappframework.R.id.smallApp_header, 6);
        sViewsWithIds.put(net.milabex.smallappframework.R.id.smallApp_custom_header, 7);
        sViewsWithIds.put(net.milabex.smallappframework.R.id.smallApp_body, 8);
    }
    // views
    @NonNull
    private final net.milabex.smallappframework.view.BaseLayout mboundView0;
    /**
     * The suffix of each callback field equals its source id. The ids are: 1 back press on the
     * root, 2 title bar touch, 3 move button touch, 4 close button touch, 5 close button click, 6
     * border size change.
     */
    @Nullable
    private final android.view.View.OnTouchListener mCallback2;
    @Nullable
    private final net.milabex.smallappframework.listener.BackPressListener mCallback1;
    @Nullable
    private final net.milabex.smallappframework.view.BorderView.SizeChangedListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnTouchListener mCallback4;
    @Nullable
    private final android.view.View.OnTouchListener mCallback3;
    // listeners
    private InverseBindingListener mboundView0enableAttrChanged = new InverseBindingListener() {
        // Runs when the root layout's enable attribute changes. It copies the view's value into
        // data.setFocusable, which makes focusable two-way, and skips the copy when no window is
        // bound.
        @Override
        public void onChange() {
            // Inverse of data.focusable
            //         is data.setFocusable((boolean) data.getFocusable())
            boolean dataFocusable = mboundView0.getEnable();
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            net.milabex.smallappframework.SmallAppWindow data = mData;


            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setFocusable(((boolean) (dataFocusable)));
            }
        }
    };
    // dirty flag bits: 0x1 data, 0x2 data.focusable, 0x4 initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SmallappFrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is five tagged views (slots 0 to 4) plus the four ids from sViewsWithIds (slots 5
        // to 8).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SmallappFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 means a single observed field: data, with local id 0, which matches
        // updateRegistration(0, …) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (net.milabex.smallappframework.view.BorderView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (net.milabex.smallappframework.view.BaseLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.smallAppClose.setTag(null);
        this.smallAppFrameBorder.setTag(null);
        this.smallAppMove.setTag(null);
        this.smallAppTitleBar.setTag(null);
        // Stores this binding on the root view so that a later bind(view) finds it there instead
        // of mapping the views again.
        setRootTag(root);
        // listeners
        mCallback2 = new net.milabex.smallappframework.generated.callback.OnTouchListener(this, 2);
        mCallback1 = new net.milabex.smallappframework.generated.callback.BackPressListener(this, 1);
        mCallback6 = new net.milabex.smallappframework.generated.callback.SizeChangedListener(this, 6);
        mCallback5 = new net.milabex.smallappframework.generated.callback.OnClickListener(this, 5);
        mCallback4 = new net.milabex.smallappframework.generated.callback.OnTouchListener(this, 4);
        mCallback3 = new net.milabex.smallappframework.generated.callback.OnTouchListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than adding it to the existing bits, since the 0x7 mask in
                // executeBindings already treats the initial bit as a full refresh. The field
                // starts as all ones, so hasPendingBindings is true even before this runs.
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
        // Any id other than BR.data returns false, which tells the caller that this layout has no
        // such variable.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((net.milabex.smallappframework.SmallAppWindow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable net.milabex.smallappframework.SmallAppWindow Data) {
        // Moves the change observer from the previous window to the new one so that its property
        // changes reach onFieldChange. With null it only unregisters.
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
                return onChangeData((net.milabex.smallappframework.SmallAppWindow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(net.milabex.smallappframework.SmallAppWindow Data, int fieldId) {
        // BR._all sets 0x1 and BR.focusable sets 0x2. Returning true asks for a rebind; any other
        // property id returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.focusable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change that arrives mid-pass
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean focusable = false;
        net.milabex.smallappframework.SmallAppWindow data = mData;

        // Any of the three bits re-reads focusable. With no window it stays false, so
        // setData(null) disables both the root and the border.
        if ((dirtyFlags & 0x7L) != 0) {




            if (data != null) {
                // read data.focusable
                focusable = data.getFocusable();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            net.milabex.smallappframework.view.BaseLayout.setEnable(this.mboundView0, focusable);
            this.smallAppFrameBorder.setEnable(focusable);
        }
        // Listeners are attached only on the initial pass. A plain setData (0x1) does not
        // re-attach them, and none is needed because each callback reads mData when it fires.
        if ((dirtyFlags & 0x4L) != 0) {

            net.milabex.smallappframework.view.BaseLayout.enableAttrChanged(this.mboundView0, mboundView0enableAttrChanged);
            mboundView0.setOnBackPressListener(mCallback1);
            this.smallAppClose.setOnTouchListener(mCallback4);
            this.smallAppClose.setOnClickListener(mCallback5);
            this.smallAppFrameBorder.setOnSizeChangedListener(mCallback6);
            this.smallAppMove.setOnTouchListener(mCallback3);
            this.smallAppTitleBar.setOnTouchListener(mCallback2);
        }
    }
    @Override
    public final boolean _internalCallbackOnTouch(int sourceId , android.view.View callbackArg_0, android.view.MotionEvent callbackArg_1) {
        // data
        net.milabex.smallappframework.SmallAppWindow data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;


        // Example: a touch on the title bar arrives as id 2 and returns data.move(event), telling
        // the view whether the event was consumed. Without a window, or for an unknown id, the
        // result is false.
        switch(sourceId) {
            case 2: {
                // data.move(callbackArg_1)
                boolean dataMoveCallbackArg1Boolean = false;
                dataJavaLangObjectNull = (data) != (null);

                dataMoveCallbackArg1Boolean = dataJavaLangObjectNull ? data.move(callbackArg_1) : false;
                return dataMoveCallbackArg1Boolean;
            }
            case 3: {
                // data.move(callbackArg_1)
                boolean dataMoveCallbackArg1Boolean = false;
                dataJavaLangObjectNull = (data) != (null);

                dataMoveCallbackArg1Boolean = dataJavaLangObjectNull ? data.move(callbackArg_1) : false;
                return dataMoveCallbackArg1Boolean;
            }
            case 4: {
                // data.onCloseLongClickListener(callbackArg_1)
                boolean dataOnCloseLongClickListenerCallbackArg1Boolean = false;
                dataJavaLangObjectNull = (data) != (null);

                // The close button's touch goes here, while its click goes through id 5 to
                // _internalCallbackOnClick.
                dataOnCloseLongClickListenerCallbackArg1Boolean = dataJavaLangObjectNull ? data.onCloseLongClickListener(callbackArg_1) : false;
                return dataOnCloseLongClickListenerCallbackArg1Boolean;
            }
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnBackPress(int sourceId ) {
        // data
        net.milabex.smallappframework.SmallAppWindow data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data.listener != null
        boolean dataListenerJavaLangObjectNull = false;
        // data.listener
        net.milabex.smallappframework.listener.SmallAppLifeCycle dataListener = null;


        // The back press reaches the lifecycle listener only when both the window and its listener
        // exist; otherwise it is dropped.
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {




            dataListener = data.getListener();

            dataListenerJavaLangObjectNull = (dataListener) != (null);
            if (dataListenerJavaLangObjectNull) {




                dataListener.onSmallAppBackPress();
            }
        }
    }
    @Override
    public final void _internalCallbackSizeChanged(int sourceId , float callbackArg_0, float callbackArg_1) {
        // data
        net.milabex.smallappframework.SmallAppWindow data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;



        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {


            // The border's two float values are passed to setSize unchanged and in the same order.
            data.setSize(callbackArg_0, callbackArg_1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // data
        net.milabex.smallappframework.SmallAppWindow data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data.listener != null
        boolean dataListenerJavaLangObjectNull = false;
        // data.listener
        net.milabex.smallappframework.listener.SmallAppLifeCycle dataListener = null;


        dataJavaLangObjectNull = (data) != (null);
        // sourceId is not checked, because the close click (id 5) is the only click callback. It
        // ends the small app through onSmallAppDestroy.
        if (dataJavaLangObjectNull) {




            dataListener = data.getListener();

            dataListenerJavaLangObjectNull = (dataListener) != (null);
            if (dataListenerJavaLangObjectNull) {




                dataListener.onSmallAppDestroy();
            }
        }
    }
}
