/*
 * Pairs a launcher with its launched item; Serializable so it can travel as an intent extra.
 */
package net.milabex.recentlauncher.ui.launcher

import java.io.Serializable
import net.milabex.recentlauncher.room.BaseLaunched
import net.milabex.recentlauncher.room.BaseLauncher

data class DragState(
    val launcher: BaseLauncher,
    val launched: BaseLaunched
) : Serializable
