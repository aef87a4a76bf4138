/*
 * Supplies the ViewPager's pages of launcher icons and sizes the page count from a database query
 * for the highest used page of the current icon grid. While a drag hovers near the end, the count
 * grows for a while. In init, the width and height settings feed a mediator that swaps in a new
 * max-page LiveData once both are nonzero; its observer sets itemCount, scrolls once, then
 * refreshes. instantiateItem caches one binding per index, and hover events from its view model
 * may raise hoveringPageCount. getCount takes the larger count.
 */
package net.milabex.recentlauncher.ui.launcher.page

import android.content.Context
import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import javax.inject.Inject
import net.milabex.recentlauncher.ApplicationSettings
import net.milabex.recentlauncher.databinding.LauncherPageBinding
import net.milabex.recentlauncher.di.InjectableApplication
import net.milabex.recentlauncher.room.launcher.Launcher
import net.milabex.recentlauncher.room.launcher.LauncherDatabase

/**
 * openPageNumber null means scroll to the last page, and 0 means no scroll; after the first scroll
 * it is reset to 0 so later count updates leave the position alone.
 */
class LaunchPagerAdapter(
        private val lifecycleService: LifecycleService,
        val viewPager: ViewPager,
        var openPageNumber: Int?
) : PagerAdapter() {
    @Inject
    lateinit var homeDatabase: LauncherDatabase

    @Inject
    lateinit var applicationSettings : ApplicationSettings

    private val inflater: LayoutInflater
    /**
     * Page count asked for by a drag hover, or null when no drag is active.
     */
    private var hoveringPageCount: Int? = null
    private val items = mutableMapOf<Int, List<Launcher>>()
    /**
     * Highest page from the query plus one; stays 0 until the first result arrives.
     */
    private var itemCount: Int = 0
    /**
     * Bindings cached by page index; entries are never removed.
     */
    val bindingItems: MutableMap<Int, LauncherPageBinding> = mutableMapOf()
    var isForceMode: Boolean = false

    init {
        // Injection on the next line must come before the sources below, which read
        // applicationSettings and homeDatabase.
        inflater = lifecycleService.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        (lifecycleService.applicationContext as InjectableApplication).appComponent.inject(this)

        val mediatorWidthHeight: MediatorLiveData<LiveData<Int>> = MediatorLiveData()
        var width = 0
        var height = 0
        mediatorWidthHeight.addSource(applicationSettings.liveIconHeightCount, {
            it ?: return@addSource
            height = it
            if (width == 0 || height == 0) {
                return@addSource
            }

            // The query runs only when both sizes are known; for a 4-wide, 5-high grid it gets 3
            // and 4.
            mediatorWidthHeight.value = homeDatabase.homeDao().getLiveMaxPage(width - 1, height - 1)
        })

        mediatorWidthHeight.addSource(applicationSettings.liveIconWidthCount, {
            it ?: return@addSource
            width = it
            if (width == 0 || height == 0) {
                return@addSource
            }

            mediatorWidthHeight.value = homeDatabase.homeDao().getLiveMaxPage(width - 1, height - 1)
        })

        // The query of the previous grid size stops being observed when a new one comes.
        var maxPage: LiveData<Int>? = null
        mediatorWidthHeight.observe(lifecycleService, Observer {
            it ?: return@Observer
            maxPage?.removeObservers(lifecycleService)
            maxPage = it
            it.observe(lifecycleService, Observer {
                it ?: return@Observer
                // A highest page of 2 gives itemCount 3.
                val itemCount = it + 1
                this.itemCount = itemCount

                var openPageNumber = openPageNumber

                // Scroll once to the requested page (or the last page when none was given)
                if (openPageNumber == null || openPageNumber != 0) {
                    if (openPageNumber == null) {
                        // With itemCount 3 this opens page 2.
                        openPageNumber = itemCount - 1
                    }
                    // Notifying first lets the pager know the new count before setCurrentItem,
                    // which only accepts indexes below the count it knows.
                    notifyDataSetChanged()
                    viewPager.setCurrentItem(openPageNumber, true)
                    Log.d("LOG", "SCROLL TO 1 === $openPageNumber : ${itemCount}")
                    this.openPageNumber = 0
                }
                notifyDataSetChanged()
            })
        })
    }

    override fun instantiateItem(container: ViewGroup, index: Int): Any {
        // A cached binding is returned as it is, without being added to the container again.
        val binding = bindingItems[index]
        if (binding != null) {
            binding.root.apply {
                visibility = View.GONE
                visibility = View.VISIBLE
            }
            return binding
        }


        val newBinding =
                LauncherPageBinding.inflate(inflater, container, false)
        bindingItems[index] = newBinding
        newBinding.data = LaunchPageViewModel(lifecycleService, viewPager, index)
        container.addView(newBinding.root)
        Log.d("LOG", "CREATE ${index} child>${container.childCount}")

        // Lets the binding's LiveData expressions follow the service lifecycle.
        newBinding.lifecycleOwner = lifecycleService


        newBinding.data?.hoverState?.observe(lifecycleService, Observer {
            it ?: return@Observer

            val hoveringPageCount: Int?
            when (it.state) {
                // Only ENDED and ENTERED change the page count; every other state leaves it as is.
                DragEvent.ACTION_DRAG_STARTED -> {
                    return@Observer
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    hoveringPageCount = null
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    // Two more than the hovered index, so one empty page appears past it; skipped
                    // when this equals itemCount and no hover count is set.
                    hoveringPageCount = it.pageIndex + 1 + 1
                }
                else -> {
                    return@Observer
                }
            }

            Log.d("LOG", "COUNT : ${this.hoveringPageCount} != ${hoveringPageCount}")
            Log.d("LOG", "${hoveringPageCount} != ${itemCount}")
            // The same count is ignored, and so is a first hover that would not add a page:
            // hovering page 1 with itemCount 3 gives 3.
            if (hoveringPageCount == this.hoveringPageCount || (hoveringPageCount == itemCount && this.hoveringPageCount == null)) {
                return@Observer
            }
            Log.d("LOG", "Do change")
            this.hoveringPageCount = hoveringPageCount
            // getCount now includes the new hover count.
            notifyDataSetChanged()
        })

        newBinding.root.let {
            it.visibility = View.GONE
            it.visibility = View.VISIBLE
        }

        return newBinding
    }

    /**
     * Views stay in the container and in bindingItems, so instantiateItem can reuse them.
     */
    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        Log.d("LOG", "REMOVE ${position}")
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // instantiateItem returns the binding itself, so it serves as the page key.
        val binding = any as LauncherPageBinding
        return view == binding.root
    }


    override fun getCount(): Int {
        // itemCount 3 with a hover count of 5 gives 5; before any data it gives 1.
        return Math.max(1, Math.max(hoveringPageCount ?: 0, itemCount))
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
    }

    override fun getItemPosition(any: Any): Int {
        // Existing pages keep their positions when notifyDataSetChanged runs; only the count
        // changes.
        return PagerAdapter.POSITION_UNCHANGED
    }
}
