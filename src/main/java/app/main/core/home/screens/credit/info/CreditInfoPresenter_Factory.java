package app.main.core.home.screens.credit.info;

import app.data.DataManager;

import dagger.MembersInjector;

import dagger.internal.b_2;
import dagger.internal.c_2;

import app.main.core.constants.rx.SchedulerProvider;
import j.c.b.a_2;

import javax.inject.Provider;

/**
 * Builds a presenter from three providers, then runs the members injector on it, so field
 * injection happens after construction.
 */
public final class CreditInfoPresenter_Factory<V extends CreditInfoMvpView> implements b_2<CreditInfoPresenter<V>> {
  public final MembersInjector<CreditInfoPresenter<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<a_2> compositeDisposableProvider;

  public CreditInfoPresenter_Factory(
      MembersInjector<CreditInfoPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<a_2> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CreditInfoPresenter<V> get() {
    // Each get() creates a new presenter; this factory does no caching.
    CreditInfoPresenter<V> presenter =
        new CreditInfoPresenter<V>(
            dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    c_2.a(membersInjector, presenter);
    return presenter;
  }

  public static <V extends CreditInfoMvpView> b_2<CreditInfoPresenter<V>> create(
      MembersInjector<CreditInfoPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<a_2> compositeDisposableProvider) {
    return new CreditInfoPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
