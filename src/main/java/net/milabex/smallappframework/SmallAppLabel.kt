package net.milabex.smallappframework

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.WindowManager
import kotlin.math.abs
import net.milabex.smallappframework.listener.LabelTouchListener
import net.milabex.smallappframework.view.LabelView

/**
 * The label a minimized small app shows on the right or bottom display edge: its own overlay
 * window holding the icon on the theme color.
 */
class SmallAppLabel(private val context: Context, icon: Bitmap, themeColor: Int?) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val labelSize = context.resources.getDimension(R.dimen.smallApp_label_size).toInt()
    /**
     * A square window of labelSize. NOT_FOCUSABLE leaves keys with the app below, and
     * LAYOUT_NO_LIMITS allows positions partly off screen.
     */
    private val params = WindowManager.LayoutParams(
            labelSize,
            labelSize,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT).apply {
        // With this gravity, x and y are absolute offsets from the top left corner.
        gravity = Gravity.TOP or Gravity.LEFT
    }
    private val labelView = LabelView(context, themeColor
            ?: context.resources.getColor(R.color.smallAppBorderEnable_true)).apply {
        setImageBitmap(icon)
    }

    val state: LabelView.State?
        get() = labelView.state

    var x: Int
        get() = params.x
        set(value) {
            params.x = value
            // Each setter lays the window out on its own; setPosition moves both coordinates in
            // one update.
            windowManager.updateViewLayout(labelView, params)
        }

    var y: Int
        get() = params.y
        set(value) {
            params.y = value
            windowManager.updateViewLayout(labelView, params)
        }

    init {
        // The window is added at construction. destroy must be called exactly once; a second call
        // throws.
        windowManager.addView(labelView, params)
    }

    fun setPositionBottom(x: Int, y: Int) {
        setPosition(LabelView.State.BOTTOM, x, y)
    }

    fun setPositionRight(x: Int, y: Int) {
        setPosition(LabelView.State.RIGHT, x, y)
    }

    private fun setPosition(state: LabelView.State, x: Int, y: Int) {
        // The new edge and position are applied in the same single layout update.
        labelView.state = state
        params.x = x
        params.y = y
        windowManager.updateViewLayout(labelView, params)
    }

    fun setOnTouchListener(listener: LabelTouchListener) {
        // The scaled touch slop for this display, in pixels.
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        labelView.setOnTouchListener { view, event ->
            val result = listener.onTouch(view, event)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                }
                // The tap is found here rather than by a click listener: the touch may already
                // have removed this label, and a removed view drops its pending click.
                MotionEvent.ACTION_UP -> {
                    // Raw screen coordinates, because the label window itself may move during the
                    // touch. With a slop of 24, a move of 10 across and 30 down is no tap.
                    if (abs(event.rawX - downX) < touchSlop && abs(event.rawY - downY) < touchSlop) {
                        listener.onClick()
                    }
                }
            }
            result
        }
    }

    fun destroy() {
        windowManager.removeView(labelView)
    }
}
