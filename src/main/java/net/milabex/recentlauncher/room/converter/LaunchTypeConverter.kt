/*
 * Maps LaunchType to and from its ordinal Int for Room.
 */
package net.milabex.recentlauncher.room.converter

import androidx.room.TypeConverter
import net.milabex.recentlauncher.room.LaunchType

class LaunchTypeConverter {
    @TypeConverter
    fun fromLaunchType(value: LaunchType): Int {
        return value.ordinal
    }


    @TypeConverter
    fun toLaunchType(value: Int): LaunchType {
        // An out-of-range Int throws; 1 maps back to WIDGET.
        return LaunchType.values()[value]
    }
}
