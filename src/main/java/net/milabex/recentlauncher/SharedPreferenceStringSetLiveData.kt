/*
 * Reads a string-set preference through the shared LiveData base, with defValue as the fallback
 * value.
 */
package net.milabex.recentlauncher

import android.content.SharedPreferences

class SharedPreferenceStringSetLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defValue: Set<String>
) : SharedPreferenceLiveData<Set<String>>(sharedPrefs, key, defValue) {
    override fun getValueFromPreferences(key: String, defValue: Set<String>): Set<String> {
        // getStringSet is declared nullable, so a null result falls back to defValue to keep the
        // type non-null.
        return sharedPrefs.getStringSet(key, defValue) ?: defValue
    }

}
