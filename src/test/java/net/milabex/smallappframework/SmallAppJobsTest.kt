package net.milabex.smallappframework

import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import net.milabex.smallappframework.dialog.SmallAppDialogFragmentActivity
import net.milabex.smallappframework.dialog.SmallAppDialogIntent
import net.milabex.smallappframework.view.LabelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/** One test per job of the floating-window library, through a started SmallApp service. */
@RunWith(RobolectricTestRunner::class)
class SmallAppJobsTest : SmallAppServiceTest() {
    @Test
    fun firstStartPostsNotificationAndAddsHiddenWindow_showPlacesIt() {
        start()
        val notificationManager = app.getSystemService(NotificationManager::class.java)
        // The channel must exist before the foreground notification is posted.
        assertNotNull(notificationManager.getNotificationChannel("smallApp_channel"))
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Running", notification.extras.getString(Notification.EXTRA_TITLE))
        // Three actions in this order; the next test fires them by index.
        assertEquals(listOf("Display", "Hide", "Finish"), notification.actions.map { it.title.toString() })
        assertTrue(window.binding.root.isAttachedToWindow)
        // The window is attached on start but stays hidden until show.
        assertEquals(WindowState.GONE, window.windowState)
        // Creation runs before the start intent is handled.
        assertEquals(listOf("create", "receive"), service.calls)

        setSystemBars()
        // x 30, y 40, width 150; show must place the window exactly there.
        service.setInitState(30, 40, 150, 120)
        service.show()
        assertEquals(WindowState.NORMAL, window.windowState)
        assertEquals(30, window.params.x)
        assertEquals(40, window.params.y)
        assertEquals(150, window.width)

        // A top gap taller than the status bar (a cutout, say) still gives back the stored y.
        setSystemBars(top = statusBar * 2)
        service.setInitState(30, 40, 150, 120)
        service.show()
        assertEquals(40, window.params.y)
    }

