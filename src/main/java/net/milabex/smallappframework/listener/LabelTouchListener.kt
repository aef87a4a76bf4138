package net.milabex.smallappframework.listener

import android.view.MotionEvent
import android.view.View

/**
 * Touches on a minimized window's label; onClick follows onTouch when the touch was a tap.
 */
interface LabelTouchListener {
    fun onTouch(view: View, event: MotionEvent): Boolean

    fun onClick()
}
