package net.milabex.recentlauncher

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's settings, kept in the default SharedPreferences; the live* members follow the same
 * keys, so a value written here reaches their observers.
 */
class ApplicationSettings(context: Context) {
    /**
     * Every setter and live value below reads and writes this one default preferences file.
     */
    private val sharedPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Written with apply(): the disk write is asynchronous, but a read right after already sees
     * the new value in memory.
     */
    var debugMode: Boolean
        get() = sharedPreferences.getBoolean(DEBUG_MODE, false)
        set(value) = sharedPreferences.edit().putBoolean(DEBUG_MODE, value).apply()

    // Columns of a launcher page
    var iconWidthCount: Int
        get() = sharedPreferences.getInt(ICON_WIDTH_COUNT, DEFAULT_ICON_WIDTH_COUNT)
        set(value) = sharedPreferences.edit().putInt(ICON_WIDTH_COUNT, value).apply()

    // Rows of a launcher page
    var iconHeightCount: Int
        get() = sharedPreferences.getInt(ICON_HEIGHT_COUNT, DEFAULT_ICON_HEIGHT_COUNT)
        set(value) = sharedPreferences.edit().putInt(ICON_HEIGHT_COUNT, value).apply()

    /**
     * Holds the stored column count once observed, and follows later writes made through
     * iconWidthCount.
     */
    val liveIconWidthCount: SharedPreferenceLiveData<Int> =
        SharedPreferenceIntLiveData(sharedPreferences, ICON_WIDTH_COUNT, DEFAULT_ICON_WIDTH_COUNT)

    /**
     * Follows writes made through iconHeightCount in the same way.
     */
    val liveIconHeightCount: SharedPreferenceLiveData<Int> =
        SharedPreferenceIntLiveData(sharedPreferences, ICON_HEIGHT_COUNT, DEFAULT_ICON_HEIGHT_COUNT)

    // True keeps the shortcut bar in its normal order; false reverses it.
    val liveShortcutDirectionIsPositive: SharedPreferenceLiveData<Boolean> =
        SharedPreferenceBooleanLiveData(sharedPreferences, SHORTCUT_DIRECTION_IS_POSITIVE, true)

    companion object {
        // These strings are the keys stored on the device; renaming one loses the value saved
        // under the old key.
        private const val DEBUG_MODE = "DEBUG_MODE"
        private const val ICON_WIDTH_COUNT = "ICON_WIDTH_COUNT"
        private const val ICON_HEIGHT_COUNT = "ICON_HEIGHT_COUNT"
        private const val SHORTCUT_DIRECTION_IS_POSITIVE = "SHORTCUT_DIRECTION_IS_POSITIVE"
        // With the defaults, a page is 4 columns by 5 rows, so 20 cells.
        private const val DEFAULT_ICON_WIDTH_COUNT = 4
        private const val DEFAULT_ICON_HEIGHT_COUNT = 5
    }
}
