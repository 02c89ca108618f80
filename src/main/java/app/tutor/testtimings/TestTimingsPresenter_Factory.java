package app.tutor.testtimings;

import app.data.DataManager;
import app.client.core.utils.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.b_2;
import dagger.internal.c_2;

import j.c.b.a_2;

import javax.inject.Provider;

/**
 * Builds TestTimingsPresenter instances from the providers for its three constructor arguments.
 */
public final class TestTimingsPresenter_Factory<V extends TestTimingsMvpView>
    implements b_2<TestTimingsPresenter<V>> {
  public final MembersInjector<TestTimingsPresenter<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<a_2> compositeDisposableProvider;

  public TestTimingsPresenter_Factory(
      MembersInjector<TestTimingsPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<a_2> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TestTimingsPresenter<V> get() {
    // Every get() creates a new presenter with fresh dependencies from each provider.
    TestTimingsPresenter<V> presenter =
        new TestTimingsPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get());
    // Member injection runs after construction, so injected members are not yet set while the
    // constructor runs.
    c_2.a(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static factory that takes the same arguments as the constructor.
   */
  public static <V extends TestTimingsMvpView> b_2<TestTimingsPresenter<V>> create(
      MembersInjector<TestTimingsPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<a_2> compositeDisposableProvider) {
    return new TestTimingsPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
