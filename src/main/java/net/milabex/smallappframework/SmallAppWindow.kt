/*
 * Runs a small app inside a floating overlay window that can be dragged, hidden off screen or
 * shrunk into a label on the right or bottom edge of the display. Touch events go through move(),
 * which moves the window while dragging and, on release, either saves the new normal position or
 * minimizes into a SmallAppLabel. The x, y and focusable setters push each change to the
 * WindowManager at once, so onCreate must add the root view before those setters are used.
 * ConfigCheckManager reports display, status bar and navigation bar changes back through the
 * DisplayConfigChangedListener overrides, which shift and re-clamp the window and label.
 */
package net.milabex.smallappframework

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil
import kotlin.math.max
import kotlin.math.min
import net.milabex.smallappframework.chonfigCheckManager.ConfigCheckManager
import net.milabex.smallappframework.databinding.SmallappFrameBinding
import net.milabex.smallappframework.extension.getBitmap
import net.milabex.smallappframework.listener.DisplayConfigChangedListener
import net.milabex.smallappframework.listener.LabelTouchListener
import net.milabex.smallappframework.listener.SmallAppLifeCycle
import net.milabex.smallappframework.util.SizeUtil
import net.milabex.smallappframework.view.LabelView

class SmallAppWindow constructor(val context: Context, val listener: SmallAppLifeCycle) : BaseObservable(), DisplayConfigChangedListener {
    /**
     * Side length of the minimized label, used to keep label positions inside the display.
     */
    private val labelSize = context.resources.getDimension(R.dimen.smallApp_label_size)
    /**
     * Border offset that is added or subtracted when converting between the window origin and the
     * content's saved screen position.
     */
    private val relativePosition = context.resources.getDimension(R.dimen.smallApp_border_size)
    /**
     * Receives this window as its listener, so display changes arrive in the overrides near the
     * end of the class.
     */
    private val config = ConfigCheckManager(context, this)
    /**
     * Reads sizes from config on each access, so it always reflects the latest display and status
     * bar values.
     */
    private val display: Display = Display()
    val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Top-left gravity makes params.x and params.y offsets from the display's top-left corner. The
     * window starts with FLAG_NOT_FOCUSABLE set, which the focusable property later toggles.
     */
    val params: WindowManager.LayoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            PixelFormat.TRANSLUCENT).apply {
        gravity = Gravity.TOP or Gravity.LEFT
    }
    /**
     * The layout is bound to this object, so it can read the bindable focusable property.
     */
    val binding: SmallappFrameBinding = DataBindingUtil.inflate<SmallappFrameBinding>(LayoutInflater.from(context), R.layout.smallapp_frame, null, false).apply {
        data = this@SmallAppWindow
        smallAppTitleBar.isAllCaps = false
    }
    var attributes: Attributes = Attributes(binding, context, windowManager, params)
    var icon = context.packageManager.getApplicationIcon(context.packageName).getBitmap()
    /**
     * Changed only through changeWindowState, which also updates focus and the label.
     */
    var windowState = WindowState.GONE
        private set
    var themeColor: Int? = null
    private var label: SmallAppLabel? = null
    private var lastCloseButtonDownTime: Long = 0
    /**
     * Copy of the last ACTION_DOWN event. Its x and y give the touch offset inside the view, which
     * is used while dragging and on release. It is recycled before the next copy replaces it.
     */
    private var firstEvent: MotionEvent? = null
    /**
     * Screen position of the content including the border and top gap. setWindowStateNormal
     * converts it back to a window origin.
     */
    private var smallAppFinalNormalPosition = SmallAppScreenPosition(
            relativePosition,
            relativePosition + config.topGapSize)
    // On double click the root view is re-added to the window manager
    private var doubleClickSearcher =
            DoubleClickSearcher {
                windowManager.removeView(binding.root)
                windowManager.addView(binding.root, params)
            }
    var onCloseButtonLongClickListener: (() -> Unit)? = null

    /**
     * Each assignment calls updateViewLayout, so setting both x and y costs two layout updates.
     */
    private var x: Int
        get() = params.x
        set(value) {
            params.x = value
            windowManager.updateViewLayout(binding.root, params)
        }

    private var y: Int
        get() = params.y
        set(value) {
            params.y = value
            windowManager.updateViewLayout(binding.root, params)
        }

    /**
     * Converts a content screen position into a window origin. Example: x = 200, leftGapSize = 0,
     * border = 8 gives params.x = 192.
     */
    private fun setPosition(x: Float, y: Float) {
        this.y = (y - (config.topGapSize + relativePosition)).toInt()
        this.x = (x - (config.leftGapSize + relativePosition)).toInt()
    }

    /**
     * The setter sizes the content and the frame border together, while the getter reads only the
     * content.
     */
    var width: Int
        get() = binding.smallAppContent.layoutParams.width
        set(value) {
            binding.smallAppContent.layoutParams = binding.smallAppContent.layoutParams.apply {
                width = value
            }
            binding.smallAppFrameBorder.layoutParams = binding.smallAppFrameBorder.layoutParams.apply {
                width = value
            }
        }

    var height: Int
        get() = binding.smallAppContent.layoutParams.height
        set(value) {
            binding.smallAppContent.layoutParams = binding.smallAppContent.layoutParams.apply {
                height = value
            }
            binding.smallAppFrameBorder.layoutParams = binding.smallAppFrameBorder.layoutParams.apply {
                height = value
            }
        }


    /**
     * The view is added and then parked off screen in the GONE state until a state change shows
     * it.
     */
    fun onCreate() {
        windowManager.addView(binding.root, params)
        changeWindowState(WindowState.GONE)
    }

    /**
     * Removes the view, destroys any label and releases the config manager.
     */
    fun onDestroy() {
        windowManager.removeView(binding.root)
        label?.destroy()
        label = null
        config.destroy()
    }


    /**
     * NORMAL and MOVING make the window focusable, while GONE and MINIMIZED do not. GONE moves the
     * window to minus the larger display side, so it is off screen in either orientation. Example:
     * 1080 by 1920 gives x = y = -1920.
     */
    private fun changeWindowState(value: WindowState) {
        windowState = value
        focusable = when (value) {
            WindowState.NORMAL, WindowState.MOVING -> true
            WindowState.GONE, WindowState.MINIMIZED -> false
        }

        when (value) {
            WindowState.NORMAL -> {
                label?.destroy()
                label = null
                moveToInDisplayRangeWindow()
            }
            WindowState.GONE -> {
                label?.destroy()
                label = null
                x = -max(display.width, display.height)
                y = -max(display.width, display.height)
            }
            else -> {
            }
        }
    }

    /**
     * changeWindowState clamps at the old position first. The saved position is then restored and
     * clamped again. For values stored by setInitState, this gives back the same x and y that were
     * passed in.
     */
    fun setWindowStateNormal() {
        changeWindowState(WindowState.NORMAL)
        x = (smallAppFinalNormalPosition.x - relativePosition).toInt()
        y = (smallAppFinalNormalPosition.y - relativePosition - config.topGapSize).toInt()
        moveToInDisplayRangeWindow()
    }

    fun setWindowStateGone() {
        changeWindowState(WindowState.GONE)
    }

    /**
     * Does nothing if already minimized. Otherwise it minimizes to the right edge at the current
     * y.
     */
    fun setWindowStateMinimized() {
        if (windowState != WindowState.MINIMIZED) {
            setWindowStateMinimized(LabelView.State.RIGHT, this@SmallAppWindow.y)
        }
    }

    /**
     * Destroys any previous label before creating a new one. The window is parked at plus the
     * larger display side, off the bottom-right, while the label stands in for it.
     */
    private fun setWindowStateMinimized(labelState: LabelView.State, position: Int) {
        this.label?.destroy()
        this.label = null
        val label = SmallAppLabel(context, icon, themeColor)

        when (labelState) {
            // The label sits on the bottom edge, lowered by bottomGapSize. Its x is passed through
            // SizeUtil with the display width and label size.
            LabelView.State.BOTTOM -> {
                label.setPositionBottom(
                        SizeUtil.getInRangePosition(
                                display.width,
                                labelSize.toInt(),
                                position),
                        display.height - labelSize.toInt() + config.bottomGapSize.toInt())
            }
            LabelView.State.RIGHT -> {
                label.setPositionRight(
                        display.width - labelSize.toInt(),
                        SizeUtil.getInRangePosition(
                                display.height,
                                labelSize.toInt(),
                                position))
            }
        }

        // Label touches are fed into move(), so a drag on the label moves the window and a release
        // runs the minimize-or-restore decision again.
        label.setOnTouchListener(object : LabelTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                move(event)
                return false
            }

            override fun onClick() {
                this@SmallAppWindow.setWindowStateNormal()
                moveToInDisplayRangeWindow()
            }
        })

        this.label = label
        x = max(display.width, display.height)
        y = max(display.width, display.height)
        changeWindowState(WindowState.MINIMIZED)
    }

    /**
     * True while FLAG_NOT_FOCUSABLE is cleared, which lets the overlay take key input.
     */
    @get:Bindable
    var focusable: Boolean
        get() {
            return params.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE != WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }
        set(value) {
            // The binding is notified before the flags change and before the layout is updated.
            notifyPropertyChanged(BR.focusable)
            params.flags = if (value) {
                params.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE.inv()
            } else {
                params.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            }
            windowManager.updateViewLayout(binding.root, params)
        }

    /**
     * Only stores the size and the position. The window does not move until setWindowStateNormal
     * is called.
     */
    fun setInitState(x: Int, y: Int, width: Int, height: Int) {
        this@SmallAppWindow.width = width
        this@SmallAppWindow.height = height

        this.smallAppFinalNormalPosition = SmallAppScreenPosition(
                (x + relativePosition), (y + relativePosition + config.topGapSize))
    }

    /**
     * Truncates each Number to Int. A null keeps the current value for that side.
     */
    fun setSize(width: Number?, height: Number?) {
        setSize(width?.toInt(), height?.toInt())
    }

    /**
     * Shrinks the size so the window does not pass the right edge or the bottom edge plus the gap.
     * Example: display width 1080, x = 900, width 300 gives width 180. Only the height check uses
     * max(y, 0), so a negative y does not enlarge the limit.
     */
    fun setSize(width: Int?, height: Int?) {
        var finalWidth = width ?: this.width
        var finalHeight = height ?: this.height

        finalWidth = when {
            x + finalWidth > display.width -> display.width - x
            else -> finalWidth
        }
        this.width = finalWidth

        finalHeight = when {
            y + finalHeight > display.height + config.bottomGapSize.toInt() -> display.height + config.bottomGapSize.toInt() - max(y, 0)
            else -> finalHeight
        }
        this.height = finalHeight
    }

    /**
     * Subtracts the left and top gaps from the saved position but keeps the border offset.
     */
    fun smallAppLastPosition(): SmallAppPosition {
        return SmallAppPosition(smallAppFinalNormalPosition, config)
    }

    /**
     * Returns true for DOWN, UP, CANCEL and MOVE, and false for other actions or an UP with no
     * earlier DOWN. baseEvent is read before DOWN replaces firstEvent. Every event also goes to
     * doubleClickSearcher.
     */
    fun move(event: MotionEvent): Boolean {
        val baseEvent = firstEvent
        doubleClickSearcher.setEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                changeWindowState(WindowState.MOVING)
                firstEvent?.recycle()
                firstEvent = MotionEvent.obtain(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (baseEvent == null) return false

                // Part of the window to the right of and below the touch point.
                val smallAppWidth = width - baseEvent.x
                val smallAppHeight = height - baseEvent.y
                val distanceW = display.width - event.rawX
                val distanceH = display.height - event.rawY
                // Each fraction is the distance from the release point to an edge, divided by that
                // part. Example: width 400 touched at x = 100 leaves 300. Releasing at rawX 1000
                // on a 1080 display leaves 80, so the fraction is about 0.27.
                val fraction1 = distanceW / smallAppWidth
                val fraction2 = distanceH / smallAppHeight

                // Released close to the right or bottom edge: minimize into a label on that edge
                if (max(fraction1, fraction2) < 0.5) {
                    // If both fractions are small, the edge with the smaller absolute distance
                    // wins. The bottom label is centered on the release x.
                    if (distanceW < distanceH) {
                        setWindowStateMinimized(LabelView.State.RIGHT, this@SmallAppWindow.y)
                    } else {
                        setWindowStateMinimized(LabelView.State.BOTTOM, event.rawX.toInt() - labelSize.toInt() / 2)
                    }
                } else if (min(fraction1, fraction2) < 0.5) {
                    // If only one fraction is small, the smaller fraction picks the edge.
                    if (fraction1 < fraction2) {
                        setWindowStateMinimized(LabelView.State.RIGHT, this@SmallAppWindow.y)
                    } else {
                        setWindowStateMinimized(LabelView.State.BOTTOM, event.rawX.toInt() - labelSize.toInt() / 2)
                    }
                } else {
                    val endEvent = MotionEvent.obtain(event)
                    // Saves the view's top-left corner in screen coordinates as the new normal
                    // position.
                    smallAppFinalNormalPosition = SmallAppScreenPosition(
                            (endEvent.rawX - endEvent.x),
                            (endEvent.rawY - endEvent.y))
                    endEvent.recycle()
                    changeWindowState(WindowState.NORMAL)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (baseEvent != null) {
                    // Keeps the original touch offset, so the window follows the finger without
                    // jumping.
                    setPosition(event.rawX - baseEvent.x, event.rawY - baseEvent.y)
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * ACTION_DOWN records the time. UP or CANCEL fires onCloseButtonLongClickListener only if more
     * than 10 seconds have passed. Example: down at 0 and up at 12000 ms fires it. The listener
     * must be set, because it is dereferenced with !!.
     */
    fun onCloseLongClickListener(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastCloseButtonDownTime = System.currentTimeMillis()
                return false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
            }
            else -> return false
        }
        if (lastCloseButtonDownTime + 10 * 1000 < System.currentTimeMillis()) {
            onCloseButtonLongClickListener!!.invoke()
            return true
        }
        return false
    }

    override fun onOrientationChanged() {
        // A normal window is clamped to the new display. MOVING, GONE and MINIMIZED all take the
        // else branch.
        if (windowState == WindowState.NORMAL) {
            moveToInDisplayRangeWindow()
        } else {
            run {
                val label = label ?: return@run

                // Without a label, or with a label that has no state, the label step is skipped,
                // but the window is still moved off screen below.
                when (label.state ?: return@run) {
                    LabelView.State.BOTTOM -> {
                        // Keeps the label's relative place along the edge. Its x is divided by the
                        // current height, taken as the old width, and scaled to the new width.
                        // Example: x 540, height 1000 and width 1920 give 1036, capped at width
                        // minus labelSize.
                        val rawY = display.height - labelSize.toInt()
                        val fraction = label.x.toFloat() / display.height
                        var rawX = (fraction * display.width).toInt()
                        rawX = when {
                            rawX > display.width - labelSize.toInt() -> {
                                display.width - labelSize.toInt()
                            }
                            else -> rawX
                        }
                        label.setPositionBottom(rawX, rawY)
                    }
                    LabelView.State.RIGHT -> {
                        // Same rescaling for a right-edge label, using y against the current
                        // width.
                        val rawX = display.width - labelSize.toInt()
                        val fraction = label.y.toFloat() / display.width
                        var rawY = (fraction * display.height).toInt()

                        rawY = when {
                            rawY > display.height - labelSize.toInt() -> {
                                display.height - labelSize.toInt()
                            }
                            else -> rawY
                        }
                        label.setPositionRight(rawX, rawY)
                    }
                }
            }

            x = -max(display.width, display.height)
            y = -max(display.width, display.height)
        }
        listener.onSmallAppOrientationChanged()
    }

    override fun onStatusBarHidden() {
        // Moves the window down by the status bar height and re-clamps it. A label's y is shifted
        // too and kept within a range that includes the status bar.
        y += config.statusBarHeight.toInt()
        moveToInDisplayRangeWindow()
        label?.let {
            it.y = SizeUtil.getInRangePosition(
                    display.height + config.statusBarHeight.toInt(),
                    labelSize.toInt(),
                    it.y + config.statusBarHeight.toInt())
        }
        listener.onSmallAppDisplaySizeChanged()
    }

    override fun onStatusBarVisible() {
        // Reverse of onStatusBarHidden: moves the window up and keeps the label within the display
        // height alone.
        y -= config.statusBarHeight.toInt()
        moveToInDisplayRangeWindow()
        label?.let {
            it.y = SizeUtil.getInRangePosition(
                    display.height,
                    labelSize.toInt(),
                    it.y - config.statusBarHeight.toInt())
        }
        listener.onSmallAppDisplaySizeChanged()
    }

    override fun onLeftNavigationBarVisible(navigationBarSize: Int) {
        // Shifts the window left by the bar size. A bottom label shifts as well, while a right
        // label is pinned to the right edge.
        x -= navigationBarSize
        moveToInDisplayRangeWindow()
        label?.let {
            when (it.state ?: return@let) {
                LabelView.State.BOTTOM -> {
                    it.x = SizeUtil.getInRangePosition(
                            display.width,
                            labelSize.toInt(),
                            it.x - navigationBarSize)
                }
                LabelView.State.RIGHT -> it.x = display.width - labelSize.toInt()
            }
        }
    }

    override fun onLeftNavigationBarHidden(navigationBarSize: Int) {
        x += navigationBarSize
        // Clamps against a width enlarged by navigationBarSize, and offsets the label by the same
        // amount.
        moveToInDisplayRangeWindow(displayWidth = display.width + navigationBarSize)
        label?.let {
            when (it.state ?: return@let) {
                LabelView.State.BOTTOM -> {
                    it.x = SizeUtil.getInRangePosition(
                            display.width + navigationBarSize,
                            labelSize.toInt(),
                            it.x + navigationBarSize)
                }
                LabelView.State.RIGHT -> it.x = display.width - labelSize.toInt() + navigationBarSize
            }
        }
    }


    /**
     * Acts only in NORMAL. For each axis, SizeUtil returns a position and size pair, and both are
     * written back. The default height allows for the bottom gap.
     */
    private fun moveToInDisplayRangeWindow(
            x: Int = this.x,
            y: Int = this.y,
            width: Int = this.width,
            height: Int = this.height,
            displayWidth: Int = this.display.width,
            displayHeight: Int = this.display.height + this.config.bottomGapSize.toInt()) {
        when (windowState) {
            WindowState.NORMAL -> {
                SizeUtil.getInRangePositionAndSize(x, width, displayWidth).let {
                    this.x = it.position
                    this.width = it.size
                }
                SizeUtil.getInRangePositionAndSize(y, height, displayHeight).let {
                    this.y = it.position
                    this.height = it.size
                }
            }
            else -> {

            }
        }
    }

    inner class Display {
        val width: Int get() = this@SmallAppWindow.config.displaySize.x
        /**
         * Height excludes the status bar, so positions based on it start below the status bar.
         */
        val height: Int get() = this@SmallAppWindow.config.displaySize.y - this@SmallAppWindow.config.statusBarHeight.toInt()
    }

    data class SmallAppScreenPosition(val x: Float, val y: Float)
    /**
     * Converts a saved screen position into one relative to the usable area by removing the left
     * and top gaps.
     */
    class SmallAppPosition(screenPosition: SmallAppScreenPosition, config: ConfigCheckManager) {
        val x = screenPosition.x - config.leftGapSize
        val y = screenPosition.y - config.topGapSize
    }
}
