package net.milabex.recentlauncher.smallapp

import android.graphics.Bitmap
import android.graphics.Color
import net.milabex.recentlauncher.room.widget.Widget
import net.milabex.recentlauncher.util.getClashingColor
import net.milabex.smallappframework.extension.getBitmap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClashingColorTest {
    /**
     * A one-row bitmap holding the pixels from left to right, one pixel per argument.
     */
    private fun bitmap(vararg pixels: Int) = Bitmap.createBitmap(pixels.size, 1, Bitmap.Config.ARGB_8888).apply {
        setPixels(pixels, 0, pixels.size, 0, 0, pixels.size, 1)
    }

    @Test
    fun theMostFrequentVisibleColourWinsAndTransparentPixelsDoNotCount() {
        val t = Color.TRANSPARENT
        // Red appears twice; blue and green once each. The four transparent pixels would win if
        // they were counted.
        assertEquals(Color.RED, bitmap(Color.BLUE, Color.RED, t, Color.RED, t, t, t, Color.GREEN).getClashingColor())
        // On a tie the colour met first wins.
        assertEquals(Color.GREEN, bitmap(t, Color.GREEN, Color.BLUE, Color.BLUE, Color.GREEN).getClashingColor())
        // With no visible pixel the result is 0.
        assertEquals(0, bitmap(t, t, t).getClashingColor())
    }

    @Test
    fun aProviderWithoutAPrimaryColourTakesItsIconsClashingColour() {
        val f = WidgetWindowFixture()
        // No launcher activity, so no theme and no colorPrimary.
        val provider = f.installProvider("com.example.plain")
        val service = f.open(f.storeWidget(7, provider, Widget(name = "Plain", widget_id = 0, host_id = 1)))

        f.waitFor { f.hostView(service) }
        // Uses the same icon the fixture installs, so both sides read the same bitmap.
        val expected = f.app.getDrawable(f.icon)!!.getBitmap().getClashingColor()
        assertEquals(expected, service.smallAppWindow.themeColor)
    }
}
