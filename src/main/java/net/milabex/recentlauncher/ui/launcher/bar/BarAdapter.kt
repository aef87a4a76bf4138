/*
 * Shows a bar of small launcher icons in a RecyclerView and drives drag and drop on them. New
 * lists arrive through updateItems and are diffed into the adapter. Each bound view starts a drag
 * on long press and listens for drags over itself. Dragging a ShortcutLauncher entry reorders the
 * in-memory list live, and dropping one without leaving its place opens the property editor.
 * Dropping a plain Launcher converts it into a ShortcutLauncher row at the end of the bar and
 * deletes the Launcher row, while the isChanged flag is shared by every bound view.
 */
package net.milabex.recentlauncher.ui.launcher.bar

import android.content.Context
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleService
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

import net.milabex.recentlauncher.R
import net.milabex.recentlauncher.databinding.LauncherIconMiniBinding
import net.milabex.recentlauncher.di.InjectableApplication
import net.milabex.recentlauncher.room.LaunchType
import net.milabex.recentlauncher.room.app.App
import net.milabex.recentlauncher.room.launcher.Launcher
import net.milabex.recentlauncher.room.launcher.LauncherDatabase
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncher
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncherDatabase
import net.milabex.recentlauncher.room.widget.Widget
import net.milabex.recentlauncher.ui.dialog.edit.PropertyEditDialogFragment
import net.milabex.recentlauncher.ui.launcher.DragState
import net.milabex.recentlauncher.ui.launcher.vm.LauncherIconViewModel
import net.milabex.recentlauncher.util.async
import net.milabex.recentlauncher.util.startDragAndDropWrap

/**
 * The service supplies the application context, starts the editor activity and is stopped after
 * that activity is launched.
 */
