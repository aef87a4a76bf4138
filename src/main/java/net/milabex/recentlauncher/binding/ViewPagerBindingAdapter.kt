/*
 * Sets a ViewPager's pager adapter from bind:adapter; unlike the RecyclerView adapter binding, the
 * parameter is non-null.
 */
package net.milabex.recentlauncher.binding

import androidx.databinding.BindingAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

@BindingAdapter("bind:adapter")
fun ViewPager.bindAdapter(adapter: PagerAdapter) {
    setAdapter(adapter)
}
