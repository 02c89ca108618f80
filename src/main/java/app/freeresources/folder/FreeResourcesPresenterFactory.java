/*
 * Builds FreeResourcesPresenter instances in the Dagger style. get() pulls a fresh value from each
 * of the three providers for the constructor, then runs the members injector over the new
 * presenter before returning it. Nothing is cached, so each get() call yields a separate
 * presenter. The static create method is the entry point that wraps the same four arguments.
 */
package app.freeresources.folder;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FreeResourcesPresenterFactory<V extends FreeResourcesView> implements Factory<FreeResourcesPresenter<V>> {
  public final MembersInjector<FreeResourcesPresenter<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProviderProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public FreeResourcesPresenterFactory(
      MembersInjector<FreeResourcesPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * The constructor runs first, then member injection, so injected members are not set while the
   * constructor runs.
   */
  @Override
  public FreeResourcesPresenter<V> get() {
    FreeResourcesPresenter<V> presenter =
        new FreeResourcesPresenter<V>(
            dataManagerProvider.get(), schedulerProviderProvider.get(), compositeDisposableProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Only wraps the arguments; no provider is queried until get() is called.
   */
  public static <V extends FreeResourcesView> Factory<FreeResourcesPresenter<V>> create(
      MembersInjector<FreeResourcesPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new FreeResourcesPresenterFactory<V>(
        membersInjector, dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }
}
