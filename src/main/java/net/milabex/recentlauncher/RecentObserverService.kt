/*
 * An accessibility service that starts an overlay menu service when a recents screen appears and
 * removes it when another app, or certain of its own activities, comes forward. The broadcast
 * handlers set up in onCreate open recents either at once or after a half-second wait. Before
 * waiting, they may set addLaunchedFlag or openLauncherPage, which the next createLauncher reads
 * to pick its intent and then clears. Starting and removing both go through service start intents,
 * and only when overlay drawing is allowed or the SDK is below M. In debug mode, events are queued
 * as toasts through one actor channel.
 */
package net.milabex.recentlauncher

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.accessibility.AccessibilityEvent
import android.widget.Toast
import java.util.regex.Pattern
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.channels.SendChannel
import kotlinx.coroutines.experimental.channels.actor
import kotlinx.coroutines.experimental.delay
import kotlinx.coroutines.experimental.launch
import net.milabex.recentlauncher.ui.dialog.AppAddDialogActivity
import net.milabex.recentlauncher.ui.launcher.MenuService
import net.milabex.recentlauncher.util.async

class RecentObserverService : AccessibilityService() {
    val appData by lazy { ApplicationSettings(this) }
    /**
     * Set by ADD_LAUNCHER so that the next recents screen opens the last page; it is cleared in
     * createLauncher.
     */
    private var addLaunchedFlag = false
    /**
     * Page requested by OPEN_NUMBER; when it is non-null, createLauncher uses it instead of
     * addLaunchedFlag.
     */
    private var openLauncherPage: Int? = null
    private lateinit var myBroadcastManager: MyBroadcastManager
    /**
     * Time in milliseconds of the previous logged event; it starts at 0, so the first elapsed
     * value is the whole current time.
     */
    var beforeAccessibilityTime = 0L

    // Shows each received message as a short centered toast, one after another
    val toast: SendChannel<String> = actor<String>(UI) {
        for (message in channel) {
            val toast = Toast.makeText(this@RecentObserverService, message, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            // The actor reads messages one at a time, so each toast shows for 500 ms and is
            // cancelled before the next one is taken.
            delay(500)
            toast.cancel()
        }
    }

    override fun onCreate() {
        super.onCreate()

        myBroadcastManager = MyBroadcastManager(
            applicationContext,
            mutableMapOf<MyBroadcastManager.Action, (Bundle?) -> Unit>().apply {
                put(MyBroadcastManager.Action.ACTION_OPEN) {
                    performGlobalAction(GLOBAL_ACTION_RECENTS)
                }
                put(MyBroadcastManager.Action.ADD_LAUNCHER) {
                    addLaunchedFlag = true
                    // The flag is set before the delay, so it is already in place when the
                    // resulting recents event calls createLauncher.
                    launch(UI) {
                        async { delay(500) }.await()
                        performGlobalAction(GLOBAL_ACTION_RECENTS)
                    }
                }
                put(MyBroadcastManager.Action.BACK) {
                    // The overlay is removed before the back action is performed.
                    destroyLauncher()
                    performGlobalAction(GLOBAL_ACTION_BACK)
                }
                put(MyBroadcastManager.Action.OPEN_NUMBER) {
                    openLauncherPage = MyBroadcastManager.getOpenNumber(it)
                    launch(UI) {
                        async { delay(500) }.await()
                        performGlobalAction(GLOBAL_ACTION_RECENTS)
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyLauncher()
        myBroadcastManager.unregister()
    }

    override fun onInterrupt() {

    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        // Notification events are dropped before any package check.
        if (event.className == "android.app.Notification") {
            return
        }
        if (event.packageName == "com.android.systemui" || event.packageName == "com.google.android.apps.nexuslauncher") {
            // Only these two recents activities start the launcher; other events from these
            // packages neither start nor remove it.
            if (event.className == "com.android.quickstep.RecentsActivity" || event.className == "com.android.systemui.recents.RecentsActivity") {
                createLauncher()
                showLog(event)
            }
        } else if (event.packageName == packageName) {
            // The event class is resolved so that only this app's dialog and main activities
            // remove the launcher.
            val clazz = Class.forName(event.className.toString())
            if (clazz == AppAddDialogActivity::class.java || clazz == MainActivity::class.java) {
                showLog(event)
                destroyLauncher()
            }
        } else if (event.packageName != null) {
            showLog(event)
            destroyLauncher()
        }
    }

    fun showLog(event: AccessibilityEvent) {
        // Events whose class name contains "Toast" anywhere are not logged.
        if (event.className == null || Pattern.compile("Toast").matcher(event.className).find()) {
            return
        }
        if (appData.debugMode) {
            Log.d("LOG", "packageName className : ${event.packageName}  ${event.className}")
            val elapsedTime = System.currentTimeMillis() - beforeAccessibilityTime
            // Elapsed time is taken before the update; for example, events at 1000 and 1300 ms
            // give 300.
            beforeAccessibilityTime = System.currentTimeMillis()
            val log = """
                ${event.packageName}

                ${event.className}

                ${System.currentTimeMillis()} - $elapsedTime
            """.trimIndent()
            // send is a suspending call, so it runs inside a coroutine on the UI context.
            launch(UI) {
                toast.send(
                    log
                )
            }
        }
    }

    private fun createLauncher() {
        val intent: Intent
        // If a page number is set, it wins. Otherwise addLaunchedFlag picks the last-page intent
        // and its absence picks the default create intent.
        if (openLauncherPage == null) {
            intent = if (addLaunchedFlag) {
                MenuService.getCreatePageLastIntent(this)
            } else {
                MenuService.getCreateIntent(this)
            }
        } else {
            intent = MenuService.getCreatePageNumberIntent(this, openLauncherPage ?: 0)
        }
        // Both requests apply to one launch only and are reset even if the service is not started
        // below.
        addLaunchedFlag = false
        openLauncherPage = null
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            // The service is started only when it is not already running, so repeated recents
            // events don't resend the create intent.
            if (!MenuService.isStarted(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent)
                } else {
                    startService(intent)
                }
            }
        }
    }

    private fun destroyLauncher() {
        // Removal is sent as a service start intent, and only while MenuService reports that it is
        // started.
        val intent = MenuService.getRemoveIntent(this)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            if (MenuService.isStarted(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent)
                } else {
                    startService(intent)
                }
            }
        }
    }

}
