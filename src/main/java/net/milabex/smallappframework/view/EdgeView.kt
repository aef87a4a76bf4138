package net.milabex.smallappframework.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The corner of a BorderView that is dragged to resize it.
 */
class EdgeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
