package net.milabex.recentlauncher.ui.launcher

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors
import java.time.Duration
import net.milabex.recentlauncher.databinding.LauncherIconBinding
import net.milabex.recentlauncher.databinding.LauncherWindowBinding
import net.milabex.recentlauncher.di.InjectableApplication
import net.milabex.recentlauncher.room.LaunchType
import net.milabex.recentlauncher.room.app.App
import net.milabex.recentlauncher.room.launcher.Launcher
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncher
import net.milabex.recentlauncher.ui.launcher.page.LaunchPagerAdapter
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers

/**
 * Starts MenuService by its own intents and reaches into its overlay window; the app's databases
 * are written off the main thread, as Room requires.
 */
class LauncherHarness {
    val app = RuntimeEnvironment.getApplication() as InjectableApplication
    /**
     * This service instance is never started; it only receives the injected databases, the same
     * ones the app uses.
     */
    val dbs = MenuService().also { app.appComponent.inject(it) }
    private val worker = Executors.newSingleThreadExecutor()

    init {
        // Robolectric knows no icon for the installed app itself until one is given
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, ColorDrawable(Color.GREEN))
    }

    /**
     * One worker thread, so database calls run one at a time and in order; get rethrows a failure
     * of block wrapped in an ExecutionException.
     */
    fun <T> bg(block: () -> T): T = worker.submit(block).get()

    fun close() = worker.shutdown()

    fun start(intent: Intent): ServiceController<MenuService> =
            Robolectric.buildService(MenuService::class.java, intent).create().startCommand(0, 0)
                    .also { frames() }

    /** Runs posted work and a few frames (bindings, layout); the clock moves by [ms]. */
    fun frames(ms: Long = 100) {
        // Steps of 10 ms with integer division, so frames(25) moves the clock 20 ms and anything
        // under 10 runs nothing.
        for (i in 0 until ms / 10) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }

    fun waitUntil(what: String, check: () -> Boolean) {
        // Wall-clock limit of 5 s; frames between checks let main-thread work catch up.
        val end = System.currentTimeMillis() + 5000
        while (!check()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            Thread.sleep(10)
            frames(20)
        }
    }

    /**
     * The views added to the window manager, one per overlay window.
     */
    fun windows(): List<View> = Shadow.extract<ShadowWindowManagerImpl>(
            app.getSystemService(WindowManager::class.java)).views

    /**
     * single() fails if there is no window or more than one.
     */
    fun window(): LauncherWindowBinding = DataBindingUtil.getBinding(windows().single())!!

    val pager: LaunchPagerAdapter get() = window().pagerData!!.adapter

    /**
     * Fails with a null pointer exception until the page has been bound.
     */
    fun cell(page: Int, x: Int, y: Int): ViewGroup = pager.bindingItems[page]!!.mainMenu.getParentView(x, y)!!

    fun icon(page: Int, x: Int, y: Int): LauncherIconBinding =
            DataBindingUtil.getBinding(cell(page, x, y).getChildAt(0))!!

    fun addApp(pkg: String = app.packageName) = bg { dbs.appDatabase.appDao().insert(App(package_name = pkg)) }

    fun place(target: Long, page: Int, x: Int, y: Int, type: LaunchType = LaunchType.APP) =
            bg { dbs.homeDatabase.homeDao().insertAll(Launcher(type = type, target_id = target, page = page, x = x, y = y)) }

    fun pin(target: Long, order: Int, type: LaunchType = LaunchType.APP) =
            bg { dbs.homeMiniDatabase.shortCutLauncherDao().insertAll(ShortcutLauncher(type = type, target_id = target, order = order)) }

    fun pageItems() = bg { dbs.homeDatabase.homeDao().getAll() }

    fun barItems() = bg { dbs.homeMiniDatabase.shortCutLauncherDao().getLiveAll() }.let { live ->
        var list: List<ShortcutLauncher>? = null
        // LiveData delivers its value on the main thread, so the wait must run frames for the
        // value to arrive.
        live.observeForever { list = it }
        waitUntil("bar rows") { list != null }
        list!!
    }

    /** Hands a drag event to the view's drag listener, as the system does during a drag. */
    fun drag(view: View, action: Int, state: DragState) {
        // DragEvent has no public constructor, so the hidden 12-parameter obtain is found by
        // reflection; state goes in as the event's local state.
        val obtain = DragEvent::class.java.methods.first { it.name == "obtain" && it.parameterTypes.size == 12 }
        val event = obtain.invoke(null, action, 0f, 0f, 0f, 0f, 0, state, null, null, null, null, false) as DragEvent
        // View has no getter for the listener set by setOnDragListener, so it is read from private
        // fields.
        val listenerInfo = ReflectionHelpers.getField<Any>(view, "mListenerInfo")
        ReflectionHelpers.getField<View.OnDragListener>(listenerInfo, "mOnDragListener").onDrag(view, event)
    }
}
