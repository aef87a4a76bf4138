/*
 * Builds the app's dependency graph from a DatabaseModule and an ApplicationSettingsModule, and
 * fills the fields of services, view models, adapters and an activity through their inject
 * methods. initialize wraps one factory per dependency in DoubleCheck, so each of the four
 * databases and the settings object is created once, on first request, and then shared by every
 * injection target. Each inject call hands the cached instances to the target's MembersInjector,
 * setting fields on an object that already exists rather than constructing it. A component must
 * come from builder(), which refuses to build until both modules are set.
 */
package net.milabex.recentlauncher.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.milabex.recentlauncher.ApplicationSettings;
import net.milabex.recentlauncher.room.app.AppDatabase;
import net.milabex.recentlauncher.room.launcher.LauncherDatabase;
import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncherDatabase;
import net.milabex.recentlauncher.room.widget.WidgetDatabase;
import net.milabex.recentlauncher.smallapp.BaseService;
import net.milabex.recentlauncher.smallapp.BaseService_MembersInjector;
import net.milabex.recentlauncher.ui.dialog.AppAddDialogActivity;
import net.milabex.recentlauncher.ui.dialog.AppAddDialogActivity_MembersInjector;
import net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickViewModel;
import net.milabex.recentlauncher.ui.dialog.application_pick_dialog.ApplicationPickViewModel_MembersInjector;
import net.milabex.recentlauncher.ui.dialog.edit.EditNameViewModel;
import net.milabex.recentlauncher.ui.dialog.edit.EditNameViewModel_MembersInjector;
import net.milabex.recentlauncher.ui.dialog.edit.PropertyEditViewModel;
import net.milabex.recentlauncher.ui.dialog.edit.PropertyEditViewModel_MembersInjector;
import net.milabex.recentlauncher.ui.launcher.MenuService;
import net.milabex.recentlauncher.ui.launcher.MenuService_MembersInjector;
import net.milabex.recentlauncher.ui.launcher.bar.BarAdapter;
import net.milabex.recentlauncher.ui.launcher.bar.BarAdapter_MembersInjector;
import net.milabex.recentlauncher.ui.launcher.page.LaunchPageViewModel;
import net.milabex.recentlauncher.ui.launcher.page.LaunchPageViewModel_MembersInjector;
import net.milabex.recentlauncher.ui.launcher.page.LaunchPagerAdapter;
import net.milabex.recentlauncher.ui.launcher.page.LaunchPagerAdapter_MembersInjector;
import net.milabex.recentlauncher.ui.launcher.vm.LauncherIconViewModel;
import net.milabex.recentlauncher.ui.launcher.vm.MenuViewModel;
import net.milabex.recentlauncher.ui.launcher.vm.MenuViewModel_MembersInjector;
import net.milabex.recentlauncher.ui.launcher.vm.ShortcutViewModel;
import net.milabex.recentlauncher.ui.launcher.vm.ShortcutViewModel_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Each provider field is assigned once in initialize and afterwards only read, so every
  // injection receives the same cached instance.
  private Provider<ApplicationSettings> provideApplicationSettingsModuleProvider;

  // Backs every LauncherDatabase injection, including targets that take it under a home-database
  // name.
  private Provider<LauncherDatabase> provideHomeDatabaseProvider;

  private Provider<AppDatabase> provideAppDatabaseProvider;

  private Provider<WidgetDatabase> provideWidgetDatabaseProvider;

  // Supplies the ShortcutLauncherDatabase, under the HomeMini name used by the module method.
  private Provider<ShortcutLauncherDatabase> provideHomeMiniDatabaseProvider;

  // Private so that only Builder.build, after its checks, can create a component.
  private DaggerAppComponent(DaggerAppComponent.Builder builder) {
    initialize(builder);
  }

  // Entry point for creating a component; the returned builder starts with no modules set.
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  // No factory here depends on another provider, so the order of these five assignments carries no
  // meaning.
  private void initialize(final DaggerAppComponent.Builder builder) {
    // DoubleCheck makes the first get() call the module and every later get() return that same
    // object, with locking so concurrent first calls still create only one.
    provideHomeDatabaseProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideHomeDatabaseFactory.create(builder.databaseModule));
    provideAppDatabaseProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideAppDatabaseFactory.create(builder.databaseModule));
    provideWidgetDatabaseProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideWidgetDatabaseFactory.create(builder.databaseModule));
    provideHomeMiniDatabaseProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideHomeMiniDatabaseFactory.create(builder.databaseModule));
    provideApplicationSettingsModuleProvider =
        DoubleCheck.provider(
            ApplicationSettingsModule_ProvideApplicationSettingsModuleFactory.create(
                builder.applicationSettingsModule));
  }

  // LauncherIconViewModel has no injected members, so this call leaves the target unchanged.
  @Override
  public void inject(LauncherIconViewModel target) {
    injectLauncherIconViewModel(target);
  }

  // The inject entry points only dispatch to these helpers.
  @Override
  public void inject(MenuService menuService) {
    injectMenuService(menuService);
  }

  @Override
  public void inject(AppAddDialogActivity target) {
    injectAppAddDialogActivity(target);
  }

  @Override
  public void inject(ApplicationPickViewModel vm) {
    injectApplicationPickViewModel(vm);
  }

  @Override
  public void inject(LaunchPageViewModel vm) {
    injectLaunchPageViewModel(vm);
  }

  @Override
  public void inject(BarAdapter adapter) {
    injectBarAdapter(adapter);
  }

  @Override
  public void inject(MenuViewModel vm) {
    injectMenuViewModel(vm);
  }

  @Override
  public void inject(BaseService baseService) {
    injectBaseService(baseService);
  }

  @Override
  public void inject(PropertyEditViewModel vm) {
    injectPropertyEditViewModel(vm);
  }

  @Override
  public void inject(EditNameViewModel vm) {
    injectEditNameViewModel(vm);
  }

  @Override
  public void inject(ShortcutViewModel vm) {
    injectShortcutViewModel(vm);
  }

  @Override
  public void inject(LaunchPagerAdapter adapter) {
    injectLaunchPagerAdapter(adapter);
  }

  private LauncherIconViewModel injectLauncherIconViewModel(LauncherIconViewModel instance) {
    return instance;
  }

  // Sets all four databases; the first call to this or any other injector triggers creation of
  // each database it requests.
  private MenuService injectMenuService(MenuService instance) {
    MenuService_MembersInjector.injectHomeDatabase(instance, provideHomeDatabaseProvider.get());
    MenuService_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    MenuService_MembersInjector.injectWidgetDatabase(instance, provideWidgetDatabaseProvider.get());
    MenuService_MembersInjector.injectHomeMiniDatabase(instance, provideHomeMiniDatabaseProvider.get());
    return instance;
  }

  // Gives the activity the launcher and widget databases and the settings; each target gets only
  // the dependencies its injector declares.
  private AppAddDialogActivity injectAppAddDialogActivity(AppAddDialogActivity instance) {
    AppAddDialogActivity_MembersInjector.injectHomeDatabase(instance, provideHomeDatabaseProvider.get());
    AppAddDialogActivity_MembersInjector.injectWidgetDatabase(instance, provideWidgetDatabaseProvider.get());
    AppAddDialogActivity_MembersInjector.injectAppSettings(instance, provideApplicationSettingsModuleProvider.get());
    return instance;
  }

  private ApplicationPickViewModel injectApplicationPickViewModel(
      ApplicationPickViewModel instance) {
    ApplicationPickViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    ApplicationPickViewModel_MembersInjector.injectHomeDatabase(instance, provideHomeDatabaseProvider.get());
    ApplicationPickViewModel_MembersInjector.injectAppSettings(instance, provideApplicationSettingsModuleProvider.get());
    return instance;
  }

  // LauncherDatabase is passed twice, to the home-database and launcher-database members, so both
  // fields point at the same cached object.
  private LaunchPageViewModel injectLaunchPageViewModel(LaunchPageViewModel instance) {
    LaunchPageViewModel_MembersInjector.injectHomeDatabase(instance, provideHomeDatabaseProvider.get());
    LaunchPageViewModel_MembersInjector.injectLauncherDatabase(instance, provideHomeDatabaseProvider.get());
    LaunchPageViewModel_MembersInjector.injectShortcutLauncherDatabase(instance, provideHomeMiniDatabaseProvider.get());
    LaunchPageViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    LaunchPageViewModel_MembersInjector.injectWidgetDatabase(instance, provideWidgetDatabaseProvider.get());
    LaunchPageViewModel_MembersInjector.injectApplicationSettings(instance, provideApplicationSettingsModuleProvider.get());
    return instance;
  }

  // The adapter receives only the two launcher databases.
  private BarAdapter injectBarAdapter(BarAdapter instance) {
    BarAdapter_MembersInjector.injectLauncherDatabase(instance, provideHomeDatabaseProvider.get());
    BarAdapter_MembersInjector.injectShortcutLauncherDatabase(instance, provideHomeMiniDatabaseProvider.get());
    return instance;
  }

  // Receives the shortcut and launcher databases plus settings; because providers are shared, this
  // view model holds the very same database objects as every other target.
  private MenuViewModel injectMenuViewModel(MenuViewModel instance) {
    MenuViewModel_MembersInjector.injectHomeMiniDatabase(instance, provideHomeMiniDatabaseProvider.get());
    MenuViewModel_MembersInjector.injectLauncherDatabase(instance, provideHomeDatabaseProvider.get());
    MenuViewModel_MembersInjector.injectApplicationSettings(instance, provideApplicationSettingsModuleProvider.get());
    return instance;
  }

  // The service gets only the widget database, so injecting it creates no other database.
  private BaseService injectBaseService(BaseService instance) {
    BaseService_MembersInjector.injectWidgetDatabase(instance, provideWidgetDatabaseProvider.get());
    return instance;
  }

  // Takes all four databases but no settings.
  private PropertyEditViewModel injectPropertyEditViewModel(PropertyEditViewModel instance) {
    PropertyEditViewModel_MembersInjector.injectLauncherDatabase(instance, provideHomeDatabaseProvider.get());
    PropertyEditViewModel_MembersInjector.injectWidgetDatabase(instance, provideWidgetDatabaseProvider.get());
    PropertyEditViewModel_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    PropertyEditViewModel_MembersInjector.injectShortcutLauncherDatabase(instance, provideHomeMiniDatabaseProvider.get());
    return instance;
  }

  private EditNameViewModel injectEditNameViewModel(EditNameViewModel instance) {
    EditNameViewModel_MembersInjector.injectWidgetDatabase(instance, provideWidgetDatabaseProvider.get());
    return instance;
  }

  // Only settings are set here; no database is requested, so injecting this view model alone never
  // creates a database instance.
  private ShortcutViewModel injectShortcutViewModel(ShortcutViewModel instance) {
    ShortcutViewModel_MembersInjector.injectApplicationSettings(instance, provideApplicationSettingsModuleProvider.get());
    return instance;
  }

  private LaunchPagerAdapter injectLaunchPagerAdapter(LaunchPagerAdapter instance) {
    LaunchPagerAdapter_MembersInjector.injectHomeDatabase(instance, provideHomeDatabaseProvider.get());
    LaunchPagerAdapter_MembersInjector.injectApplicationSettings(instance, provideApplicationSettingsModuleProvider.get());
    return instance;
  }

  // Collects the two modules; setters return this so calls chain, and build turns the collected
  // modules into a component.
  private static final class Builder implements AppComponent.Builder {
    private DatabaseModule databaseModule;

    private ApplicationSettingsModule applicationSettingsModule;

    @Override
    public Builder databaseModule(DatabaseModule databaseModule) {
      // Null is rejected at the setter with a NullPointerException, so build only needs to catch
      // modules that were never set.
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    @Override
    public Builder applicationSettingsModule(ApplicationSettingsModule applicationSettingsModule) {
      this.applicationSettingsModule = Preconditions.checkNotNull(applicationSettingsModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // Both modules are mandatory: for example, calling build after setting only databaseModule
      // throws IllegalStateException naming ApplicationSettingsModule.
      if (databaseModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      if (applicationSettingsModule == null) {
        throw new IllegalStateException(ApplicationSettingsModule.class.getCanonicalName() + " must be set");
      }
      // The builder is passed to the constructor, which reads the modules once in initialize.
      return new DaggerAppComponent(this);
    }
  }
}
