/*
 * Builds CheckUserPresenter instances for Dagger. get takes a DataManager, SchedulerProvider and
 * CompositeDisposable from their providers, constructs the presenter, runs the members injector
 * over it, and returns the result, while create is a static shortcut to the constructor. A new
 * presenter is constructed on every get call, and whether its dependencies are shared depends on
 * the providers given.
 */
package app.checkuser.mvp;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CheckUserPresenter_Factory<V extends CheckUserView> implements Factory<CheckUserPresenter<V>> {
  public final MembersInjector<CheckUserPresenter<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public CheckUserPresenter_Factory(
      MembersInjector<CheckUserPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CheckUserPresenter<V> get() {
    // Constructor injection comes first and member injection second, so injected fields are set on
    // an already-built presenter, and the value returned is whatever injectMembers hands back.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CheckUserPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  public static <V extends CheckUserView> Factory<CheckUserPresenter<V>> create(
      MembersInjector<CheckUserPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CheckUserPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
