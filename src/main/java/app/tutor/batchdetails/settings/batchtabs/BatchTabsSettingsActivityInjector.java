/*
 * Fills the presenter field of a BatchTabsSettingsActivity from a provider, so the activity gets
 * its presenter from the injection graph rather than building it. The static create method is a
 * shortcut for the constructor.
 */
package app.tutor.batchdetails.settings.batchtabs;

import co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchTabsSettingsActivityInjector implements MembersInjector<BatchTabsSettingsActivity> {
  public final Provider<BatchTabsSettingsMvpPresenter<BatchTabsSettingsMvpView>> presenterProvider;

  public BatchTabsSettingsActivityInjector(
      Provider<BatchTabsSettingsMvpPresenter<BatchTabsSettingsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BatchTabsSettingsActivity> create(
      Provider<BatchTabsSettingsMvpPresenter<BatchTabsSettingsMvpView>> presenterProvider) {
    return new BatchTabsSettingsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BatchTabsSettingsActivity instance) {
    // A null activity fails at once with a NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call; whether that yields a fresh or a shared presenter
    // depends on how the provider was bound.
    instance.presenter = presenterProvider.get();
  }
}
