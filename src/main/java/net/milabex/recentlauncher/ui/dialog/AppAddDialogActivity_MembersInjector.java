/*
 * Fills the launcher, widget and settings fields of an AppAddDialogActivity from three providers
 * kept since construction. create and the constructor take the same arguments in the same order.
 * Each injectMembers call reads every provider once and passes the value to the matching static
 * setter. The setters write the activity's fields directly, so those fields must be visible within
 * this package.
 */
package net.milabex.recentlauncher.ui.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.milabex.recentlauncher.ApplicationSettings;
import net.milabex.recentlauncher.room.launcher.LauncherDatabase;
import net.milabex.recentlauncher.room.widget.WidgetDatabase;

public final class AppAddDialogActivity_MembersInjector implements MembersInjector<AppAddDialogActivity> {
  private final Provider<LauncherDatabase> homeDatabaseProvider;

  private final Provider<WidgetDatabase> widgetDatabaseProvider;

  private final Provider<ApplicationSettings> appSettingsProvider;

  public AppAddDialogActivity_MembersInjector(Provider<LauncherDatabase> homeDatabaseProvider,
      Provider<WidgetDatabase> widgetDatabaseProvider,
      Provider<ApplicationSettings> appSettingsProvider) {
    this.homeDatabaseProvider = homeDatabaseProvider;
    this.widgetDatabaseProvider = widgetDatabaseProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<AppAddDialogActivity> create(
      Provider<LauncherDatabase> homeDatabaseProvider,
      Provider<WidgetDatabase> widgetDatabaseProvider,
      Provider<ApplicationSettings> appSettingsProvider) {
    return new AppAddDialogActivity_MembersInjector(homeDatabaseProvider, widgetDatabaseProvider, appSettingsProvider);
  }

  @Override
  public void injectMembers(AppAddDialogActivity instance) {
    // The order is home, widget, then settings. If one provider throws, the fields set before it
    // keep their new values and the later ones are left as they were.
    injectHomeDatabase(instance, homeDatabaseProvider.get());
    injectWidgetDatabase(instance, widgetDatabaseProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectHomeDatabase(AppAddDialogActivity instance,
      LauncherDatabase homeDatabase) {
    instance.homeDatabase = homeDatabase;
  }

  public static void injectWidgetDatabase(AppAddDialogActivity instance,
      WidgetDatabase widgetDatabase) {
    instance.widgetDatabase = widgetDatabase;
  }

  public static void injectAppSettings(AppAddDialogActivity instance,
      ApplicationSettings appSettings) {
    instance.appSettings = appSettings;
  }
}
