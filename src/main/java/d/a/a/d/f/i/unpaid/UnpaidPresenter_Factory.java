package d.a.a.d.f.i.unpaid;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new UnpaidPresenter on every get call. It takes a DataManager, SchedulerProvider and
 * CompositeDisposable from their providers and passes them to the constructor. It then runs
 * presenterInjector over the new instance and returns it. Whether those dependencies are shared
 * between presenters depends on how their providers are scoped. create is a static shortcut that
 * builds the factory from the same four arguments.
 */
public final class UnpaidPresenter_Factory<V extends UnpaidView> implements Factory<UnpaidPresenter<V>> {
  public final MembersInjector<UnpaidPresenter<V>> presenterInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public UnpaidPresenter_Factory(
      MembersInjector<UnpaidPresenter<V>> presenterInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.presenterInjector = presenterInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public UnpaidPresenter<V> get() {
    // Construction happens first, so the constructor dependencies are in place before member
    // injection runs. MembersInjectors.injectMembers hands back the same instance it was given.
    return MembersInjectors.injectMembers(
        presenterInjector,
        new UnpaidPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  public static <V extends UnpaidView> Factory<UnpaidPresenter<V>> create(
      MembersInjector<UnpaidPresenter<V>> presenterInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new UnpaidPresenter_Factory<V>(
        presenterInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
