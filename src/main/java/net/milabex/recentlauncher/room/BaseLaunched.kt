/*
 * Shared contract for stored launchable items: each has a Long id.
 */
package net.milabex.recentlauncher.room

interface BaseLaunched {
    val id: Long
}
