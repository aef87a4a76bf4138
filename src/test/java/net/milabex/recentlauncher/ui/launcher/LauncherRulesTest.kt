package net.milabex.recentlauncher.ui.launcher

import android.content.Intent
import android.view.DragEvent
import android.view.View
import net.milabex.recentlauncher.ApplicationSettings
import net.milabex.recentlauncher.room.app.App
import net.milabex.recentlauncher.room.launcher.Launcher
import net.milabex.recentlauncher.ui.dialog.edit.PropertyEditDialogFragment
import net.milabex.smallappframework.dialog.SmallAppDialogFragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the launcher jobs rest on: opening page, page count with hover, drop branches. */
@RunWith(RobolectricTestRunner::class)
class LauncherRulesTest {
    /**
     * A new harness per test; its worker thread is shut down after each one.
     */
    private val h = LauncherHarness()

    @After
    fun tearDown() = h.close()

    private fun app(id: Long): App = h.bg { h.dbs.appDatabase.appDao().get(id) }

    /**
     * single() fails when no row, or more than one, sits at that cell of page 0.
     */
    private fun at(x: Int, y: Int): Launcher = h.pageItems().single { it.page == 0 && it.x == x && it.y == y }

    /**
     * A page or cell not built yet counts as unbound instead of failing the wait.
     */
    private fun bound(x: Int, y: Int) = runCatching { h.icon(0, x, y).data != null }.getOrDefault(false)

    private fun openPageZero() {
        h.start(MenuService.getCreatePageNumberIntent(h.app, 0))
        h.waitUntil("page 0 shown") { h.pager.bindingItems[0] != null }
    }

    @Test
    fun eachIntentOpensItsPageAndPostsTheNotificationFirst() {
        val app = h.addApp()
        (0..2).forEach { h.place(app, it, 0, 0) }
        // Each case gives the intent, whether the window opens expanded, and the page it must
        // show.
        val cases = listOf(
                Triple(MenuService.getCreateIntent(h.app), false, 0),
                Triple(MenuService.getCreatePageLastIntent(h.app), true, 2),
                Triple(MenuService.getCreatePageNumberIntent(h.app, 1), true, 1))
        for ((intent, expanded, page) in cases) {
            val controller = h.start(intent)
            h.waitUntil("${intent.action} pages") { h.pager.count == 3 }
            h.waitUntil("${intent.action} on page $page") { h.window().viewPager.currentItem == page }
            assertEquals(expanded, h.window().expansionButton.isChecked)
            // Destroying each service before the next start keeps one window, which window()
            // needs.
            controller.destroy()
        }

        // Only the action "REMOVE" stops the service; lower-case "remove" still posts the
        // notification, and neither leaves a window.
        for (intent in listOf(MenuService.getRemoveIntent(h.app), Intent(h.app, MenuService::class.java).setAction("remove"))) {
            val controller = h.start(intent)
            assertNotNull(shadowOf(controller.get()).lastForegroundNotification)
            assertEquals(intent.action == "REMOVE", shadowOf(controller.get()).isStoppedBySelf)
            assertTrue(h.windows().isEmpty())
        }
    }

    @Test
    fun aGridChangeCountsThePagesOfTheNewGridOnly() {
        // Three columns, so the item at x 2 lies inside the grid.
        val settings = ApplicationSettings(h.app).apply { iconWidthCount = 3 }
        val app = h.addApp()
        h.place(app, 0, 0, 0)
        h.place(app, 2, 2, 0)
        openPageZero()
        h.waitUntil("three pages") { h.pager.count == 3 }
        settings.iconWidthCount = 2
        // At two columns the page 2 item at x 2 falls outside the grid, so only page 0 is counted.
        h.waitUntil("one page") { h.pager.count == 1 }
        h.waitUntil("item read") { bound(0, 0) }

        // The table changes, so the queries run again; the old grid's must not count any more.
        val first = at(0, 0)
        h.bg { h.dbs.homeDatabase.homeDao().delete(first) }
        h.waitUntil("icon cleared") { !bound(0, 0) }
        // Real time for any late query result from the old grid to arrive; the count must still be
        // 1.
        Thread.sleep(300)
        h.frames()
        assertEquals(1, h.pager.count)
    }

    @Test
    fun hoverAddsAPageAndOnlyTheEdgeColumnTurnsIt() {
        // Columns 0 to 2; column 2 is the edge.
        ApplicationSettings(h.app).iconWidthCount = 3
        val app = h.addApp()
        h.place(app, 0, 0, 0)
        openPageZero()
        h.waitUntil("item read") { bound(0, 0) }
        assertEquals(1, h.pager.count)
        val state = DragState(at(0, 0), app(app))

        // The page-turn timer runs on the background pool, in real time
        h.drag(h.cell(0, 1, 0), DragEvent.ACTION_DRAG_ENTERED, state)
        assertEquals(2, h.pager.count)
        // Longer than the page-turn delay in a middle column; the page must not turn.
        Thread.sleep(1700)
        h.frames()
        assertEquals(0, h.window().viewPager.currentItem)

        // Entering a cell in the edge column turns to the next page.
        h.drag(h.cell(0, 2, 0), DragEvent.ACTION_DRAG_ENTERED, state)
        h.waitUntil("turned to page 1") { h.window().viewPager.currentItem == 1 }

        // The end of the drag removes the extra page again.
        h.drag(h.cell(0, 2, 0), DragEvent.ACTION_DRAG_ENDED, state)
        assertEquals(1, h.pager.count)
    }

