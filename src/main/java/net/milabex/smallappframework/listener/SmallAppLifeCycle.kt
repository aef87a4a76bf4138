package net.milabex.smallappframework.listener

import android.content.Intent
import android.os.Bundle

/**
 * Callbacks a small app receives from its service and window.
 */
interface SmallAppLifeCycle {
    fun onSmallAppCreate(intent: Intent?)

    fun onSmallAppReceiveIntent(intent: Intent)

    fun onSmallAppDestroy()

    /**
     * A result sent back from a dialog opened with createDialog. Small apps that open no dialog
     * with a request id receive none, so they need not override it.
     */
    fun onDialogResult(bundle: Bundle, requestId: Int) {
    }

    fun onSmallAppDisplaySizeChanged()

    fun onSmallAppOrientationChanged()

    fun onSmallAppBackPress()
}
