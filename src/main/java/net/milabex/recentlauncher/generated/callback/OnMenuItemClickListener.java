package net.milabex.recentlauncher.generated.callback;

/**
 * Forwards toolbar menu clicks to the binding with the source id; the returned boolean tells the
 * toolbar whether the click was handled.
 */
public final class OnMenuItemClickListener implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    final Listener mListener;
    final int mSourceId;
    /**
     * The id is fixed for the life of this listener.
     */
    public OnMenuItemClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onMenuItemClick(android.view.MenuItem callbackArg_0) {
        // The binding's handler decides alone whether the toolbar counts the click as handled.
        return mListener._internalCallbackOnMenuItemClick(mSourceId , callbackArg_0);
    }
    public interface Listener {
        boolean _internalCallbackOnMenuItemClick(int sourceId , android.view.MenuItem callbackArg_0);
    }
}
