/*
 * Shows a chooser with two buttons, one to add an application and one to add a widget, and reports
 * the outcome through the listeners held in one ListenerInfo. onCreateDialog wires each button to
 * set the selected flag and then call the matching method on the selected listener. onPause
 * dismisses the dialog and calls the cancel listener only when no button set that flag. The
 * listeners are read when a button is clicked or on pause, so they must be set before then.
 */
package net.milabex.recentlauncher.ui.dialog.choose_dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import net.milabex.recentlauncher.R
import net.milabex.recentlauncher.databinding.ChooseDialogBinding

class ChooseDialog : DialogFragment() {

    private val binding: ChooseDialogBinding by lazy {
        return@lazy DataBindingUtil.inflate<ChooseDialogBinding>(
                LayoutInflater.from(context),
                R.layout.choose_dialog,
                null,
                false
        )
    }

    /**
     * Either button sets this to true, and onPause reads it to tell a choice from a cancel.
     */
    private var selected: Boolean = false
    private val listenerInfo: ListenerInfo = ListenerInfo()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context!!
        binding.addApplication.setOnClickListener {
            selected = true
            listenerInfo.selectedListener?.addApplication()
        }

        binding.addWidget.setOnClickListener {
            selected = true
            listenerInfo.selectedListener?.addWidget()
        }

        val builder = AlertDialog.Builder(context)
                .setView(binding.root)
        return builder.show()
    }

    // Leaving the dialog without picking an option counts as a cancel
    override fun onPause() {
        // The chooser is dismissed on every pause, so it does not survive leaving the screen.
        dismiss()
        if (!selected) {
            listenerInfo.cancelListener?.onCancel()
        }
        super.onPause()
    }

    fun setOnSelectedListener(listener: OnSelectedListener) {
        listenerInfo.selectedListener = listener
    }

    fun setOnCancelListener(listener: OnCancelListener) {
        listenerInfo.cancelListener = listener
    }

    interface OnSelectedListener {
        fun addApplication()
        fun addWidget()
    }

    interface OnCancelListener {
        fun onCancel()
    }

    inner class ListenerInfo {
        var selectedListener: OnSelectedListener? = null
        var cancelListener: OnCancelListener? = null
    }
}
