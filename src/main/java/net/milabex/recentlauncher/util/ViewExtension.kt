package net.milabex.recentlauncher.util

import android.content.ClipData
import android.os.Build
import android.view.View

/**
 * Starts a drag with startDragAndDrop from API 24 and with the older startDrag before it.
 */
fun View.startDragAndDropWrap(data: ClipData?, shadowBuilder: View.DragShadowBuilder, myLocalState: Any?, flags: Int): Boolean {
    // Both calls take the same arguments and return whether the drag started.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        startDragAndDrop(data, shadowBuilder, myLocalState, flags)
    } else {
        @Suppress("DEPRECATION")
        startDrag(data, shadowBuilder, myLocalState, flags)
    }
}
