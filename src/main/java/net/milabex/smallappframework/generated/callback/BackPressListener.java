/*
 * Adapts BackPressListener to one dispatcher: onBackPress calls _internalCallbackOnBackPress with
 * the source id fixed at construction.
 */
package net.milabex.smallappframework.generated.callback;

public final class BackPressListener implements net.milabex.smallappframework.listener.BackPressListener {
    final Listener mListener;
    final int mSourceId;
    public BackPressListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onBackPress() {
        mListener._internalCallbackOnBackPress(mSourceId );
    }
    public interface Listener {
        void _internalCallbackOnBackPress(int sourceId );
    }
}