    @Test
    fun dropsSwapCellsAndMoveItemsBetweenPageAndBar() {
        val a = h.addApp()
        val b = h.addApp("com.example.b")
        h.place(a, 0, 0, 0)
        h.place(b, 0, 1, 0)
        openPageZero()
        h.waitUntil("items read") { bound(0, 0) && bound(1, 0) }

        // Dropping a onto b's cell swaps the two targets.
        h.drag(h.cell(0, 1, 0), DragEvent.ACTION_DROP, DragState(at(0, 0), app(a)))
        h.waitUntil("swapped") { at(1, 0).target_id == a && at(0, 0).target_id == b }

        // A page item dropped on the bar, outside its entries, becomes the bar's last entry
        h.pin(a, 4)
        h.drag(h.window().shortcutRecyclerView, DragEvent.ACTION_DROP, DragState(at(0, 0), app(b)))
        h.waitUntil("b on the bar") { h.barItems().size == 2 }
        assertEquals(listOf(a, b), h.barItems().map { it.target_id })
        assertEquals(5, h.barItems().last().order)
        assertEquals(listOf(a), h.pageItems().map { it.target_id })

        // A bar entry dropped on an occupied cell takes it; the occupant takes the entry's place
        val entry = h.barItems().last()
        h.drag(h.cell(0, 1, 0), DragEvent.ACTION_DROP, DragState(entry, app(b)))
        h.waitUntil("exchanged") { h.pageItems().map { it.target_id } == listOf(b) }
        // a takes the bar entry's order, 5.
        assertEquals(a to 5, h.barItems().last().let { it.target_id to it.order })
    }

    @Test
    fun onlyAnUnmovedDragOpensThePropertyEditorAndStopsTheService() {
        val a = h.addApp()
        h.place(a, 0, 0, 0)
        h.pin(a, 0)
        val controller = h.start(MenuService.getCreatePageNumberIntent(h.app, 0))
        h.waitUntil("icons read") { bound(0, 0) && h.window().shortcutRecyclerView.childCount == 1 }
        val started = shadowOf(h.app)
        val pageState = DragState(at(0, 0), app(a))

        // Not started from this icon: nothing opens
        h.drag(h.cell(0, 0, 0), DragEvent.ACTION_DROP, pageState)
        assertNull(started.nextStartedActivity)

        // After a long click starts the drag here, a drop on the same cell opens the property
        // editor.
        h.icon(0, 0, 0).root.performLongClick()
        h.drag(h.cell(0, 0, 0), DragEvent.ACTION_DROP, pageState)
        val editor = started.nextStartedActivity
        assertEquals(SmallAppDialogFragmentActivity::class.java.name, editor.component!!.className)
        assertEquals(PropertyEditDialogFragment::class.java.name,
                editor.getStringExtra(SmallAppDialogFragmentActivity.SMALL_APP_DIALOG_CLASS_NAME))
        // Opening the editor also stops the service.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)

        // A bar entry that left its place and came back reorders instead
        val row: View = h.window().shortcutRecyclerView.getChildAt(0)
        val barState = DragState(h.barItems().single(), app(a))
        row.performLongClick()
        // Leaving the row before the drop counts as moved, so no editor opens.
        h.drag(row, DragEvent.ACTION_DRAG_EXITED, barState)
        h.drag(row, DragEvent.ACTION_DROP, barState)
        assertNull(started.nextStartedActivity)
        // A new long click starts a fresh, unmoved drag.
        row.performLongClick()
        h.drag(row, DragEvent.ACTION_DROP, barState)
        assertEquals(SmallAppDialogFragmentActivity::class.java.name, started.nextStartedActivity.component!!.className)
    }

    @Test
    fun barEntryDraggedOverAnotherTakesItsPlace() {
        val ids = listOf(h.addApp(), h.addApp("com.example.b"), h.addApp("com.example.c"))
        // Orders 0, 1 and 2, in list order.
        ids.forEachIndexed { order, id -> h.pin(id, order) }
        h.start(MenuService.getCreateIntent(h.app))
        val recycler = h.window().shortcutRecyclerView
        val adapter = h.window().shortcutData!!.shortcutAdapter
        h.waitUntil("rows shown") { recycler.childCount == 3 }

        val first = DragState(h.barItems().first(), app(ids[0]))
        h.drag(recycler.findViewHolderForAdapterPosition(2)!!.itemView, DragEvent.ACTION_DRAG_ENTERED, first)
        // The dragged first entry moves to position 2 and the others shift up by one.
        assertEquals(listOf(ids[1], ids[2], ids[0]), adapter.items.map { it.launched.id })
    }
}
