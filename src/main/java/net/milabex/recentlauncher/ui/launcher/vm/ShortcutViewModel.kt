/*
 * Supplies the layout manager and adapter for the shortcut bar and keeps the bar's direction
 * matched to a live setting. The setting is observed for the lifetime of the given service.
 */
package net.milabex.recentlauncher.ui.launcher.vm

import androidx.databinding.BaseObservable
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import javax.inject.Inject

import net.milabex.recentlauncher.ApplicationSettings
import net.milabex.recentlauncher.di.InjectableApplication
import net.milabex.recentlauncher.ui.launcher.bar.BarAdapter

class ShortcutViewModel(service: LifecycleService) : BaseObservable() {
    /**
     * This is filled by the inject call in init, so it cannot be read before that call runs.
     */
    @Inject
    lateinit var applicationSettings: ApplicationSettings

    val shortcutAdapter: BarAdapter
    val layoutManager: LinearLayoutManager

    init {
        (service.applicationContext as InjectableApplication).appComponent.inject(this)
        // The list starts reversed, and the observer resets this once the setting delivers a
        // value.
        layoutManager = LinearLayoutManager(service.applicationContext, LinearLayoutManager.VERTICAL, true)
        // A null direction counts as positive, so reverseLayout becomes false; the observer
        // touches layoutManager, so it is assigned first.
        applicationSettings.liveShortcutDirectionIsPositive.observe(service, Observer { isPositive -> layoutManager.reverseLayout = isPositive != null && !isPositive })
        shortcutAdapter = BarAdapter(service)
    }
}
