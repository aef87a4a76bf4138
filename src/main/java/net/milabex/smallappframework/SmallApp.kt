/*
 * Runs a small app as a foreground service that owns a floating window, with a persistent
 * notification offering Display, Hide and Finish actions. Each start command re-posts the
 * notification first, then either boots the app once or routes the intent. A boot runs window
 * creation, onSmallAppCreate and onSmallAppReceiveIntent. Later intents are notification actions,
 * dialog results carrying a request id, or plain intents for onSmallAppReceiveIntent. Subclasses
 * customise the window through the setters, which all go to the lazily built smallAppWindow. They
 * react through SmallAppLifeCycle callbacks, because the platform lifecycle overrides are final.
 */
package net.milabex.smallappframework

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService

import net.milabex.smallappframework.dialog.SmallAppDialogFragmentActivity
import net.milabex.smallappframework.extension.getBitmap
import net.milabex.smallappframework.listener.SmallAppLifeCycle

abstract class SmallApp(val id: Int) : LifecycleService(), SmallAppLifeCycle {
    /**
     * Set on the first onStartCommand and never cleared; it decides whether later commands are
     * routed or cause a boot, and whether onDestroy tears down the window.
     */
    private var isStarted = false
    /**
     * Read only when the notification is built, so a new value appears after the next show() or
     * start command.
     */
    private var subText: String? = null

    /**
     * Built on first access, which can be the notification's large icon rather than onCreate, so
     * the window object may exist before smallAppWindow.onCreate() runs.
     */
    val smallAppWindow by lazy {
        SmallAppWindow(this, this).apply {
            // Long press on the close button opens the version dialog
            onCloseButtonLongClickListener = {
                createDialog(VersionDialog::class.java, null, null, null)
                setWindowStateMinimized()
            }
        }
    }

