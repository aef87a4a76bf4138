/*
 * A foreground service that shows a floating launcher menu window over other apps. The companion's
 * intent factories start it with an action. onStartCommand injects the databases and posts a
 * low-priority notification on the channel that createChannel sets up. It then dispatches on the
 * action: create actions build the window, its pager and its shortcut list, and REMOVE stops the
 * service so that onDestroy tears the window down. menuWindow and shortcutLiveData carry state
 * from one start command to the next.
 */
package net.milabex.recentlauncher.ui.launcher

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.core.app.NotificationCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds

import javax.inject.Inject

import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

import net.milabex.recentlauncher.R
import net.milabex.recentlauncher.databinding.LauncherWindowBinding
import net.milabex.recentlauncher.di.InjectableApplication
import net.milabex.recentlauncher.room.LaunchType
import net.milabex.recentlauncher.room.app.AppDatabase
import net.milabex.recentlauncher.room.launcher.LauncherDatabase
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncher
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncherDatabase
import net.milabex.recentlauncher.room.widget.WidgetDatabase
import net.milabex.recentlauncher.ui.launcher.vm.LauncherIconViewModel
import net.milabex.recentlauncher.ui.launcher.vm.MenuViewModel
import net.milabex.recentlauncher.ui.launcher.vm.PagerRecyclerViewViewModel
import net.milabex.recentlauncher.ui.launcher.vm.ShortcutViewModel

/**
 * Extending LifecycleService lets the service act as the LifecycleOwner passed to LiveData.observe
 * and to the view models.
 */
class MenuService : LifecycleService() {

    /**
     * All four databases are filled by the inject call in onStartCommand, so none may be read
     * before the first start command.
     */
    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var widgetDatabase: WidgetDatabase

    @Inject
    lateinit var homeDatabase: LauncherDatabase

    @Inject
    lateinit var homeMiniDatabase: ShortcutLauncherDatabase

    /**
     * Holds the window of the latest create action; it is null until one runs.
     */
    private var menuWindow: MenuViewModel? = null
    /**
     * Kept so the next create action can detach this service's observers before it registers a new
     * one.
     */
    private var shortcutLiveData: LiveData<List<ShortcutLauncher>>? = null

    /**
     * Delegating to LifecycleService keeps its lifecycle event dispatch intact.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return super.onBind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Injection runs on every start command, so the lateinit databases are assigned again each
        // time, before any action uses them.
        super.onStartCommand(intent, flags, startId)
        (applicationContext as InjectableApplication).appComponent.inject(this)

        this.createChannel()
        // The foreground notification with the fixed id 100 is posted for every action, including
        // REMOVE and unknown ones. On Android O and later the channel must already exist, which is
        // why createChannel comes first.
        this.startForeground(100,
            NotificationCompat.Builder(this, resources.getString(R.string.channel_launcher_id))
                .setSmallIcon(R.drawable.ic_launcher_shadow)
                .setShowWhen(false)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build())

        // An absent or unrecognised action gives null and falls to the empty branch.
        when (Action.valueOfOrNull(intent?.action)) {
            // Each create action inflates and adds a new window and replaces menuWindow; a window
            // from an earlier start and its shortcut observer are removed first, so onDestroy
            // releases the only one.
            Action.CREATE, Action.PAGE_LAST, Action.PAGE_NUMBER -> {
                menuWindow?.destroy()
                shortcutLiveData?.removeObservers(this)
                val binding: LauncherWindowBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(this), R.layout.launcher_window, null, false)
                binding.toolBar.inflateMenu(R.menu.launcher_menu)

                // The ads SDK is initialised on each create action, before an ad is loaded into
                // the new window's adView.
                MobileAds.initialize(applicationContext, resources.getString(R.string.ad_app_id))
                val adRequest = AdRequest.Builder().build()
                binding.adView.loadAd(adRequest)

                // The root view is added to the window manager using the params that MenuViewModel
                // exposes; set_isExpansion and setFocusable act on that view model.
                menuWindow = MenuViewModel(applicationContext, this, binding.root).apply {
                    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(binding.root,
                        params)
                    // PAGE_LAST and PAGE_NUMBER open the window expanded, while CREATE opens it
                    // collapsed.
                    set_isExpansion(when (Action.valueOfOrNull(intent?.action)) {
                        Action.PAGE_LAST, Action.PAGE_NUMBER -> true
                        else -> false
                    })
                    setFocusable(false)
                }
                binding.setData(menuWindow)
                // The pager's start page is null for PAGE_LAST, the extra for PAGE_NUMBER (0 if it
                // is missing) and 0 for CREATE; for example, getCreatePageNumberIntent(ctx, 3)
                // gives 3.
                binding.setPagerData(PagerRecyclerViewViewModel(this, binding.viewPager,
                    if (Action.valueOfOrNull(intent?.action) == Action.PAGE_LAST) {
                        null
                    } else if (Action.valueOfOrNull(intent?.action) == Action.PAGE_NUMBER) {
                        // The !! holds because a PAGE_NUMBER action can only have come from a
                        // non-null intent.
                        intent!!.getIntExtra(PAGE_NUMBER, 0)
                    } else {
                        0
                    })
                )
                val shortcutViewModel = ShortcutViewModel(this)
                binding.setShortcutData(shortcutViewModel)
                // The LiveData is stored before observing so that a later create action can remove
                // this observer.
                homeMiniDatabase.shortCutLauncherDao().getLiveAll().also { shortcutLiveData = it }.observe(this,
                    object : Observer<List<ShortcutLauncher>> {
                        override fun onChanged(it: List<ShortcutLauncher>?) {
                            // Each emission maps every shortcut row to an icon view model, looking
                            // up its app or widget by target_id; a null list skips the adapter
                            // update.
                            launch(UI) {
                                it?.map {
                                    when (it.type) {
                                        LaunchType.APP -> {
                                            // Each lookup is awaited before the next row is
                                            // mapped, so the lookups run one after another and the
                                            // resulting list keeps the row order.
                                            val app = async {
                                                appDatabase.appDao().get(it.target_id)
                                            }.await()
                                            LauncherIconViewModel(applicationContext, it, app)
                                        }
                                        LaunchType.WIDGET -> {
                                            val widget = async {
                                                widgetDatabase.widgetDao().get(it.target_id)
                                            }.await()
                                            LauncherIconViewModel(applicationContext, it, widget)
                                        }
                                    }
                                }?.let {
                                    // The adapter's items are replaced as a whole and fully
                                    // redrawn on every change.
                                    shortcutViewModel.shortcutAdapter.updateItems(it)
                                    shortcutViewModel.shortcutAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    })
            }
            Action.REMOVE -> {
                // stopSelf leads to onDestroy, which removes the window.
                stopSelf()
            }
            else -> {
            }
        }
        // The system does not recreate the service on its own after the process is killed.
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        // Releases the window that is still on screen; this does nothing if no create action ran.
        menuWindow?.destroy()
        super.onDestroy()
    }

    /**
     * The names double as intent action strings, which the companion factories write with
     * toString.
     */
    enum class Action {
        CREATE,
        REMOVE,
        PAGE_LAST,
        PAGE_NUMBER;

