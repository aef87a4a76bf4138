/*
 * Gives an EditNameViewModel its widget database. The provider passed to the constructor or create
 * is kept, and injectMembers takes one value from it per call and assigns it through
 * injectWidgetDatabase.
 */
package net.milabex.recentlauncher.ui.dialog.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.milabex.recentlauncher.room.widget.WidgetDatabase;

public final class EditNameViewModel_MembersInjector implements MembersInjector<EditNameViewModel> {
  private final Provider<WidgetDatabase> widgetDatabaseProvider;

  public EditNameViewModel_MembersInjector(Provider<WidgetDatabase> widgetDatabaseProvider) {
    this.widgetDatabaseProvider = widgetDatabaseProvider;
  }

  public static MembersInjector<EditNameViewModel> create(
      Provider<WidgetDatabase> widgetDatabaseProvider) {
    return new EditNameViewModel_MembersInjector(widgetDatabaseProvider);
  }

  @Override
  public void injectMembers(EditNameViewModel instance) {
    // Calling injectMembers twice asks the provider twice and overwrites the field with the second
    // value.
    injectWidgetDatabase(instance, widgetDatabaseProvider.get());
  }

  public static void injectWidgetDatabase(EditNameViewModel instance,
      WidgetDatabase widgetDatabase) {
    instance.widgetDatabase = widgetDatabase;
  }
}
