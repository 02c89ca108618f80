/*
 * Builds TestTimingsPresenter instances for dependency injection: get() takes a value from each of
 * the three providers, passes them to the constructor, and then runs the members injector on the
 * new presenter.
 */
package app.tutor.testtimings;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TestTimingsPresenter_Factory<V extends TestTimingsMvpView>
    implements Factory<TestTimingsPresenter<V>> {
  public final MembersInjector<TestTimingsPresenter<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public TestTimingsPresenter_Factory(
      MembersInjector<TestTimingsPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TestTimingsPresenter<V> get() {
    // Every call constructs a new presenter, so any sharing must come from scoping around this
    // factory; the DataManager, scheduler and disposable are whatever their providers return at
    // that moment.
    TestTimingsPresenter<V> presenter =
        new TestTimingsPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get());
    // Member injection runs only after the constructor finishes, so injected fields are still
    // unset while the constructor body runs.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static entry point that only stores the four arguments; nothing is built until get() is
   * called.
   */
  public static <V extends TestTimingsMvpView> Factory<TestTimingsPresenter<V>> create(
      MembersInjector<TestTimingsPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TestTimingsPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
