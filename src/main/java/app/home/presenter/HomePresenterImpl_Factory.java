/*
 * Dagger factory that builds HomePresenterImpl instances for any HomeView type. It keeps providers
 * for the three constructor arguments plus a members injector. Each get call creates a presenter
 * from fresh provider values and then runs member injection on it.
 */
package app.home.presenter;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class HomePresenterImpl_Factory<V extends HomeView> implements Factory<HomePresenterImpl<V>> {
  public final MembersInjector<HomePresenterImpl<V>> membersInjector;
  public final Provider<DataManager> dataManagerProvider;
  public final Provider<SchedulerProvider> schedulerProvider;
  public final Provider<CompositeDisposable> disposableProvider;

  public HomePresenterImpl_Factory(
      MembersInjector<HomePresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  /**
   * Construction happens before member injection, so injected members are still unset while the
   * constructor runs, and MembersInjectors.injectMembers hands back the same instance once
   * injected. A new presenter object is created on every call here, even when the providers return
   * shared values.
   */
  @Override
  public HomePresenterImpl<V> get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new HomePresenterImpl<V>(
            dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get()));
  }

  public static <V extends HomeView> Factory<HomePresenterImpl<V>> create(
      MembersInjector<HomePresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new HomePresenterImpl_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, disposableProvider);
  }
}
