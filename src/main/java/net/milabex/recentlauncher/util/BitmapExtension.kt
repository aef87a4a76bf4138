package net.milabex.recentlauncher.util

import android.graphics.Bitmap
import android.graphics.Color

/**
 * The colour most pixels of the bitmap clash on, that is the most frequent one: an icon's main
 * colour, used as a theme colour when a provider declares none. Fully transparent pixels are the
 * icon's background and are not counted; on a tie the colour met first (row by row) wins. A
 * bitmap with no visible pixel gives 0 (transparent).
 */
fun Bitmap.getClashingColor(): Int {
    // One Int per pixel: a 96 × 96 icon fills 9,216 entries.
    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)
    // Semi-transparent pixels count like opaque ones. Four red, three blue and five transparent
    // pixels give red.
    return pixels.filter { Color.alpha(it) != 0 }
            .groupingBy { it }
            .eachCount()
            .maxByOrNull { it.value }
            ?.key ?: Color.TRANSPARENT
}
