/*
 * Applies display options to a floating window frame: each property setter stores its value, then
 * changes view visibility in the bound layout or the window's layout flags. isNoHeader also drives
 * isNoTitlebar. The minimum size properties clamp to floors built from dimension resources, and
 * init applies them once.
 */
package net.milabex.smallappframework

import android.content.Context
import android.view.View
import android.view.WindowManager
import net.milabex.smallappframework.databinding.SmallappFrameBinding

/**
 * window attributes
 */
class Attributes(
    val binding: SmallappFrameBinding,
    context: Context,
    val windowManager: WindowManager,

    val params: WindowManager.LayoutParams
) {
    /**
     * The setter pushes the new flags to the window manager at once, so binding.root must already
     * have been added through windowManager before this is assigned.
     */
    var isHardwareAccelerated = false
        set(value) {
            field = value
            // Sets or clears only the hardware-acceleration bit and leaves the other bits of
            // params.flags as they were.
            val flags = if (value) {
                params.flags or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            } else {
                params.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED.inv()
            }
            params.flags = flags
            windowManager.updateViewLayout(binding.root, params)
        }

    var isNoTitlebar = false
        set(value) {
            field = value

            binding.run {
                // Without a title bar, the move handle is shown in its place and the close button
                // loses the header background.
                smallAppTitleBar.visibility = if (value) View.GONE else View.VISIBLE
                smallAppMove.visibility = if (value) View.VISIBLE else View.GONE
                smallAppClose.background = if (value) null else resources.getDrawable(R.drawable.smallapp_header)
            }
        }
    var isNoHeader = false
        set(value) {
            field = value
            // headerの有無が変わったら必ず変化する
            isNoTitlebar = value
            binding.smallAppHeader.visibility = if (value) View.GONE else View.VISIBLE
        }
    var isResizable = true
        set(value) {
            field = value
            binding.smallAppFrameBorder
                .smallAppEdge.visibility = if (value) View.VISIBLE else View.GONE
        }

    private val resources = context.resources
    // 自分が定義したminWidth,minHeightがSmallApp自身の最小値
    private val systemMinWidth =
        resources.getDimension(R.dimen.smallApp_min_width).toInt()
    /**
     * The height floor adds two border sizes, the header, one more border and the scale bar, and
     * truncates only after summing; e.g. border 4, header 40 and scale bar 8 give 4*2+40+4+8 = 60.
     */
    private val systemMinHeight =
        (resources.getDimension(R.dimen.smallApp_border_size) * 2 +
                resources.getDimension(R.dimen.smallApp_header_height) +
                resources.getDimension(R.dimen.smallApp_border_size) +
                resources.getDimension(R.dimen.smallApp_scaleBar_size)).toInt()

    /**
     * Reads back the clamped value, so assigning 10 when the floor is 100 reads back 100.
     */
    var minWidth: Int
        get() {
            return binding.smallAppFrameBorder.minimumWidth
        }
        set(value) {
            binding.smallAppFrameBorder.minimumWidth =
                Math.max(value, systemMinWidth)
            binding.smallAppContent.minimumWidth = Math.max(value, systemMinWidth)
        }

    var minHeight: Int
        get() {
            return binding.smallAppFrameBorder.minimumHeight
        }
        set(value) {
            binding.smallAppFrameBorder.minimumHeight = Math.max(value, systemMinHeight)
            binding.smallAppContent.minimumHeight = Math.max(value, systemMinHeight)
        }

    /**
     * The setters, not the declarations, write to the views, so the floors reach the layout only
     * through these calls.
     */
    init {
        minWidth = systemMinWidth
        minHeight = systemMinHeight
    }
}
