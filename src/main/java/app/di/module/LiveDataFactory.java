/*
 * Supplies SignUpsPresenter<SignUpsView> by passing the SignUpsPresenterImpl obtained from the
 * provider through ActivityModule.provideSignUpsPresenter.
 */
package app.di.module;

import app.ui.signups.SignUpsPresenter;
import app.ui.signups.SignUpsPresenterImpl;
import app.ui.signups.SignUpsView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveDataFactory implements Factory<SignUpsPresenter<SignUpsView>> {
  public final ActivityModule module;

  public final Provider<SignUpsPresenterImpl<SignUpsView>> providerProvider;

  public LiveDataFactory(
      ActivityModule module,
      Provider<SignUpsPresenterImpl<SignUpsView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * Every call fetches a fresh value from the provider and calls the module again; no result is
   * kept.
   */
  @Override
  public SignUpsPresenter<SignUpsView> get() {
    SignUpsPresenter<SignUpsView> provided =
        module.provideSignUpsPresenter(providerProvider.get());
    // A null from the module stops here with NullPointerException.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SignUpsPresenter<SignUpsView>> create(
      ActivityModule module,
      Provider<SignUpsPresenterImpl<SignUpsView>> providerProvider) {
    return new LiveDataFactory(module, providerProvider);
  }
}
