/*
 * Dagger factory that builds a new SignupPresenter on each get() call. It pulls the data manager,
 * scheduler provider and disposable container from their providers, calls the constructor, and
 * then runs the members injector on the new instance. Each get() asks every provider again, so
 * whether dependencies are shared depends on how those providers are scoped. The static create
 * method only wraps the four providers in a new factory.
 */
package app.signup;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SignupPresenter_Factory<V extends SignupMvpView> implements Factory<SignupPresenter<V>> {
  public final MembersInjector<SignupPresenter<V>> signupPresenterMembersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public SignupPresenter_Factory(
      MembersInjector<SignupPresenter<V>> signupPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.signupPresenterMembersInjector = signupPresenterMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SignupPresenter<V> get() {
    SignupPresenter<V> presenter = new SignupPresenter<V>(
        dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // Field and method injection has to follow construction because it needs the instance; the
    // constructor arguments are already in place by then.
    MembersInjectors.injectMembers(signupPresenterMembersInjector, presenter);
    return presenter;
  }

  public static <V extends SignupMvpView> Factory<SignupPresenter<V>> create(
      MembersInjector<SignupPresenter<V>> signupPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SignupPresenter_Factory<V>(
        signupPresenterMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
