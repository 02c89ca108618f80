/*
 * Sets the presenter field of a CheckUserActivity from the Provider given at construction, and
 * create is only a static shortcut to that constructor. injectMembers rejects a null activity
 * before touching it.
 */
package app.checkuser.mvp;

import co.valmera.app.ui.common.checkUser.CheckUserActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckUserActivity_MembersInjector  implements MembersInjector<CheckUserActivity> {
  public final Provider<CheckUserPresenterContract<CheckUserView>> presenterProvider;

  public CheckUserActivity_MembersInjector(
      Provider<CheckUserPresenterContract<CheckUserView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CheckUserActivity> create(
      Provider<CheckUserPresenterContract<CheckUserView>> presenterProvider) {
    return new CheckUserActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CheckUserActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the activity gets a fresh or shared presenter
    // depends on that provider.
    instance.presenter = presenterProvider.get();
  }

}
