/*
 * Dagger factory that builds a FeeRecordPresenter. get pulls a DataManager, SchedulerProvider and
 * CompositeDisposable from their providers for the @Inject constructor, then runs the members
 * injector on the new object. Each get call constructs a new presenter. create is the static entry
 * point that wires in the four dependencies.
 */
package app.tutor.payments.feerecord;

import app.data.DataManager;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FeeRecordPresenter_Factory<V extends FeeRecordMvpView>
    implements Factory<FeeRecordPresenter<V>> {
  public final MembersInjector<FeeRecordPresenter<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public FeeRecordPresenter_Factory(
      MembersInjector<FeeRecordPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public FeeRecordPresenter<V> get() {
    // The providers are asked on every get, so whether a dependency is shared between presenters
    // is decided by its binding, not here.
    FeeRecordPresenter<V> presenter =
        new FeeRecordPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get());
    // Member injection must follow construction because it needs an existing instance.
    // MembersInjectors.injectMembers applies the given injector to the presenter before it is
    // returned.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static <V extends FeeRecordMvpView> Factory<FeeRecordPresenter<V>> create(
      MembersInjector<FeeRecordPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new FeeRecordPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
