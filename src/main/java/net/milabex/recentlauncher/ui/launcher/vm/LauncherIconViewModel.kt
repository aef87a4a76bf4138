/*
 * Builds the icon, label and launch target for one recent item, which is either an app or a
 * widget, and starts that item when its view is clicked. The constructor looks everything up once,
 * through the package manager or the widget manager, and stores it in the icon, name, intent and
 * bundle fields. onClick only reads those fields. Apps fill intent and widgets fill bundle, so
 * each path leaves the other field null.
 */
package net.milabex.recentlauncher.ui.launcher.vm

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.databinding.BaseObservable

import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.delay
import kotlinx.coroutines.experimental.launch

import net.milabex.recentlauncher.MyBroadcastManager
import net.milabex.recentlauncher.di.InjectableApplication
import net.milabex.recentlauncher.room.BaseLaunched
import net.milabex.recentlauncher.room.BaseLauncher
import net.milabex.recentlauncher.room.app.App
import net.milabex.recentlauncher.room.widget.Widget
import net.milabex.recentlauncher.smallapp.BaseService

class LauncherIconViewModel(val applicationContext: Context, val launcher: BaseLauncher, val launched: BaseLaunched) : BaseObservable() {

    /**
     * These fallback values stay when lookup fails. For example, if getApplicationInfo throws for
     * a removed package, the item shows the alert icon and the label "error".
     */
    var icon: Drawable = applicationContext.resources.getDrawable(android.R.drawable.ic_dialog_alert)
    var name: String = "error"

    var intent: Intent? = null
    var bundle: Bundle? = null

    init {
        (applicationContext as InjectableApplication).appComponent.inject(this)
        if (launched is App) {
            try {
                val pm = applicationContext.packageManager
                val info = pm.getApplicationInfo(launched.package_name, 0)
                // The calls run in order, so an exception stops at the first failing call: fields
                // set before it keep their new values and the later ones keep their defaults.
                icon = pm.getApplicationIcon(launched.package_name)
                name = pm.getApplicationLabel(info).toString()
                intent = pm.getLaunchIntentForPackage(launched.package_name)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

        } else if (launched is Widget) {
            //TODO: ここやらなければやらないで描画した方がいい
            val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
            val appWidgetInfo = appWidgetManager.getAppWidgetInfo(launched.widget_id)
            // A widget id with no provider info leaves the defaults and a null bundle, so clicking
            // it opens nothing.
            if (appWidgetInfo != null) {
                val provider = appWidgetInfo.provider

                val packageName = provider.packageName
                // The icon id belongs to the provider's package, so it is looked up in that
                // package's resources, not in this app's.
                val resources = applicationContext.packageManager.getResourcesForApplication(packageName)
                icon = resources.getDrawable(appWidgetInfo.icon)
                name = launched.name
                // The bundle is keyed by the row's id, not by widget_id.
                bundle = BaseService.getSendBundle(launched.id)
            }
        } else {
            // Any launched type other than App or Widget makes construction fail.
            throw IllegalStateException()
        }
    }

    fun onClick(view: View) {
        // BACK is broadcast first, for both kinds of item.
        MyBroadcastManager.sendBroadcast(applicationContext, MyBroadcastManager.Action.BACK)
        if (launched is App) {
            launch(UI) {
                // The app is started about 500 ms after the broadcast; delay suspends the
                // coroutine and does not block the UI thread.
                delay(500)
                // An app that is gone or has no launch activity has no intent and is not started.
                intent?.let { view.context.startActivity(it) }
            }
        } else if (launched is Widget) {
            // Widgets start at once through BaseService, with no delay.
            bundle?.let { BaseService.startSmallApp(applicationContext, it) }
        }

    }
}
