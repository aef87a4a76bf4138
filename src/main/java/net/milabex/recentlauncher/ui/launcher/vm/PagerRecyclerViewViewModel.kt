/*
 * Holds the horizontal layout manager and the page adapter for a bound RecyclerView; the service,
 * ViewPager and optional starting page number go straight to LaunchPagerAdapter.
 */
package net.milabex.recentlauncher.ui.launcher.vm

import androidx.databinding.BaseObservable
import androidx.lifecycle.LifecycleService
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import net.milabex.recentlauncher.ui.launcher.page.LaunchPagerAdapter

class PagerRecyclerViewViewModel(service: LifecycleService, viewPager: ViewPager, openPageNumber: Int?) : BaseObservable() {
    val layoutManager = LinearLayoutManager(service.applicationContext, LinearLayoutManager.HORIZONTAL, false)
    val adapter = LaunchPagerAdapter(service, viewPager, openPageNumber)
}
