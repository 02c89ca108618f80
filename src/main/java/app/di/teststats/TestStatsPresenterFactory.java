/*
 * Produces TestStatsPresenterBase instances. get() builds one from the values of the DataManager,
 * SchedulerProvider and CompositeDisposable providers, then runs the stored members injector on it
 * before returning it. Each call to get() constructs a new presenter, and create only wraps the
 * constructor.
 */
package app.di.teststats;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestStatsPresenterFactory<V extends TestStatsView> implements dagger.internal.Factory<TestStatsPresenterBase<V>> {
  /**
   * Applied in get() only after the presenter is constructed, never in place of the constructor.
   */
  public final MembersInjector<TestStatsPresenterBase<V>> injector;
  public final Provider<DataManager> dataManagerProvider;
  public final Provider<SchedulerProvider> schedulerProvider;
  public final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

  public TestStatsPresenterFactory(MembersInjector<TestStatsPresenterBase<V>> injector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposables) {
    this.injector = injector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposablesProvider = disposables;
  }

  public static <V extends TestStatsView> dagger.internal.Factory<TestStatsPresenterBase<V>> create(MembersInjector<TestStatsPresenterBase<V>> injector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposables) {
    return new TestStatsPresenterFactory<V>(injector, dataManagerProvider, schedulerProvider, disposables);
  }

  @Override
  public TestStatsPresenterBase<V> get() {
    // The constructor arguments are read from the providers in this order on every get() call.
    TestStatsPresenterBase<V> presenter = new TestStatsPresenterBase<V>(dataManagerProvider.get(),
        schedulerProvider.get(),
        disposablesProvider.get());
    // Member injection happens before the return, so callers get a presenter whose injected fields
    // are already set.
    dagger.internal.MembersInjectors.injectMembers(injector, presenter);
    return presenter;
  }
}
