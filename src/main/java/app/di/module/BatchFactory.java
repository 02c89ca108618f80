/*
 * Turns a BatchPresenter<BatchMvpView> from the provider into the BatchMvpPresenter<BatchMvpView>
 * returned by ActivityModule.provideBatchMvpPresenter. The constructor and create store both
 * arguments without checking them, so a null module or provider only shows up when get() runs.
 */
package app.di.module;

import co.edu.app.ui.home.explore.batch.BatchMvpPresenter;
import co.edu.app.ui.home.explore.batch.BatchMvpView;
import co.edu.app.ui.home.explore.batch.BatchPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchFactory implements Factory<BatchMvpPresenter<BatchMvpView>> {
  public final ActivityModule module;

  public final Provider<BatchPresenter<BatchMvpView>> providerProvider;

  public BatchFactory(
      ActivityModule module,
      Provider<BatchPresenter<BatchMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * Each call repeats the provider lookup and the module call, and a null result ends in
   * NullPointerException.
   */
  @Override
  public BatchMvpPresenter<BatchMvpView> get() {
    BatchMvpPresenter<BatchMvpView> provided =
        module.provideBatchMvpPresenter(providerProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BatchMvpPresenter<BatchMvpView>> create(
      ActivityModule module,
      Provider<BatchPresenter<BatchMvpView>> providerProvider) {
    return new BatchFactory(module, providerProvider);
  }
}
