/*
 * Sets up the cells of one page of the launcher grid, which is shown in a ViewPager and hosted by
 * a LifecycleService. Each onCreate call binds one cell: it inflates an icon, observes the stored
 * launcher row for that page and cell, and rebinds the icon and its long-click drag whenever the
 * row changes. A drag listener on the cell publishes every drag event through hoverState. It also
 * starts page-turn timers on edge columns and, on a drop, either opens the property editor or
 * rewrites the databases. The hover flag and the timer jobs are fields, so every cell created by
 * one instance shares them.
 */
package net.milabex.recentlauncher.ui.launcher.page

import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import javax.inject.Inject
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.delay
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.android.UI
import net.milabex.recentlauncher.ApplicationSettings
import net.milabex.recentlauncher.R
import net.milabex.recentlauncher.SharedPreferenceLiveData
import net.milabex.recentlauncher.databinding.LauncherIconBinding
import net.milabex.recentlauncher.di.InjectableApplication
import net.milabex.recentlauncher.room.LaunchType
import net.milabex.recentlauncher.room.app.AppDatabase
import net.milabex.recentlauncher.room.launcher.Launcher
import net.milabex.recentlauncher.room.launcher.LauncherDatabase
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncher
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncherDatabase
import net.milabex.recentlauncher.room.widget.WidgetDatabase
import net.milabex.recentlauncher.ui.dialog.edit.PropertyEditDialogFragment
import net.milabex.recentlauncher.ui.launcher.DragState
import net.milabex.recentlauncher.ui.launcher.vm.LauncherIconViewModel
import net.milabex.recentlauncher.util.startDragAndDropWrap

