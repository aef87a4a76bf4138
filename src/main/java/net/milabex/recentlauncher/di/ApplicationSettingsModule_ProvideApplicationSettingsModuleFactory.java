/*
 * Supplies ApplicationSettings to the Dagger graph by calling the module's provider method and
 * rejecting a null result.
 */
package net.milabex.recentlauncher.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.milabex.recentlauncher.ApplicationSettings;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationSettingsModule_ProvideApplicationSettingsModuleFactory implements Factory<ApplicationSettings> {
  private final ApplicationSettingsModule module;

  public ApplicationSettingsModule_ProvideApplicationSettingsModuleFactory(
      ApplicationSettingsModule module) {
    this.module = module;
  }

  @Override
  public ApplicationSettings get() {
    // Each call asks the module again; any caching of the result is done by whatever wraps this
    // factory, such as DoubleCheck in the component.
    return Preconditions.checkNotNull(
        module.provideApplicationSettingsModule(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationSettingsModule_ProvideApplicationSettingsModuleFactory create(
      ApplicationSettingsModule module) {
    return new ApplicationSettingsModule_ProvideApplicationSettingsModuleFactory(module);
  }

  // Static route to the same provider method without building a factory; it applies the same null
  // check.
  public static ApplicationSettings proxyProvideApplicationSettingsModule(
      ApplicationSettingsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplicationSettingsModule(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
