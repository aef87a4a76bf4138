/*
 * Fills four database fields on a MenuService from providers kept since construction: the
 * launcher, app, widget and shortcut launcher databases. injectMembers reads the providers in that
 * order and passes each value to its static setter, which writes the service's field directly. The
 * shortcut launcher database goes into the field named homeMiniDatabase, and the launcher database
 * into homeDatabase.
 */
package net.milabex.recentlauncher.ui.launcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.milabex.recentlauncher.room.app.AppDatabase;
import net.milabex.recentlauncher.room.launcher.LauncherDatabase;
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncherDatabase;
import net.milabex.recentlauncher.room.widget.WidgetDatabase;

public final class MenuService_MembersInjector implements MembersInjector<MenuService> {
  private final Provider<LauncherDatabase> homeDatabaseProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<WidgetDatabase> widgetDatabaseProvider;

  private final Provider<ShortcutLauncherDatabase> homeMiniDatabaseProvider;

  /**
   * Parameters run launcher, app, widget, shortcut. The PropertyEditViewModel injector takes
   * widget before app instead, but the distinct provider types keep a mixed-up call from
   * compiling.
   */
  public MenuService_MembersInjector(Provider<LauncherDatabase> homeDatabaseProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<WidgetDatabase> widgetDatabaseProvider,
      Provider<ShortcutLauncherDatabase> homeMiniDatabaseProvider) {
    this.homeDatabaseProvider = homeDatabaseProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.widgetDatabaseProvider = widgetDatabaseProvider;
    this.homeMiniDatabaseProvider = homeMiniDatabaseProvider;
  }

  public static MembersInjector<MenuService> create(
      Provider<LauncherDatabase> homeDatabaseProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<WidgetDatabase> widgetDatabaseProvider,
      Provider<ShortcutLauncherDatabase> homeMiniDatabaseProvider) {
    return new MenuService_MembersInjector(homeDatabaseProvider, appDatabaseProvider, widgetDatabaseProvider, homeMiniDatabaseProvider);
  }

  @Override
  public void injectMembers(MenuService instance) {
    // Each call does four provider lookups and caches none of them here, so the service receives
    // whatever each provider returns on this call.
    injectHomeDatabase(instance, homeDatabaseProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectWidgetDatabase(instance, widgetDatabaseProvider.get());
    injectHomeMiniDatabase(instance, homeMiniDatabaseProvider.get());
  }

  public static void injectHomeDatabase(MenuService instance, LauncherDatabase homeDatabase) {
    instance.homeDatabase = homeDatabase;
  }

  public static void injectAppDatabase(MenuService instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectWidgetDatabase(MenuService instance, WidgetDatabase widgetDatabase) {
    instance.widgetDatabase = widgetDatabase;
  }

  public static void injectHomeMiniDatabase(MenuService instance,
      ShortcutLauncherDatabase homeMiniDatabase) {
    instance.homeMiniDatabase = homeMiniDatabase;
  }
}
