/*
 * Wraps BorderView.SizeChangedListener, forwarding both float values of each size change unchanged
 * to _internalCallbackSizeChanged together with the fixed source id.
 */
package net.milabex.smallappframework.generated.callback;

public final class SizeChangedListener implements net.milabex.smallappframework.view.BorderView.SizeChangedListener {
    final Listener mListener;
    final int mSourceId;
    public SizeChangedListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void sizeChanged(float callbackArg_0, float callbackArg_1) {
        mListener._internalCallbackSizeChanged(mSourceId , callbackArg_0, callbackArg_1);
    }
    public interface Listener {
        void _internalCallbackSizeChanged(int sourceId , float callbackArg_0, float callbackArg_1);
    }
}
