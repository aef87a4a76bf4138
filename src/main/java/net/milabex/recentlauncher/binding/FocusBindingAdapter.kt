/*
 * Gives touch focus to the view whose focusId equals the bound focusTarget; a target of 0 means no
 * view.
 */
package net.milabex.recentlauncher.binding

import android.view.View

import androidx.databinding.BindingAdapter

@BindingAdapter("focusId", "focusTarget")
fun View.requestFocusFromTouch(id: Int, target: Int) {
    if (target == 0) { return }
    if (id == target) {
        requestFocusFromTouch()
    }
}
