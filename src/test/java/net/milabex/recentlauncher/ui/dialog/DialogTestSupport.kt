package net.milabex.recentlauncher.ui.dialog

import android.os.Bundle
import android.os.Looper
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import net.milabex.recentlauncher.MyBroadcastManager
import net.milabex.recentlauncher.di.DatabaseModule
import net.milabex.recentlauncher.di.InjectableApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

internal val app: InjectableApplication
    get() = RuntimeEnvironment.getApplication() as InjectableApplication

/** Runs posted work, data binding frames and Dispatchers.Main coroutines. */
internal fun settle() {
    // The main looper is paused under Robolectric, so this moves its clock 50 ms and runs every
    // task due by then; work posted further ahead stays queued.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}

/** Room refuses the main thread, so the tests read and seed the databases from another one. */
internal fun <T> bg(block: () -> T): T {
    // A fresh thread per call, shut down in finally even when block throws; get gives up after 10
    // s with a TimeoutException instead of hanging the test.
    val executor = Executors.newSingleThreadExecutor()
    try {
        return executor.submit(Callable(block)).get(10, TimeUnit.SECONDS)
    } finally {
        executor.shutdown()
    }
}

internal fun waitFor(what: String, condition: () -> Boolean) {
    // Wall-clock limit of 10 s; each round settles the looper so results posted back to the main
    // thread can land.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        settle()
        Thread.sleep(10)
    }
}

/** The same database files the app opens. */
internal class Databases {
    private val module = DatabaseModule(app)
    val apps = module.provideAppDatabase().appDao()
    val home = module.provideHomeDatabase().homeDao()
    val widgets = module.provideWidgetDatabase().widgetDao()
    val bar = module.provideHomeMiniDatabase().shortCutLauncherDao()
}

/** Collects the app's local broadcasts of the given actions, with their extras. */
internal fun listen(vararg actions: MyBroadcastManager.Action): List<Pair<MyBroadcastManager.Action, Bundle?>> {
    val received = mutableListOf<Pair<MyBroadcastManager.Action, Bundle?>>()
    // The returned list fills as broadcasts arrive, so callers read it after the action under
    // test.
    MyBroadcastManager(app, actions.associateWith<MyBroadcastManager.Action, (Bundle?) -> Unit> { action ->
        { extras -> received.add(action to extras) }
    })
    return received
}
