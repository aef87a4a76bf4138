package net.milabex.recentlauncher.ui.launcher

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.os.Bundle
import android.os.Looper
import android.view.DragEvent
import android.view.View
import net.milabex.recentlauncher.ApplicationSettings
import net.milabex.recentlauncher.MainActivity
import net.milabex.recentlauncher.MyBroadcastManager
import net.milabex.recentlauncher.R
import net.milabex.recentlauncher.room.LaunchType
import net.milabex.recentlauncher.room.widget.Widget
import net.milabex.recentlauncher.smallapp.service.Service0
import net.milabex.recentlauncher.ui.dialog.AppAddDialogActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** One test per job of the launcher overlay, each from MenuService's own start intents. */
@RunWith(RobolectricTestRunner::class)
class MenuServiceTest {
    private val h = LauncherHarness()

    @After
    fun tearDown() = h.close()

    private fun addWidget(name: String, widgetId: Int): Long {
        // Robolectric's AppWidgetManager knows the widget id only once it is bound with provider
        // info.
        shadowOf(AppWidgetManager.getInstance(h.app)).addBoundWidget(widgetId, AppWidgetProviderInfo().apply {
            provider = ComponentName(h.app, "Provider")
            icon = R.drawable.ic_launcher_shadow
        })
        return h.bg { h.dbs.widgetDatabase.widgetDao().insert(Widget(name = name, widget_id = widgetId, host_id = 0)) }
    }

    private fun bound(page: Int, x: Int, y: Int) = runCatching { h.icon(page, x, y).data != null }.getOrDefault(false)

    @Test
    fun createShowsCollapsedWindowAndRemoveStopsAndTakesItAway() {
        val controller = h.start(MenuService.getCreateIntent(h.app))
        assertNotNull(shadowOf(controller.get()).lastForegroundNotification)
        val window = h.window()
        assertFalse(window.expansionButton.isChecked)
        // Collapsed means the pager's parent is hidden.
        assertEquals(View.GONE, (window.viewPager.parent as View).visibility)

        // A second start replaces the window instead of adding one.
        controller.withIntent(MenuService.getCreatePageLastIntent(h.app)).startCommand(0, 0)
        h.frames()
        assertTrue(h.window().expansionButton.isChecked)

        controller.withIntent(MenuService.getRemoveIntent(h.app)).startCommand(0, 0)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        controller.destroy()
        assertTrue(h.windows().isEmpty())
    }

    @Test
    fun pagesShowStoredAppsAndWidgetsInTheSettingsGrid() {
        ApplicationSettings(h.app).apply { iconWidthCount = 3; iconHeightCount = 2 }
        val app = h.addApp()
        h.place(app, 0, 1, 0)
        h.place(addWidget("Clock", 7), 0, 2, 1, LaunchType.WIDGET)
        // Page 1 has no items but still counts, so three pages.
        h.place(app, 2, 0, 0)
        h.start(MenuService.getCreatePageNumberIntent(h.app, 0))

        h.waitUntil("three pages") { h.pager.count == 3 }
        h.waitUntil("icons bound") { bound(0, 1, 0) && bound(0, 2, 1) }
        val grid = h.pager.bindingItems[0]!!.mainMenu
        assertEquals(3, grid.column)
        assertEquals(2, grid.row)
        assertEquals(h.app.packageManager.getApplicationLabel(h.app.applicationInfo), h.icon(0, 1, 0).name.text.toString())
        assertEquals("Clock", h.icon(0, 2, 1).name.text.toString())
        // An empty cell still gets an icon binding, with no data, no drawable and an empty name.
        val empty = h.icon(0, 0, 0)
        assertNull(empty.data)
        assertNull(empty.icon.drawable)
        assertEquals("", empty.name.text.toString())
    }

    @Test
    fun barShowsShortcutsInOrderAndFollowsTheDatabase() {
        val first = h.addApp()
        val second = h.addApp("com.example.other")
        h.pin(first, 1)
        // Order 0 comes first even though it was pinned second.
        h.pin(second, 0)
        h.start(MenuService.getCreateIntent(h.app))
        val adapter = h.window().shortcutData!!.shortcutAdapter
        h.waitUntil("two entries") { adapter.items.size == 2 }
        assertEquals(listOf(second, first), adapter.items.map { it.launched.id })

        // The same app may be pinned twice; order 2 puts the copy last.
        h.pin(second, 2)
        h.waitUntil("third entry") { adapter.items.size == 3 }
        assertEquals(listOf(second, first, second), adapter.items.map { it.launched.id })
        h.waitUntil("rows shown") { h.window().shortcutRecyclerView.childCount == 3 }
    }

