/*
 * Supplies the LauncherDatabase to the Dagger graph by calling DatabaseModule.provideHomeDatabase
 * and rejecting a null result with a NullPointerException carrying the given message.
 */
package net.milabex.recentlauncher.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.milabex.recentlauncher.room.launcher.LauncherDatabase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideHomeDatabaseFactory implements Factory<LauncherDatabase> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideHomeDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public LauncherDatabase get() {
    // Calls the module on every get; the component wraps this factory in DoubleCheck so the
    // database is built once.
    return Preconditions.checkNotNull(
        module.provideHomeDatabase(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideHomeDatabaseFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideHomeDatabaseFactory(module);
  }

  // Same call and null check, invoked directly on a module without a factory.
  public static LauncherDatabase proxyProvideHomeDatabase(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHomeDatabase(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
