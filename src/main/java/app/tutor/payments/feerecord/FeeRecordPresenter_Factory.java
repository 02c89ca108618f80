package app.tutor.payments.feerecord;

import app.data.DataManager;

import dagger.MembersInjector;

import dagger.internal.b_2;
import dagger.internal.c_2;

import app.constants.rx.SchedulerProvider;

import j.c.b.a_2;

import javax.inject.Provider;

/**
 * Builds FeeRecordPresenter from its three constructor dependencies, then runs member injection on
 * the new instance.
 */
public final class FeeRecordPresenter_Factory<V extends FeeRecordMvpView>
    implements b_2<FeeRecordPresenter<V>> {
  public final MembersInjector<FeeRecordPresenter<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<a_2> compositeDisposableProvider;

  public FeeRecordPresenter_Factory(
      MembersInjector<FeeRecordPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<a_2> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public FeeRecordPresenter<V> get() {
    // A new presenter is created on every get call, so its form state is not shared between
    // injections.
    FeeRecordPresenter<V> presenter =
        new FeeRecordPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get());
    // Member injection runs after construction, so injected fields are not yet set while the
    // constructor runs.
    c_2.a(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static entry point that wraps the given providers in a new factory.
   */
  public static <V extends FeeRecordMvpView> b_2<FeeRecordPresenter<V>> create(
      MembersInjector<FeeRecordPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<a_2> compositeDisposableProvider) {
    return new FeeRecordPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
