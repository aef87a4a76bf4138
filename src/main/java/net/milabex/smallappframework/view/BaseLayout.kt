package net.milabex.smallappframework.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener
import net.milabex.smallappframework.listener.BackPressListener

/**
 * Root of a small app window. A touch inside enables it and a touch outside the window disables
 * it, telling the binding, which makes the window focusable only while it is in use. A back key
 * press goes to the back press listener.
 */
class BaseLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var enable: Boolean = false
    private var enableAttrChanged: InverseBindingListener? = null
    private var onBackPressListener: BackPressListener? = null

    fun setOnBackPressListener(listener: BackPressListener?) {
        onBackPressListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> changeEnable(true)
            MotionEvent.ACTION_OUTSIDE -> changeEnable(false)
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun changeEnable(value: Boolean) {
        if (enable != value) {
            enable = value
            enableAttrChanged?.onChange()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                onBackPressListener?.onBackPress()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {
        @JvmStatic
        @BindingAdapter("enable")
        fun setEnable(view: BaseLayout, enable: Boolean) {
            view.enable = enable
        }

        @JvmStatic
        @BindingAdapter("enableAttrChanged")
        fun enableAttrChanged(view: BaseLayout, listener: InverseBindingListener?) {
            view.enableAttrChanged = listener
        }
    }
}
