/*
 * Gives a MenuViewModel a ShortcutLauncherDatabase, a LauncherDatabase and the
 * ApplicationSettings. Three providers are stored at construction, and injectMembers pulls one
 * value from each and assigns it through a matching static setter. The ShortcutLauncherDatabase
 * goes into the field named homeMiniDatabase, so that field and homeMiniDatabaseProvider hold the
 * shortcut launcher store rather than a LauncherDatabase.
 */
package net.milabex.recentlauncher.ui.launcher.vm;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.milabex.recentlauncher.ApplicationSettings;
import net.milabex.recentlauncher.room.launcher.LauncherDatabase;
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncherDatabase;

public final class MenuViewModel_MembersInjector implements MembersInjector<MenuViewModel> {
  /**
   * The declared type, not the field name, decides what is injected here: a
   * ShortcutLauncherDatabase.
   */
  private final Provider<ShortcutLauncherDatabase> homeMiniDatabaseProvider;

  private final Provider<LauncherDatabase> launcherDatabaseProvider;

  private final Provider<ApplicationSettings> applicationSettingsProvider;

  public MenuViewModel_MembersInjector(
      Provider<ShortcutLauncherDatabase> homeMiniDatabaseProvider,
      Provider<LauncherDatabase> launcherDatabaseProvider,
      Provider<ApplicationSettings> applicationSettingsProvider) {
    this.homeMiniDatabaseProvider = homeMiniDatabaseProvider;
    this.launcherDatabaseProvider = launcherDatabaseProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
  }

  public static MembersInjector<MenuViewModel> create(
      Provider<ShortcutLauncherDatabase> homeMiniDatabaseProvider,
      Provider<LauncherDatabase> launcherDatabaseProvider,
      Provider<ApplicationSettings> applicationSettingsProvider) {
    return new MenuViewModel_MembersInjector(homeMiniDatabaseProvider, launcherDatabaseProvider, applicationSettingsProvider);
  }

  @Override
  public void injectMembers(MenuViewModel instance) {
    // The providers are read in the same order as the fields are declared, and each is read
    // exactly once per injectMembers call.
    injectHomeMiniDatabase(instance, homeMiniDatabaseProvider.get());
    injectLauncherDatabase(instance, launcherDatabaseProvider.get());
    injectApplicationSettings(instance, applicationSettingsProvider.get());
  }

  public static void injectHomeMiniDatabase(MenuViewModel instance,
      ShortcutLauncherDatabase homeMiniDatabase) {
    // The plain assignment replaces any earlier value without checking it.
    instance.homeMiniDatabase = homeMiniDatabase;
  }

  public static void injectLauncherDatabase(MenuViewModel instance,
      LauncherDatabase launcherDatabase) {
    instance.launcherDatabase = launcherDatabase;
  }

  public static void injectApplicationSettings(MenuViewModel instance,
      ApplicationSettings applicationSettings) {
    instance.applicationSettings = applicationSettings;
  }
}
