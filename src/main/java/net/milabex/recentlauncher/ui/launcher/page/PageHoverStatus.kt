package net.milabex.recentlauncher.ui.launcher.page

/**
 * Hover event for a page; only state values 4 and 5 affect the page count.
 */
data class PageHoverStatus(
    val state: Int,
    val pageIndex: Int
) {
}
