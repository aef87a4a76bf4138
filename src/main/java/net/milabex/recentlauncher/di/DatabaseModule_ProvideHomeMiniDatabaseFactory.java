/*
 * Supplies the ShortcutLauncherDatabase through DatabaseModule.provideHomeMiniDatabase, failing
 * with a NullPointerException if the module returns null.
 */
package net.milabex.recentlauncher.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.milabex.recentlauncher.room.shortcut_launcher.ShortcutLauncherDatabase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideHomeMiniDatabaseFactory implements Factory<ShortcutLauncherDatabase> {
  // Holds the module passed at creation; it is not null-checked here, but the builder rejects a
  // null module before this factory is made.
  private final DatabaseModule module;

  public DatabaseModule_ProvideHomeMiniDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public ShortcutLauncherDatabase get() {
    return Preconditions.checkNotNull(
        module.provideHomeMiniDatabase(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideHomeMiniDatabaseFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideHomeMiniDatabaseFactory(module);
  }

  // Static path that skips the factory but keeps the null check.
  public static ShortcutLauncherDatabase proxyProvideHomeMiniDatabase(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHomeMiniDatabase(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
