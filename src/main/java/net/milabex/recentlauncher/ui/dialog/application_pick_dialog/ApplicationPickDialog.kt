/*
 * Shows an alert dialog listing launchable apps. onCreateDialog binds a pick view model to the
 * layout, then starts a UI coroutine that builds one item model per app in an async block,
 * advancing a progress bar, and hides the bar when done. Pausing dismisses the dialog, notifies
 * any registered cancel listener and cancels the load.
 */
package net.milabex.recentlauncher.ui.dialog.application_pick_dialog

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch
import net.milabex.recentlauncher.R
import net.milabex.recentlauncher.databinding.ApplicationPickBinding

class ApplicationPickDialog : DialogFragment() {
    private var applicationLoadJob: Job? = null
    /**
     * Lazy, so inflation waits until a context exists; first used in onCreateDialog.
     */
    private val binding: ApplicationPickBinding by lazy {
        DataBindingUtil.inflate<ApplicationPickBinding>(LayoutInflater.from(context), R.layout.application_pick, null, false)
    }
    private val listenerInfo = ListenerInfo()

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val context = context!!
        val activity = activity!!
        val model = ApplicationPickViewModel(activity.applicationContext, this)
        binding.data = model
        applicationLoadJob = launch(UI) {
            val packageManager = context.packageManager
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)

            // The list is built in the async block and assigned to the view model only after await
            // returns on the UI dispatcher.
            binding.data?.installedAppList = async {
                // One entry per application, even when it has several launcher activities.
                packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.applicationInfo }
                        .distinctBy { it.packageName }.also {
                    // Max is the deduplicated count, and progress runs from zero to size minus
                    // one, so 3 apps give progress 0, 1, 2 of max 3.
                    binding.progressBar.max = it.size
                }.mapIndexed { index, it ->
                    binding.progressBar.progress = index
                    ApplicationPickItemViewModel(model, context, it)
                }
            }.await()
            binding.progressBar.visibility = View.GONE
        }
        return AlertDialog.Builder(activity)
                .setView(binding.root)
                .setMessage(resources.getString(R.string.choose_add_application))
                .create()
    }

    /**
     * Any pause counts as cancellation, and the unfinished load job is cancelled so it stops
     * building items.
     */
    override fun onPause() {
        dismiss()
        listenerInfo.cancelListener?.onCancel()
        applicationLoadJob?.cancel()

        super.onPause()
    }

    fun setOnCancelListener(listener: OnCancelListener) {
        listenerInfo.cancelListener = listener
    }

    interface OnCancelListener {
        fun onCancel()
    }

    class ListenerInfo {
        var cancelListener: OnCancelListener? = null
    }
}
