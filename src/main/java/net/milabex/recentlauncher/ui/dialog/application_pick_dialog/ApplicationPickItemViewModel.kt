/*
 * Wraps one installed application for a picker row: label and icon are loaded once at
 * construction, and clicks are forwarded to the parent view model.
 */
package net.milabex.recentlauncher.ui.dialog.application_pick_dialog

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.databinding.BaseObservable

class ApplicationPickItemViewModel(
        val parent: ApplicationPickViewModel,
        val context: Context,
        val info: ApplicationInfo
) : BaseObservable() {
    /**
     * Loaded eagerly, so each construction queries the package manager; the dialog builds these
     * inside its async block.
     */
    val name: CharSequence = info.loadLabel(context.packageManager)
    val icon: Drawable = info.loadIcon(context.packageManager)

    // When the label is just the package name, keep its distinctive end visible
    val ellipsize: TextUtils.TruncateAt
        get() =
            if (name == info.packageName) {
                TextUtils.TruncateAt.START
            } else {
                TextUtils.TruncateAt.END
            }

    fun onClick() {
        parent.onItemSelected(this)
    }

}
