package net.milabex.recentlauncher.ui.dialog.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.milabex.recentlauncher.room.app.AppDatabase;
import net.milabex.recentlauncher.room.launcher.LauncherDatabase;
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncherDatabase;
import net.milabex.recentlauncher.room.widget.WidgetDatabase;

/**
 * Fills launcher, widget, app and shortcut databases on a PropertyEditViewModel. The constructor's
 * parameter order must match the order callers pass the providers in.
 */
public final class PropertyEditViewModel_MembersInjector implements MembersInjector<PropertyEditViewModel> {
  private final Provider<LauncherDatabase> launcherDatabaseProvider;

  private final Provider<WidgetDatabase> widgetDatabaseProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<ShortcutLauncherDatabase> shortcutLauncherDatabaseProvider;

  /**
   * All four providers have different types, so swapping two arguments fails to compile rather
   * than crossing the databases.
   */
  public PropertyEditViewModel_MembersInjector(
      Provider<LauncherDatabase> launcherDatabaseProvider,
      Provider<WidgetDatabase> widgetDatabaseProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<ShortcutLauncherDatabase> shortcutLauncherDatabaseProvider) {
    this.launcherDatabaseProvider = launcherDatabaseProvider;
    this.widgetDatabaseProvider = widgetDatabaseProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.shortcutLauncherDatabaseProvider = shortcutLauncherDatabaseProvider;
  }

  public static MembersInjector<PropertyEditViewModel> create(
      Provider<LauncherDatabase> launcherDatabaseProvider,
      Provider<WidgetDatabase> widgetDatabaseProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<ShortcutLauncherDatabase> shortcutLauncherDatabaseProvider) {
    return new PropertyEditViewModel_MembersInjector(launcherDatabaseProvider, widgetDatabaseProvider, appDatabaseProvider, shortcutLauncherDatabaseProvider);
  }

  @Override
  public void injectMembers(PropertyEditViewModel instance) {
    // Fields are set in order: launcher, widget, app, then shortcut database. If a provider throws
    // partway, the fields before it stay set and the later ones stay unset.
    injectLauncherDatabase(instance, launcherDatabaseProvider.get());
    injectWidgetDatabase(instance, widgetDatabaseProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectShortcutLauncherDatabase(instance, shortcutLauncherDatabaseProvider.get());
  }

  public static void injectLauncherDatabase(PropertyEditViewModel instance,
      LauncherDatabase launcherDatabase) {
    instance.launcherDatabase = launcherDatabase;
  }

  public static void injectWidgetDatabase(PropertyEditViewModel instance,
      WidgetDatabase widgetDatabase) {
    instance.widgetDatabase = widgetDatabase;
  }

  public static void injectAppDatabase(PropertyEditViewModel instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectShortcutLauncherDatabase(PropertyEditViewModel instance,
      ShortcutLauncherDatabase shortcutLauncherDatabase) {
    instance.shortcutLauncherDatabase = shortcutLauncherDatabase;
  }
}
