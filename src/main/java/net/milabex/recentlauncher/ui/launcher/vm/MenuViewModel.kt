package net.milabex.recentlauncher.ui.launcher.vm

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.DragEvent
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.LifecycleService
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.flexbox.FlexDirection

import javax.inject.Inject

import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

import net.milabex.recentlauncher.ApplicationSettings
import net.milabex.recentlauncher.BR
import net.milabex.recentlauncher.R
import net.milabex.recentlauncher.di.InjectableApplication
import net.milabex.recentlauncher.room.launcher.Launcher
import net.milabex.recentlauncher.room.launcher.LauncherDatabase
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncher
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncherDatabase
import net.milabex.recentlauncher.ui.dialog.AppAddDialogActivity
import net.milabex.recentlauncher.ui.launcher.DragState
import net.milabex.recentlauncher.util.async

/**
 * The launcher overlay window: its window params, the expansion state of the pages and the values
 * the launcher_window layout binds. The bar sits at the bottom right with the toggle below it; the
 * pages open to its left.
 */
class MenuViewModel(
        private val applicationContext: Context,
        private val lifecycleService: LifecycleService,
        private val view: View
) : BaseObservable() {
    @Inject
    lateinit var homeMiniDatabase: ShortcutLauncherDatabase

    @Inject
    lateinit var launcherDatabase: LauncherDatabase

    @Inject
    lateinit var applicationSettings: ApplicationSettings

    init {
        (applicationContext as InjectableApplication).appComponent.inject(this)
    }

    private val windowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * TYPE_APPLICATION_OVERLAY from API 26, where TYPE_PHONE can no longer be used for overlays.
     * NOT_FOCUSABLE leaves keys with the app below, NOT_TOUCH_MODAL passes outside touches on, and
     * LAYOUT_NO_LIMITS lets the window reach past the screen edges.
     */
    val params: WindowManager.LayoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT).apply {
        // With this gravity, x and y are offsets from the bottom right corner.
        gravity = Gravity.BOTTOM or Gravity.RIGHT
    }

    private var isExpansion = false

    // Whether the pages are shown; the toggle writes it back through the two-way binding
    @Bindable
    fun get_isExpansion(): Boolean = isExpansion

    /**
     * There is no equality check: every write notifies and rebinds the toggle.
     */
    fun set_isExpansion(value: Boolean) {
        isExpansion = value
        notifyPropertyChanged(BR._isExpansion)
    }

    // The window takes key focus only when focusable; the window must already be added
    fun setFocusable(focusable: Boolean) {
        // Only the FLAG_NOT_FOCUSABLE bit changes; the other flags are kept. The change takes
        // effect only through the updateViewLayout call that follows.
        params.flags = if (focusable) {
            params.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE.inv()
        } else {
            params.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }
        windowManager.updateViewLayout(view, params)
    }

    // The bar on the right, the pages opening to its left
    @get:Bindable
    val expansionDirection: Int = FlexDirection.ROW_REVERSE

    // The toggle at the bottom, the shortcuts above it
    @get:Bindable
    val expansionButtonDirection: Int = FlexDirection.COLUMN_REVERSE

    @get:Bindable
    val expansionButtonStyle: Int = R.drawable.launcher_expansion_button

    /**
     * A LinearLayoutManager orientation: the shortcut list runs vertically.
     */
    @get:Bindable
    val miniGravity: Int = LinearLayoutManager.VERTICAL

    fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the click as handled; other items return false.
            R.id.add -> true.also {
                lifecycleService.startActivity(Intent(applicationContext, AppAddDialogActivity::class.java).apply {
                    // NEW_TASK is required because the start comes from a service, not an
                    // activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
            else -> false
        }
    }

    // A page item dropped on the bar outside its entries moves to the end of the bar; drops on an
    // entry are handled by the entry itself
    fun onDrag(view: View, event: DragEvent): Boolean {
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps the bar receiving
        // events for the whole drag.
        if (event.action == DragEvent.ACTION_DROP) {
            // Every drag that reaches the bar must carry a DragState as local state, or this cast
            // throws.
            val launcher = (event.localState as DragState).launcher
            // A dragged shortcut entry is not a Launcher, so dropping it here changes nothing.
            if (launcher is Launcher) {
                launch(UI) {
                    async {
                        // Max order 4 gives the new entry order 5; an empty bar gives 0.
                        val max: Int? = homeMiniDatabase.shortCutLauncherDao().maxOrder()
                        homeMiniDatabase.shortCutLauncherDao().insertAll(ShortcutLauncher(
                                type = launcher.type,
                                target_id = launcher.target_id,
                                order = max?.let { it + 1 } ?: 0
                        ))
                        // The delete runs after the insert, so if the insert throws, the page item
                        // is kept.
                        launcherDatabase.homeDao().delete(launcher.id)
                    }.await()
                }
            }
        }
        return true
    }

    fun destroy() {
        // The view must still be attached, or removeView throws.
        windowManager.removeView(view)
    }
}
