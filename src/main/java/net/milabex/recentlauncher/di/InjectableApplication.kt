/*
 * Application class that builds the Dagger component lazily on first access to appComponent and
 * keeps that one instance for the process.
 */
package net.milabex.recentlauncher.di

import androidx.multidex.MultiDexApplication

class InjectableApplication: MultiDexApplication() {
    val appComponent by lazy {
        DaggerAppComponent.builder()
            .databaseModule(DatabaseModule(applicationContext))
            .applicationSettingsModule(ApplicationSettingsModule(applicationContext))
            .build()
    }
}
