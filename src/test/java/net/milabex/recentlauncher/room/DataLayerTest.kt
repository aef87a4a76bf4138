package net.milabex.recentlauncher.room

import android.os.Looper
import android.view.DragEvent
import android.view.View
import androidx.lifecycle.LifecycleService
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executors
import net.milabex.recentlauncher.di.InjectableApplication
import net.milabex.recentlauncher.room.app.App
import net.milabex.recentlauncher.room.launcher.Launcher
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncher
import net.milabex.recentlauncher.room.widget.Widget
import net.milabex.recentlauncher.ui.launcher.DragState
import net.milabex.recentlauncher.ui.launcher.MenuService
import net.milabex.recentlauncher.ui.launcher.bar.BarAdapter
import net.milabex.recentlauncher.ui.launcher.vm.LauncherIconViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The data layer on the app's own databases (taken from its Dagger component): a page item dropped
 * on a bar entry, then the DAO rules the jobs rest on. The other data jobs are tested where they
 * start: the add and edit dialogs and the launcher's drops.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app = RuntimeEnvironment.getApplication() as InjectableApplication

    /** The four databases as the app's component hands them to its services. */
    private val dbs = MenuService().also { app.appComponent.inject(it) }
    private val home get() = dbs.homeDatabase.homeDao()
    private val apps get() = dbs.appDatabase.appDao()
    private val widgets get() = dbs.widgetDatabase.widgetDao()
    private val bar get() = dbs.homeMiniDatabase.shortCutLauncherDao()

    private val worker = Executors.newSingleThreadExecutor()

    @After
    fun tearDown() = worker.shutdown()

    /** Room refuses the main thread; runs the block on a worker and returns its result. */
    private fun <T> bg(block: () -> T): T = worker.submit(block).get()

    /** Runs main-thread work until the background result is as expected, or fails after 5 s. */
    private fun <T> waitFor(expected: T, read: () -> T) {
        val end = System.currentTimeMillis() + 5000
        var last: T
        do {
            shadowOf(Looper.getMainLooper()).idle()
            last = bg(read)
            if (last == expected) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        assertEquals(expected, last)
    }

    private fun barEntries(): List<ShortcutLauncher> {
        var entries: List<ShortcutLauncher>? = null
        val live = bar.getLiveAll()
        live.observeForever { entries = it }
        val end = System.currentTimeMillis() + 5000
        while (entries == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return entries!!
    }

    private fun drop(view: View, state: DragState) {
        val obtain = DragEvent::class.java.methods.first { it.name == "obtain" && it.parameterTypes.size == 12 }
        val event = obtain.invoke(null, DragEvent.ACTION_DROP, 0f, 0f, 0f, 0f, 0, state,
                null, null, null, null, false) as DragEvent
        val listenerInfo = ReflectionHelpers.getField<Any>(view, "mListenerInfo")
        ReflectionHelpers.getField<View.OnDragListener>(listenerInfo, "mOnDragListener").onDrag(view, event)
    }

    private val service = Robolectric.buildService(LifecycleService::class.java).create().get()

    private fun insertApp(name: String) = bg { apps.insert(App(package_name = name)) }

    private fun insertWidget(hostId: Int = 0) =
            bg { widgets.insert(Widget(name = "w", widget_id = 7, host_id = hostId)) }

    private fun place(targetId: Long, page: Int, x: Int, y: Int, type: LaunchType = LaunchType.APP): Launcher = bg {
        home.insertAll(Launcher(type = type, target_id = targetId, page = page, x = x, y = y))
        home.get(page, x, y)!!
    }

    @Test
    fun pageItemDroppedOnBarBecomesLastEntryAndLeavesPage() {
        val first = bg {
            bar.insertAll(ShortcutLauncher(type = LaunchType.APP, target_id = apps.insert(App(package_name = "b")), order = 3))
            bar.maxOrder()
        }
        val firstEntry = barEntries().single()
        val adapter = BarAdapter(service)
        adapter.updateItems(listOf(LauncherIconViewModel(app, firstEntry, bg { apps.get(firstEntry.target_id) })))
        val parent = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)

        val widgetId = insertWidget()
        val launcher = place(widgetId, page = 0, x = 1, y = 1, type = LaunchType.WIDGET)
        drop(holder.itemView, DragState(launcher, bg { widgets.get(widgetId) }))

        waitFor(null) { home.get(0, 1, 1) }
        val last = barEntries().last()
        assertEquals(listOf(LaunchType.WIDGET, widgetId, first!! + 1), listOf(last.type, last.target_id, last.order))
    }

    @Test
    fun swapMovesIntoEmptyCellAndLeavesOwnCellAlone() {
        val a = place(insertApp("a"), page = 0, x = 0, y = 0)
        val b = place(insertApp("b"), page = 0, x = 1, y = 0)
        bg { home.swap(a.id, 0, 3, 3) }
        assertEquals(Triple(0, 3, 3), bg { home.get(a.id).let { Triple(it.page, it.x, it.y) } })
        assertEquals(b, bg { home.get(b.id) })
        assertNull(bg { home.get(0, 0, 0) })

        bg { home.swap(b.id, 0, 1, 0) }
        assertEquals(b, bg { home.get(b.id) })
    }

    @Test
    fun maxPageCountsOnlyItemsInsideTheGrid() {
        assertNull(bg { home.getMaxPage(3, 3) })
        place(insertApp("a"), page = 1, x = 3, y = 3)
        place(insertApp("b"), page = 5, x = 4, y = 0)
        place(insertApp("c"), page = 6, x = 0, y = 4)
        assertEquals(1, bg { home.getMaxPage(3, 3) })
    }

    @Test
    fun maxOrderAndHostIdAreNullOnEmptyTablesThenTheLargest() {
        assertNull(bg { bar.maxOrder() })
        assertNull(bg { widgets.getNowHostId() })
        bg {
            bar.insertAll(ShortcutLauncher(type = LaunchType.APP, target_id = 1, order = 4),
                    ShortcutLauncher(type = LaunchType.APP, target_id = 2, order = 2))
        }
        insertWidget(hostId = 6)
        insertWidget(hostId = 2)
        assertEquals(4, bg { bar.maxOrder() })
        assertEquals(6, bg { widgets.getNowHostId() })
    }
}
