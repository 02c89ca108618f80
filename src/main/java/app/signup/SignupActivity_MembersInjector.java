/*
 * Dagger members injector that fills SignupActivity's presenter field. Each injection makes a
 * fresh presenterProvider.get() call, so whether presenters are shared depends on how that
 * provider is scoped.
 */
package app.signup;

import co.valmera.app.ui.common.signup.SignupActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupActivity_MembersInjector implements MembersInjector<SignupActivity> {
  public final Provider<SignupMvpPresenter<SignupMvpView>> presenterProvider;

  public SignupActivity_MembersInjector(Provider<SignupMvpPresenter<SignupMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignupActivity> create(Provider<SignupMvpPresenter<SignupMvpView>> presenterProvider) {
    return new SignupActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignupActivity instance) {
    // Rejects null before the field is written, so a missing instance fails with an explicit
    // message rather than a bare dereference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
