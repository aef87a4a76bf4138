/*
 * Room database holding only the Launcher table, exposed through homeDao.
 */
package net.milabex.recentlauncher.room.launcher

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import net.milabex.recentlauncher.room.converter.LaunchTypeConverter

@Database(entities = arrayOf(
    Launcher::class
), version = 1)
/**
 * Needed so Room can store Launcher.type, which is a LaunchType.
 */
@TypeConverters(LaunchTypeConverter::class)
abstract class LauncherDatabase : RoomDatabase() {
    abstract fun homeDao(): LauncherDao
}
