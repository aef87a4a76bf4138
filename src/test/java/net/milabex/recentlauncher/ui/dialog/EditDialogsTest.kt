package net.milabex.recentlauncher.ui.dialog

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import net.milabex.recentlauncher.MyBroadcastManager
import net.milabex.recentlauncher.MyBroadcastManager.Action
import net.milabex.recentlauncher.R
import net.milabex.recentlauncher.room.BaseLaunched
import net.milabex.recentlauncher.room.BaseLauncher
import net.milabex.recentlauncher.room.LaunchType
import net.milabex.recentlauncher.room.app.App
import net.milabex.recentlauncher.room.launcher.Launcher
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncher
import net.milabex.recentlauncher.room.widget.Widget
import net.milabex.recentlauncher.ui.dialog.edit.NameEditDialogFragment
import net.milabex.recentlauncher.ui.dialog.edit.PropertyEditDialogFragment
import net.milabex.recentlauncher.ui.launcher.DragState
import net.milabex.smallappframework.dialog.SmallAppDialogFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditDialogsTest {
    /**
     * Lazy, so the databases are opened on first use inside a test.
     */
    private val db by lazy { Databases() }

    /** Starts the dialog activity the way the launcher does, from the fragment's getIntent. */
    private fun open(intent: Intent): Pair<SmallAppDialogFragmentActivity, DialogFragment> {
        val activity = Robolectric.buildActivity(SmallAppDialogFragmentActivity::class.java, intent).setup().get()
        settle()
        // single() fails when the activity shows no fragment or more than one.
        return activity to activity.supportFragmentManager.fragments.single() as DialogFragment
    }

    private fun openProperties(launcher: BaseLauncher, launched: BaseLaunched) =
        open(PropertyEditDialogFragment.getIntent(app, DragState(launcher, launched)))

    /**
     * The views live in the dialog's window, so this fails if the fragment has no dialog yet.
     */
    private fun DialogFragment.view(id: Int): View = dialog!!.findViewById(id)

    private fun storedWidget(isBlack: Boolean = false): Widget {
        val widget = Widget(name = "Clock", widget_id = 3, host_id = 0, isBlack = isBlack)
        // insert returns the generated row id; the copy carries it so later lookups hit the stored
        // row.
        return widget.copy(id = bg { db.widgets.insert(widget) })
    }

    private fun storedApp(): App {
        val app = App(package_name = "com.example.alpha")
        return app.copy(id = bg { db.apps.insert(app) })
    }

    @Test
    fun editPageWidget_storesColourAndName_dismissReopensItsPage() {
        val widget = storedWidget(isBlack = false)
        val broadcasts = listen(Action.OPEN_NUMBER)
        // The fourth argument is page 2, the number the dismiss broadcast must carry.
        val (activity, properties) = openProperties(Launcher(1, LaunchType.WIDGET, widget.id, 2, 0, 0), widget)
        // A widget stored with isBlack false opens with white checked.
        assertTrue((properties.view(R.id.white) as RadioButton).isChecked)

        properties.view(R.id.black).performClick()
        // Each click is stored off the main thread, so the row is polled until it changes.
        waitFor("black to be stored") { bg { db.widgets.get(widget.id) }.isBlack }
        properties.view(R.id.white).performClick()
        waitFor("white to be stored") { !bg { db.widgets.get(widget.id) }.isBlack }

        properties.view(R.id.nameEdit).performClick()
        // The name button starts a second dialog activity; its intent is opened the same way as
        // the first.
        val (nameActivity, name) = open(shadowOf(activity).nextStartedActivity)
        assertTrue(name is NameEditDialogFragment)
        val field = name.view(R.id.editName) as EditText
        assertEquals("Clock", field.text.toString())
        field.setText("Desk clock")
        (name.view(R.id.ok) as Button).performClick()
        waitFor("the name to be stored") { bg { db.widgets.get(widget.id) }.name == "Desk clock" }
        // An extra settle lets the finish that follows the store run before it is checked.
        settle()
        assertTrue(nameActivity.isFinishing)

        properties.dialog!!.cancel()
        settle()
        assertTrue(activity.isFinishing)
        // Exactly one OPEN_NUMBER broadcast, holding page 2.
        assertEquals(listOf(2), broadcasts.map { MyBroadcastManager.getOpenNumber(it.second) })
    }

    @Test
    fun dismissBarEntry_opensTheLauncher() {
        val widget = storedWidget()
        val broadcasts = listen(Action.ACTION_OPEN, Action.OPEN_NUMBER)
        // A bar entry instead of a page item.
        val (activity, properties) = openProperties(ShortcutLauncher(1, LaunchType.WIDGET, widget.id, 0), widget)
        properties.dialog!!.cancel()
        settle()
        assertTrue(activity.isFinishing)
        // OPEN_NUMBER is listened to as well, so this also proves it is not sent for a bar entry.
        assertEquals(listOf(Action.ACTION_OPEN), broadcasts.map { it.first })
    }

    @Test
    fun removePageItem_deletesLauncherWithItsAppOrWidget() {
        val app = storedApp()
        bg { db.home.insertAll(Launcher(type = LaunchType.APP, target_id = app.id, page = 0, x = 0, y = 0)) }
        // The row is read back so the launcher carries its generated id.
        val (appActivity, appProperties) = openProperties(bg { db.home.getAll() }.single(), app)
        // An app has nothing to rename or recolour.
        assertEquals(View.GONE, appProperties.view(R.id.nameEdit).visibility)
        assertEquals(View.GONE, appProperties.view(R.id.radioGroup).visibility)
        appProperties.view(R.id.remove).performClick()
        settle()
        assertTrue(appActivity.isFinishing)
        // Removing a page item deletes both its launcher row and the app row it points at.
        waitFor("the app to be removed") { bg { db.home.getAll().isEmpty() && db.apps.getAll().isEmpty() } }

        val widget = storedWidget()
        bg { db.home.insertAll(Launcher(type = LaunchType.WIDGET, target_id = widget.id, page = 0, x = 1, y = 0)) }
        val (widgetActivity, widgetProperties) = openProperties(bg { db.home.getAll() }.single(), widget)
        widgetProperties.view(R.id.remove).performClick()
        settle()
        assertTrue(widgetActivity.isFinishing)
        // Waits until the page table is empty and getNowHostId gives null.
        waitFor("the widget to be removed") { bg { db.home.getAll().isEmpty() && db.widgets.getNowHostId() == null } }
    }

    @Test
    fun removeBarEntry_deletesShortcutWithItsApp() {
        val app = storedApp()
        val entry = ShortcutLauncher(1, LaunchType.APP, app.id, 0)
        bg { db.bar.insertAll(entry) }
        // The entry is passed as built, with id 1 given explicitly.
        val (activity, properties) = openProperties(entry, app)
        properties.view(R.id.remove).performClick()
        settle()
        assertTrue(activity.isFinishing)
        // maxOrder is null only when the bar table has no rows.
        waitFor("the bar entry to be removed") { bg { db.bar.maxOrder() == null && db.apps.getAll().isEmpty() } }
    }
}
