package net.milabex.smallappframework

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Shows the application's name and version; opened by holding a small app's close button.
 */
class VersionDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return AlertDialog.Builder(context)
                .setIcon(context.applicationInfo.loadIcon(context.packageManager))
                .setTitle(context.applicationInfo.loadLabel(context.packageManager))
                .setMessage(context.resources.getString(R.string.smallApp_version, packageInfo.versionName))
                .setPositiveButton(android.R.string.ok, null)
                .create()
    }
}
