package net.milabex.recentlauncher.room.shortcut_launcher

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import net.milabex.recentlauncher.room.BaseLauncher
import net.milabex.recentlauncher.room.LaunchType

/**
 * An entry of the shortcut bar; order is its place in the bar.
 */
@Entity
data class ShortcutLauncher(
    @PrimaryKey(autoGenerate = true) override val id: Long = 0,
    @ColumnInfo(name = "type") override val type: LaunchType,
    @ColumnInfo(name = "target_id") override val target_id: Long,
    @ColumnInfo(name = "order") val order: Int
) : java.io.Serializable, BaseLauncher
