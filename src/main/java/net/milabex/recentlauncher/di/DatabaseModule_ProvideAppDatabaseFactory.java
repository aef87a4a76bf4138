package net.milabex.recentlauncher.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.milabex.recentlauncher.room.app.AppDatabase;

/**
 * Adapts the module's provideAppDatabase to Factory so the component can wrap it in a caching
 * provider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  // get() keeps nothing; every call reaches provideAppDatabase again.
  private final DatabaseModule module;

  public DatabaseModule_ProvideAppDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public AppDatabase get() {
    // A null from the module fails here with a NullPointerException rather than at the place it is
    // injected.
    return Preconditions.checkNotNull(
        module.provideAppDatabase(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideAppDatabaseFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideAppDatabaseFactory(module);
  }

  // The same null check, for callers that hold the module itself.
  public static AppDatabase proxyProvideAppDatabase(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAppDatabase(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
