/*
 * Draws a resizable frame from an inflated layout and lets the user resize it by dragging its edge
 * view. The enable flag picks one of two colors for the four border strips and the edge. A drag
 * starts on the edge's down event, which stores a copy of that event; each later event then sets
 * the layout width and height from the pointer's screen position. On up or cancel the margins are
 * reset and the final size goes to onSizeChangedListener, which data binding can set through the
 * onSizeChanged attribute.
 */
package net.milabex.smallappframework.view

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import net.milabex.smallappframework.R

@BindingMethods(
        BindingMethod(type = BorderView::class, attribute = "onSizeChanged", method = "setOnSizeChangedListener")
)
class BorderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
{
    /**
     * The false initializer writes the backing field directly, so this setter first runs in init
     * at the styled-attribute read, after the border views and both colors are assigned.
     */
    var enable: Boolean = false
    set(value)
    {
        field = value
        val color = when (value)
        {
            true -> enableTrueColor
            false -> enableFalseColor
        }
        border_top.setBackgroundColor(color)
        border_bottom.setBackgroundColor(color)
        border_left.setBackgroundColor(color)
        border_right.setBackgroundColor(color)
        smallAppEdge.setBackgroundColor(color)
    }

    private val borderLayout: View
    val smallAppEdge: EdgeView
    private val border_top: View
    private val border_bottom: View
    private val border_left: View
    private val border_right: View

    /**
     * Holds a copy of the down event for the whole drag; non-null only between a down and the
     * matching up or cancel.
     */
    private var firstEvent: MotionEvent? = null

    var enableTrueColor: Int = 0
    var enableFalseColor: Int = 0
    var onSizeChangedListener: SizeChangedListener? = null

    init
    {
        borderLayout = View.inflate(context, R.layout.smallapp_border_layout, null)
        addView(borderLayout)
        var view = findViewById<EdgeView>(R.id.smallApp_Edge)
        // Handler() binds to the current thread's looper, so the initializer runs after this
        // constructor has returned.
        Handler().post(EdgeInitializer(view,this))
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, ev: MotionEvent?): Boolean {
                ev?.also { event ->
                    @Suppress("LocalVariableName")
                    val _firstEvent = firstEvent
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Widen the margins while the edge is being dragged
                            layoutParams = (layoutParams as MarginLayoutParams).apply {
                                bottomMargin = 500
                                rightMargin = 500
                            }
                            firstEvent?.recycle()
                            // The event passed in may be reused by the framework, so a copy is
                            // kept and recycled first if a previous drag left one.
                            firstEvent = MotionEvent.obtain(event)
                        }
                        else -> {
                            // Moves that arrive without a prior down are declined so the drag is
                            // not handled.
                            if (_firstEvent == null)
                                return false
                            val offset = locationOnScreenPoint()
                            // Adds the gap from the first touch to the edge view's right side,
                            // then subtracts this view's screen left; e.g. rawX 400, edge width
                            // 40, touch x 10, left 100 gives 330.
                            val width = (event.rawX + (view.width - _firstEvent.x)) - offset.x
                            // Clamps to minimumWidth so a drag past the left side never makes the
                            // frame narrower than that.
                            val x = if (width >= minimumWidth) {
                                width
                            } else {
                                minimumWidth.toFloat()
                            }

                            val height = event.rawY + (view.height - _firstEvent.y) - offset.y
                            val y = if(height >= minimumHeight) {
                                height
                            } else {
                                minimumHeight.toFloat()
                            }

                            // The size is applied on every move, so the frame follows the pointer
                            // live.
                            layoutParams = layoutParams.apply {
                                this.height = y.toInt()
                                this.width = x.toInt()
                            }
                            when (event.action) {
                                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                    layoutParams = (layoutParams as MarginLayoutParams).apply {
                                        bottomMargin = 0
                                        rightMargin = 0
                                    }
                                    // The listener gets the clamped pixel size once per drag, on
                                    // release or cancel only.
                                    onSizeChangedListener?.sizeChanged(x, y)
                                    _firstEvent.recycle()
                                    firstEvent = null
                                }
                            }
                        }
                    }
                    return true
                }
                return false
            }
        })
        smallAppEdge = view
        border_top = findViewById(R.id.smallApp_border_top)
        border_bottom = findViewById(R.id.smallApp_border_bottom)
        border_left = findViewById(R.id.smallApp_border_left)
        border_right = findViewById(R.id.smallApp_border_right)


        enableTrueColor = resources.getColor(R.color.smallAppBorderEnable_true)
        enableFalseColor = resources.getColor(R.color.smallAppBorderEnable_false)

        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.BorderView,
                0,0
        ).apply {
            // Reads the enable attribute with false as default, which sets the initial colors
            // through the setter.
            enable = getBoolean(R.styleable.BorderView_enable,false)
            recycle()
        }
    }

    private fun locationOnScreenPoint(): Point {
        val locationArray = IntArray(2)
        getLocationOnScreen(locationArray)
        val point = Point()
        point.set(locationArray[0], locationArray[1])
        return point
    }

    /**
     * Implemented by callers that want the final width and height after a drag.
     */
    interface SizeChangedListener {
        fun sizeChanged(x: Float, y: Float)
    }
}
