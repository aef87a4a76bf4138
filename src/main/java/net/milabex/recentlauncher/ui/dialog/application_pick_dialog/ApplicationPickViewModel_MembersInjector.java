/*
 * Sets the app database, launcher database and application settings fields of an
 * ApplicationPickViewModel. The constructor or create stores the three providers once. Each
 * injectMembers call then asks every provider for a value in turn and writes it through a static
 * setter.
 */
package net.milabex.recentlauncher.ui.dialog.application_pick_dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.milabex.recentlauncher.ApplicationSettings;
import net.milabex.recentlauncher.room.app.AppDatabase;
import net.milabex.recentlauncher.room.launcher.LauncherDatabase;

public final class ApplicationPickViewModel_MembersInjector implements MembersInjector<ApplicationPickViewModel> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<LauncherDatabase> homeDatabaseProvider;

  private final Provider<ApplicationSettings> appSettingsProvider;

  public ApplicationPickViewModel_MembersInjector(Provider<AppDatabase> appDatabaseProvider,
      Provider<LauncherDatabase> homeDatabaseProvider,
      Provider<ApplicationSettings> appSettingsProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.homeDatabaseProvider = homeDatabaseProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<ApplicationPickViewModel> create(
      Provider<AppDatabase> appDatabaseProvider, Provider<LauncherDatabase> homeDatabaseProvider,
      Provider<ApplicationSettings> appSettingsProvider) {
    return new ApplicationPickViewModel_MembersInjector(appDatabaseProvider, homeDatabaseProvider, appSettingsProvider);
  }

  @Override
  public void injectMembers(ApplicationPickViewModel instance) {
    // Fields are assigned app, then home, then settings. A provider that throws stops the
    // sequence, so only the fields before it are replaced.
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectHomeDatabase(instance, homeDatabaseProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
  }

  /**
   * These public static setters let a caller fill one field by hand with its own instance and skip
   * the providers entirely.
   */
  public static void injectAppDatabase(ApplicationPickViewModel instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectHomeDatabase(ApplicationPickViewModel instance,
      LauncherDatabase homeDatabase) {
    instance.homeDatabase = homeDatabase;
  }

  public static void injectAppSettings(ApplicationPickViewModel instance,
      ApplicationSettings appSettings) {
    instance.appSettings = appSettings;
  }
}
