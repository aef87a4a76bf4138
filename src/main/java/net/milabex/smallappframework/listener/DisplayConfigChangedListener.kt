package net.milabex.smallappframework.listener

/**
 * Told by ConfigCheckManager when the display or the system bars change.
 */
interface DisplayConfigChangedListener {
    fun onOrientationChanged()

    fun onStatusBarHidden()

    fun onStatusBarVisible()

    fun onLeftNavigationBarVisible(navigationBarSize: Int)

    fun onLeftNavigationBarHidden(navigationBarSize: Int)
}
