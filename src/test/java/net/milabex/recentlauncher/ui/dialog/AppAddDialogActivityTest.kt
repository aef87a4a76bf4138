package net.milabex.recentlauncher.ui.dialog

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.milabex.recentlauncher.MyBroadcastManager.Action
import net.milabex.recentlauncher.R
import net.milabex.recentlauncher.WidgetGetter
import net.milabex.recentlauncher.room.LaunchType
import net.milabex.recentlauncher.room.launcher.Launcher
import net.milabex.recentlauncher.room.widget.Widget
import net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickAdapter
import net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickDialog
import net.milabex.recentlauncher.ui.dialog.choose_dialog.ChooseDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

@RunWith(RobolectricTestRunner::class)
class AppAddDialogActivityTest {
    private val db by lazy { Databases() }

    private fun start(): AppAddDialogActivity {
        val activity = Robolectric.buildActivity(AppAddDialogActivity::class.java).setup().get()
        settle()
        return activity
    }

    private fun AppAddDialogActivity.choose(optionId: Int) {
        // single() fails unless exactly one ChooseDialog is open.
        supportFragmentManager.fragments.filterIsInstance<ChooseDialog>().single()
            .dialog!!.findViewById<View>(optionId).performClick()
        settle()
    }

    private fun AppAddDialogActivity.picker() =
        supportFragmentManager.fragments.filterIsInstance<ApplicationPickDialog>().single()

