/*
 * Lets an Activity pick an app widget from the system picker, run the widget's configuration
 * activity when it has one, and pass the finished widget to a listener. getWidget allocates a
 * widget id from an AppWidgetHost and opens the picker. The activity must forward its results to
 * onActivityResult, which moves through the INIT_WIDGET and then CREATE_WIDGET steps. While
 * nowHostId is set, a request is open and further getWidget calls are ignored. A cancel closes the
 * request and deletes the allocated id.
 */
package net.milabex.recentlauncher

import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Intent

class WidgetGetter(
    val activity: Activity,
    var widgetAddListener: OnWidgetAddListener
) {
    /**
     * Non-null while a pick or configure flow is open; set by getWidget, cleared after the
     * listener is called or a cancel is handled.
     */
    private var nowHostId: Int? = null
    /**
     * Id allocated in getWidget, deleted on cancel when the result carries no extras.
     */
    private var nowWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    interface OnWidgetAddListener {
        fun addWidget(
            nowHostId: Int,
            appWidgetId: Int,
            appWidgetProviderInfo: AppWidgetProviderInfo
        )
    }

    fun getWidget(hostId: Int) {
        // Only one request is tracked at a time, so a call during an open request does nothing.
        if (nowHostId != null) return
        nowHostId = hostId
        val newWidgetId = AppWidgetHost(activity.applicationContext, hostId)
            .allocateAppWidgetId()
        nowWidgetId = newWidgetId

        Intent(AppWidgetManager.ACTION_APPWIDGET_PICK).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, newWidgetId)
        }.let {
            // Uses request code 100; the result must come back through onActivityResult.
            activity.startActivityForResult(it, Requests.INIT_WIDGET.getRequestCode())
        }
    }

    /**
     * Returns true when a success result was handled or its request code belongs to neither step,
     * and false for cancels, success results without extras and any other result code.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val bundle = data?.extras

        when (resultCode) {
            RESULT_OK -> {
                bundle ?: return false
                when (Requests.getRequest(requestCode) ?: return true) {
                    Requests.INIT_WIDGET -> {
                        val id = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
                        AppWidgetManager.getInstance(activity.applicationContext)
                            .getAppWidgetInfo(id)
                            .let {
                                // A provider with a configure activity gets it launched with
                                // request code 101; otherwise the CREATE_WIDGET step runs at once
                                // with the same data.
                                if (it.configure != null) {
                                    Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).apply {
                                        component = it.configure
                                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                                    }.let {
                                        activity.startActivityForResult(
                                            it,
                                            Requests.CREATE_WIDGET.getRequestCode()
                                        )
                                    }
                                } else {
                                    onActivityResult(Requests.CREATE_WIDGET.getRequestCode(), RESULT_OK, data)
                                }
                            }
                    }
                    Requests.CREATE_WIDGET -> {
                        // Without an open request nothing is reported and the result counts as
                        // unhandled.
                        val hostId = nowHostId ?: return false

                        val newWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
                        AppWidgetManager.getInstance(activity.applicationContext)
                            .getAppWidgetInfo(newWidgetId)
                            .let {
                                widgetAddListener.addWidget(
                                    appWidgetId = newWidgetId,
                                    appWidgetProviderInfo = it,
                                    nowHostId = hostId
                                )
                            }
                        // Clearing the host id lets getWidget start the next request.
                        nowHostId = null
                    }
                }
                return true
            }
            RESULT_CANCELED -> {
                when (Requests.getRequest(requestCode) ?: return false) {
                    Requests.INIT_WIDGET,
                    Requests.CREATE_WIDGET -> {
                        // A cancel with no open request is ignored; otherwise the request is
                        // closed before its id is deleted.
                        val nowHostId = this.nowHostId ?: return false
                        this.nowHostId = null

                        // A cancel without extras frees the id allocated when the picker opened.
                        val newWidgetId = bundle?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID) ?: nowWidgetId
                        AppWidgetHost(activity.applicationContext, nowHostId)
                            .deleteAppWidgetId(newWidgetId)
                    }
                }
                return false
            }
        }
        return false
    }

    enum class Requests {
        INIT_WIDGET,
        CREATE_WIDGET
        ;

        companion object {
            /**
             * Maps a request code back to its entry, for example 101 to CREATE_WIDGET; codes
             * outside 100 to 101 give null.
             */
            fun getRequest(requestCode: Int): Requests? {
                return values().firstOrNull {
                    it.getRequestCode() == requestCode
                }
            }

            private const val START_ID = 100
        }

        // Request code is START_ID offset by this entry's position in values()
        fun getRequestCode(): Int {
            return START_ID + ordinal
        }
    }
}
