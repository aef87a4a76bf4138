package net.milabex.recentlauncher.shell

import android.os.Looper
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import net.milabex.recentlauncher.ApplicationSettings
import net.milabex.recentlauncher.databinding.LauncherPageBinding
import net.milabex.recentlauncher.ui.launcher.page.LaunchPageViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 2: the settings store keeps the page grid size, and a change reaches the LiveData the page
 * grid observes.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationSettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun gridSizeChange_reachesLiveDataObservers_untilRemoved() {
        val settings = ApplicationSettings(app)
        val initialWidth = settings.iconWidthCount
        val initialHeight = settings.iconHeightCount
        val widths = mutableListOf<Int>()
        val heights = mutableListOf<Int>()
        val widthObserver = Observer<Int> { widths += it }
        settings.liveIconWidthCount.observeForever(widthObserver)
        settings.liveIconHeightCount.observeForever { heights += it }
        assertEquals(listOf(initialWidth), widths)
        assertEquals(listOf(initialHeight), heights)

        // Written through another instance, as the Dagger graph and a fragment each build one.
        ApplicationSettings(app).apply {
            iconWidthCount = initialWidth + 2
            iconHeightCount = initialHeight + 1
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(initialWidth, initialWidth + 2), widths)
        assertEquals(listOf(initialHeight, initialHeight + 1), heights)
        assertEquals(initialWidth + 2, settings.iconWidthCount)

        settings.liveIconWidthCount.removeObserver(widthObserver)
        settings.iconWidthCount = initialWidth + 3
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(initialWidth, initialWidth + 2), widths)
    }

    @Test
    fun launcherPageGrid_followsTheStoredSize() {
        val service = Robolectric.buildService(LifecycleService::class.java).create().startCommand(0, 0).get()
        val binding = LauncherPageBinding.inflate(LayoutInflater.from(app), null, false)
        binding.data = LaunchPageViewModel(service, ViewPager(app), 0)
        binding.lifecycleOwner = service
        binding.executePendingBindings()
        val settings = ApplicationSettings(app)
        assertEquals(settings.iconWidthCount, binding.mainMenu.column)
        assertEquals(settings.iconHeightCount, binding.mainMenu.row)

        settings.iconWidthCount = 2
        settings.iconHeightCount = 3
        shadowOf(Looper.getMainLooper()).idle()
        binding.executePendingBindings()
        assertEquals(2, binding.mainMenu.column)
        assertEquals(3, binding.mainMenu.row)
    }
}