class LaunchPageViewModel(
        private val lifecycleService: LifecycleService,
        private val viewPager: ViewPager,
        private val pageIndex: Int
) : BaseObservable() {
    /**
     * Injection must run before the property initializers below, because pageRow and pageColumn
     * read applicationSettings; moving this block after them would hit an uninitialized lateinit.
     */
    init {
        (lifecycleService.applicationContext as InjectableApplication)
                .appComponent.inject(this)
    }

    var pageRow = applicationSettings.liveIconHeightCount
    var pageColumn = applicationSettings.liveIconWidthCount
    /**
     * Set on every drag event of every cell with the event action and this page's index.
     */
    var hoverState = MutableLiveData<PageHoverStatus>()
    /**
     * One pair of timers per page: entering any cell cancels whatever the previously hovered cell
     * started.
     */
    private var leftMoveJob: Job? = null
    private var rightMoveJob: Job? = null
    /**
     * True from the moment a long click starts a drag until a cell of this page reports that the
     * drag left it; a drop on the item's own cell opens the editor only while this is still true.
     */
    private var isHover: Boolean = false

    // Turns to the previous page after hovering at the edge for a while
    private fun getLeftMoveJob() = launch(UI) {
        // The outer coroutine suspends here for 1500 ms, so cancelling the job during the wait
        // prevents the page turn.
        async {
            delay(1500)
        }.await()
        viewPager.setCurrentItem(pageIndex - 1, true)
    }

    // Turns to the next page after hovering at the edge for a while
    private fun getRightMoveJob() = launch(UI) {
        async {
            delay(1500)
        }.await()
        Log.d("LOG", "${pageIndex + 1} page count")
        viewPager.setCurrentItem(pageIndex + 1, true)
    }

    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var launcherDatabase: LauncherDatabase

    @Inject
    lateinit var homeDatabase: LauncherDatabase

    @Inject
    lateinit var widgetDatabase: WidgetDatabase

    @Inject
    lateinit var applicationSettings: ApplicationSettings


    @Inject
    lateinit var shortcutLauncherDatabase: ShortcutLauncherDatabase


    /**
     * Binds the cell at column x and row y into parent.
     */
    fun onCreate(x: Int, y: Int, parent: ViewGroup) {
        val binding = DataBindingUtil.inflate<LauncherIconBinding>(
                LayoutInflater.from(lifecycleService.applicationContext), R.layout.launcher_icon, null, false)

        // Clearing parent first keeps exactly one icon in it if the same parent is bound again.
        parent.removeAllViews()
        parent.addView(binding.root)
        // The listener returns true for every action, including drag start, so the cell keeps
        // receiving events for the whole drag.
        parent.setOnDragListener(object : View.OnDragListener {
            override fun onDrag(view: View, event: DragEvent): Boolean {
                hoverState.value = PageHoverStatus(event.action, pageIndex)
                when (event.action) {
                    DragEvent.ACTION_DRAG_EXITED -> {
                        isHover = false
                    }
                    DragEvent.ACTION_DROP -> {
                        // Reads the DragState given as local state when the long click below
                        // started the drag.
                        val dragState = event.localState as DragState
                        val launcher = dragState.launcher
                        // Dropped back onto its own cell: open the property editor instead of moving
                        if (launcher is Launcher && launcher.page == pageIndex && launcher.x == x && launcher.y == y) {
                            if (isHover) {
                                lifecycleService.startActivity(
                                        PropertyEditDialogFragment.getIntent(lifecycleService.applicationContext, dragState)
                                )
                                // Stops the hosting service after handing off to the editor; the
                                // early return below skips the database move.
                                lifecycleService.stopSelf()
                            }
                            return true
                        }
                    }
                }

                // The empty DRAG_LOCATION branch lets a running timer keep counting while the
                // pointer moves inside the cell, but every other action cancels both timers.
                when (event.action) {
                    DragEvent.ACTION_DRAG_LOCATION -> {
                    }
                    DragEvent.ACTION_DRAG_ENTERED -> {
                        leftMoveJob?.cancel()
                        rightMoveJob?.cancel()
                        leftMoveJob = if (x == 0) getLeftMoveJob() else null
                        // The last column is judged against iconWidthCount; with a width of 4 only
                        // x = 3 starts the right timer, and with a width of 1 both timers start.
                        rightMoveJob = if (x + 1 == applicationSettings.iconWidthCount) getRightMoveJob() else null
                    }
                    else -> {
                        leftMoveJob?.cancel()
                        leftMoveJob = null
                        rightMoveJob?.cancel()
                        rightMoveJob = null
                    }
                }

                if (event.action == DragEvent.ACTION_DROP) {
                    val launcher = (event.localState as DragState).launcher
                    if (launcher is ShortcutLauncher) {
                        // Dropping a shortcut removes it from the shortcut list. Any launcher
                        // already in this cell is moved into the shortcut list at the dropped
                        // shortcut's order, and the shortcut is then placed in this cell, all
                        // inside nested transactions on both databases.
                        launch(UI) { async {
                            shortcutLauncherDatabase.runInTransaction {
                                launcherDatabase.runInTransaction {
                                    shortcutLauncherDatabase.shortCutLauncherDao().delete(launcher.id)
                                    val deleteLauncher = launcherDatabase.homeDao().get(pageIndex, x, y)
                                    if (deleteLauncher != null) {
                                        launcherDatabase.homeDao().delete(deleteLauncher)
                                        shortcutLauncherDatabase.shortCutLauncherDao().insertAll(
                                                ShortcutLauncher(
                                                        type = deleteLauncher.type,
                                                        target_id = deleteLauncher.target_id,
                                                        order = launcher.order
                                                )
                                        )
                                    }
                                    launcherDatabase.homeDao().insertAll(
                                            Launcher(type = launcher.type, target_id = launcher.target_id, page = pageIndex, x = x, y = y)
                                    )
                                }
                            }
                        }}
                    } else if (launcher is Launcher) {
                        launch(UI) { async {
                            // A drop that came from the grid is passed to the DAO's swap with the
                            // dragged id and this page and cell.
                            launcherDatabase.homeDao().swap(launcher.id, pageIndex, x, y)
                        }}
                    } else {
                        // A drop whose launcher is neither a ShortcutLauncher nor a Launcher
                        // throws here.
                        throw IllegalStateException()
                    }
                }
                return true
            }
        })

        // The icon is rebound whenever the launcher stored at this page and cell changes; a null
        // row clears the icon and its long-click drag. A newer change cancels an older binding.
        var bindJob: Job? = null
        // The observation follows the service's lifecycle, and each change cancels the previous
        // binding job so that a slower, older lookup cannot overwrite a newer one.
        homeDatabase.homeDao().getLiveData(pageIndex, x, y).observe(lifecycleService, Observer {
            bindJob?.cancel()
            bindJob = launch(UI) {
                if (it == null) {
                    binding.data = null
                    binding.root.setOnLongClickListener(null)
                    return@launch
                }
                // The target is loaded from the app or widget table according to the row's type,
                // off the UI thread, before the icon is bound.
                val launched = when (it.type) {
                    LaunchType.APP -> {
                        async {
                            appDatabase.appDao().get(it.target_id)
                        }.await()
                    }
                    LaunchType.WIDGET -> {
                        async {
                            widgetDatabase.widgetDao().get(it.target_id)
                        }.await()
                    }
                }
                binding.root.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(view: View): Boolean {
                        // The drag carries both the stored row and its looked-up target, and the
                        // drop handling above reads them back.
                        view.startDragAndDropWrap(null, View.DragShadowBuilder(view), DragState(it, launched), 0)
                        isHover = true
                        return true
                    }
                })

                binding.data = LauncherIconViewModel(
                        applicationContext = lifecycleService.applicationContext,
                        launcher = it,
                        launched = launched
                )
            }

        })
    }
}
