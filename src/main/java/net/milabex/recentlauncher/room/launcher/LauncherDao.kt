/*
 * Room data access for Launcher rows on a grid of pages and cells. Plain methods query once, while
 * the LiveData versions re-emit when the table changes. swap combines get and update in one
 * transaction.
 */
package net.milabex.recentlauncher.room.launcher

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class LauncherDao {
    companion object {
        private const val TABLE_NAME = "Launcher"
    }

    @Query("SELECT * FROM $TABLE_NAME")
    abstract fun getAll(): List<Launcher>

    @Query("SELECT * FROM $TABLE_NAME")
    abstract fun getLiveAll(): LiveData<List<Launcher>>

    @Query("SELECT * FROM $TABLE_NAME WHERE id = :id")
    abstract fun get(id: Long): Launcher

    @Query("SELECT * FROM $TABLE_NAME WHERE x = :x AND y = :y AND page = :page")
    abstract fun get(page: Int, x: Int, y: Int): Launcher?

    @Query("SELECT * FROM $TABLE_NAME WHERE x = :x AND y = :y AND page = :page")
    abstract fun getLiveData(page: Int, x: Int, y: Int): LiveData<Launcher?>

    @Query("SELECT * FROM $TABLE_NAME WHERE page = :page")
    abstract fun getByPageId(page: Int): List<Launcher>

    @Query("SELECT * FROM $TABLE_NAME WHERE page = :page")
    abstract fun getLiveByPageId(page: Int): LiveData<List<Launcher>>

    @Query("SELECT max(page) FROM $TABLE_NAME WHERE x <= :x AND y <= :y")
    abstract fun getLiveMaxPage(x: Int, y: Int): LiveData<Int>

    /**
     * Highest page among rows within an x by y bound; null when no row fits, since SQL max over no
     * rows is NULL.
     */
    @Query("SELECT max(page) FROM $TABLE_NAME WHERE x <= :x AND y <= :y")
    abstract fun getMaxPage(x: Int, y: Int): Int?

    @Insert
    abstract fun insertAll(vararg launchers: Launcher)

    @Query("UPDATE $TABLE_NAME SET page = :page, x = :x, y = :y WHERE id = :id")
    abstract fun update(id: Long, page: Int, x: Int, y: Int)

    /**
     * Both updates commit together or not at all, so a failure cannot leave just one item moved.
     */
    @Transaction
    open fun swap(id: Long, page: Int, x: Int, y: Int) {
        val current = get(page = page, x = x, y = y)
        val drag = get(id)

        // Example: dragging id 5 from page 0 cell (1,1) onto (2,3), held by id 7, sends 7 to (1,1)
        // and 5 to (2,3); an empty cell moves only 5.
        if (current != null) {
            update(id = current.id, page = drag.page, x = drag.x, y = drag.y)
        }
        update(id = drag.id, page = page, x = x, y = y)
    }

    @Delete
    abstract fun delete(launcher: Launcher)

    @Query("DELETE FROM $TABLE_NAME WHERE id = :id")
    abstract fun delete(id: Long)
}
