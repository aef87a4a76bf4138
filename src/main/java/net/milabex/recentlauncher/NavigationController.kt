package net.milabex.recentlauncher

import androidx.fragment.app.FragmentManager
import net.milabex.recentlauncher.ui.SettingsFragment

/**
 * Swaps the screens shown in MainActivity's container.
 */
class NavigationController(private val fragmentManager: FragmentManager) {
    // The back key returns to the screen shown before.
    fun navigateSettings() {
        // Replaces whatever the container shows; commit() is asynchronous, so the swap happens
        // after this returns.
        fragmentManager.beginTransaction()
            .replace(R.id.container, SettingsFragment())
            .addToBackStack(null)
            .commit()
    }
}
