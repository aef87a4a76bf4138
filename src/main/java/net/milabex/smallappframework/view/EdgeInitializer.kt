package net.milabex.smallappframework.view

import android.view.View

/**
 * The views a layout puts inside a BorderView are added after its constructor, above the border
 * layout. Run afterwards, this brings the border layout holding the edge back on top, so the
 * borders show over the content and the edge takes touches. The layout's other views take no
 * touches, so those pass on to the content.
 */
class EdgeInitializer(private val edgeView: EdgeView, private val borderView: BorderView) : Runnable {
    override fun run() {
        borderView.bringChildToFront(edgeView.parent as View)
    }
}
