package net.milabex.smallappframework.util

import kotlin.math.max
import kotlin.math.min

object SizeUtil {
    /**
     * The position moved into 0..range - size, so that something of the given size lies inside
     * the range; when it is larger than the range it starts at 0.
     */
    fun getInRangePosition(range: Int, size: Int, position: Int): Int {
        return max(0, min(position, range - size))
    }

    /**
     * Like getInRangePosition, but a size larger than the range is cut to the range first.
     */
    fun getInRangePositionAndSize(position: Int, size: Int, range: Int): PositionAndSize {
        val inRangeSize = min(size, range)
        return PositionAndSize(getInRangePosition(range, inRangeSize, position), inRangeSize)
    }

    data class PositionAndSize(val position: Int, val size: Int)
}
