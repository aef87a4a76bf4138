package net.milabex.smallappframework.dialog

import android.content.Context
import android.content.Intent

/**
 * Opens SmallAppDialogFragmentActivity showing the given DialogFragment; extras put on this intent
 * become the dialog's arguments.
 */
class SmallAppDialogIntent(context: Context, dialogClass: Class<*>) :
        Intent(context, SmallAppDialogFragmentActivity::class.java) {
    init {
        putExtra(SmallAppDialogFragmentActivity.SMALL_APP_DIALOG_CLASS_NAME, dialogClass.name)
    }
}
