package net.milabex.smallappframework

import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Insets
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/** A small app that records the life-cycle calls it receives. */
class TestSmallApp : SmallApp(7) {
    /**
     * Holds the names of the callbacks in the order they arrive.
     */
    val calls = mutableListOf<String>()
    var dialogResult: Pair<Bundle, Int>? = null

    override fun onSmallAppCreate(intent: Intent?) {
        calls += "create"
    }

    override fun onSmallAppReceiveIntent(intent: Intent) {
        calls += "receive"
    }

    override fun onSmallAppDestroy() {
        calls += "destroy"
        // Calls the base after recording, so its own teardown still runs.
        super.onSmallAppDestroy()
    }

    override fun onDialogResult(bundle: Bundle, requestId: Int) {
        dialogResult = bundle to requestId
    }

    override fun onSmallAppDisplaySizeChanged() {
        calls += "displaySize"
    }

    override fun onSmallAppOrientationChanged() {
        calls += "orientation"
    }

    override fun onSmallAppBackPress() {
        calls += "back"
    }
}

/** A dialog that answers by writing into its arguments. */
class AnswerDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the dialog is shown without arguments; the answer is written into them before
        // the dialog is built.
        arguments!!.putString("answer", "42")
        return AlertDialog.Builder(requireContext()).setMessage("question").create()
    }
}

/** Starts a TestSmallApp and drives its window with touches. */
abstract class SmallAppServiceTest {
    protected val app: Application = RuntimeEnvironment.getApplication()
    protected lateinit var controller: ServiceController<TestSmallApp>
    protected lateinit var service: TestSmallApp
    protected val window get() = service.smallAppWindow

    /**
     * Moves the paused main looper's clock on by millis and runs the tasks that fall due.
     */
    protected fun idle(millis: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    protected fun start() {
        // Robolectric knows no icon for the app itself unless one is given.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, ColorDrawable(Color.BLUE))
        // Starts the service with no flags and start id 0.
        controller = Robolectric.buildService(TestSmallApp::class.java, Intent(app, TestSmallApp::class.java))
                .create().startCommand(0, 0)
        service = controller.get()
        idle()
    }

    protected val statusBar by lazy {
        app.resources.getDimensionPixelSize(app.resources.getIdentifier("status_bar_height", "dimen", "android"))
    }

    /**
     * Picks the one overlay whose class is exactly View, not one of its subclasses.
     */
    protected fun insetsView() = overlays().single { it.javaClass == View::class.java }

    /** Robolectric shows no system bars; this shows a status bar as a phone does. */
    protected fun setSystemBars(left: Int = 0, top: Int = statusBar, bottom: Int = 0) {
        insetsView().dispatchApplyWindowInsets(
                WindowInsets.Builder().setSystemWindowInsets(Insets.of(left, top, 0, bottom)).build())
    }

    protected fun startShown(x: Int, y: Int, width: Int, height: Int) {
        start()
        // The rules tests take the usable height as the display height less statusBar, which this
        // call sets as the top inset.
        setSystemBars()
        service.setInitState(x, y, width, height)
        service.show()
        idle()
    }

    /**
     * defaultDisplay and getSize are deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    protected fun displaySize() = Point().also { (app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(it) }

    /**
     * Lists the views added to the window manager of the given context, as Robolectric's shadow
     * records them.
     */
    protected fun overlays(context: Context = service): List<View> =
            Shadow.extract<ShadowWindowManagerImpl>(context.getSystemService(Context.WINDOW_SERVICE)).views

    /**
     * An up event should carry its press's downTime, so that both form one gesture.
     */
    protected fun touch(view: View, action: Int, x: Float, y: Float, downTime: Long = SystemClock.uptimeMillis()) {
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        // Returns the event to the pool; the view must not keep it after dispatch.
        event.recycle()
    }

    protected fun tap(view: View, x: Float, y: Float) {
        val downTime = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, x, y, downTime)
        touch(view, MotionEvent.ACTION_UP, x, y, downTime)
    }

}
