/*
 * Produces CownerDetailsMvpPresenter<CownerDetailsMvpView> by passing a
 * CownerDetailsPresenter<CownerDetailsMvpView> from the provider to
 * ActivityModule.provideCownerDetailsMvpPresenter.
 */
package app.di.module;

import app.tutor.batchdetails.settings.coowner.CownerDetailsMvpPresenter;
import app.tutor.batchdetails.settings.coowner.CownerDetailsMvpView;
import app.tutor.batchdetails.settings.coowner.CownerDetailsPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewFactory implements Factory<CownerDetailsMvpPresenter<CownerDetailsMvpView>> {
  public final ActivityModule module;

  public final Provider<CownerDetailsPresenter<CownerDetailsMvpView>> providerProvider;

  public ReviewFactory(
      ActivityModule module,
      Provider<CownerDetailsPresenter<CownerDetailsMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * The provider and the module are both called on every get(), and nothing is kept between calls.
   */
  @Override
  public CownerDetailsMvpPresenter<CownerDetailsMvpView> get() {
    CownerDetailsMvpPresenter<CownerDetailsMvpView> provided =
        module.provideCownerDetailsMvpPresenter(providerProvider.get());
    // A null from the module is refused with NullPointerException, so a caller gets a presenter or
    // an exception, never null.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Only calls the constructor; the arguments are not checked here.
   */
  public static Factory<CownerDetailsMvpPresenter<CownerDetailsMvpView>> create(
      ActivityModule module,
      Provider<CownerDetailsPresenter<CownerDetailsMvpView>> providerProvider) {
    return new ReviewFactory(module, providerProvider);
  }
}
