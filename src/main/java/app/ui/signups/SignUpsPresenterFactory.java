/*
 * Builds SignUpsPresenterImpl instances for any SignUpsView subtype. get() first constructs a
 * presenter from fresh DataManager, SchedulerProvider and CompositeDisposable values, then runs
 * the members injector on it before returning it. The providers are kept as providers and read
 * only inside get(), so each call can receive new values.
 */
package app.ui.signups;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SignUpsPresenterFactory<V extends SignUpsView> implements Factory<SignUpsPresenterImpl<V>> {
  public final MembersInjector<SignUpsPresenterImpl<V>> signUpsPresenterImplMembersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public SignUpsPresenterFactory(
      MembersInjector<SignUpsPresenterImpl<V>> signUpsPresenterImplMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.signUpsPresenterImplMembersInjector = signUpsPresenterImplMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SignUpsPresenterImpl<V> get() {
    // Constructor arguments come first because the members injector works on an existing instance;
    // it fills any injected fields after construction, and the injected object is returned.
    return MembersInjectors.injectMembers(
        signUpsPresenterImplMembersInjector,
        new SignUpsPresenterImpl<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Only wraps the constructor; the caller fixes V, so one factory class serves every SignUpsView
   * subtype.
   */
  public static <V extends SignUpsView> Factory<SignUpsPresenterImpl<V>> create(
      MembersInjector<SignUpsPresenterImpl<V>> signUpsPresenterImplMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SignUpsPresenterFactory<V>(
        signUpsPresenterImplMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