        companion object {
            /**
             * Only exact names match: "PAGE_LAST" gives PAGE_LAST, while "page_last" or null give
             * null rather than the exception valueOf would throw.
             */
            fun valueOfOrNull(value: String?): Action? =
                values().map { it.name }
                    .firstOrNull { it == value }
                    ?.let { Action.valueOf(it) }
        }
    }

    private fun createChannel() {
        // Notification channels exist only from Android O; on older versions NotificationCompat
        // ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val mChannel = NotificationChannel(
                resources.getString(R.string.channel_launcher_id),
                resources.getString(R.string.channel_launcher_name),
                NotificationManager.IMPORTANCE_LOW
            )
            mChannel.enableLights(false)
            mChannel.enableVibration(false)
            mChannel.description = resources.getString(R.string.channel_launcher_description)
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            mChannel.setShowBadge(false)
            // Creating a channel whose id already exists does not add a second one, so running
            // this on every start command does not pile up channels.
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    companion object {
        /**
         * The intent extra key that holds the page index for PAGE_NUMBER.
         */
        const val PAGE_NUMBER = "PAGE_NUMBER"
        @JvmStatic
        fun isStarted(context: Context): Boolean {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningList = activityManager.getRunningServices(Int.MAX_VALUE)
            return if (!runningList.isEmpty()) {
                val it = runningList.iterator()
                while (it.hasNext()) {
                    if ((it.next().service.className == MenuService::class.java.name)) {
                        return true
                    }
                }
                false
            } else {
                false
            }
        }

        @JvmStatic
        fun getCreateIntent(context: Context) = Intent(context, MenuService::class.java)
            .apply {
                action = Action.CREATE.toString()
            }

        @JvmStatic
        fun getCreatePageLastIntent(context: Context) = Intent(context, MenuService::class.java)
            .apply {
                action = Action.PAGE_LAST.toString()
            }

        /**
         * The only factory that adds an extra, which onStartCommand reads with a default of 0.
         */
        @JvmStatic
        fun getCreatePageNumberIntent(context: Context, pageNumber: Int) =
            Intent(context, MenuService::class.java)
                .apply {
                    action = Action.PAGE_NUMBER.toString()
                    putExtra(PAGE_NUMBER, pageNumber)
                }

        @JvmStatic
        fun getRemoveIntent(context: Context) = Intent(context, MenuService::class.java)
            .apply {
                action = Action.REMOVE.toString()
            }
    }
}
