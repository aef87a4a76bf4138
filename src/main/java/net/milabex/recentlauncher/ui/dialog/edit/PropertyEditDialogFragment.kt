/*
 * Shows an edit dialog for one dragged launcher entry, and on dismissal finishes the host activity
 * and broadcasts which launcher view to open. getIntent puts the DragState into the intent under
 * ICON_STATE. The fragment expects that DragState in its arguments under the same key.
 * onCreateDialog binds a PropertyEditViewModel built from it, and onDismiss picks the broadcast by
 * the launcher's concrete type.
 */
package net.milabex.recentlauncher.ui.dialog.edit

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import net.milabex.recentlauncher.MyBroadcastManager
import net.milabex.recentlauncher.R
import net.milabex.recentlauncher.databinding.EditLayoutBinding
import net.milabex.recentlauncher.room.launcher.Launcher
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncher
import net.milabex.recentlauncher.ui.launcher.DragState
import net.milabex.smallappframework.dialog.SmallAppDialogIntent

class PropertyEditDialogFragment : DialogFragment() {

    /**
     * Read on first access, so the arguments must already hold a DragState under ICON_STATE; a
     * missing bundle throws, and a wrong type fails the cast.
     */
    val dragState: DragState by lazy {
        arguments!!.getSerializable(
            ICON_STATE
        ) as DragState
    }
    lateinit var binding: EditLayoutBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val context = context!!
        val applicationContext = activity?.applicationContext

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.edit_layout, null, false
        )
        // Without an application context the binding gets no view model, but the dialog is still
        // built and shown.
        if (applicationContext != null) {
            binding.data = PropertyEditViewModel(
                applicationContext,
                this,
                dragState
            )
        }

        return AlertDialog.Builder(context)
            .setView(binding.root)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        activity?.finish()

        // Only Launcher and ShortcutLauncher send a broadcast; any other BaseLauncher subtype
        // sends nothing. A Launcher passes its page number along.
        activity?.let { activity ->
            when (val launcher = dragState.launcher) {
                is Launcher -> {
                    MyBroadcastManager.sendBroadcast_OpenNumber(
                        activity,
                        launcher.page
                    )
                }
                is ShortcutLauncher -> {
                    MyBroadcastManager.sendBroadcast(
                        activity,
                        MyBroadcastManager.Action.ACTION_OPEN
                    )
                }
            }
        }
    }

    companion object {
        const val ICON_STATE = "ICON_STATE"


        fun getIntent(context: Context, dragState: DragState): Intent {
            return SmallAppDialogIntent(context, PropertyEditDialogFragment::class.java).apply {
                putExtra(ICON_STATE, dragState)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }
}
