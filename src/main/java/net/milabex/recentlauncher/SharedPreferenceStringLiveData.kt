/*
 * Reads a String preference through the shared LiveData base, with defValue as the fallback.
 */
package net.milabex.recentlauncher

import android.content.SharedPreferences

class SharedPreferenceStringLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defValue: String
) : SharedPreferenceLiveData<String>(sharedPrefs, key, defValue) {
    override fun getValueFromPreferences(key: String, defValue: String): String {
        // getString is declared nullable, so the elvis keeps the non-null String type by returning
        // defValue.
        return sharedPrefs.getString(key, defValue) ?: defValue
    }
}
