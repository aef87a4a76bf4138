package net.milabex.recentlauncher.ui.dialog.application_pick_dialog

import android.content.Context
import android.view.KeyEvent
import android.view.View
import androidx.databinding.BaseObservable
import androidx.fragment.app.DialogFragment
import javax.inject.Inject
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import net.milabex.recentlauncher.ApplicationSettings
import net.milabex.recentlauncher.BR
import net.milabex.recentlauncher.MyBroadcastManager
import net.milabex.recentlauncher.di.InjectableApplication
import net.milabex.recentlauncher.room.LaunchType
import net.milabex.recentlauncher.room.app.App
import net.milabex.recentlauncher.room.app.AppDatabase
import net.milabex.recentlauncher.room.launcher.Launcher
import net.milabex.recentlauncher.room.launcher.LauncherDatabase
import net.milabex.recentlauncher.util.async

/**
 * Backs the app pick dialog. It filters installed apps by the search text and adds the picked app
 * as a launcher entry.
 */
class ApplicationPickViewModel(
    val applicationContext: Context,
    val dialogFragment: DialogFragment
) : BaseObservable() {
    @Inject
    lateinit var appDatabase: AppDatabase
    @Inject
    lateinit var homeDatabase: LauncherDatabase
    @Inject
    lateinit var appSettings: ApplicationSettings

    /**
     * focusTarget takes this value to give the search field focus; 0 asks no view for it.
     */
    val SEARCH_FOCUS = 1

    /**
     * Created before init runs, so it must not use the injected fields.
     */
    val adapter = ApplicationPickAdapter(applicationContext)

    /**
     * Image of the pull-down circle, which opens the search.
     */
    val swipeRefreshImage = android.R.drawable.ic_menu_search

    /**
     * Refilters at once, so a newly loaded list already has the current search text applied.
     */
    var installedAppList: List<ApplicationPickItemViewModel> = ArrayList()
        set(value) {
            field = value
            showSearchResult()
        }

    var _isRefreshing: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR._isRefreshing)
        }

    var _isSearch: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR._isSearch)
        }

    var focusTarget: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.focusTarget)
        }

    /**
     * Every keystroke refilters the whole list.
     */
    var search_text: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.search_text)
            showSearchResult()
        }

    /**
     * Enter in the search field closes the search; the list stays filtered by the typed text.
     */
    val onKeyListener = View.OnKeyListener { _, keyCode, event ->
        if (keyCode != KeyEvent.KEYCODE_ENTER) return@OnKeyListener false
        // Enter is consumed on both down and up, so the field never handles it; only the up closes
        // the search.
        if (event.action == KeyEvent.ACTION_UP) {
            _isSearch = false
            focusTarget = 0
        }
        true
    }

    /**
     * The injected fields stay unset until this runs. Property initializers above it must not read
     * them.
     */
    init {
        (applicationContext as InjectableApplication).appComponent.inject(this)
    }

    /**
     * Pulling the list down opens the search field instead of reloading, so the refresh circle is
     * stopped at once.
     */
    fun onRefresh() {
        _isRefreshing = false
        _isSearch = true
        focusTarget = SEARCH_FOCUS
    }

    fun onItemSelected(item: ApplicationPickItemViewModel) {
        launch(UI) {
            // The database work runs off the UI thread. Awaiting it keeps finish and the broadcast
            // after both rows are written.
            async {
                val insertId = appDatabase.appDao().insert(App(package_name = item.info.packageName))
                // Same placement as a new widget: the page after the highest one, at 0, 0.
                val nowPage = homeDatabase.homeDao()
                        .getMaxPage(appSettings.iconWidthCount - 1, appSettings.iconHeightCount - 1)
                        ?.inc() ?: 0
                // If getMaxPage returns 2, the icon goes to page 3 at 0, 0; if it returns null, it
                // goes to page 0.
                homeDatabase.homeDao().insertAll(Launcher(type = LaunchType.APP, target_id = insertId, page = nowPage, x = 0, y = 0))
            }.await()
            // If the activity is already gone, only the broadcast is sent.
            dialogFragment.activity?.finish()
            MyBroadcastManager.sendBroadcast(applicationContext, MyBroadcastManager.Action.ADD_LAUNCHER)
        }
    }

    private fun showSearchResult() {
        // Empty search text matches every item. "cam" matches "Camera" whatever the case.
        adapter.items = installedAppList.filter { it.name.contains(search_text, ignoreCase = true) }
        // A full refresh, because the filtered list is replaced as a whole.
        adapter.notifyDataSetChanged()
    }
}
