/*
 * Provides CreateBatchMvpPresenter<CreateBatchMvpView> by asking the provider for a
 * CreateBatchPresenter and handing it to ActivityModule.provideCreateBatchMvpPresenter.
 */
package app.di.module;

import app.tutor.createbatch.CreateBatchMvpPresenter;
import app.tutor.createbatch.CreateBatchMvpView;
import app.tutor.createbatch.CreateBatchPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoubtFactory implements Factory<CreateBatchMvpPresenter<CreateBatchMvpView>> {
  public final ActivityModule module;

  public final Provider<CreateBatchPresenter<CreateBatchMvpView>> providerProvider;

  public DoubtFactory(
      ActivityModule module,
      Provider<CreateBatchPresenter<CreateBatchMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * Runs the provider and the module on every call, with no caching, so any sharing has to come
   * from a wrapper or from the module itself.
   */
  @Override
  public CreateBatchMvpPresenter<CreateBatchMvpView> get() {
    CreateBatchMvpPresenter<CreateBatchMvpView> provided =
        module.provideCreateBatchMvpPresenter(providerProvider.get());
    // Null is refused with NullPointerException rather than returned.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreateBatchMvpPresenter<CreateBatchMvpView>> create(
      ActivityModule module,
      Provider<CreateBatchPresenter<CreateBatchMvpView>> providerProvider) {
    return new DoubtFactory(module, providerProvider);
  }
}
