/*
 * Runs a dialog flow that adds either an application or a widget, and closes the activity when a
 * dialog is cancelled. For a widget, it finds the next free host id on a background coroutine and
 * passes it to WidgetGetter. WidgetGetter needs the results that reach onActivityResult. When it
 * reports a bound widget, the widget row is stored, a launcher entry is added on a new page, and
 * an ADD_LAUNCHER broadcast is sent.
 */
package net.milabex.recentlauncher.ui.dialog

import android.appwidget.AppWidgetProviderInfo
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import net.milabex.recentlauncher.ApplicationSettings
import net.milabex.recentlauncher.MyBroadcastManager
import net.milabex.recentlauncher.WidgetGetter
import net.milabex.recentlauncher.di.InjectableApplication
import net.milabex.recentlauncher.room.LaunchType
import net.milabex.recentlauncher.room.launcher.Launcher
import net.milabex.recentlauncher.room.launcher.LauncherDatabase
import net.milabex.recentlauncher.room.widget.Widget
import net.milabex.recentlauncher.room.widget.WidgetDatabase
import net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickDialog
import net.milabex.recentlauncher.ui.dialog.choose_dialog.ChooseDialog
import net.milabex.recentlauncher.util.async

class AppAddDialogActivity : AppCompatActivity() {
    @Inject lateinit var homeDatabase : LauncherDatabase
    @Inject lateinit var widgetDatabase : WidgetDatabase
    @Inject lateinit var appSettings: ApplicationSettings

    private lateinit var chooseDialog : ChooseDialog
    private var applicationPickDialog : ApplicationPickDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as InjectableApplication).appComponent.inject(this)
        super.onCreate(savedInstanceState)
        // Passing zero for both animations removes the activity transition, so only the dialog is
        // seen.
        overridePendingTransition(0, 0)

        chooseDialog = ChooseDialog()
        chooseDialog.setOnSelectedListener(object : ChooseDialog.OnSelectedListener {
            override fun addApplication() {
                chooseDialog.dismiss()
                applicationPickDialog = ApplicationPickDialog()
                applicationPickDialog?.setOnCancelListener(object : ApplicationPickDialog.OnCancelListener {
                    override fun onCancel() {
                        finish()
                    }
                })
                applicationPickDialog?.show(supportFragmentManager, "")
            }

            override fun addWidget() {
                chooseDialog.dismiss()
                launch(UI) {
                    // The query runs inside async and is awaited on the UI coroutine. An empty
                    // table gives null, which becomes -1 + 1 = 0. A stored maximum of 4 gives 5.
                    val nowId = async {
                        val dao = widgetDatabase.widgetDao()
                        (dao.getNowHostId() ?: -1) + 1
                    }.await()
                    widgetGetter.getWidget(nowId)
                }
            }
        })
        chooseDialog.setOnCancelListener(object : ChooseDialog.OnCancelListener {
            override fun onCancel() {
                finish()
            }
        })
        chooseDialog.show(supportFragmentManager, "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result that WidgetGetter reports as false ends the flow by closing the activity.
        if (!widgetGetter.onActivityResult(requestCode, resultCode, data)) {
            finish()
        }
    }

    /**
     * The getter is built lazily on first use, after onCreate has injected the databases that its
     * listener writes to.
     */
    private val widgetGetter: WidgetGetter by lazy {
        WidgetGetter(this, object: WidgetGetter.OnWidgetAddListener {
            override fun addWidget(nowHostId: Int, appWidgetId: Int, info: AppWidgetProviderInfo) {
                launch(UI) {
                    async {
                        val widget = Widget(
                                name = info.label,
                                widget_id = appWidgetId,
                                host_id = nowHostId)
                        val insertId = widgetDatabase.widgetDao().insert(widget)
                        // The page is the one after the result for the bottom-right cell, or 0
                        // when there is none. With a 4x5 grid the query uses x=3, y=4; a result of
                        // 2 puts the widget on page 3.
                        val nowPage = homeDatabase.homeDao()
                                .getMaxPage(x = appSettings.iconWidthCount - 1, y = appSettings.iconHeightCount - 1)
                                ?.inc() ?: 0

                        // target_id links the launcher entry to the new widget row, placed at cell
                        // (0,0).
                        homeDatabase.homeDao().insertAll(Launcher(type = LaunchType.WIDGET, target_id = insertId, page = nowPage, x = 0, y = 0))
                    }.await()
                    // Finish and broadcast run only after await, so receivers see both inserted
                    // rows.
                    finish()
                    MyBroadcastManager.sendBroadcast(this@AppAddDialogActivity, MyBroadcastManager.Action.ADD_LAUNCHER)
                }
            }
        })
    }
}
