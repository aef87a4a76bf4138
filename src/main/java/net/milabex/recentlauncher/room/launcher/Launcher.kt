/*
 * Room entity for one placed item: a LaunchType and target_id, set in a cell given by page, x and
 * y.
 */
package net.milabex.recentlauncher.room.launcher

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import net.milabex.recentlauncher.room.BaseLauncher
import net.milabex.recentlauncher.room.LaunchType

@Entity
data class Launcher(
    @PrimaryKey(autoGenerate = true) override val id: Long = 0,
    @ColumnInfo(name = "type") override val type: LaunchType,
    @ColumnInfo(name = "target_id") override val target_id: Long,
    @ColumnInfo(name = "page") val page: Int,
    @ColumnInfo(name = "x") val x: Int,
    @ColumnInfo(name = "y") val y: Int
) : java.io.Serializable, BaseLauncher
