/*
 * Supplies a ShortcutViewModel with its ApplicationSettings, the only field this injector touches.
 * The provider is saved at construction and read once on each injectMembers call. The static
 * setter does the plain field write and can also be called by itself.
 */
package net.milabex.recentlauncher.ui.launcher.vm;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.milabex.recentlauncher.ApplicationSettings;

public final class ShortcutViewModel_MembersInjector implements MembersInjector<ShortcutViewModel> {
  private final Provider<ApplicationSettings> applicationSettingsProvider;

  public ShortcutViewModel_MembersInjector(
      Provider<ApplicationSettings> applicationSettingsProvider) {
    this.applicationSettingsProvider = applicationSettingsProvider;
  }

  public static MembersInjector<ShortcutViewModel> create(
      Provider<ApplicationSettings> applicationSettingsProvider) {
    return new ShortcutViewModel_MembersInjector(applicationSettingsProvider);
  }

  @Override
  public void injectMembers(ShortcutViewModel instance) {
    // Each call does a fresh get(), so whether the same settings object is reused depends on how
    // the provider is bound.
    injectApplicationSettings(instance, applicationSettingsProvider.get());
  }

  public static void injectApplicationSettings(ShortcutViewModel instance,
      ApplicationSettings applicationSettings) {
    instance.applicationSettings = applicationSettings;
  }
}
