package net.milabex.recentlauncher

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * LiveData of one SharedPreferences key: while observed it holds the stored value (or defValue)
 * and follows every change written to that key.
 */
abstract class SharedPreferenceLiveData<T>(
    val sharedPrefs: SharedPreferences,
    private val key: String,
    private val defValue: T
) : LiveData<T>() {

    // Kept in a field: SharedPreferences holds its listeners weakly.
    private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) {
                // SharedPreferences calls its listeners on the main thread, so value can be set
                // directly.
                value = getValueFromPreferences(key, defValue)
            }
        }

    abstract fun getValueFromPreferences(key: String, defValue: T): T

    override fun onActive() {
        super.onActive()
        // Re-read on each activation, so writes made while nothing observed are picked up.
        value = getValueFromPreferences(key, defValue)
        sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onInactive() {
        // Unregistered while inactive, so an unobserved instance gets no callbacks.
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onInactive()
    }
}
