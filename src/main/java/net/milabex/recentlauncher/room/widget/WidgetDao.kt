package net.milabex.recentlauncher.room.widget

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface WidgetDao {
    companion object {
        private const val TABLE_NAME = "Widget"
    }

    /**
     * The return type is non-null, so pass only an id known to exist.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE id = :id")
    fun get(id: Long): Widget

    /**
     * Returns the generated row id of the new entry.
     */
    @Insert
    fun insert(widget: Widget): Long

    /**
     * Matches rows by primary key id; a widget whose id is not stored changes no row.
     */
    @Update
    fun update(widget: Widget)

    @Query("UPDATE $TABLE_NAME SET name = :name WHERE id = :id")
    fun updateName(id: Long, name: String)

    /**
     * Changes only isBlack; the other columns keep their stored values.
     */
    @Query("UPDATE $TABLE_NAME SET isBlack = :isBlack WHERE id = :id")
    fun updateColor(id: Long, isBlack: Boolean)

    @Query("DELETE FROM $TABLE_NAME WHERE id = :id")
    fun delete(id: Long)

    /**
     * The largest stored host id; null when the table is empty.
     */
    @Query("SELECT max(host_id) FROM $TABLE_NAME")
    fun getNowHostId(): Int?
}
