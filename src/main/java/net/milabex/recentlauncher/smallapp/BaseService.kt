/*
 * Hosts one saved home-screen app widget inside a floating small-app window that also carries an
 * ad banner. The companion helpers put a database row id into a Bundle, read it back, and start
 * the window in the first free slot among ten service classes. On create, the service injects its
 * database, loads the row off the UI context, checks that the widget id is still bound, starts an
 * AppWidgetHost, adds the host view, and then calls smallAppSetUp to theme, title and show the
 * window. On destroy it cancels any pending load, stops the host and writes the window position
 * and size back to the row. The fields widget, appWidgetHost and loadJob carry state from creation
 * to destruction.
 */
package net.milabex.recentlauncher.smallapp

import android.annotation.SuppressLint
import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds

import javax.inject.Inject

import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

import net.milabex.recentlauncher.R
import net.milabex.recentlauncher.databinding.SmallappApplicationBinding
import net.milabex.recentlauncher.di.InjectableApplication
import net.milabex.recentlauncher.room.widget.Widget
import net.milabex.recentlauncher.room.widget.WidgetDatabase
import net.milabex.recentlauncher.smallapp.service.Service0
import net.milabex.recentlauncher.smallapp.service.Service1
import net.milabex.recentlauncher.smallapp.service.Service2
import net.milabex.recentlauncher.smallapp.service.Service3
import net.milabex.recentlauncher.smallapp.service.Service4
import net.milabex.recentlauncher.smallapp.service.Service5
import net.milabex.recentlauncher.smallapp.service.Service6
import net.milabex.recentlauncher.smallapp.service.Service7
import net.milabex.recentlauncher.smallapp.service.Service8
import net.milabex.recentlauncher.smallapp.service.Service9
import net.milabex.recentlauncher.util.getClashingColor
import net.milabex.smallappframework.SmallApp
import net.milabex.smallappframework.extension.getBitmap

/**
 * Each subclass passes its own id to SmallApp. The ten classes listed in startSmallApp act as
 * slots, so each running window takes one slot.
 */
abstract class BaseService(id: Int) : SmallApp(id) {
    companion object {
        private const val ID = "ID"

        /**
         * Pairs with getId: the row id travels as a Long extra under the private key.
         */
        fun getSendBundle(databaseId: Long): Bundle {
            return Bundle().also {
                it.putLong(ID, databaseId)
            }
        }

        fun getId(bundle: Bundle?): Long? {
            // Returns null only when the bundle itself is null. A bundle without the key gives 0L
            // from getLong, and the caller then passes that 0L to the DAO as an id.
            return bundle?.let { bundle.getLong(ID) }
        }

        // Starts the first service slot that is not running yet; warns when every slot is in use.
        fun startSmallApp(context: Context, bundle: Bundle) {
            val services = arrayOf(
                    Service0::class.java, Service1::class.java, Service2::class.java, Service3::class.java,
                    Service4::class.java, Service5::class.java, Service6::class.java, Service7::class.java,
                    Service8::class.java, Service9::class.java
            )
            // Example: if slots 0 to 2 are running, slot 3 gets the intent and the loop returns.
            // The toast appears only when the check reaches index 9 and that slot is running too.
            services.forEachIndexed { index, clazz ->
                val intent = Intent(context, clazz).apply {
                    putExtras(bundle)
                }
                if (isStarted(context, intent)) {
                    if (index == services.lastIndex) {
                        Toast.makeText(context, context.resources.getString(R.string.duplication), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    startApplication(context, intent)
                    return
                }
            }
        }


    }

    /**
     * These framework callbacks do nothing here.
     */
    override fun onSmallAppDisplaySizeChanged() {

    }

    override fun onSmallAppOrientationChanged() {

    }

    override fun onSmallAppBackPress() {

    }

    override fun onSmallAppReceiveIntent(intent: Intent) {

    }

    /**
     * Set by inject in onSmallAppCreate. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var widgetDatabase: WidgetDatabase

    private var appWidgetHost: AppWidgetHost? = null
    private var widget: Widget? = null
    /**
     * Holds the coroutine that loads the row, so onSmallAppDestroy can cancel it.
     */
    private var loadJob: Job? = null

    override fun onSmallAppCreate(intent: Intent?) {
        (this.applicationContext as InjectableApplication).appComponent.inject(this)
        val binding: SmallappApplicationBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.smallapp_application, null, false)
        this.setContentView(binding.root)
        MobileAds.initialize(this.applicationContext, resources.getString(R.string.ad_app_id));
        val adRequest = AdRequest.Builder().build()

        binding.adView.loadAd(adRequest)
        // If the extras hold no id, nothing is loaded and the window is never shown, since show is
        // only called from smallAppSetUp.
        getId(intent?.extras)?.also { id ->
            loadJob = launch(UI) {
                // The DAO query runs inside async, away from the UI context, and its result is
                // awaited back on UI.
                val widget = async { widgetDatabase.widgetDao().get(id) }.await()
                // Stored before the widget id is checked, so onSmallAppDestroy writes the row back
                // even when the widget proves invalid.
                this@BaseService.widget = widget
                val widgetInfo = AppWidgetManager.getInstance(this@BaseService.applicationContext).getAppWidgetInfo(widget.widget_id)
                // getAppWidgetInfo returns null when the id is no longer bound to a provider.
                if (widgetInfo == null) {
                    stopSelf()
                    Toast.makeText(this@BaseService, resources.getString(R.string.invalid), Toast.LENGTH_SHORT).show()
                    return@launch
                }

                // The host must be listening before the view is created, or the widget view gets
                // no updates; it is stored as soon as it listens so onSmallAppDestroy stops it
                // even when the setup below fails.
                val appWidgetHost = AppWidgetHost(this@BaseService.applicationContext, widget.host_id).apply {
                    startListening()
                }
                this@BaseService.appWidgetHost = appWidgetHost
                val appWidgetHostView = appWidgetHost.createView(
                        applicationContext, widget.widget_id, widgetInfo).apply {
                    setAppWidget(widget.widget_id, widgetInfo)
                    setPadding(0, 0, 0, 0)
                    // Reuses the host view's existing params object when there is one and
                    // otherwise creates a new one. In both cases the view fills its parent.
                    layoutParams = layoutParams?.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    } ?: ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    setBackgroundColor(if (widget.isBlack) {
                        Color.BLACK
                    } else {
                        Color.WHITE
                    })
                }
                binding.container.addView(appWidgetHostView)
                // The window cannot be shrunk below the host view's own minimum size.
                smallAppWindow.apply {
                    attributes = attributes.apply {
                        minHeight = appWidgetHostView.minimumHeight
                        minWidth = appWidgetHostView.minimumWidth
                        isNoHeader = true
                    }
                }

                // Called last, after the view is attached, because it ends by calling show().
                this@BaseService.smallAppSetUp(widgetInfo, widget)
            }
        }
    }

