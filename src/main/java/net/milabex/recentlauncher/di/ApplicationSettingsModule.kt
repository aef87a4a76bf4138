/*
 * Provides a single ApplicationSettings per component, built from the Context given to the
 * module's constructor and reused on every later request.
 */
package net.milabex.recentlauncher.di

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import net.milabex.recentlauncher.ApplicationSettings

@Module
class ApplicationSettingsModule(private val applicationContext: Context) {
    @Provides
    @Singleton
    fun provideApplicationSettingsModule(): ApplicationSettings = ApplicationSettings(applicationContext)
}
