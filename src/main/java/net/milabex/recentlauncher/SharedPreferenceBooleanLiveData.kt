package net.milabex.recentlauncher

import android.content.SharedPreferences

/**
 * If the key holds a non-Boolean value, getBoolean throws ClassCastException.
 */
class SharedPreferenceBooleanLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defValue: Boolean
) : SharedPreferenceLiveData<Boolean>(sharedPrefs, key, defValue) {
    override fun getValueFromPreferences(key: String, defValue: Boolean): Boolean {
        // Reads the stored Boolean, returning defValue when the key is absent.
        return sharedPrefs.getBoolean(key, defValue)
    }
}