class BarAdapter(
        private val lifecycleService: LifecycleService
) : RecyclerView.Adapter<BarAdapter.ViewHolder>() {
    @Inject
    lateinit var launcherDatabase: LauncherDatabase

    @Inject
    lateinit var shortcutLauncherDatabase: ShortcutLauncherDatabase

    private val applicationContext = lifecycleService.applicationContext

    /**
     * This block must stay below applicationContext, because Kotlin runs property initializers and
     * init blocks in declaration order and the cast would otherwise see null.
     */
    init {
        (applicationContext as InjectableApplication).appComponent.inject(this)
    }

    private val inflater = applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * The list stays mutable because ACTION_DRAG_ENTERED moves entries in place without going
     * through updateItems.
     */
    var items = mutableListOf<LauncherIconViewModel>()
    /**
     * Long press sets this false and ACTION_DRAG_EXITED on any item sets it true, so it is still
     * false at drop only if the drag never left the item it started on.
     */
    var isChanged = true

    /**
     * The old list is copied before items is replaced, so the diff compares two stable snapshots.
     */
    fun updateItems(newItems: List<LauncherIconViewModel>) {
        val oldItems = items.toMutableList()
        this.items = newItems.toMutableList()

        val callback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return oldItems.size
            }

            override fun getNewListSize(): Int {
                return newItems.size
            }

            // Both checks use equals, so an item whose equality changes is reported as a removal
            // plus an insertion rather than a content change.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems[oldItemPosition] == newItems[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems[oldItemPosition] == newItems[newItemPosition]
            }
        }
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(callback)
        // This runs after items already holds the new list, so getItemCount matches the positions
        // DiffUtil dispatches.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return inflater.inflate(
                R.layout.launcher_icon_mini,
                parent,
                false
        ).let {
            ViewHolder(it)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.binding.run {
            setData(item)
            // The DragState carries the launcher and its target as local state, which every drag
            // listener reads back on drop, enter and end.
            root.setOnLongClickListener {
                isChanged = false
                it.startDragAndDropWrap(
                        null,
                        View.DragShadowBuilder(it),
                        DragState(
                                item.launcher,
                                item.launched
                        ),
                        0
                )
                true
            }
            root.setOnDragListener(object : View.OnDragListener {
                override fun onDrag(v: View?, event: DragEvent): Boolean {
                    if (event.action == DragEvent.ACTION_DRAG_EXITED) {
                        isChanged = true
                    } else {
                        if (event.action == DragEvent.ACTION_DROP) {
                            // A drag with any other local state, or none, fails this cast.
                            val dragState = event.localState as DragState
                            if (dragState.launcher is ShortcutLauncher) {
                                // A bar item dropped without having left its place opens its property editor
                                if (!isChanged) {
                                    lifecycleService.startActivity(
                                            PropertyEditDialogFragment.getIntent(
                                                    lifecycleService.applicationContext,
                                                    dragState
                                            )
                                    )
                                    // The service stops itself once the editor has been launched.
                                    lifecycleService.stopSelf()
                                }
                                // Returning here means a ShortcutLauncher drop never reaches the
                                // ACTION_DROP branch below.
                                return true
                            }
                        }
                    }

                    when (event.action) {
                        DragEvent.ACTION_DROP -> {
                            val dragState = event.localState as DragState
                            if (dragState.launcher is Launcher) {
                                // The coroutine runs on the UI dispatcher while both database
                                // calls go through async and are awaited.
                                launch(UI) {
                                    val max: Int? = async { shortcutLauncherDatabase.shortCutLauncherDao().maxOrder() }.await()
                                    // The new shortcut goes after the current highest order: with
                                    // a maximum of 4 it gets 5, and with an empty table (null) it
                                    // gets 0.
                                    val homeMini = ShortcutLauncher(
                                            type = when (dragState.launched) {
                                                is App -> LaunchType.APP
                                                is Widget -> LaunchType.WIDGET
                                                else -> throw IllegalStateException()
                                            },
                                            target_id = dragState.launched.id,
                                            order = max?.let { it + 1 } ?: 0
                                    )
                                    // The insert comes before the delete in one background block,
                                    // so the launcher is removed only after its shortcut row has
                                    // been written.
                                    async {
                                        shortcutLauncherDatabase.shortCutLauncherDao().insertAll(homeMini)
                                        launcherDatabase.homeDao().delete(dragState.launcher.id)
                                    }.await()
                                }
                            }
                        }
                        DragEvent.ACTION_DRAG_ENDED -> {
                            val dragState = event.localState as DragState
                            if (dragState.launcher is ShortcutLauncher) {
                                // The whole list is rebound when a reorder drag ends, refreshing
                                // views after the item moves.
                                notifyDataSetChanged()
                            }
                        }
                        DragEvent.ACTION_DRAG_ENTERED -> {
                            val dragState = event.localState as DragState
                            if (dragState.launcher is ShortcutLauncher) {
                                // Dragged entries are found by their launched target, while the
                                // hovered entry is found by equality with this holder's item.
                                val draggedIndex = items.indexOfFirst {
                                    return@indexOfFirst it.launched == dragState.launched
                                }
                                val hoveredIndex = items.indexOfFirst {
                                    return@indexOfFirst it == item
                                }
                                // Hovering over the dragged item itself leaves the list unchanged.
                                if (items[draggedIndex] == item) return@onDrag true

                                // With [A, B, C], dragging C (2) over A (0) removes C, then
                                // inserts it at 0, giving [C, A, B]. Dragging A (0) over C (2)
                                // adds A at 3, giving [A, B, C, A], then removes index 0, giving
                                // [B, C, A].
                                if (draggedIndex >= hoveredIndex) {
                                    val removed = items.removeAt(draggedIndex)
                                    items.add(hoveredIndex, removed)
                                } else {
                                    // Inserting before removing keeps hoveredIndex valid, because
                                    // the removal only shifts entries after the dragged one.
                                    items.add(hoveredIndex + 1, items[draggedIndex])
                                    items.removeAt(draggedIndex)
                                }

                                // Both branches leave the dragged entry at hoveredIndex, matching
                                // this move notification.
                                notifyItemMoved(draggedIndex, hoveredIndex)
                            }
                        }
                    }
                    // Returning true for every event keeps this view receiving the rest of the
                    // drag's events.
                    return true
                }
            })
        }
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertion requires launcher_icon_mini to be a data binding layout.
         */
        val binding: LauncherIconMiniBinding = DataBindingUtil.bind(itemView)!!
    }
}
