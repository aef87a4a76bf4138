/*
 * Shows a dialog for renaming a widget, opened through an intent that carries the widget as a
 * serializable extra under the WIDGET key. onCreateDialog reads the widget from the fragment
 * arguments under that same key. It then builds an EditNameViewModel from the application context,
 * the widget and this fragment, and binds it to the inflated layout, so the model can save the
 * name and dismiss the dialog.
 */
package net.milabex.recentlauncher.ui.dialog.edit

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import net.milabex.recentlauncher.R
import net.milabex.recentlauncher.databinding.EditNameLayoutBinding
import net.milabex.recentlauncher.room.widget.Widget
import net.milabex.smallappframework.dialog.SmallAppDialogIntent

class NameEditDialogFragment : DialogFragment() {

    lateinit var binding: EditNameLayoutBinding

    companion object {
        const val WIDGET = "DRAG_STATE"

        fun getIntent(context: Context, widget: Widget): Intent {
            return SmallAppDialogIntent(context, NameEditDialogFragment::class.java).apply {
                putExtra(WIDGET, widget)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val context = getContext()!!
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.edit_name_layout,
            null,
            false
        )

        run {
            // With no attached activity, no view model is created, and the dialog opens with no
            // data bound.
            val appContext = activity?.applicationContext ?: return@run
            // Throws if the arguments lack WIDGET or the stored value is not a Widget.
            val widget = arguments!!.getSerializable(WIDGET) as Widget
            val viewModel =
                EditNameViewModel(appContext, widget, this@NameEditDialogFragment)
            binding.setData(viewModel)
        }

        return AlertDialog.Builder(context)
            .setView(binding.root)
            .create()
    }
}
