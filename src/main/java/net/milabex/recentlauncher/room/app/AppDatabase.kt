/*
 * Room database holding only the App table, reached through appDao.
 */
package net.milabex.recentlauncher.room.app

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = arrayOf(
    App::class
), version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun appDao(): AppDao
}
