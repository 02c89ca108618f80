package resources.listeners;

import app.data.DataManager;

import app.core.common.utils.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.b_2;
import dagger.internal.c_2;

import j.c.b.a_2;

import javax.inject.Provider;

/**
 * Builds a presenter per call: constructor arguments come from the three providers, then the
 * members injector fills any injected fields.
 */
public final class ResourcePresenterFactory<V extends ResourceListView> implements b_2<ResourcesPresenterImpl<V>> {
  public final MembersInjector<ResourcesPresenterImpl<V>>
    resourcesPresenterImplMembersInjector;
  public final Provider<DataManager>
    dataManagerProvider;
  public final Provider<SchedulerProvider>
    schedulerProvider;
  public final Provider<a_2>
    compositeDisposableProvider;

  public ResourcePresenterFactory(
    MembersInjector<ResourcesPresenterImpl<V>> resourcesPresenterImplMembersInjector,
    Provider<DataManager> dataManagerProvider,
    Provider<SchedulerProvider> schedulerProvider,
    Provider<a_2> compositeDisposableProvider) {
    this.resourcesPresenterImplMembersInjector = resourcesPresenterImplMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ResourcesPresenterImpl<V> get() {
    ResourcesPresenterImpl<V> presenter = new ResourcesPresenterImpl<>(
        dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // Field injection must follow construction, since the injector needs a live instance; a fresh
    // instance is returned on every get().
    c_2.a(resourcesPresenterImplMembersInjector, presenter);
    return presenter;
  }

  /**
   * Static entry point that only wraps the four providers; nothing is resolved until get() is
   * called.
   */
  public static <V extends ResourceListView> b_2<ResourcesPresenterImpl<V>> create(
    MembersInjector<ResourcesPresenterImpl<V>> resourcesPresenterImplMembersInjector,
    Provider<DataManager> dataManagerProvider,
    Provider<SchedulerProvider> schedulerProvider,
    Provider<a_2> compositeDisposableProvider) {
    return new ResourcePresenterFactory<>(
      resourcesPresenterImplMembersInjector,
      dataManagerProvider,
      schedulerProvider,
      compositeDisposableProvider);
  }
}