    /**
     * Returns START_NOT_STICKY on every path, so the system does not restart the service with a
     * null intent after killing it.
     */
    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                resources.getString(R.string.smallApp_notification_id),
                resources.getString(R.string.smallApp_notification_name),
                NotificationManager.IMPORTANCE_LOW
            )
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.description =
                resources.getString(R.string.smallApp_notification_description)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
        }
        val notification = getNotificationCompatBuilder().build()
        // Called before any branching, even on the path that stops the service, because a service
        // launched with startForegroundService must enter the foreground promptly.
        startForeground(id, notification)
        if (intent != null) {
            // A request id of 0 or more marks a dialog result; the default of -1 means none.
            val requestId = intent.getIntExtra("SMALL_APP_REQUEST_ID", -1)
            if (requestId >= 0) {
                // A dialog result arriving for an app that has not booted is dropped and the
                // service stops; it is not booted to receive it.
                if (!isStarted) {
                    stopSelf()
                    return Service.START_NOT_STICKY
                }
                onDialogResult(intent.extras!!, requestId)
            }
        }
        if (isStarted) {
            // valueOf throws IllegalArgumentException if the extra holds a name that is not one of
            // the three actions.
            intent?.extras?.getString(NotificationActions.name, null)?.let {
                NotificationActions.valueOf(it)
            }?.let {
                // Each action returns early, so an action intent is never passed on to
                // onSmallAppReceiveIntent.
                when (it) {
                    NotificationActions.FINISH -> {
                        onSmallAppDestroy()
                        return Service.START_NOT_STICKY
                    }
                    NotificationActions.DISPLAY -> {
                        setWindowState(WindowState.NORMAL)
                        return Service.START_NOT_STICKY
                    }
                    NotificationActions.HIDE -> {
                        setWindowState(WindowState.GONE)
                        return Service.START_NOT_STICKY
                    }
                }
            }
            if (intent != null) {
                onSmallAppReceiveIntent(intent)
            }
        } else {
            isStarted = true
            // The superclass start handling runs only on this first command; later commands skip
            // it.
            super.onStartCommand(intent, flags, startId)
            smallAppWindow.onCreate()
            onSmallAppCreate(intent)
            if (intent != null) {
                onSmallAppReceiveIntent(intent)
            }
        }
        return Service.START_NOT_STICKY
    }

    final override fun onDestroy() {
        if (isStarted) {
            // Guarded because the window was created only on the boot path; a service stopped
            // before booting has nothing to destroy.
            smallAppWindow.onDestroy()
        }
        super.onDestroy()
    }

    /**
     * Default finish just stops the service, which leads to onDestroy; overrides should still stop
     * the service for the window to be removed.
     */
    override fun onSmallAppDestroy() {
        stopSelf()
    }

    private fun getNotificationCompatBuilder(): NotificationCompat.Builder {
        val builder =
            NotificationCompat.Builder(
                this,
                resources.getString(R.string.smallApp_notification_id)
            )
                .setContentTitle(resources.getString(R.string.smallApp_running))
                .setSmallIcon(R.mipmap.small_app_logo)
                .setLargeIcon(smallAppWindow.icon)
                .setShowWhen(false)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSubText(subText)

        // The three actions target this same service class, with request codes 1, 2 and 3. Intents
        // that differ only in extras count as the same PendingIntent, so with FLAG_UPDATE_CURRENT
        // a shared code would overwrite one action's extra with another's.
        run {
            val name = resources.getString(R.string.smallApp_Display)
            val intent = Intent(this, this.javaClass).apply {
                putExtra(NotificationActions.name, NotificationActions.DISPLAY.name)
            }
            builder.addAction(
                0,
                name,
                PendingIntent.getService(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }

        run {
            val name = resources.getString(R.string.smallApp_Hide)
            val intent = Intent(this, this.javaClass).apply {
                putExtra(NotificationActions.name, NotificationActions.HIDE.name)
            }
            builder.addAction(
                0,
                name,
                PendingIntent.getService(this, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }

        run {
            val name = resources.getString(R.string.smallApp_Finish)
            val intent = Intent(this, this.javaClass).apply {
                putExtra(NotificationActions.name, NotificationActions.FINISH.name)
            }
            builder.addAction(
                0,
                name,
                PendingIntent.getService(this, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }
        return builder
    }

    /**
     * Re-posting the notification under the same id picks up any icon or subtext set since the
     * last build.
     */
    fun show() {
        setWindowState(WindowState.NORMAL)
        val notification = getNotificationCompatBuilder().build()
        startForeground(id, notification)
    }

    fun setContentView(view: View) {
        // Replaces any previous body content; the window then re-lays out with its current params.
        smallAppWindow.binding.smallAppBody.removeAllViews()
        smallAppWindow.binding.smallAppBody.addView(
            view, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )
        smallAppWindow.windowManager.updateViewLayout(
            smallAppWindow.binding.root,
            smallAppWindow.params
        )
    }

    /**
     * Unlike the body, the header view keeps its own layout params.
     */
    fun setHeaderView(view: View) {
        smallAppWindow.binding.smallAppCustomHeader.removeAllViews()
        smallAppWindow.binding.smallAppCustomHeader.addView(view)
        smallAppWindow.windowManager.updateViewLayout(
            smallAppWindow.binding.root,
            smallAppWindow.params
        )
    }

    fun setInitState(x: Int, y: Int, width: Int, height: Int) {
        smallAppWindow.setInitState(x, y, width, height)
    }

    fun setThemeColor(value: Int) {
        smallAppWindow.themeColor = value
    }

    fun setTitleColor(value: Int) {
        smallAppWindow.binding.smallAppTitleBar.setTextColor(value)
    }

    fun setTitleName(value: String) {
        smallAppWindow.binding.smallAppTitleBar.text = value
    }

    fun setIcon(value: Drawable) {
        setIcon(value.getBitmap())
    }

    fun setIcon(value: Bitmap) {
        smallAppWindow.icon = value
    }

    fun setBackgroundColor(@ColorInt color: Int) {
        smallAppWindow.binding.smallAppContent.setBackgroundColor(color)
    }

    fun setSubText(value: String){
        subText = value
    }

    /**
     * MOVING can be read here even though setWindowState rejects it.
     */
    fun getWindowState(): WindowState {
        return smallAppWindow.windowState
    }

    fun setWindowState(value: WindowState) {
        when (value) {
            // MOVING is only ever entered by the window itself, so asking for it throws
            // IllegalStateException.
            WindowState.MOVING -> {
                throw IllegalStateException("MOVING はセットできません。")
            }
            WindowState.NORMAL -> {
                smallAppWindow.setWindowStateNormal()
            }
            WindowState.MINIMIZED -> {
                smallAppWindow.setWindowStateMinimized()
            }
            WindowState.GONE -> {
                smallAppWindow.setWindowStateGone()
            }
        }
    }

    fun setSize(width: Int, height: Int) {
        smallAppWindow.setSize(width, height)
    }

    /**
     * Reads the laid-out size of the content area, which is 0 before the first layout pass.
     */
    fun getWidth(): Int {
        return smallAppWindow.binding.smallAppContent.width
    }

    fun getHeight(): Int {
        return smallAppWindow.binding.smallAppContent.height
    }

    /**
     * All arguments after the dialog class are optional; without a requestId no result routing key
     * is sent. The bundle's extras are added last, so any of its keys that match the fixed extra
     * names overwrite them.
     */
    fun createDialog(
        dialogClass: Class<*>,
        smallAppClass: Class<*>? = null,
        requestId: Int? = null,
        bundle: Bundle? = null
    ) {
        val i = Intent(this, SmallAppDialogFragmentActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("SMALL_APP_DIALOG_CLASS_NAME", dialogClass.name)
            if (requestId != null) {
                putExtra("SMALL_APP_REQUEST_ID", requestId)
            }
            if (smallAppClass != null) {
                putExtra("SMALL_APP_CLASS_NAME", smallAppClass.name)
            }
            if (bundle != null) {
                putExtras(bundle)
            }

        }
        startActivity(i)
    }

    /**
     * A service has no task of its own, so FLAG_ACTIVITY_NEW_TASK is ORed into every launch; a
     * null intent skips the assignment.
     */
    override fun startActivity(intent: Intent?) {
        intent?.flags = intent?.flags?.or(Intent.FLAG_ACTIVITY_NEW_TASK) ?: 0
        super.startActivity(intent)
    }

    override fun startActivity(intent: Intent?, options: Bundle?) {
        intent?.flags = intent?.flags?.or(Intent.FLAG_ACTIVITY_NEW_TASK) ?: 0
        super.startActivity(intent, options)
    }

    /**
     * A null array skips the flag loop and is passed through unchanged.
     */
    override fun startActivities(intents: Array<out Intent>?) {
        for (i in intents ?: emptyArray<Intent>()) {
            i.flags = i.flags.or(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        super.startActivities(intents)
    }

    override fun startActivities(intents: Array<out Intent>?, options: Bundle?) {
        for (i in intents ?: emptyArray<Intent>()) {
            i.flags = i.flags.or(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        super.startActivities(intents, options)
    }

    /**
     * These platform callbacks are final pass-throughs so subclasses cannot override them and must
     * use the SmallAppLifeCycle callbacks instead.
     */
    final override fun onCreate() {
        super.onCreate()
    }

    final override fun onStart(intent: Intent, startId: Int) {
        super.onStart(intent, startId)
    }

    final override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
    }

    final override fun onUnbind(intent: Intent): Boolean {
        return super.onUnbind(intent)
    }

    final override fun onRebind(intent: Intent) {
        super.onRebind(intent)
    }

    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    final override fun onLowMemory() {
        super.onLowMemory()
    }

    enum class NotificationActions {
        FINISH,
        DISPLAY,
        HIDE,
        ;

        companion object {
            // Extra key under which a notification action is sent to the service
            val name: String
                get() = this::class.java.name
        }
    }

    companion object {
        @JvmStatic
        fun startApplication(context: Context, intent: Intent) {
            // Without overlay permission on API 23 and later, the settings screen for this package
            // opens and the service is not started; the caller has to invoke this again after
            // permission is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(context)) {
                    val intentOverlay =
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:${context.packageName}")
                        ).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    context.startActivity(intentOverlay)
                    return
                }
            }
            intent.apply {
                // Assigning replaces whatever flags the caller's intent already had.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and later this obliges the service to call startForeground, which
                // onStartCommand does first.
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        @JvmStatic
        fun isStarted(context: Context, intent: Intent): Boolean {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.getRunningServices(Integer.MAX_VALUE).forEach {
                // Matches only the class name of the intent's component, not its package.
                if (it.service.className == intent.component.className) {
                    return true
                }
            }
            return false
        }
    }

}
