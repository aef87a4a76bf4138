package net.milabex.smallappframework

import android.graphics.Insets
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import net.milabex.smallappframework.chonfigCheckManager.ConfigCheckManager
import net.milabex.smallappframework.listener.DisplayConfigChangedListener
import net.milabex.smallappframework.util.SizeUtil
import net.milabex.smallappframework.view.LabelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the window's jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class SmallAppRulesTest : SmallAppServiceTest() {
    private val labelSize by lazy { app.resources.getDimension(R.dimen.smallApp_label_size).toInt() }

    @Test
    fun sizeUtilKeepsPositionsAndSizesInRange() {
        // A position stays between 0 and range minus size: in 300 with a window of 100, 250
        // becomes 200 and -20 becomes 0; a window wider than the range sits at 0.
        assertEquals(50, SizeUtil.getInRangePosition(300, 100, 50))
        assertEquals(0, SizeUtil.getInRangePosition(300, 100, -20))
        assertEquals(200, SizeUtil.getInRangePosition(300, 100, 250))
        assertEquals(0, SizeUtil.getInRangePosition(300, 400, 10))
        // The pair form moves the position back first and cuts the size only when it exceeds the
        // range: 250 with 100 in 300 gives position 200, and 400 in 300 gives position 0, size
        // 300.
        assertEquals(SizeUtil.PositionAndSize(200, 100), SizeUtil.getInRangePositionAndSize(250, 100, 300))
        assertEquals(SizeUtil.PositionAndSize(0, 300), SizeUtil.getInRangePositionAndSize(20, 400, 300))
    }

    @Test
    fun releaseNearRightOrBottomEdgeMinimizesIntoAPlacedLabel() {
        startShown(0, 20, 100, 100)
        val width = displaySize().x
        // The usable height excludes the status bar that startShown sets through the insets.
        val height = displaySize().y - statusBar
        val bar = window.binding.smallAppTitleBar
        val windowY = window.params.y
        fun release(rawX: Int, rawY: Int): LabelView? {
            // Each release starts from NORMAL, so an earlier minimise does not carry into the next
            // case.
            service.setWindowState(WindowState.NORMAL)
            touch(bar, MotionEvent.ACTION_DOWN, 10f, 10f)
            touch(bar, MotionEvent.ACTION_UP, rawX.toFloat(), rawY.toFloat())
            return overlays().filterIsInstance<LabelView>().singleOrNull()
        }
        fun assertLabel(state: LabelView.State, x: Int, y: Int, label: LabelView?) {
            val params = label!!.layoutParams as WindowManager.LayoutParams
            assertEquals(listOf(WindowState.MINIMIZED, state, x, y), listOf(window.windowState, label.state, params.x, params.y))
        }
        // Both edges near (a quarter of the window's grab distance): the nearer one wins.
        assertLabel(LabelView.State.RIGHT, width - labelSize, windowY, release(width - 20, height - 26))
        // The bottom is 10 away and the right 20, so the bottom wins; the label's x stays within 0
        // and width minus labelSize.
        assertLabel(LabelView.State.BOTTOM, width - labelSize, height - labelSize, release(width - 20, height - 10))
        // A bottom label is centred on the drop x, half a label to its left, when that fits on the
        // display.
        assertLabel(LabelView.State.BOTTOM, width - 30 - labelSize / 2, height - labelSize, release(width - 30, height - 16))
        // Only one edge near.
        assertLabel(LabelView.State.RIGHT, width - labelSize, windowY, release(width - 20, 100))
        assertLabel(LabelView.State.BOTTOM, 100 - labelSize / 2, height - labelSize, release(100, height - 16))
        // Half a label left of 10 would cross the left edge, so the label starts at 0.
        assertLabel(LabelView.State.BOTTOM, 0, height - labelSize, release(10, height - 16))
        // Neither: the window stays where it was dropped.
        assertNull(release(100, 100))
        assertEquals(WindowState.NORMAL, window.windowState)
    }

    @Test
    fun setSizeCutsTheWindowAtTheDisplayEdges() {
        val width = displaySize().x
        val height = displaySize().y - statusBar
        startShown(width - 100, height - 50, 80, 40)
        // The window sits 100 from the right and 50 from the bottom, so 150 by 100 is cut to 100
        // by 50.
        window.setSize(150, 100)
        assertEquals(listOf(100, 50), listOf(window.width, window.height))
        // A null side keeps its current value.
        window.setSize(60, null)
        assertEquals(listOf(60, 50), listOf(window.width, window.height))
        window.setSize(null, 30)
        assertEquals(listOf(60, 30), listOf(window.width, window.height))
    }

    @Test
    fun doubleClickNeedsASecondReleaseWithin400msOfTheFirstPress() {
        var count = 0
        val searcher = DoubleClickSearcher { count++ }
        fun event(action: Int, downTime: Long, time: Long) = MotionEvent.obtain(downTime, time, action, 0f, 0f, 0)
        fun click(down: Long, up: Long) {
            searcher.setEvent(event(MotionEvent.ACTION_DOWN, down, down))
            searcher.setEvent(event(MotionEvent.ACTION_UP, down, up))
        }
        click(0, 50)
        // The second release comes 399 ms after the first press, just inside the limit.
        click(200, 399)
        assertEquals(1, count)
        // Too slow: the second click becomes the first of a new pair.
        click(1000, 1050)
        // This release is exactly 400 ms after the press at 1000, which is already too late.
        click(1300, 1400)
        assertEquals(1, count)
        // This pairs with the press at 1300: 250 ms.
        click(1500, 1550)
        assertEquals(2, count)
        // A move in between cancels the first click.
        click(3000, 3050)
        searcher.setEvent(event(MotionEvent.ACTION_MOVE, 3060, 3070))
        click(3100, 3150)
        assertEquals(2, count)
    }

    @Test
    fun attributesKeepTheSystemMinimums() {
        start()
        val resources = app.resources
        val border = resources.getDimension(R.dimen.smallApp_border_size)
        val systemMinWidth = resources.getDimension(R.dimen.smallApp_min_width).toInt()
        // The minimum height is three borders plus the header and the scale bar.
        val systemMinHeight = (border * 3 + resources.getDimension(R.dimen.smallApp_header_height) +
                resources.getDimension(R.dimen.smallApp_scaleBar_size)).toInt()
        val attributes = window.attributes
        assertEquals(listOf(systemMinWidth, systemMinHeight), listOf(attributes.minWidth, attributes.minHeight))
        // Values below the system minimum are raised back to it.
        attributes.minWidth = 10
        attributes.minHeight = 10
        assertEquals(listOf(systemMinWidth, systemMinHeight), listOf(attributes.minWidth, attributes.minHeight))
        // Larger values go on to the content view's own minimum size.
        attributes.minWidth = systemMinWidth + 50
        attributes.minHeight = systemMinHeight + 60
        assertEquals(listOf(systemMinWidth + 50, systemMinHeight + 60),
                listOf(window.binding.smallAppContent.minimumWidth, window.binding.smallAppContent.minimumHeight))
    }

    @Test
    fun configCheckManagerReportsSizesAndSystemBarChanges() {
        val events = mutableListOf<String>()
        val config = ConfigCheckManager(app, object : DisplayConfigChangedListener {
            override fun onOrientationChanged() { events += "orientation" }
            override fun onStatusBarHidden() { events += "statusHidden" }
            override fun onStatusBarVisible() { events += "statusVisible" }
            override fun onLeftNavigationBarVisible(navigationBarSize: Int) { events += "leftVisible $navigationBarSize" }
            override fun onLeftNavigationBarHidden(navigationBarSize: Int) { events += "leftHidden $navigationBarSize" }
        })
        assertEquals(displaySize(), config.displaySize)
        assertEquals(statusBar.toFloat(), config.statusBarHeight)
        // The manager reads insets through a plain View it adds as an overlay.
        val insetsView = overlays(app).single { it.javaClass == View::class.java }
        val insets = { left: Int, top: Int, bottom: Int ->
            insetsView.dispatchApplyWindowInsets(
                    WindowInsets.Builder().setSystemWindowInsets(Insets.of(left, top, 0, bottom)).build())
        }
        // This first call sets the baseline, so the events cleared here do not count.
        insets(0, statusBar, 0)
        events.clear()
        insets(48, statusBar, 30)
        assertEquals(listOf(statusBar.toFloat(), 48f, 30f), listOf(config.topGapSize, config.leftGapSize, config.bottomGapSize))
        // Both bars go in one call; leftHidden reports the size the bar had.
        insets(0, 0, 0)
        insets(0, statusBar, 0)
        // The bottom inset raises no event, since the listener has no callback for it.
        assertEquals(listOf("leftVisible 48", "statusHidden", "leftHidden 48", "statusVisible"), events)
        config.destroy()
        // destroy removes the overlay it added.
        assertFalse(overlays(app).contains(insetsView))
    }
}
