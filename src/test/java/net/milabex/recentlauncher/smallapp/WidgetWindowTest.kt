package net.milabex.recentlauncher.smallapp

import android.app.ActivityManager
import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import net.milabex.recentlauncher.R
import net.milabex.recentlauncher.room.widget.Widget
import net.milabex.smallappframework.SmallApp
import net.milabex.smallappframework.WindowState
import net.milabex.smallappframework.extension.getBitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WidgetWindowTest {
    private val f = WidgetWindowFixture()
    /**
     * The window is expected to open at this stored position and size.
     */
    private val row = Widget(name = "Clock", widget_id = 0, host_id = 1, x = 20, y = 40, width = 160, height = 120)

    /**
     * Slot n is the service class Service<n>; 0..9 make ten slots.
     */
    private fun slot(n: Int) = "net.milabex.recentlauncher.smallapp.service.Service$n"

    /** Marks the given slots as running services, as ActivityManager reports them. */
    private fun running(vararg slots: Int) {
        // Replaces the whole list, so every running slot must be passed each time.
        val am = f.app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setServices(slots.map { n ->
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(f.app, slot(n)) }
        })
    }

    @Test
    fun openingAWidgetShowsItInAWindowWithTheProvidersLook() {
        // The light AppCompat theme's colorPrimary is primary_material_light, which is checked
        // below.
        val provider = f.installProvider("com.example.clock", R.style.Theme_AppCompat_Light)
        val service = f.open(f.storeWidget(7, provider, row))

        val view = f.waitFor { f.hostView(service) }
        val window = service.smallAppWindow
        assertEquals(7, view.appWidgetId)
        assertEquals(WindowState.NORMAL, service.getWindowState())
        assertTrue(window.attributes.isNoHeader)
        assertEquals(f.app.getColor(R.color.primary_material_light), window.themeColor)
        assertTrue(window.icon.sameAs(f.app.getDrawable(f.icon)!!.getBitmap()))
        assertEquals("Clock", window.binding.smallAppTitleBar.text.toString())
        assertEquals("Clock", shadowOf(service).lastForegroundNotification
                .extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString())
        assertEquals(listOf(20, 40, 160, 120), listOf(window.params.x, window.params.y, window.width, window.height))
    }

    @Test
    fun withTenWindowsOpenTheEleventhShowsTheDuplicationToast() {
        val id = f.storeWidget(7, f.installProvider("com.example.clock"), row)
        val open = mutableListOf<Int>()
        // Each start takes the lowest slot not reported as running, so marking it running moves
        // the next start on by one.
        for (n in 0..9) {
            BaseService.startSmallApp(f.app, BaseService.getSendBundle(id))
            assertEquals(slot(n), shadowOf(f.app).nextStartedService.component!!.className)
            open += n
            running(*open.toIntArray())
        }
        assertNull(ShadowToast.getLatestToast())

        BaseService.startSmallApp(f.app, BaseService.getSendBundle(id))
        // With all ten slots running, the eleventh start starts nothing.
        assertNull(shadowOf(f.app).nextStartedService)
        assertEquals(f.app.getString(R.string.duplication), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRowWhoseProviderIsGoneShowsTheInvalidToastAndStops() {
        // Widget id 8 is never bound, so the row has no provider.
        val service = f.open(f.storeWidget(8, null, row))

        // The toast comes after background work, so wait for it.
        f.waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals(f.app.getString(R.string.invalid), ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertNull(f.hostView(service))
    }

    @Test
    fun closingSavesThePositionAndSizeAndTheNextOpenRestoresThem() {
        val id = f.storeWidget(7, f.installProvider("com.example.clock"), row)
        val first = f.open(id)
        f.waitFor { f.hostView(first) }
        val window = first.smallAppWindow
        // The user drags the window and resizes it.
        val t = SystemClock.uptimeMillis()
        // DOWN at (0, 0) and MOVE to (90, 110) drags the window; it must end up away from the
        // row's (20, 40).
        window.move(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        window.move(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 90f, 110f, 0))
        first.setSize(140, 100)
        // The size change is not applied at once, so wait until the width reads 140.
        f.waitFor { if (first.getWidth() == 140) true else null }
        val moved = listOf(window.params.x, window.params.y, 140, 100)
        assertFalse(moved.take(2) == listOf(row.x, row.y))

        // The notification's FINISH action closes the window, as tapping it would.
        first.onStartCommand(Intent(f.app, first.javaClass)
                .putExtra(SmallApp.NotificationActions.name, SmallApp.NotificationActions.FINISH.name), 0, 2)
        // Waits until the stored width is no longer 160, which shows the save has been written.
        val saved = f.waitFor { f.db { it.get(id) }.takeIf { it.width != row.width } }
        assertEquals(moved, listOf(saved.x, saved.y, saved.width, saved.height))
        assertTrue(shadowOf(first).isStoppedBySelf)

        val second = f.open(id)
        f.waitFor { f.hostView(second) }
        second.smallAppWindow.let {
            assertEquals(moved, listOf(it.params.x, it.params.y, it.width, it.height))
        }
    }

    @Test
    fun theFirstFreeSlotIsTakenAndOnlyOne() {
        val id = f.storeWidget(7, f.installProvider("com.example.clock"), row)
        // Slot 2 is the gap between 0, 1 and 3.
        running(0, 1, 3)

        BaseService.startSmallApp(f.app, BaseService.getSendBundle(id))
        val intent = shadowOf(f.app).nextStartedService
        assertEquals(slot(2), intent.component!!.className)
        // The slot's intent carries the row id.
        assertEquals(id, BaseService.getId(intent.extras))
        // Only one start is recorded for the gap.
        assertNull(shadowOf(f.app).nextStartedService)
    }
}
