/*
 * Shows or hides the soft keyboard for a view from a bound Boolean; null leaves things unchanged.
 */
package net.milabex.recentlauncher.binding

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.databinding.BindingAdapter

@BindingAdapter("bind:keyboardDisable")
fun View.keyBoardDisable(value: Boolean?) {
    if (value == null) return
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    when (value) {
        true -> {
            isFocusable = true
            isFocusableInTouchMode = true
            // showSoftInput acts on the focused view, so this view is made focusable and given
            // focus first.
            requestFocus()
            manager.showSoftInput(this, 0)
        }
        false -> {
            (this.parent as View).let {
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                it.requestFocus()
            }
            manager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
