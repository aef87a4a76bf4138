package net.milabex.recentlauncher.room.widget

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = arrayOf(
    Widget::class
), version = 1)
/**
 * No type converters: every Widget column is a primitive or a String.
 */
abstract class WidgetDatabase : RoomDatabase() {
    abstract fun widgetDao(): WidgetDao
}
