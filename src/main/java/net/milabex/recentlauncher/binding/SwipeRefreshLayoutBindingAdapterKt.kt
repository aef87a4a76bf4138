/*
 * Binding adapters that set a SwipeRefreshLayout's refreshing state and put a drawable resource
 * into the image view of its progress circle.
 */
@file:JvmName("SwipeRefreshLayoutBindingAdapterKt")

package net.milabex.recentlauncher.binding

import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

@BindingAdapter("bind:src")
fun SwipeRefreshLayout.bindSrc(id: Int) {
    // The progress circle view is private, so it is reached through reflection
    val field = this::class.java.getDeclaredField("mCircleView")
    // The lookup uses the runtime class, so it finds the field only on SwipeRefreshLayout itself,
    // not on a subclass; access is opened because the field is private.
    field.isAccessible = true
    fun Int.dp(): Float {
        return this.toFloat() * this@bindSrc.context!!.resources.displayMetrics.density
    }
    val mCircleView = field.get(this) as ImageView
    mCircleView.let {
        // 7 dp of padding on every side; at a density of 2.0 that is 14 px.
        val dp = 7.dp().toInt()
        it.setPadding(dp, dp, dp, dp)
    }
    mCircleView.setImageResource(id)
}

@BindingAdapter("bind:isRefreshing")
fun SwipeRefreshLayout.bindIsRefreshing(value: Boolean) {
    isRefreshing = value
}