    private fun installLaunchable(packageName: String, label: String) {
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                this.packageName = packageName
                name = "$packageName.Main"
                applicationInfo = ApplicationInfo().apply {
                    this.packageName = packageName
                    nonLocalizedLabel = label
                }
            }
        }
        // The picker lists what resolves for MAIN with the LAUNCHER category.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info)
    }

    @Test
    fun addApplication_listsLaunchableApps_searchNarrows_pickStoresOnPageAfterLast() {
        installLaunchable("com.example.alpha", "Alpha")
        installLaunchable("com.example.beta", "Beta")
        // Page 7 lies outside the 4 x 5 grid, so the last page is 2.
        bg {
            db.home.insertAll(Launcher(type = LaunchType.APP, target_id = 90, page = 2, x = 0, y = 0),
                Launcher(type = LaunchType.APP, target_id = 91, page = 7, x = 9, y = 0))
        }
        val broadcasts = listen(Action.ADD_LAUNCHER)
        val activity = start()
        activity.choose(R.id.add_application)

        val dialog = activity.picker().dialog!!
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        val search = dialog.findViewById<EditText>(R.id.searchTextView)
        fun shown() = (list.adapter as ApplicationPickAdapter).items.map { it.name.toString() }
        // The list fills in later; wait until it has items.
        waitFor("the application list") { list.adapter?.itemCount ?: 0 > 0 }
        assertTrue(shown().containsAll(listOf("Alpha", "Beta")))
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.progressBar).visibility)

        // Pulling the list down opens the search field.
        assertEquals(View.GONE, search.visibility)
        val swipe = dialog.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle()
        assertEquals(View.VISIBLE, search.visibility)
        assertTrue(search.hasFocus())

        // Matching ignores case: "BET" finds "Beta", and "a" finds both.
        search.setText("BET")
        settle()
        assertEquals(listOf("Beta"), shown())
        search.setText("nothing like it")
        settle()
        assertEquals(emptyList<String>(), shown())
        search.setText("a")
        settle()
        assertTrue(shown().containsAll(listOf("Alpha", "Beta")))

        // Enter closes the search and keeps its filter.
        search.setText("bet")
        // Both the key-down and the key-up of Enter are sent, as a real keypress would send them.
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        settle()
        assertEquals(View.GONE, search.visibility)
        assertEquals(listOf("Beta"), shown())

        // After the filter the first row is Beta.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the activity to finish") { activity.isFinishing }
        settle()
        val stored = bg { db.apps.getAll() }.single()
        assertEquals("com.example.beta", stored.package_name)
        val launcher = bg { db.home.getAll() }.single { it.target_id == stored.id }
        // Page 3 is one past the last valid page 2, at x 0 and y 0.
        assertEquals(Launcher(launcher.id, LaunchType.APP, stored.id, 3, 0, 0), launcher)
        assertEquals(listOf(Action.ADD_LAUNCHER), broadcasts.map { it.first })
    }

    private fun pickWidget(info: AppWidgetProviderInfo): Pair<AppAddDialogActivity, ShadowActivity.IntentForResult> {
        val activity = start()
        activity.choose(R.id.add_widget)
        // The widget picker is started for a result, possibly after background work.
        waitFor("the widget picker") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.intent.action)
        val widgetId = pick.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        // The manager learns the provider for the widget id the picker was given, before the
        // result arrives.
        shadowOf(AppWidgetManager.getInstance(app)).putWidgetInfo(widgetId, info)
        return activity to pick
    }

    private fun widgetResult(intent: Intent) =
        Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))

    private fun clockInfo(configure: ComponentName? = null) = AppWidgetProviderInfo().apply {
        provider = ComponentName("com.example.clock", "com.example.clock.Provider")
        label = "Clock"
        this.configure = configure
    }

    @Test
    fun addWidget_withoutConfigure_storesWidgetOnHostAboveLargest_andLauncherOnNewPage() {
        bg {
            // The largest host id so far is 4, so the new widget is expected on host 5.
            db.widgets.insert(Widget(name = "Old", widget_id = 1, host_id = 4))
            db.home.insertAll(Launcher(type = LaunchType.APP, target_id = 90, page = 2, x = 0, y = 0))
        }
        val broadcasts = listen(Action.ADD_LAUNCHER)
        val (activity, pick) = pickWidget(clockInfo())

        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, widgetResult(pick.intent))
        waitFor("the activity to finish") { activity.isFinishing }
        settle()
        val launcher = bg { db.home.getAll() }.single { it.target_id != 90L }
        assertEquals(LaunchType.WIDGET, launcher.type)
        assertEquals(listOf(3, 0, 0), listOf(launcher.page, launcher.x, launcher.y))
        val widget = bg { db.widgets.get(launcher.target_id) }
        assertEquals("Clock", widget.name)
        assertEquals(pick.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1), widget.widget_id)
        assertEquals(5, widget.host_id)
        assertEquals(listOf(Action.ADD_LAUNCHER), broadcasts.map { it.first })
    }

    @Test
    fun addWidget_withConfigure_storesOnlyAfterTheConfigureStep() {
        val configure = ComponentName("com.example.clock", "com.example.clock.Configure")
        val (activity, pick) = pickWidget(clockInfo(configure))

        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, widgetResult(pick.intent))
        settle()
        // A provider with a configure activity gets that step first; nothing is stored until it
        // returns RESULT_OK.
        val step = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, step.intent.action)
        assertEquals(configure, step.intent.component)
        assertFalse(activity.isFinishing)
        assertTrue(bg { db.home.getAll() }.isEmpty())

        shadowOf(activity).receiveResult(step.intent, Activity.RESULT_OK, widgetResult(step.intent))
        waitFor("the activity to finish") { activity.isFinishing }
        settle()
        val launcher = bg { db.home.getAll() }.single()
        assertEquals("Clock", bg { db.widgets.get(launcher.target_id) }.name)
        // No widget was stored before, so the first host id is 0.
        assertEquals(0, bg { db.widgets.getNowHostId() })
    }

    @Test
    fun addWidget_cancelInPickerOrConfigure_finishesAndStoresNothing() {
        val (picking, pick) = pickWidget(clockInfo())
        shadowOf(picking).receiveResult(pick.intent, Activity.RESULT_CANCELED, widgetResult(pick.intent))
        settle()
        assertTrue(picking.isFinishing)

        val (configuring, pick2) = pickWidget(clockInfo(ComponentName("com.example.clock", "com.example.clock.Configure")))
        shadowOf(configuring).receiveResult(pick2.intent, Activity.RESULT_OK, widgetResult(pick2.intent))
        settle()
        val step = shadowOf(configuring).nextStartedActivityForResult
        shadowOf(configuring).receiveResult(step.intent, Activity.RESULT_CANCELED, widgetResult(step.intent))
        settle()
        assertTrue(configuring.isFinishing)

        assertTrue(bg { db.home.getAll() }.isEmpty())
        // No widget row exists, so there is no host id.
        assertEquals(null, bg { db.widgets.getNowHostId() })

        // A picker that closes without a result intent still ends the flow: the next pick opens.
        val getter = WidgetGetter(configuring, object : WidgetGetter.OnWidgetAddListener {
            override fun addWidget(nowHostId: Int, appWidgetId: Int, appWidgetProviderInfo: AppWidgetProviderInfo) {}
        })
        getter.getWidget(0)
        val first = shadowOf(configuring).nextStartedActivityForResult
        // The null result is not handled, yet the next getWidget still opens a picker.
        assertFalse(getter.onActivityResult(first.requestCode, Activity.RESULT_CANCELED, null))
        getter.getWidget(0)
        assertNotNull(shadowOf(configuring).nextStartedActivityForResult)
    }

    @Test
    fun cancel_leavingChooseDialogOrApplicationPicker_finishes() {
        val choosing = start()
        choosing.supportFragmentManager.fragments.filterIsInstance<ChooseDialog>().single().dialog!!.cancel()
        settle()
        assertTrue(choosing.isFinishing)

        val picking = start()
        picking.choose(R.id.add_application)
        // While the application picker is open, the activity stays open.
        assertFalse(picking.isFinishing)
        picking.picker().dialog!!.cancel()
        settle()
        assertTrue(picking.isFinishing)
        // Cancelling the picker stores no app.
        assertTrue(bg { db.apps.getAll() }.isEmpty())
    }
}
