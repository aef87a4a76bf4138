/*
 * Holds the editable name for one widget. When OK is clicked, it stores that name in the widget
 * database, hides the keyboard and closes the owning dialog. The database is injected from the
 * application component during construction, so applicationContext must be an
 * InjectableApplication.
 */
package net.milabex.recentlauncher.ui.dialog.edit

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.BaseObservable
import androidx.fragment.app.DialogFragment
import javax.inject.Inject
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch
import net.milabex.recentlauncher.di.InjectableApplication
import net.milabex.recentlauncher.room.widget.Widget
import net.milabex.recentlauncher.room.widget.WidgetDatabase

class EditNameViewModel(
    val applicationContext: Context,
    val widget: Widget,
    val dialogFragment: DialogFragment
) : BaseObservable() {
    @Inject
    lateinit var widgetDatabase: WidgetDatabase
    /**
     * clickOK saves whatever value this holds when OK is clicked.
     */
    var name: String = widget.name

    init {
        (applicationContext as InjectableApplication).appComponent.inject(this)
    }

    fun clickOK(view: View) {
        // The update runs on a coroutine, and the dialog is dismissed without waiting for it to
        // finish.
        launch {
            async {
                widgetDatabase.widgetDao().updateName(widget.id, name)
            }
        }
        (applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
        dialogFragment.dismiss()
    }
}