    @Test
    fun notificationActionsDisplayHideAndFinish() {
        start()
        val actions = shadowOf(service).lastForegroundNotification.actions
        // Replays the intent saved in each action's PendingIntent into the running service.
        val fire = { i: Int -> controller.withIntent(shadowOf(actions[i].actionIntent).savedIntent).startCommand(0, 0) }
        fire(0)
        assertEquals(WindowState.NORMAL, window.windowState)
        fire(1)
        assertEquals(WindowState.GONE, window.windowState)
        // Hiding the window keeps the service alive.
        assertFalse(shadowOf(service).isStoppedBySelf)
        fire(2)
        assertEquals("destroy", service.calls.last())
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun draggingTitleBarMovesWindow_edgeReleaseMinimizes_labelClickRestores_doubleClickReaddsRoot() {
        startShown(0, 0, 100, 100)
        service.setThemeColor(Color.RED)
        val bar = window.binding.smallAppTitleBar
        val displayWidth = displaySize().x
        touch(bar, MotionEvent.ACTION_DOWN, 10f, 10f)
        // A drag from 10,10 to 60,90 on the title bar switches to moving.
        touch(bar, MotionEvent.ACTION_MOVE, 60f, 90f)
        assertEquals(WindowState.MOVING, window.windowState)
        val moved = window.params.x
        touch(bar, MotionEvent.ACTION_MOVE, 70f, 90f)
        // Later moves shift the window by the same amount: 10 px right here.
        assertEquals(moved + 10, window.params.x)

        // A release 5 px from the right edge minimizes the window to a label on that side.
        touch(bar, MotionEvent.ACTION_UP, displayWidth - 5f, 90f)
        assertEquals(WindowState.MINIMIZED, window.windowState)
        val label = overlays().filterIsInstance<LabelView>().single()
        assertEquals(LabelView.State.RIGHT, label.state)
        // The label takes the theme colour.
        assertEquals(Color.RED, (label.background as GradientDrawable).color!!.defaultColor)
        assertNotNull(label.drawable)

        // A tap on the label is itself a release at the right edge; the click still restores.
        tap(label, displayWidth - 5f, 200f)
        assertEquals(WindowState.NORMAL, window.windowState)
        assertTrue(overlays().none { it is LabelView })

        // A pause long enough that the earlier tap is not taken for half of a double click.
        idle(500)
        val windowRoot = window.binding.root.parent
        tap(bar, 50f, 10f)
        // Two taps 50 ms apart count as a double click, which re-adds the root under a new parent.
        idle(50)
        tap(bar, 50f, 10f)
        assertNotSame(windowRoot, window.binding.root.parent)
        assertTrue(overlays().contains(window.binding.root))
    }

    @Test
    fun draggingTheEdgeResizesWithinMinimumsAndWindowFollows() {
        startShown(0, 0, 200, 200)
        val border = window.binding.smallAppFrameBorder
        val edge = border.smallAppEdge
        touch(edge, MotionEvent.ACTION_DOWN, 2f, 2f)
        // This release gives a size below the minimums, so both clamp to them.
        touch(edge, MotionEvent.ACTION_UP, 20f, 20f)
        assertEquals(window.attributes.minWidth, window.width)
        assertEquals(window.attributes.minHeight, window.height)

        // Lets layout apply the new size before the border's screen position is read.
        idle()
        val location = IntArray(2).also { border.getLocationOnScreen(it) }
        touch(edge, MotionEvent.ACTION_DOWN, 2f, 2f)
        touch(edge, MotionEvent.ACTION_MOVE, 200f, 210f)
        touch(edge, MotionEvent.ACTION_UP, 250f, 260f)
        // Release x plus edge width, less the 2 px grab offset and the border's left: with the
        // border at 0 and an edge 20 wide, 250 + 20 - 2 = 268.
        assertEquals(250 + edge.width - 2 - location[0], window.width)
        assertEquals(260 + edge.height - 2 - location[1], window.height)
        assertEquals(window.width, border.layoutParams.width)
    }

    @Test
    fun closeClickDestroys_holdingTenSecondsOpensVersionDialog() {
        startShown(0, 0, 150, 150)
        val close = window.binding.smallAppClose
        val downTime = SystemClock.uptimeMillis()
        // The same down time on both events, so only real elapsed time marks the hold.
        touch(close, MotionEvent.ACTION_DOWN, 5f, 5f, downTime)
        // The hold is timed by the wall clock.
        Thread.sleep(10_100)
        touch(close, MotionEvent.ACTION_UP, 5f, 5f, downTime)
        idle()
        assertFalse(service.calls.contains("destroy"))
        // A hold minimizes the window instead of closing it.
        assertEquals(WindowState.MINIMIZED, window.windowState)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SmallAppDialogFragmentActivity::class.java.name, started.component!!.className)
        assertEquals(VersionDialog::class.java.name, started.getStringExtra("SMALL_APP_DIALOG_CLASS_NAME"))
        // No request id, so no result goes back to the service.
        assertFalse(started.hasExtra("SMALL_APP_REQUEST_ID"))

        val activity = Robolectric.buildActivity(SmallAppDialogFragmentActivity::class.java, started).setup().get()
        assertTrue(activity.supportFragmentManager.fragments.single() is VersionDialog)
        assertTrue(shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message.contains("1.1.1"))

        // A plain click destroys the service.
        close.performClick()
        assertEquals("destroy", service.calls.last())
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun createDialogShowsFragmentWithExtras_resultReachesOnDialogResult() {
        start()
        // Request id 5; the bundle becomes the fragment's arguments.
        service.createDialog(AnswerDialog::class.java, TestSmallApp::class.java, 5, Bundle().apply { putString("question", "q") })
        val activityController = Robolectric.buildActivity(
                SmallAppDialogFragmentActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val dialog = activityController.get().supportFragmentManager.fragments.single() as AnswerDialog
        assertEquals("q", dialog.arguments!!.getString("question"))

        // Dismissing finishes the activity and starts the service with the result.
        dialog.dismiss()
        idle()
        assertTrue(activityController.get().isFinishing)
        // Delivering that started intent hands the result and request id 5 to the service.
        controller.withIntent(shadowOf(app).nextStartedService).startCommand(0, 0)
        assertEquals(5, service.dialogResult!!.second)
        assertEquals("42", service.dialogResult!!.first.getString("answer"))

        val edit = Robolectric.buildActivity(SmallAppDialogFragmentActivity::class.java,
                SmallAppDialogIntent(app, AnswerDialog::class.java)).setup().get()
        assertTrue(edit.supportFragmentManager.fragments.single() is AnswerDialog)
        edit.supportFragmentManager.fragments.single().let { (it as AnswerDialog).dismiss() }
        idle()
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun configChangesKeepTheWindowInRange() {
        RuntimeEnvironment.setQualifiers("land")
        // Landscape at x 300; in portrait that would reach past the display's right edge.
        startShown(300, 100, 150, 100)
        assertEquals(300, window.params.x)
        RuntimeEnvironment.setQualifiers("port")
        app.onConfigurationChanged(app.resources.configuration)
        assertEquals("orientation", service.calls.last())
        // After rotation the window is pulled back so its right edge fits the display.
        assertTrue(window.params.x + window.width <= displaySize().x)

        val y = window.params.y
        setSystemBars(top = 0)
        // With the top inset gone, params.y grows by the status bar height and drops back once the
        // bar returns.
        assertEquals(y + statusBar, window.params.y)
        assertEquals("displaySize", service.calls.last())
        setSystemBars()
        assertEquals(y, window.params.y)

        // A hidden window has no label; it stays parked and the app still hears of the rotation.
        service.setWindowState(WindowState.GONE)
        service.calls.clear()
        RuntimeEnvironment.setQualifiers("land")
        app.onConfigurationChanged(app.resources.configuration)
        assertEquals(listOf("orientation"), service.calls)
        // A hidden window sits to the left of the screen, off by the larger screen side less the
        // status bar.
        assertEquals(-maxOf(displaySize().x, displaySize().y - statusBar), window.params.x)
    }

    @Test
    fun startApplicationAsksForOverlayPermissionFirst_isStartedMatchesRunningServices() {
        val intent = Intent(app, TestSmallApp::class.java)
        // Without overlay permission the settings page for this package opens and no service
        // starts.
        ShadowSettings.setCanDrawOverlays(false)
        SmallApp.startApplication(app, intent)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.action)
        assertEquals("package:${app.packageName}", opened.dataString)
        assertNull(shadowOf(app).nextStartedService)

        ShadowSettings.setCanDrawOverlays(true)
        SmallApp.startApplication(app, intent)
        assertEquals(intent.component, shadowOf(app).nextStartedService.component)

        // isStarted reads the running services reported by ActivityManager.
        assertFalse(SmallApp.isStarted(app, intent))
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(
                ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, TestSmallApp::class.java) }))
        assertTrue(SmallApp.isStarted(app, intent))
    }
}
