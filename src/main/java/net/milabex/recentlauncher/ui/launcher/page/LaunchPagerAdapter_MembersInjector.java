/*
 * Sets the homeDatabase and applicationSettings fields of a LaunchPagerAdapter from two providers
 * held since construction. injectMembers reads each provider once per call, in that order, and
 * hands the values to static setters. Callers can also use those setters on their own to set a
 * single field.
 */
package net.milabex.recentlauncher.ui.launcher.page;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.milabex.recentlauncher.ApplicationSettings;
import net.milabex.recentlauncher.room.launcher.LauncherDatabase;

public final class LaunchPagerAdapter_MembersInjector implements MembersInjector<LaunchPagerAdapter> {
  private final Provider<LauncherDatabase> homeDatabaseProvider;

  private final Provider<ApplicationSettings> applicationSettingsProvider;

  public LaunchPagerAdapter_MembersInjector(Provider<LauncherDatabase> homeDatabaseProvider,
      Provider<ApplicationSettings> applicationSettingsProvider) {
    this.homeDatabaseProvider = homeDatabaseProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
  }

  public static MembersInjector<LaunchPagerAdapter> create(
      Provider<LauncherDatabase> homeDatabaseProvider,
      Provider<ApplicationSettings> applicationSettingsProvider) {
    return new LaunchPagerAdapter_MembersInjector(homeDatabaseProvider, applicationSettingsProvider);
  }

  @Override
  public void injectMembers(LaunchPagerAdapter instance) {
    // Every injectMembers call asks the providers again, so injecting the same adapter twice can
    // replace its fields with different objects if the providers hand out new ones.
    injectHomeDatabase(instance, homeDatabaseProvider.get());
    injectApplicationSettings(instance, applicationSettingsProvider.get());
  }

  public static void injectHomeDatabase(LaunchPagerAdapter instance,
      LauncherDatabase homeDatabase) {
    instance.homeDatabase = homeDatabase;
  }

  public static void injectApplicationSettings(LaunchPagerAdapter instance,
      ApplicationSettings applicationSettings) {
    instance.applicationSettings = applicationSettings;
  }
}
