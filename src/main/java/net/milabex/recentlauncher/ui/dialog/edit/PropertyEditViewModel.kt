/*
 * Backs a property dialog for an item picked up in a drag, using the launcher entry and its
 * launched App or Widget held by DragState. The init block injects four databases from the
 * application component, so the fields are set before any setter or method uses them. The colour
 * setters and remove write on background coroutines. remove deletes the entry and its launched
 * item inside transactions, then closes the dialog and its host activity.
 */
package net.milabex.recentlauncher.ui.dialog.edit

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.fragment.app.DialogFragment
import androidx.room.RoomDatabase
import javax.inject.Inject
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch
import net.milabex.recentlauncher.di.InjectableApplication
import net.milabex.recentlauncher.room.app.App
import net.milabex.recentlauncher.room.app.AppDatabase
import net.milabex.recentlauncher.room.launcher.Launcher
import net.milabex.recentlauncher.room.launcher.LauncherDatabase
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncher
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncherDatabase
import net.milabex.recentlauncher.room.widget.Widget
import net.milabex.recentlauncher.room.widget.WidgetDatabase
import net.milabex.recentlauncher.ui.launcher.DragState

class PropertyEditViewModel(
    applicationContext: Context,
    val dialogFragment: DialogFragment,
    val dragState: DragState) : BaseObservable() {
    @Inject
    lateinit var appDatabase: AppDatabase
    @Inject
    lateinit var launcherDatabase: LauncherDatabase
    @Inject
    lateinit var widgetDatabase: WidgetDatabase
    @Inject
    lateinit var shortcutLauncherDatabase: ShortcutLauncherDatabase

    /**
     * Each is null unless launched has that type, so at most one of app and widget is non-null.
     */
    val app = dragState.launched as? App
    val widget = dragState.launched as? Widget


    /**
     * Starts from the widget's stored colour and is null when no widget was dragged. Only setting
     * true writes, storing isBlack = true; setting false or null changes just the field.
     */
    var checkedBlack: Boolean? = widget?.isBlack
        set(value) {
            field = value
            val widget = widget
            if (value == true && widget != null) {
                // The update runs in a coroutine, so the setter returns before the write finishes.
                launch {
                    async {
                        widgetDatabase.widgetDao().updateColor(widget.id, value)
                    }
                }
            }
        }


    /**
     * Mirrors checkedBlack: true when the widget is not black. Setting true stores isBlack =
     * !true, which is false.
     */
    var checkedWhite = widget?.isBlack?.let { !it }
        set(value) {
            field = value
            val widget = widget
            if (value == true && widget != null) {
                launch {
                    async {
                        widgetDatabase.widgetDao().updateColor(widget.id, !value)
                    }
                }
            }
        }

    init {
        (applicationContext as InjectableApplication)
            .appComponent
            .inject(this)
    }

    fun nameChanged() {
        val context = dialogFragment.context
        if (context != null) {
            dialogFragment.startActivity(
                NameEditDialogFragment.getIntent(
                    context,
                    widget!!
                )
            )
        }
    }

    fun remove() {
        val launcher = dragState.launcher
        if (launcher is Launcher) {
            removeWithLaunched(launcherDatabase) { launcherDatabase.homeDao().delete(launcher.id) }
        } else if (launcher is ShortcutLauncher) {
            // A bar entry is removed the same way, from the shortcut database.
            removeWithLaunched(shortcutLauncherDatabase) {
                shortcutLauncherDatabase.shortCutLauncherDao().delete(launcher.id)
            }
        }

        // Runs right away, without waiting for the delete coroutine to finish.
        dialogFragment.dismiss()
        dialogFragment.activity?.finish()
    }

    private fun removeWithLaunched(entryDatabase: RoomDatabase, deleteEntry: () -> Unit) {
        launch {
            async {
                // Transactions open on all three databases. Room commits each one only if
                // setTransactionSuccessful ran before endTransaction, so an exception from any
                // delete rolls all three back.
                entryDatabase.beginTransaction()
                appDatabase.beginTransaction()
                widgetDatabase.beginTransaction()
                try {
                    deleteEntry()
                    // The launched item is read from dragState when the coroutine runs, not when
                    // remove was called.
                    val launched = dragState.launched
                    if (launched is App) {
                        appDatabase.appDao().delete(launched.id)
                    } else if (launched is Widget) {
                        widgetDatabase.widgetDao().delete(launched.id)
                    }
                    entryDatabase.setTransactionSuccessful()
                    appDatabase.setTransactionSuccessful()
                    widgetDatabase.setTransactionSuccessful()
                } finally {
                    entryDatabase.endTransaction()
                    appDatabase.endTransaction()
                    widgetDatabase.endTransaction()
                }
            }
        }
    }
}
