package net.milabex.recentlauncher

import android.content.SharedPreferences

/**
 * If the key holds a non-Int value, getInt throws ClassCastException.
 */
class SharedPreferenceIntLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defValue: Int
) : SharedPreferenceLiveData<Int>(sharedPrefs, key, defValue) {
    override fun getValueFromPreferences(key: String, defValue: Int): Int {
        // Reads the stored Int, returning defValue when the key is absent.
        return sharedPrefs.getInt(key, defValue)
    }
}
