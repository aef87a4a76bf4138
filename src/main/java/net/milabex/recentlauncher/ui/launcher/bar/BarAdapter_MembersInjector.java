/*
 * Sets the launcher and shortcut launcher database fields of a BarAdapter. Both providers are kept
 * from the constructor or create. injectMembers takes one value from each, launcher first and then
 * shortcut launcher, and hands them to the static setters that assign the adapter's fields.
 */
package net.milabex.recentlauncher.ui.launcher.bar;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.milabex.recentlauncher.room.launcher.LauncherDatabase;
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncherDatabase;

public final class BarAdapter_MembersInjector implements MembersInjector<BarAdapter> {
  private final Provider<LauncherDatabase> launcherDatabaseProvider;

  private final Provider<ShortcutLauncherDatabase> shortcutLauncherDatabaseProvider;

  public BarAdapter_MembersInjector(Provider<LauncherDatabase> launcherDatabaseProvider,
      Provider<ShortcutLauncherDatabase> shortcutLauncherDatabaseProvider) {
    this.launcherDatabaseProvider = launcherDatabaseProvider;
    this.shortcutLauncherDatabaseProvider = shortcutLauncherDatabaseProvider;
  }

  public static MembersInjector<BarAdapter> create(
      Provider<LauncherDatabase> launcherDatabaseProvider,
      Provider<ShortcutLauncherDatabase> shortcutLauncherDatabaseProvider) {
    return new BarAdapter_MembersInjector(launcherDatabaseProvider, shortcutLauncherDatabaseProvider);
  }

  @Override
  public void injectMembers(BarAdapter instance) {
    // The launcher value is assigned before the shortcut provider is asked. A failure in the
    // shortcut provider therefore leaves the adapter with a new launcher database but its old
    // shortcut database.
    injectLauncherDatabase(instance, launcherDatabaseProvider.get());
    injectShortcutLauncherDatabase(instance, shortcutLauncherDatabaseProvider.get());
  }

  public static void injectLauncherDatabase(BarAdapter instance,
      LauncherDatabase launcherDatabase) {
    instance.launcherDatabase = launcherDatabase;
  }

  public static void injectShortcutLauncherDatabase(BarAdapter instance,
      ShortcutLauncherDatabase shortcutLauncherDatabase) {
    instance.shortcutLauncherDatabase = shortcutLauncherDatabase;
  }
}
