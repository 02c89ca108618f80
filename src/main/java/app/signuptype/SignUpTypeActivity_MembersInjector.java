/*
 * Dagger members injector that fills SignUpTypeActivity's presenter field. Each injection makes a
 * fresh presenterProvider.get() call, so whether presenters are shared depends on how that
 * provider is scoped.
 */
package app.signuptype;

import co.valmera.app.ui.common.signupType.SignUpTypeActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpTypeActivity_MembersInjector implements MembersInjector<SignUpTypeActivity> {
  public final Provider<SignUpTypeMvpPresenter<SignUpTypeMvpView>> presenterProvider;

  public SignUpTypeActivity_MembersInjector(Provider<SignUpTypeMvpPresenter<SignUpTypeMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpTypeActivity> create(Provider<SignUpTypeMvpPresenter<SignUpTypeMvpView>> presenterProvider) {
    return new SignUpTypeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpTypeActivity instance) {
    // Rejects null before the field is written, so a missing instance fails with an explicit
    // message rather than a bare dereference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
