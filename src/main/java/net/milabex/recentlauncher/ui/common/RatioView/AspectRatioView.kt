/*
 * Sizes a frame to a fixed ratioX:ratioY shape read from layout attributes, and forces its one
 * child to exactly that size. The constructor reads the ratio and mode once. onMeasure substitutes
 * one side's limit for the other when a side is UNSPECIFIED, then grows or shrinks one side to
 * keep the ratio.
 */
package net.milabex.recentlauncher.ui.common.RatioView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import net.milabex.recentlauncher.R

/**
 * 自身は一つのViewを子Viewを持つ必要があります
 * @see maxMode maxModeはこのViewが最大値を埋めるようになります falseの場合最小値
 */
class AspectRatioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Both ratio parts default to 1, giving a square; only their quotient matters, so 16 and 9 act
     * like 32 and 18.
     */
    val ratioX: Float
    val ratioY: Float
    val isMaxMode: Boolean

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AspectRatioView, 0, 0)

        ratioX = typedArray.getFloat(R.styleable.AspectRatioView_ratioX, 1f)
        ratioY = typedArray.getFloat(R.styleable.AspectRatioView_ratioY, 1f)
        // Defaults to 1 (true); any value other than 0 or 1 throws during construction.
        isMaxMode = when (typedArray.getInt(R.styleable.AspectRatioView_maxMode, 1)) {
            0 -> false
            1 -> true
            else -> throw IllegalStateException()
        }

        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // True only when both modes are UNSPECIFIED; it then throws if both sizes also equal the
        // UNSPECIFIED constant.
        if (arrayOf(widthMode, heightMode, MeasureSpec.UNSPECIFIED).all { it == widthMode }) {
            val spec = arrayOf(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec),
                MeasureSpec.UNSPECIFIED)
            if (spec.all { it == spec[0] }) throw IllegalStateException()
        }

        // An UNSPECIFIED side borrows the other side's size, so the box starts square before the
        // ratio reshapes it.
        val width = if (widthMode == MeasureSpec.UNSPECIFIED) MeasureSpec.getSize(heightMeasureSpec) else MeasureSpec.getSize(widthMeasureSpec)
        val height = if (heightMode == MeasureSpec.UNSPECIFIED) MeasureSpec.getSize(widthMeasureSpec) else MeasureSpec.getSize(heightMeasureSpec)

        val measuredWidth: Int
        val measuredHeight: Int

        // Ratio 16:9 in a 1600x600 box: 100 > 66.7, so max mode keeps width 1600 and sets height
        // 900, overflowing the box, while min mode keeps height 600 and sets width 1066
        // (truncated), fitting inside it; equal quotients give the same size in both modes.
        if (isMaxMode) {
            if (width / ratioX > height / ratioY) {
                measuredHeight = (ratioY / (ratioX / width)).toInt()
                measuredWidth = width
            } else {
                measuredWidth = (ratioX / (ratioY / height)).toInt()
                measuredHeight = height
            }
        } else {
            if (width / ratioX > height / ratioY) {
                measuredWidth = (ratioX / (ratioY / height)).toInt()
                measuredHeight = height
            } else {
                measuredHeight = (ratioY / (ratioX / width)).toInt()
                measuredWidth = width
            }
        }

        setMeasuredDimension(measuredWidth, measuredHeight)

        // Having no child is allowed; more than one throws on every measure pass.
        when (childCount) {
            0 -> {
            }
            1 -> {
                getChildAt(0).apply {
                    measure(
                        MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))
                }
            }
            else -> {
                throw IllegalStateException("子Viewは一つだけにしてください")
            }
        }
    }
}
