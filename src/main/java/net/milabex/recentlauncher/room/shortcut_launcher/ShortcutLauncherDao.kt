package net.milabex.recentlauncher.room.shortcut_launcher

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ShortcutLauncherDao {
    companion object {
        private const val TABLE_NAME = "ShortcutLauncher"
    }

    /**
     * The bar's entries in bar order.
     */
    @Query("SELECT * FROM $TABLE_NAME ORDER BY `order`")
    fun getLiveAll(): LiveData<List<ShortcutLauncher>>

    /**
     * An id of 0 counts as unset, so each entry gets a new generated id.
     */
    @Insert
    fun insertAll(vararg shortcutLaunchers: ShortcutLauncher)

    /**
     * Deleting leaves a gap in order; the ORDER BY query still returns the remaining entries in
     * bar order.
     */
    @Query("DELETE FROM $TABLE_NAME WHERE id = :id")
    fun delete(id: Long)

    /**
     * The last entry's order; null when the bar is empty.
     */
    @Query("SELECT max(`order`) FROM $TABLE_NAME")
    fun maxOrder(): Int?
}
