package net.milabex.recentlauncher.room.widget

import android.view.ViewGroup
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import net.milabex.recentlauncher.room.BaseLaunched

/**
 * A placed app widget. x, y, width and height are its window's last position and size; a new
 * widget's window starts at 0, 0 and wraps the widget view.
 */
@Entity
data class Widget(
    @PrimaryKey(autoGenerate = true) override val id: Long = 0,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "widget_id") val widget_id: Int,
    @ColumnInfo(name = "host_id") val host_id: Int,
    @ColumnInfo(name = "isBlack") val isBlack: Boolean = false,
    @ColumnInfo(name = "x") val x: Int = 0,
    @ColumnInfo(name = "y") val y: Int = 0,
    @ColumnInfo(name = "width") val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    @ColumnInfo(name = "height") val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) : java.io.Serializable, BaseLaunched
