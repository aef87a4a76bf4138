/*
 * Sets the widget database field of a BaseService as a dagger MembersInjector. injectMembers asks
 * the stored provider for a value on every call and hands it to the static setter.
 */
package net.milabex.recentlauncher.smallapp;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.milabex.recentlauncher.room.widget.WidgetDatabase;

public final class BaseService_MembersInjector implements MembersInjector<BaseService> {
  private final Provider<WidgetDatabase> widgetDatabaseProvider;

  public BaseService_MembersInjector(Provider<WidgetDatabase> widgetDatabaseProvider) {
    this.widgetDatabaseProvider = widgetDatabaseProvider;
  }

  public static MembersInjector<BaseService> create(
      Provider<WidgetDatabase> widgetDatabaseProvider) {
    return new BaseService_MembersInjector(widgetDatabaseProvider);
  }

  @Override
  public void injectMembers(BaseService instance) {
    injectWidgetDatabase(instance, widgetDatabaseProvider.get());
  }

  /**
   * Being static, this lets a caller that already holds a WidgetDatabase set the field without a
   * provider. The field must not be private for this same-package assignment to compile.
   */
  public static void injectWidgetDatabase(BaseService instance, WidgetDatabase widgetDatabase) {
    instance.widgetDatabase = widgetDatabase;
  }
}
