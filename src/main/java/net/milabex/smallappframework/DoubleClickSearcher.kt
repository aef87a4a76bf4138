/*
 * Detects a double tap in a stream of touch events and calls the supplied callback, keeping a copy
 * of the first gesture's event in downEvent between calls.
 */
package net.milabex.smallappframework

import android.view.MotionEvent

class DoubleClickSearcher(
        private val doubleClickEvent: () -> Unit) {
    var downEvent: MotionEvent? = null

    fun setEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (downEvent == null) {
                    downEvent = MotionEvent.obtain(event)
                }
            }
            MotionEvent.ACTION_UP -> {
                val lastEvent = downEvent ?: return
                // An up from the same gesture as the stored event is ignored; e.g. a first down at
                // 1000 ms and a second up at 1350 ms give 350 < 400, which fires.
                if (lastEvent.downTime != event.downTime) {
                    if (event.eventTime - lastEvent.downTime < INTERVAL) {
                        doubleClickEvent()
                        downEvent = null
                    } else {
                        downEvent = MotionEvent.obtain(event)
                    }
                }
            }
            else -> {
                // Any other action, including a move, discards the stored event.
                downEvent = null
            }
        }
    }

    companion object {
        private const val INTERVAL = 400
    }
}
