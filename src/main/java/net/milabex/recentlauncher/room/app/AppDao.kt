/*
 * Room data access for the App table: reads, inserts and deletes.
 */
package net.milabex.recentlauncher.room.app

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface AppDao {
    companion object {
        private const val TABLE_NAME = "App"
    }

    @Query("SELECT * FROM $TABLE_NAME")
    fun getAll(): List<App>

    @Query("SELECT * FROM $TABLE_NAME WHERE id = :id")
    fun get(id: Long): App

    @Insert
    fun insertAll(vararg apps: App)

    /**
     * Returns the row id Room assigned to the inserted App.
     */
    @Insert
    fun insert(app: App): Long

    /**
     * Room matches the row by primary key, so only id matters here.
     */
    @Delete
    fun delete(app: App)

    @Query("DELETE FROM $TABLE_NAME WHERE id = :id")
    fun delete(id: Long)
}