    @Test
    fun clickingIconsLaunchesAppsAfterBackAndWidgetsAsWindows() {
        h.place(h.addApp(), 0, 0, 0)
        // This package is not installed, so its icon is labelled "error".
        h.place(h.addApp("com.example.uninstalled"), 0, 1, 0)
        h.place(addWidget("Clock", 3), 0, 2, 0, LaunchType.WIDGET)
        // Widget id 9 is never bound in AppWidgetManager.
        val gone = h.bg { h.dbs.widgetDatabase.widgetDao().insert(Widget(name = "Gone", widget_id = 9, host_id = 0)) }
        h.place(gone, 0, 3, 0, LaunchType.WIDGET)
        var backs = 0
        MyBroadcastManager(h.app, mapOf(MyBroadcastManager.Action.BACK to { _: Bundle? -> backs++ }))
        h.start(MenuService.getCreatePageNumberIntent(h.app, 0))
        h.waitUntil("icons bound") { bound(0, 0, 0) && bound(0, 1, 0) && bound(0, 2, 0) && bound(0, 3, 0) }
        assertEquals("error", h.icon(0, 1, 0).name.text.toString())

        val started = shadowOf(h.app)
        h.icon(0, 0, 0).root.performClick()
        // Idling without moving the clock: BACK is sent at once, but the launch waits.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, backs)
        assertNull(started.nextStartedActivity)
        // The launch comes 600 ms later; the installed app is this package, so it resolves to
        // MainActivity.
        h.frames(600)
        assertEquals(ComponentName(h.app, MainActivity::class.java), started.nextStartedActivity.component)

        // The widget opens as a window in Service0, which needs overlay permission.
        ShadowSettings.setCanDrawOverlays(true)
        h.icon(0, 2, 0).root.performClick()
        assertEquals(ComponentName(h.app, Service0::class.java), started.nextStartedService.component)

        // An app that is gone and a widget whose provider is gone open nothing, and crash nothing.
        val crashes = mutableListOf<Throwable>()
        // Catches anything thrown on this thread so it can be asserted; reset in finally so later
        // tests keep the default handler.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            h.icon(0, 1, 0).root.performClick()
            h.icon(0, 3, 0).root.performClick()
            h.frames(600)
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertNull(started.nextStartedActivity)
        assertNull(started.nextStartedService)
    }

    @Test
    fun pageItemDraggedToAnotherCellMovesThere() {
        val app = h.addApp()
        h.place(app, 0, 0, 0)
        h.start(MenuService.getCreatePageNumberIntent(h.app, 0))
        h.waitUntil("icon bound") { bound(0, 0, 0) }

        // Uses the stored rows, as a real drag from the icon would.
        val state = DragState(h.pageItems().single(), h.bg { h.dbs.appDatabase.appDao().get(app) })
        h.drag(h.cell(0, 1, 0), DragEvent.ACTION_DROP, state)
        h.waitUntil("icon moved") { bound(0, 1, 0) && !bound(0, 0, 0) }
        assertEquals(1, h.pageItems().single().x)
    }

    @Test
    fun toggleExpandsAndCollapsesAndMenuAddOpensTheAddDialog() {
        h.start(MenuService.getCreateIntent(h.app))
        val window = h.window()
        val pages = window.viewPager.parent as View

        window.expansionButton.performClick()
        h.frames()
        // The data flag follows the toggle along with the visibility.
        assertTrue(window.data!!.get_isExpansion())
        assertEquals(View.VISIBLE, pages.visibility)
        window.expansionButton.performClick()
        h.frames()
        assertEquals(View.GONE, pages.visibility)

        window.toolBar.menu.performIdentifierAction(R.id.add, 0)
        assertEquals(ComponentName(h.app, AppAddDialogActivity::class.java),
                shadowOf(h.app).nextStartedActivity.component)
    }
}
