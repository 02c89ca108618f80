/*
 * Returns SignupMvpPresenter<SignupMvpView>, made by ActivityModule.provideSignupMvpPresenter from
 * a SignupPresenter<SignupMvpView> supplied by the provider.
 */
package app.di.module;

import app.signup.SignupMvpPresenter;
import app.signup.SignupMvpView;
import app.signup.SignupPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizFactory implements Factory<SignupMvpPresenter<SignupMvpView>> {
  public final ActivityModule module;

  public final Provider<SignupPresenter<SignupMvpView>> providerProvider;

  public QuizFactory(
      ActivityModule module,
      Provider<SignupPresenter<SignupMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * Each call runs the provider and the module afresh, with no caching.
   */
  @Override
  public SignupMvpPresenter<SignupMvpView> get() {
    SignupMvpPresenter<SignupMvpView> provided =
        module.provideSignupMvpPresenter(providerProvider.get());
    // A null from the module throws NullPointerException, so null is never returned.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SignupMvpPresenter<SignupMvpView>> create(
      ActivityModule module,
      Provider<SignupPresenter<SignupMvpView>> providerProvider) {
    return new QuizFactory(module, providerProvider);
  }
}
