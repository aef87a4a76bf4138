/*
 * Reads a Long preference through the shared LiveData base, falling back to defValue when the key
 * is missing.
 */
package net.milabex.recentlauncher

import android.content.SharedPreferences

class SharedPreferenceLongLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defValue: Long
) : SharedPreferenceLiveData<Long>(sharedPrefs, key, defValue) {
    override fun getValueFromPreferences(key: String, defValue: Long): Long {
        return sharedPrefs.getLong(key, defValue)
    }
}
