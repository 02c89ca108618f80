/*
 * Builds CownerDetailsPresenter instances for the injection graph. Each get call first pulls a
 * DataManager, a SchedulerProvider and a CompositeDisposable from their providers. It then
 * constructs the presenter with them, runs the members injector over it, and returns it. The
 * static create method wraps the constructor so that callers can supply the four dependencies
 * without naming the factory's type parameter.
 */
package app.tutor.batchdetails.settings.coowner;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CownerDetailsPresenterFactory<V extends CownerDetailsMvpView>
    implements Factory<CownerDetailsPresenter<V>> {
  /**
   * This runs after construction, so it can fill any injectable members beyond the three
   * constructor arguments.
   */
  public final MembersInjector<CownerDetailsPresenter<V>> cownerDetailsMembersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProviderProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public CownerDetailsPresenterFactory(
      MembersInjector<CownerDetailsPresenter<V>> cownerDetailsMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.cownerDetailsMembersInjector = cownerDetailsMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CownerDetailsPresenter<V> get() {
    // A new presenter is built on every call. Whether its three dependencies are shared with other
    // objects depends on how their providers were bound.
    CownerDetailsPresenter<V> presenter =
        new CownerDetailsPresenter<V>(
            dataManagerProvider.get(),
            schedulerProviderProvider.get(),
            compositeDisposableProvider.get());
    // Members are injected only after the constructor has run, so the constructor cannot rely on
    // injected fields.
    MembersInjectors.injectMembers(cownerDetailsMembersInjector, presenter);
    return presenter;
  }

  /**
   * Takes the same four arguments as the constructor and returns the factory under its Factory
   * interface type.
   */
  public static <V extends CownerDetailsMvpView> Factory<CownerDetailsPresenter<V>> create(
      MembersInjector<CownerDetailsPresenter<V>> cownerDetailsMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CownerDetailsPresenterFactory<V>(
        cownerDetailsMembersInjector,
        dataManagerProvider,
        schedulerProviderProvider,
        compositeDisposableProvider);
  }
}
