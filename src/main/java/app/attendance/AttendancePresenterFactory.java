/*
 * Builds AttendancePresenterImpl instances for dependency injection. Each get() pulls a
 * DataManager, SchedulerProvider and CompositeDisposable from its providers, constructs the
 * presenter, then runs the members injector on it. Nothing is cached here, so whether instances
 * are shared depends only on how the providers are scoped.
 */
package app.attendance;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AttendancePresenterFactory<V extends AttendanceView> implements Factory<AttendancePresenterImpl<V>> {
  public final MembersInjector<AttendancePresenterImpl<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public AttendancePresenterFactory(
      MembersInjector<AttendancePresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public AttendancePresenterImpl<V> get() {
    // Constructor injection happens first and field injection second. Any injected fields are set
    // after the base presenter already holds its data manager, schedulers and disposable
    // container.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AttendancePresenterImpl<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Static entry point that wraps the four providers without calling any of them yet.
   */
  public static <V extends AttendanceView> Factory<AttendancePresenterImpl<V>> create(
      MembersInjector<AttendancePresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new AttendancePresenterFactory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
