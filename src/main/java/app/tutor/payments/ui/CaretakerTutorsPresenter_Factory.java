/*
 * Dagger factory for CaretakerTutorsPresenter. get obtains the data manager, scheduler provider
 * and composite disposable from their providers, calls the @Inject constructor, then lets the
 * members injector act on the instance. create is the static way to build the factory from those
 * four inputs, and every get returns a new presenter.
 */
package app.tutor.payments.ui;

import app.data.DataManager;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CaretakerTutorsPresenter_Factory<V extends CaretakerTutorsMvpView>
  implements Factory<CaretakerTutorsPresenter<V>> {
  public final MembersInjector<CaretakerTutorsPresenter<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public CaretakerTutorsPresenter_Factory(
      MembersInjector<CaretakerTutorsPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CaretakerTutorsPresenter<V> get() {
    // The constructor arguments are fetched from the providers at call time, so any scoping or
    // sharing comes from the bindings behind them.
    CaretakerTutorsPresenter<V> presenter =
        new CaretakerTutorsPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get());
    // This must run after construction, as it works on an existing object.
    // MembersInjectors.injectMembers hands the presenter to the supplied injector before it is
    // returned.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static <V extends CaretakerTutorsMvpView> Factory<CaretakerTutorsPresenter<V>> create(
      MembersInjector<CaretakerTutorsPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CaretakerTutorsPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
