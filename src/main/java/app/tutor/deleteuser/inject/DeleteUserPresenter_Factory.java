/*
 * Builds DeleteUserPresenter instances for Dagger. Each get call pulls a DataManager, a
 * SchedulerProvider and a CompositeDisposable from the three providers, constructs a new
 * presenter, and passes it through the members injector before returning it. Nothing is cached
 * here, so every get constructs a separate presenter.
 */
package app.tutor.deleteuser.inject;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DeleteUserPresenter_Factory<V extends DeleteUserMvpView> implements Factory<DeleteUserPresenter<V>> {
  public final MembersInjector<DeleteUserPresenter<V>> injector;

  /**
   * Supplies the DataManager that becomes the presenter's first constructor argument.
   */
  public final Provider<DataManager> activityProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> disposableProvider;

  public DeleteUserPresenter_Factory(MembersInjector<DeleteUserPresenter<V>> injector,
      Provider<DataManager> activityProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.injector = injector;
    this.activityProvider = activityProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public DeleteUserPresenter<V> get() {
    // Construction comes before member injection, so injected fields are filled only after the
    // constructor has run.
    return MembersInjectors.injectMembers(injector, new DeleteUserPresenter<V>(activityProvider.get(), schedulerProvider.get(), disposableProvider.get()));
  }

  public static <V extends DeleteUserMvpView> Factory<DeleteUserPresenter<V>> create(
      MembersInjector<DeleteUserPresenter<V>> injector, Provider<DataManager> activityProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
    return new DeleteUserPresenter_Factory<V>(injector, activityProvider, schedulerProvider, disposableProvider);
  }
}
