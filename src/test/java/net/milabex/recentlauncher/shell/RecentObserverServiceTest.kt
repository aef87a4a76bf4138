package net.milabex.recentlauncher.shell

import android.os.Looper
import net.milabex.recentlauncher.ApplicationSettings
import net.milabex.recentlauncher.MainActivity
import net.milabex.recentlauncher.MyBroadcastManager
import net.milabex.recentlauncher.MyBroadcastManager.Action
import net.milabex.recentlauncher.ui.dialog.AppAddDialogActivity
import net.milabex.recentlauncher.ui.launcher.MenuService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Job 4: window events start MenuService over Recents and remove it when another screen comes
 * to the front; debug mode shows the events as toasts.
 */
@RunWith(RobolectricTestRunner::class)
class RecentObserverServiceTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own freshly created service
     * and an empty record of started services.
     */
    private val harness = ServiceHarness()

    // Unregisters the service's receiver from the process-wide LocalBroadcastManager.
    @After
    fun destroy() {
        // Without this, the service's receiver would stay registered and also answer broadcasts
        // sent by later tests.
        harness.controller.destroy()
    }

    @Test
    fun recentsEvent_startsMenuService_onlyWithOverlayAllowedAndNotRunning() {
        // Without overlay permission a Recents event starts nothing.
        ShadowSettings.setCanDrawOverlays(false)
        harness.recentsEvent()
        assertNull(harness.nextStartedService())

        ShadowSettings.setCanDrawOverlays(true)
        // A MenuService that is already running is not started a second time.
        harness.menuServiceRunning(true)
        harness.recentsEvent()
        assertNull(harness.nextStartedService())

        harness.menuServiceRunning(false)
        harness.recentsEvent()
        val intent = harness.nextStartedService()!!
        assertEquals(MenuService::class.java.name, intent.component?.className)
        assertEquals("CREATE", intent.action)
        // The Pixel launcher's Recents too; other system UI windows do nothing.
        harness.event("com.google.android.apps.nexuslauncher", "com.android.quickstep.RecentsActivity")
        assertEquals("CREATE", harness.nextStartedService()?.action)
        harness.event("com.android.systemui", "com.android.systemui.statusbar.phone.StatusBar")
        assertNull(harness.nextStartedService())
    }

    @Test
    fun broadcastsChooseTheIntentOfTheNextRecentsEvent_once() {
        ShadowSettings.setCanDrawOverlays(true)

        MyBroadcastManager.sendBroadcast(harness.app, Action.ADD_LAUNCHER)
        // The handler opens Recents later from the background pool, so wait until it has opened
        // Recents before sending the event that should pick up the pending action.
        harness.awaitRecentsAction(1)
        harness.recentsEvent()
        // The pending action is used up by one Recents event; the next event starts MenuService
        // with CREATE again.
        assertEquals("PAGE_LAST", harness.nextStartedService()?.action)
        harness.recentsEvent()
        assertEquals("CREATE", harness.nextStartedService()?.action)

        MyBroadcastManager.sendBroadcast_OpenNumber(harness.app, 3)
        // Recorded global actions add up over the test, so the second broadcast is awaited by a
        // total of 2.
        harness.awaitRecentsAction(2)
        harness.recentsEvent()
        val intent = harness.nextStartedService()!!
        assertEquals("PAGE_NUMBER", intent.action)
        // The page number travels as an int extra; -1 would mean it is missing.
        assertEquals(3, intent.getIntExtra(MenuService.PAGE_NUMBER, -1))
        harness.recentsEvent()
        assertEquals("CREATE", harness.nextStartedService()?.action)
    }

    @Test
    fun otherAppsAndOwnScreens_removeMenuService_onlyWhileRunning() {
        ShadowSettings.setCanDrawOverlays(true)
        harness.menuServiceRunning(false)
        harness.event("com.example.other", "com.example.other.MainActivity")
        // Nothing to remove while MenuService is not running.
        assertNull(harness.nextStartedService())

        harness.menuServiceRunning(true)
        harness.event("com.example.other", "com.example.other.MainActivity")
        assertEquals("REMOVE", harness.nextStartedService()?.action)
        harness.event(harness.app.packageName, MainActivity::class.java.name)
        assertEquals("REMOVE", harness.nextStartedService()?.action)
        harness.event(harness.app.packageName, AppAddDialogActivity::class.java.name)
        assertEquals("REMOVE", harness.nextStartedService()?.action)
        // Other windows of this app (the launcher itself) and notifications keep it.
        harness.event(harness.app.packageName, MenuService::class.java.name)
        harness.event("com.example.other", "android.app.Notification")
        assertNull(harness.nextStartedService())
    }

    @Test
    fun debugMode_showsEventsAsToastsOneAfterAnother_offShowsNothing() {
        harness.event("com.example.first", "com.example.first.A")
        // Debug mode is off at the start, so events show no toast.
        assertEquals(0, ShadowToast.shownToastCount())

        ApplicationSettings(harness.app).debugMode = true
        harness.event("com.example.first", "com.example.first.A")
        harness.event("com.example.second", "com.example.second.B")
        // The second toast waits for the first, so only one is shown until the main looper clock
        // moves on.
        assertEquals(1, ShadowToast.shownToastCount())
        assertTrue(ShadowToast.getTextOfLatestToast().contains("com.example.first.A"))

        // Moving the clock on by 500 ms lets the queued toast appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(2, ShadowToast.shownToastCount())
        assertTrue(ShadowToast.getTextOfLatestToast().contains("com.example.second.B"))
        // Toast windows are not logged again.
        harness.event("com.example.first", "android.widget.Toast\$TN")
        // A whole second passes and still no third toast appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(2, ShadowToast.shownToastCount())
    }
}
