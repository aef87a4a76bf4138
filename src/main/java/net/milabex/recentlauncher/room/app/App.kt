/*
 * Room entity for the App table, one row per package_name.
 */
package net.milabex.recentlauncher.room.app

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import net.milabex.recentlauncher.room.BaseLaunched

@Entity
data class App(
    @PrimaryKey(autoGenerate = true) override val id: Long = 0,
    @ColumnInfo(name = "package_name") val package_name: String
) : java.io.Serializable, BaseLaunched
