/*
 * Supplies ResourcesPresenterImpl instances to dependency injection. Each get call builds a new
 * presenter from the DataManager, SchedulerProvider and CompositeDisposable providers and only
 * then runs the members injector on it, so constructor arguments are set before any injected
 * member. The static create method just wraps its four arguments in a new factory.
 */
package resources.listeners;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ResourcePresenterFactory<V extends ResourceListView> implements Factory<ResourcesPresenterImpl<V>> {
  /**
   * Fills the presenter's injected members after construction.
   */
  public final MembersInjector<ResourcesPresenterImpl<V>>
    resourcesPresenterImplMembersInjector;
  public final Provider<DataManager>
    dataManagerProvider;
  public final Provider<SchedulerProvider>
    schedulerProvider;
  public final Provider<CompositeDisposable>
    compositeDisposableProvider;

  public ResourcePresenterFactory(
    MembersInjector<ResourcesPresenterImpl<V>> resourcesPresenterImplMembersInjector,
    Provider<DataManager> dataManagerProvider,
    Provider<SchedulerProvider> schedulerProvider,
    Provider<CompositeDisposable> compositeDisposableProvider) {
    this.resourcesPresenterImplMembersInjector = resourcesPresenterImplMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ResourcesPresenterImpl<V> get() {
    // Every provider is asked on each call, so whether presenters share these objects depends on
    // the providers' scopes, not on this factory.
    ResourcesPresenterImpl<V> presenter = new ResourcesPresenterImpl<>(
        dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // Members set here are not yet present while the presenter's constructor runs.
    MembersInjectors.injectMembers(resourcesPresenterImplMembersInjector, presenter);
    return presenter;
  }

  public static <V extends ResourceListView> Factory<ResourcesPresenterImpl<V>> create(
    MembersInjector<ResourcesPresenterImpl<V>> resourcesPresenterImplMembersInjector,
    Provider<DataManager> dataManagerProvider,
    Provider<SchedulerProvider> schedulerProvider,
    Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ResourcePresenterFactory<>(
      resourcesPresenterImplMembersInjector,
      dataManagerProvider,
      schedulerProvider,
      compositeDisposableProvider);
  }
}
