/*
 * Fills the injectable fields of a LaunchPageViewModel from five providers. The providers are
 * stored at construction, either directly or through create, and never change afterwards.
 * injectMembers asks each provider for a value and passes it to a static setter that writes
 * exactly one field. One LauncherDatabase provider feeds both homeDatabase and launcherDatabase,
 * and get() is called separately for each. The two fields therefore hold one shared instance only
 * if that provider returns the same object on repeated calls.
 */
package net.milabex.recentlauncher.ui.launcher.page;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.milabex.recentlauncher.ApplicationSettings;
import net.milabex.recentlauncher.room.app.AppDatabase;
import net.milabex.recentlauncher.room.launcher.LauncherDatabase;
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncherDatabase;
import net.milabex.recentlauncher.room.widget.WidgetDatabase;

public final class LaunchPageViewModel_MembersInjector implements MembersInjector<LaunchPageViewModel> {
  /**
   * One provider sits behind two fields, homeDatabase and launcherDatabase; see injectMembers for
   * how it is read.
   */
  private final Provider<LauncherDatabase> homeDatabaseAndLauncherDatabaseProvider;

  private final Provider<ShortcutLauncherDatabase> shortcutLauncherDatabaseProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<WidgetDatabase> widgetDatabaseProvider;

  private final Provider<ApplicationSettings> applicationSettingsProvider;

  public LaunchPageViewModel_MembersInjector(
      Provider<LauncherDatabase> homeDatabaseAndLauncherDatabaseProvider,
      Provider<ShortcutLauncherDatabase> shortcutLauncherDatabaseProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<WidgetDatabase> widgetDatabaseProvider,
      Provider<ApplicationSettings> applicationSettingsProvider) {
    this.homeDatabaseAndLauncherDatabaseProvider = homeDatabaseAndLauncherDatabaseProvider;
    this.shortcutLauncherDatabaseProvider = shortcutLauncherDatabaseProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.widgetDatabaseProvider = widgetDatabaseProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector
   * interface, so callers need not name this class.
   */
  public static MembersInjector<LaunchPageViewModel> create(
      Provider<LauncherDatabase> homeDatabaseAndLauncherDatabaseProvider,
      Provider<ShortcutLauncherDatabase> shortcutLauncherDatabaseProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<WidgetDatabase> widgetDatabaseProvider,
      Provider<ApplicationSettings> applicationSettingsProvider) {
    return new LaunchPageViewModel_MembersInjector(homeDatabaseAndLauncherDatabaseProvider, shortcutLauncherDatabaseProvider, appDatabaseProvider, widgetDatabaseProvider, applicationSettingsProvider);
  }

  @Override
  public void injectMembers(LaunchPageViewModel instance) {
    // This line and the next call get() on the same provider, so whether both fields receive one
    // object depends on how that provider is bound.
    injectHomeDatabase(instance, homeDatabaseAndLauncherDatabaseProvider.get());
    injectLauncherDatabase(instance, homeDatabaseAndLauncherDatabaseProvider.get());
    injectShortcutLauncherDatabase(instance, shortcutLauncherDatabaseProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectWidgetDatabase(instance, widgetDatabaseProvider.get());
    injectApplicationSettings(instance, applicationSettingsProvider.get());
  }

  /**
   * Writes the field directly without any null check, so a null from the provider is stored as it
   * is. The target field must be reachable from this package.
   */
  public static void injectHomeDatabase(LaunchPageViewModel instance,
      LauncherDatabase homeDatabase) {
    instance.homeDatabase = homeDatabase;
  }

  public static void injectLauncherDatabase(LaunchPageViewModel instance,
      LauncherDatabase launcherDatabase) {
    instance.launcherDatabase = launcherDatabase;
  }

  public static void injectShortcutLauncherDatabase(LaunchPageViewModel instance,
      ShortcutLauncherDatabase shortcutLauncherDatabase) {
    instance.shortcutLauncherDatabase = shortcutLauncherDatabase;
  }

  /**
   * This setter, like the others, can be called alone to set one field without running the full
   * injectMembers pass.
   */
  public static void injectAppDatabase(LaunchPageViewModel instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectWidgetDatabase(LaunchPageViewModel instance,
      WidgetDatabase widgetDatabase) {
    instance.widgetDatabase = widgetDatabase;
  }

  public static void injectApplicationSettings(LaunchPageViewModel instance,
      ApplicationSettings applicationSettings) {
    instance.applicationSettings = applicationSettings;
  }
}
