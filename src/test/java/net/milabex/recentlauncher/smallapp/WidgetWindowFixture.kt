package net.milabex.recentlauncher.smallapp

import android.app.Application
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.ViewGroup
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import net.milabex.recentlauncher.R
import net.milabex.recentlauncher.di.InjectableApplication
import net.milabex.recentlauncher.room.widget.Widget
import net.milabex.recentlauncher.room.widget.WidgetDao
import net.milabex.recentlauncher.smallapp.service.Service0
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPackageManager
import org.robolectric.shadows.ShadowSettings

/**
 * A widget provider installed in another package, a Widget row stored in the app's widget
 * database, and windows opened the way the launcher opens them (BaseService.startSmallApp).
 */
class WidgetWindowFixture {
    val app: Application = RuntimeEnvironment.getApplication()
    val icon = R.mipmap.small_app_logo

    /**
     * The service is built but not created. It only serves as a target for injection, so the
     * fixture reads the widget database the app component provides.
     */
    val dao: WidgetDao = Robolectric.buildService(Service0::class.java).get().let {
        (app as InjectableApplication).appComponent.inject(it)
        it.widgetDatabase.widgetDao()
    }

    init {
        // Granted up front so the windows can be drawn as overlays.
        ShadowSettings.setCanDrawOverlays(true)
        // The window's default icon is the app's own.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, app.getDrawable(icon))
        showStatusBar()
    }

    /**
     * Robolectric's display has no status bar unless asked (its SystemUi is package-private); a
     * phone has one, and windows are placed below it.
     */
    private fun showStatusBar() {
        val systemUi = Class.forName("org.robolectric.shadows.SystemUi")
        val behavior = systemUi.getDeclaredField("STANDARD_STATUS_BAR").apply { isAccessible = true }.get(null)
        val ui = systemUi.getDeclaredMethod("systemUiForDefaultDisplay").apply { isAccessible = true }.invoke(null)
        // Looked up by name, so none of its package-private parameter types has to be named.
        systemUi.declaredMethods.first { it.name == "setStatusBarBehavior" }
                .apply { isAccessible = true }.invoke(ui, behavior)
    }

    /** Room refuses the main thread, so database calls run on a worker and are awaited. */
    fun <T> db(block: (WidgetDao) -> T): T = Executors.newSingleThreadExecutor().let {
        // A new single-thread executor for each call. get() blocks until the block returns and
        // rethrows its failure wrapped in ExecutionException.
        try {
            it.submit(Callable { block(dao) }).get()
        } finally {
            // Shut down even when the block fails, so no worker thread is left behind.
            it.shutdown()
        }
    }

    /**
     * Installs package [pkg] with a widget provider showing [icon]; with [launcherTheme] the
     * package gets a launcher activity of that theme. The package's resources are the app's own.
     */
    fun installProvider(pkg: String, launcherTheme: Int? = null): AppWidgetProviderInfo {
        val pm = shadowOf(app.packageManager)
        val appInfo = ApplicationInfo().apply { packageName = pkg }
        val main = ActivityInfo().apply {
            packageName = pkg
            name = "$pkg.Main"
            applicationInfo = appInfo
            // 0 when no theme is given.
            theme = launcherTheme ?: 0
        }
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = appInfo
        })
        // Without a theme the package has no launcher activity, so no theme can be found for it.
        if (launcherTheme != null) {
            pm.addOrUpdateActivity(main)
            pm.addIntentFilterForActivity(ComponentName(pkg, main.name),
                    IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        // Resource ids looked up in pkg resolve in the app's own resources, so the icon and theme
        // ids below are valid there.
        ShadowPackageManager.resources[pkg] = app.resources
        return AppWidgetProviderInfo().apply {
            provider = ComponentName(pkg, "$pkg.Widget")
            icon = this@WidgetWindowFixture.icon
            providerInfo = ActivityInfo().apply {
                packageName = pkg
                name = provider.className
                applicationInfo = appInfo
                // The label the window title and the notification are expected to show.
                nonLocalizedLabel = "Clock"
            }
        }.also { shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(it) }
    }

    /** Binds widget [widgetId] to [provider] and stores its row; returns the row id. */
    fun storeWidget(widgetId: Int, provider: AppWidgetProviderInfo?, row: Widget): Long {
        // A null provider leaves the widget id unbound, as if the provider were gone.
        provider?.let { shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(widgetId, it.provider) }
        // The row is stored with widgetId in place of its own widget_id; insert returns the new
        // row id.
        return db { it.insert(row.copy(widget_id = widgetId)) }
    }

    /** Opens row [id] as the launcher does and runs the service the start reached. */
    fun open(id: Long): BaseService {
        BaseService.startSmallApp(app, BaseService.getSendBundle(id))
        // The start is only recorded. The service is then built from that intent, with its class
        // being whichever slot the start chose.
        val intent = shadowOf(app).nextStartedService
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<BaseService>
        return Robolectric.buildService(cls, intent).create().startCommand(0, 0).get()
    }

    /** Idles the main looper until [block] gives a value (background work included). */
    fun <T> waitFor(block: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            // Gives up after 5 s. The main looper is idled before each check, so results posted
            // from background work are delivered.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /**
     * Null while the container is missing or still empty; its first child is taken to be the host
     * view.
     */
    fun hostView(service: BaseService): AppWidgetHostView? =
            service.smallAppWindow.binding.root.findViewById<ViewGroup>(R.id.container)
                    ?.let { if (it.childCount > 0) it.getChildAt(0) as AppWidgetHostView else null }
}
