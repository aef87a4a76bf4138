package net.milabex.recentlauncher.shell

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_RECENTS
import net.milabex.recentlauncher.MyBroadcastManager
import net.milabex.recentlauncher.MyBroadcastManager.Action
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSettings

/**
 * Job 3: actions sent from the app reach the handlers RecentObserverService registered, until the
 * service is destroyed and unregisters.
 */
@RunWith(RobolectricTestRunner::class)
class BroadcastTest {
    @Test
    fun actionsReachServiceHandlers_untilUnregistered() {
        val harness = ServiceHarness()
        ShadowSettings.setCanDrawOverlays(true)
        harness.menuServiceRunning(true)

        MyBroadcastManager.sendBroadcast(harness.app, Action.ACTION_OPEN)
        harness.idle()
        assertEquals(listOf(GLOBAL_ACTION_RECENTS), harness.globalActions)

        // BACK closes the running launcher, then goes back.
        MyBroadcastManager.sendBroadcast(harness.app, Action.BACK)
        harness.idle()
        assertEquals("REMOVE", harness.nextStartedService()?.action)
        assertEquals(listOf(GLOBAL_ACTION_RECENTS, GLOBAL_ACTION_BACK), harness.globalActions)

        harness.controller.destroy()
        harness.nextStartedService()
        MyBroadcastManager.sendBroadcast(harness.app, Action.ACTION_OPEN)
        MyBroadcastManager.sendBroadcast_OpenNumber(harness.app, 2)
        Thread.sleep(700)
        harness.idle()
        assertEquals(listOf(GLOBAL_ACTION_RECENTS, GLOBAL_ACTION_BACK), harness.globalActions)
    }
}
