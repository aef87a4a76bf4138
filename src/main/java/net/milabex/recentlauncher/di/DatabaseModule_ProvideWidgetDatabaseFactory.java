/*
 * Supplies the WidgetDatabase through DatabaseModule.provideWidgetDatabase, failing with a
 * NullPointerException if the module returns null.
 */
package net.milabex.recentlauncher.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.milabex.recentlauncher.room.widget.WidgetDatabase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideWidgetDatabaseFactory implements Factory<WidgetDatabase> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideWidgetDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public WidgetDatabase get() {
    // Each get calls the module afresh, so a caller that wants one shared database must wrap this
    // factory, as the component does with DoubleCheck.
    return Preconditions.checkNotNull(
        module.provideWidgetDatabase(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  // create is the same as calling the constructor.
  public static DatabaseModule_ProvideWidgetDatabaseFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideWidgetDatabaseFactory(module);
  }

  public static WidgetDatabase proxyProvideWidgetDatabase(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        instance.provideWidgetDatabase(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
