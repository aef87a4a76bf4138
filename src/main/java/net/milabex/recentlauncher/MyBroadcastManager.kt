package net.milabex.recentlauncher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * In-app broadcasts: each Action is sent as a local broadcast and handed to the handler
 * registered for it, with the intent's extras.
 */
class MyBroadcastManager(context: Context, private val handlers: Map<Action, (Bundle?) -> Unit>) {
    private val localBroadcastManager = LocalBroadcastManager.getInstance(context)

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An intent action that matches no Action name is ignored.
            val action = Action.values().firstOrNull { it.name == intent.action } ?: return
            // An action with no handler in the map is dropped.
            handlers[action]?.invoke(intent.extras)
        }
    }

    init {
        // Only actions that have a handler are filtered, so others never reach onReceive.
        localBroadcastManager.registerReceiver(receiver, IntentFilter().apply {
            handlers.keys.forEach { addAction(it.name) }
        })
    }

    /**
     * Call this when the owner goes away; otherwise the process-wide manager keeps the receiver
     * and its handlers registered.
     */
    fun unregister() {
        localBroadcastManager.unregisterReceiver(receiver)
    }

    enum class Action {
        ACTION_OPEN,
        ADD_LAUNCHER,
        BACK,
        OPEN_NUMBER
    }

    companion object {
        /**
         * Extras key shared by sendBroadcast_OpenNumber and getOpenNumber.
         */
        private const val PAGE_NUMBER = "PAGE_NUMBER"

        fun sendBroadcast(context: Context, action: Action) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(action.name))
        }

        /**
         * The page travels as an Int extra, which getOpenNumber reads back.
         */
        fun sendBroadcast_OpenNumber(context: Context, page: Int) {
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent(Action.OPEN_NUMBER.name).putExtra(PAGE_NUMBER, page))
        }

        // The page sent by sendBroadcast_OpenNumber, or null when the extras do not carry one.
        fun getOpenNumber(bundle: Bundle?): Int? =
            if (bundle?.containsKey(PAGE_NUMBER) == true) bundle.getInt(PAGE_NUMBER) else null
    }
}
