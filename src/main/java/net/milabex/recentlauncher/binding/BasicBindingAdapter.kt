/*
 * Data-binding adapters that let layout XML set a view's height, width and top margin, and a
 * toggle button's drawable, from bound expressions. Each size adapter changes the view's existing
 * layout params and then assigns them back.
 */
package net.milabex.recentlauncher.binding

import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton

import androidx.databinding.BindingAdapter

@BindingAdapter("android:layout_height")
fun View.setLayoutHeight(value: Int) {
    layoutParams.let {
        it.height = value
        // Assigning the params back through setLayoutParams makes the view request a new layout;
        // changing the field alone would not.
        layoutParams = it
    }
}

@BindingAdapter("android:layout_width")
fun View.setLayoutWidth(value: Int) {
    layoutParams.let {
        it.width = value
        layoutParams = it
    }
}

@BindingAdapter("android:button")
fun ToggleButton.setButtonResource(resource: Int) {
    setButtonDrawable(resource)
}
/**
 * Sets the top margin; it throws if the parent does not use MarginLayoutParams.
 */
@BindingAdapter("android:layout_marginTop")
fun View.setTopMargin(margin: Float) {
    (layoutParams as ViewGroup.MarginLayoutParams).let {
        layoutParams = it.also { lp ->
            lp.setMargins(lp.leftMargin, margin.toInt(), lp.rightMargin, lp.bottomMargin)
        }
    }
}
