package d.a.a.d.f.i.upcoming;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new UpcomingPresenter on every get call. It takes a DataManager, SchedulerProvider and
 * CompositeDisposable from their providers and passes them to the constructor. It then runs
 * presenterInjector over the new instance and returns it. Whether those dependencies are shared
 * between presenters depends on how their providers are scoped. create is a static shortcut that
 * builds the factory from the same four arguments.
 */
public final class UpcomingPresenter_Factory<V extends UpcomingView> implements Factory<UpcomingPresenter<V>> {
  public final MembersInjector<UpcomingPresenter<V>> presenterInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public UpcomingPresenter_Factory(
      MembersInjector<UpcomingPresenter<V>> presenterInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.presenterInjector = presenterInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public UpcomingPresenter<V> get() {
    // Construction happens first, so the constructor dependencies are in place before member
    // injection runs. MembersInjectors.injectMembers hands back the instance it was given.
    return MembersInjectors.injectMembers(
        presenterInjector,
        new UpcomingPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  public static <V extends UpcomingView> Factory<UpcomingPresenter<V>> create(
      MembersInjector<UpcomingPresenter<V>> presenterInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new UpcomingPresenter_Factory<V>(
        presenterInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
