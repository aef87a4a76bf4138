/*
 * Provides the app's four Room databases, each built from the module's application context on its
 * own file name. Because the providers are @Singleton-scoped, every injection point within a
 * component shares the same instance of each database.
 */
package net.milabex.recentlauncher.di

import android.content.Context

import androidx.room.Room

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import net.milabex.recentlauncher.room.app.AppDatabase
import net.milabex.recentlauncher.room.launcher.LauncherDatabase
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncherDatabase
import net.milabex.recentlauncher.room.widget.WidgetDatabase

@Module
class DatabaseModule(private val applicationContext: Context) {

    @Provides
    @Singleton
    fun provideAppDatabase(): AppDatabase {
        // The file name decides where the data lives; renaming it would open an empty database and
        // leave the old file unused.
        return Room.databaseBuilder(
            applicationContext,
            AppDatabase::class.java, "application.db"
        ).build()
    }
    @Provides
    @Singleton
    fun provideHomeDatabase(): LauncherDatabase {
        return Room.databaseBuilder(
            applicationContext,
            LauncherDatabase::class.java, "home.db"
        ).build()
    }
    @Provides
    @Singleton
    fun provideWidgetDatabase(): WidgetDatabase {
        return Room.databaseBuilder(
            applicationContext,
            WidgetDatabase::class.java, "widget.db"
        ).build()
    }
    @Provides
    @Singleton
    fun provideHomeMiniDatabase(): ShortcutLauncherDatabase {
        return Room.databaseBuilder(
            applicationContext,
            ShortcutLauncherDatabase::class.java, "home_mini.db"
        ).build()
    }
}
