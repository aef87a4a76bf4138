/*
 * Kinds of launchable item, with a readable label from toString.
 */
package net.milabex.recentlauncher.room

enum class LaunchType {
    APP {
        override fun toString(): String  = "App"
    },
    WIDGET {
        override fun toString(): String  = "Widget"
    }
}