    /**
     * Colors, titles, places and shows the window using the provider app's resources and theme.
     * Throws NameNotFoundException if the provider package cannot be found.
     */
    @SuppressLint("ResourceType")
    @Throws(PackageManager.NameNotFoundException::class)
    fun smallAppSetUp(appWidgetProviderInfo: AppWidgetProviderInfo, widget: Widget) {
        val packageName = appWidgetProviderInfo.provider.packageName
        val resources = packageManager.getResourcesForApplication(packageName)
        val theme = resources.newTheme()
        packageManager.getLaunchIntentForPackage(packageName)?.apply {
            component?.also { theme.applyStyle(packageManager.getActivityInfo(
                        it, 0).theme, false) }
        }
        // Index 0 is the provider's own colorPrimary attribute and index 1 is the platform one.
        // getIdentifier returns 0 when the package defines no such attribute.
        val typedArray = theme.obtainStyledAttributes(intArrayOf(
                resources.getIdentifier("colorPrimary", "attr", packageName),
                android.R.attr.colorPrimary
        ))
        if (typedArray != null) {
            // The provider attribute wins, and the platform attribute is its default. If both are
            // unset, color stays 0, which leads to the icon fallback below.
            var color = typedArray.getColor(0, typedArray.getColor(1, 0))
            // No primary color in the theme: derive one from the widget icon.
            if (color == 0) {
                with(resources.getDrawable(appWidgetProviderInfo.icon)) {
                    color = this.getBitmap().getClashingColor()
                }
            }
            setThemeColor(color)
            typedArray.recycle()
        }
        setIcon(resources.getDrawable(appWidgetProviderInfo.icon))
        setTitleName(widget.name)
        setSubText(widget.name)
        // Restores the position and size that onSmallAppDestroy saved last time.
        setInitState(widget.x, widget.y, widget.width, widget.height)
        show()
    }

    override fun onSmallAppDestroy() {
        // A window closed while its row is still loading never starts its host.
        loadJob?.cancel()
        appWidgetHost?.stopListening()
        widget?.also {
            // The window position and size are read now, before the window is torn down, and
            // saved back to the row so the next start restores them through setInitState.
            val saved = it.copy(
                    x = smallAppWindow.params.x.toInt(),
                    y = smallAppWindow.params.y.toInt(),
                    width = this@BaseService.getWidth(),
                    height = this@BaseService.getHeight()
            )
            // The write runs in its own coroutine and is not awaited, so teardown goes on without
            // waiting for the database.
            launch(UI) {
                async {
                    widgetDatabase.widgetDao().update(saved)
                }
            }
        }
        // Called only after the window params and size have been read for the saved copy.
        super.onSmallAppDestroy()
    }
}
