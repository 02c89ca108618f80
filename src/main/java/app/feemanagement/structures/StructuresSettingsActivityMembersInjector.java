/*
 * Assigns a presenter to a StructuresSettingsActivity's presenter field, implementing Dagger's
 * MembersInjector for that activity. The Provider is kept from construction, whether built
 * directly or through create, and every injectMembers call assigns the result of its get() to the
 * activity.
 */
package app.feemanagement.structures;

import co.valmera.app.ui.tutor.feemanagement.settings.structures.StructuresSettingsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StructuresSettingsActivityMembersInjector
    implements MembersInjector<StructuresSettingsActivity> {
  public final Provider<StructuresSettingsPresenter<StructuresSettingsView>> presenterProvider;

  public StructuresSettingsActivityMembersInjector(
      Provider<StructuresSettingsPresenter<StructuresSettingsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StructuresSettingsActivity> create(
      Provider<StructuresSettingsPresenter<StructuresSettingsView>> presenterProvider) {
    return new StructuresSettingsActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StructuresSettingsActivity instance) {
    // A null activity throws before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
