/*
 * Provides CreditInfoMvpPresenter<CreditInfoMvpView>. The provider supplies a CreditInfoPresenter,
 * which ActivityModule.provideCreditInfoMvpPresenter receives, and its result is returned
 * unchanged.
 */
package app.di.module;

import app.main.core.home.screens.credit.info.CreditInfoMvpPresenter;
import app.main.core.home.screens.credit.info.CreditInfoMvpView;
import app.main.core.home.screens.credit.info.CreditInfoPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentFactory implements Factory<CreditInfoMvpPresenter<CreditInfoMvpView>> {
  public final ActivityModule module;

  public final Provider<CreditInfoPresenter<CreditInfoMvpView>> providerProvider;

  public PaymentFactory(
      ActivityModule module,
      Provider<CreditInfoPresenter<CreditInfoMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * Because no instance is stored, two calls yield the same object only if the provider or the
   * module returns it both times.
   */
  @Override
  public CreditInfoMvpPresenter<CreditInfoMvpView> get() {
    CreditInfoMvpPresenter<CreditInfoMvpView> provided =
        module.provideCreditInfoMvpPresenter(providerProvider.get());
    // A null from the module is rejected here, so callers can rely on a non-null presenter.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreditInfoMvpPresenter<CreditInfoMvpView>> create(
      ActivityModule module,
      Provider<CreditInfoPresenter<CreditInfoMvpView>> providerProvider) {
    return new PaymentFactory(module, providerProvider);
  }
}
