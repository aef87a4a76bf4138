/*
 * Declares the singleton Dagger component that builds the databases and settings from its two
 * modules and fills the @Inject fields of view models, adapters, services and one activity. Its
 * builder needs both modules before build(); InjectableApplication does that once and keeps the
 * component. A listed class receives its dependencies only when inject is called with it.
 */
package net.milabex.recentlauncher.di

import dagger.Component

import javax.inject.Singleton

import net.milabex.recentlauncher.smallapp.BaseService
import net.milabex.recentlauncher.ui.dialog.AppAddDialogActivity
import net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickViewModel
import net.milabex.recentlauncher.ui.dialog.edit.EditNameViewModel
import net.milabex.recentlauncher.ui.dialog.edit.PropertyEditViewModel
import net.milabex.recentlauncher.ui.launcher.MenuService
import net.milabex.recentlauncher.ui.launcher.bar.BarAdapter
import net.milabex.recentlauncher.ui.launcher.page.LaunchPageViewModel
import net.milabex.recentlauncher.ui.launcher.page.LaunchPagerAdapter
import net.milabex.recentlauncher.ui.launcher.vm.LauncherIconViewModel
import net.milabex.recentlauncher.ui.launcher.vm.MenuViewModel
import net.milabex.recentlauncher.ui.launcher.vm.ShortcutViewModel

@Singleton
@Component(modules = [DatabaseModule::class, ApplicationSettingsModule::class])
interface AppComponent {
    /**
     * Both modules take a Context in their constructors, so Dagger cannot create them itself;
     * build() fails if either one was not supplied.
     */
    @Component.Builder
    interface Builder {
        fun databaseModule(databaseModule: DatabaseModule): Builder
        fun applicationSettingsModule(applicationSettingsModule: ApplicationSettingsModule): Builder
        fun build(): AppComponent
    }

    fun inject(value: ApplicationPickViewModel)
    fun inject(value: EditNameViewModel)
    fun inject(value: PropertyEditViewModel)
    fun inject(value: AppAddDialogActivity)
    fun inject(value: MenuService)
    fun inject(value: BaseService)
    fun inject(value: ShortcutViewModel)
    fun inject(value: LaunchPageViewModel)
    fun inject(value: LaunchPagerAdapter)
    fun inject(value: BarAdapter)
    fun inject(value: MenuViewModel)
    fun inject(value: LauncherIconViewModel)
}
