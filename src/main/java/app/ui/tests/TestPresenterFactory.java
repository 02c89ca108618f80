/*
 * Builds TimeTablePresenterImpl instances for any TestView subtype. get() constructs a presenter
 * from fresh DataManager, SchedulerProvider and CompositeDisposable values, then runs the members
 * injector on it before returning it. Providers are read only inside get(), so each call can
 * receive new values.
 */
package app.ui.tests;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TestPresenterFactory<V extends TestView> implements Factory<TimeTablePresenterImpl<V>> {
  /**
   * Fills injected fields of a presenter after its constructor has run.
   */
  public final MembersInjector<TimeTablePresenterImpl<V>> timeTablePresenterImplMembersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public TestPresenterFactory(
      MembersInjector<TimeTablePresenterImpl<V>> timeTablePresenterImplMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.timeTablePresenterImplMembersInjector = timeTablePresenterImplMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TimeTablePresenterImpl<V> get() {
    // Construction must come first because the injector works on an existing instance; the
    // injected object is what callers receive.
    return MembersInjectors.injectMembers(
        timeTablePresenterImplMembersInjector,
        new TimeTablePresenterImpl<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Only wraps the constructor; the caller fixes V, so one factory class serves every TestView
   * subtype.
   */
  public static <V extends TestView> Factory<TimeTablePresenterImpl<V>> create(
      MembersInjector<TimeTablePresenterImpl<V>> timeTablePresenterImplMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TestPresenterFactory<V>(
        timeTablePresenterImplMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
