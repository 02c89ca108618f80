/*
 * Dagger members injector for SettingsActivity: injectMembers sets the activity's presenter field
 * from the provider passed to create. It has to run before the activity uses presenter, including
 * before SettingsDialogCallback calls removeDevice.
 */
package app.settings;

import co.valmera.app.ui.common.settings.SettingsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivityInjector implements
    MembersInjector<SettingsActivity> {
  public final Provider<SettingsPresenter<SettingsView>> provider;

  public SettingsActivityInjector(Provider<SettingsPresenter<SettingsView>> provider) {
    this.provider = provider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingsPresenter<SettingsView>> provider) {
    return new SettingsActivityInjector(provider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // A null activity fails at once with a descriptive message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
