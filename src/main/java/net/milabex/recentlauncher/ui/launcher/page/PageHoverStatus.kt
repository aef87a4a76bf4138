package net.milabex.recentlauncher.ui.launcher.page

/**
 * Hover event for a page; only ACTION_DRAG_ENDED and ACTION_DRAG_ENTERED affect the page count.
 */
data class PageHoverStatus(
    val state: Int,
    val pageIndex: Int
) {
}
