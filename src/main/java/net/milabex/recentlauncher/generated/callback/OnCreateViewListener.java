package net.milabex.recentlauncher.generated.callback;

/**
 * Forwards each created grid cell, with its x, y and cell view, to the binding along with the
 * source id.
 */
public final class OnCreateViewListener implements net.milabex.recentlauncher.ui.common.TableGridLayout.OnCreateViewListener {
    final Listener mListener;
    /**
     * Fixed at construction; a binding with several grids tells them apart by this id.
     */
    final int mSourceId;
    public OnCreateViewListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCreate(int callbackArg_0, int callbackArg_1, android.view.ViewGroup callbackArg_2) {
        // There is no return value, so the listener cannot stop the cell from being created.
        mListener._internalCallbackOnCreate(mSourceId , callbackArg_0, callbackArg_1, callbackArg_2);
    }
    public interface Listener {
        void _internalCallbackOnCreate(int sourceId , int callbackArg_0, int callbackArg_1, android.view.ViewGroup callbackArg_2);
    }
}
