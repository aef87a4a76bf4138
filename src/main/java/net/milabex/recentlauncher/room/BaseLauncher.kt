/*
 * Contract for placed entries: an id, a LaunchType and a target_id.
 */
package net.milabex.recentlauncher.room

interface BaseLauncher {
    val id: Long
    val type: LaunchType
    val target_id: Long
}
