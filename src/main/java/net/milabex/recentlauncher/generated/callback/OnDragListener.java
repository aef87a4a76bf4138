package net.milabex.recentlauncher.generated.callback;

/**
 * Forwards drag events to the binding with the source id; returning false declines the drag.
 */
public final class OnDragListener implements android.view.View.OnDragListener {
    final Listener mListener;
    final int mSourceId;
    public OnDragListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onDrag(android.view.View callbackArg_0, android.view.DragEvent callbackArg_1) {
        // The result is returned unchanged. False on ACTION_DRAG_STARTED means this view gets no
        // further events for that drag.
        return mListener._internalCallbackOnDrag(mSourceId , callbackArg_0, callbackArg_1);
    }
    public interface Listener {
        boolean _internalCallbackOnDrag(int sourceId , android.view.View callbackArg_0, android.view.DragEvent callbackArg_1);
    }
}
