package net.milabex.smallappframework.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView

/**
 * The icon a minimized window leaves on a display edge. Its background is rounded on the sides
 * that face into the display.
 */
class LabelView(context: Context, color: Int) : ImageView(context) {
    private val shape = GradientDrawable().apply {
        setColor(color)
    }

    var state: State? = null
        set(value) {
            field = value
            // Set once the label's window holds the view, so the layout params carry its size.
            val r = layoutParams.width / 2f
            // Corner radii run top-left, top-right, bottom-right, bottom-left, two values each.
            shape.cornerRadii = when (value) {
                State.BOTTOM -> floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
                State.RIGHT -> floatArrayOf(r, r, 0f, 0f, 0f, 0f, r, r)
                null -> FloatArray(8)
            }
            invalidate()
        }

    init {
        background = shape
        scaleType = ScaleType.FIT_CENTER
    }

    enum class State {
        BOTTOM,
        RIGHT,
    }
}
