package net.milabex.recentlauncher.shell

import android.accessibilityservice.AccessibilityService
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.accessibility.AccessibilityEvent
import net.milabex.recentlauncher.RecentObserverService
import net.milabex.recentlauncher.ui.launcher.MenuService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityService

/** Starts the real RecentObserverService and feeds it window events as the system would. */
class ServiceHarness {
    val app = RuntimeEnvironment.getApplication()
    val controller: ServiceController<RecentObserverService> =
        Robolectric.buildService(RecentObserverService::class.java).create()
    val service: RecentObserverService = controller.get()
    /**
     * The shadow records every global action the service performs.
     */
    private val shadow: ShadowAccessibilityService = Shadow.extract(service)

    val globalActions: List<Int> get() = shadow.globalActionsPerformed

    fun event(packageName: String, className: String) {
        service.onAccessibilityEvent(
            AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).also {
                it.packageName = packageName
                it.className = className
            })
        // Runs whatever the handler posted to the main looper, so its starts and toasts can be
        // checked right away.
        idle()
    }

    fun recentsEvent() = event("com.android.systemui", "com.android.systemui.recents.RecentsActivity")

    fun menuServiceRunning(running: Boolean) {
        val activityManager = app.getSystemService(ActivityManager::class.java)
        // The service's running check sees only this list, and each call replaces it.
        shadowOf(activityManager).setServices(
            if (running) listOf(ActivityManager.RunningServiceInfo().also {
                it.service = ComponentName(app, MenuService::class.java)
            }) else emptyList())
    }

    /**
     * Takes the oldest recorded start and removes it; null when none is left.
     */
    fun nextStartedService(): Intent? = shadowOf(app).nextStartedService

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The broadcast handlers open Recents after a 500 ms wait on the background pool.
    fun awaitRecentsAction(count: Int) {
        val deadline = System.currentTimeMillis() + 5000
        // Counts only Recents actions; the count adds up over the whole test.
        while (globalActions.count { it == AccessibilityService.GLOBAL_ACTION_RECENTS } < count) {
            check(System.currentTimeMillis() < deadline) { "Recents not opened: $globalActions" }
            // The sleep lets the background pool run; the idle delivers what it posted to the main
            // thread. The loop gives up after 5 s.
            Thread.sleep(20)
            idle()
        }
    }
}
