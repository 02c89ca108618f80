/*
 * Dagger factory for the test performance presenter. get() builds a new
 * TestPerformancePresenterImpl from the data manager, scheduler and disposable providers, then
 * runs the members injector on it before returning it. create is a static shorthand for the
 * constructor.
 */
package app.injection.testperformance;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TestPerformancePresenterFactory<V extends TestPerformanceView> implements Factory<TestPerformancePresenterImpl<V>> {
  /**
   * This injector is applied after construction, so any field or method injection on the presenter
   * happens after its constructor has run.
   */
  public final MembersInjector<TestPerformancePresenterImpl<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public TestPerformancePresenterFactory(MembersInjector<TestPerformancePresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TestPerformancePresenterImpl<V> get() {
    // Each get() calls all three providers and builds a new presenter; whether presenters share a
    // DataManager or CompositeDisposable depends on those providers.
    return MembersInjectors.injectMembers(membersInjector, new TestPerformancePresenterImpl<V>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
  }

  /**
   * The caller fixes the type parameter V, so one factory yields presenters for one view type.
   */
  public static <V extends TestPerformanceView> Factory<TestPerformancePresenterImpl<V>> create(MembersInjector<TestPerformancePresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TestPerformancePresenterFactory<V>(membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
