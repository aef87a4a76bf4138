package net.milabex.recentlauncher.shell

import android.os.Looper
import android.provider.Settings
import android.view.Menu
import android.view.Window
import android.widget.Button
import android.widget.PopupMenu
import net.milabex.recentlauncher.ApplicationSettings
import net.milabex.recentlauncher.MainActivity
import net.milabex.recentlauncher.R
import net.milabex.recentlauncher.ui.MainFragment
import net.milabex.recentlauncher.ui.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/**
 * Job 1: the main screen, started as the launcher activity, with its three buttons and the
 * debug-mode menu item.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun click(activity: MainActivity, id: Int) {
        activity.findViewById<Button>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The options menu as the activity builds it: the fragments add their items to it.
    private fun optionsMenu(activity: MainActivity): Menu {
        val menu = PopupMenu(activity, activity.window.decorView).menu
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
        return menu
    }

    @Test
    fun overlayButton_toastsWhenAllowed_elseOpensThisPackagesOverlaySettings() {
        val activity = start()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is MainFragment)

        ShadowSettings.setCanDrawOverlays(true)
        click(activity, R.id.overlay)
        assertEquals(app.getString(R.string.already_permitted), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        ShadowSettings.setCanDrawOverlays(false)
        click(activity, R.id.overlay)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.action)
        assertEquals("package:${app.packageName}", intent.dataString)
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun accessibilityButton_opensAccessibilitySettings() {
        val activity = start()
        click(activity, R.id.accesivility)
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun notHiddenButton_showsSettingsInContainer_backReturnsToMain() {
        val activity = start()
        click(activity, R.id.not_hidden)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is SettingsFragment)

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is MainFragment)
    }

    @Test
    fun debugModeItem_togglesIsSavedAndIsReadBackOnNextStart() {
        val first = start()
        val item = optionsMenu(first).findItem(R.id.debug_mode)
        assertTrue(item.isCheckable)
        assertFalse(item.isChecked)
        assertTrue(first.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item))
        assertTrue(ApplicationSettings(app).debugMode)

        val second = start()
        val again = optionsMenu(second).findItem(R.id.debug_mode)
        assertTrue(again.isChecked)
        second.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, again)
        assertFalse(again.isChecked)
        assertFalse(ApplicationSettings(app).debugMode)
    }
}
