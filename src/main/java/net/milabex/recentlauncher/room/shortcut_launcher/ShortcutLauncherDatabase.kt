package net.milabex.recentlauncher.room.shortcut_launcher

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import net.milabex.recentlauncher.room.converter.LaunchTypeConverter

/**
 * Any change to the entity's columns needs a higher version and a migration.
 */
@Database(entities = arrayOf(
    ShortcutLauncher::class
), version = 1)
/**
 * Needed so Room can store the LaunchType column as an integer.
 */
@TypeConverters(LaunchTypeConverter::class)
abstract class ShortcutLauncherDatabase : RoomDatabase() {
    /**
     * Room generates the implementation.
     */
    abstract fun shortCutLauncherDao(): ShortcutLauncherDao
}
