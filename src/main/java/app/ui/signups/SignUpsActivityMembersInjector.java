/*
 * Sets the presenter field of a SignUpsActivity from a Provider when injectMembers runs, and
 * throws NullPointerException for a null target. The presenter must be injected before the scroll
 * listener reads activity.presenter.
 */
package app.ui.signups;

import co.valmera.app.ui.tutor.signups.SignUpsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpsActivityMembersInjector implements MembersInjector<SignUpsActivity> {
  public final Provider<SignUpsPresenter<SignUpsView>> presenterProvider;

  public SignUpsActivityMembersInjector(Provider<SignUpsPresenter<SignUpsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SignUpsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection; sharing depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SignUpsActivity> create(
      Provider<SignUpsPresenter<SignUpsView>> presenterProvider) {
    return new SignUpsActivityMembersInjector(presenterProvider);
  }

}
