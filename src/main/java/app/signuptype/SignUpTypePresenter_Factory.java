/*
 * Dagger factory that builds a new SignUpTypePresenter on each get() call. It pulls the data
 * manager, scheduler provider and disposable container from their providers, calls the
 * constructor, and then runs the members injector on the new instance. Each get() asks every
 * provider again, so whether dependencies are shared depends on how those providers are scoped.
 * The static create method only wraps the four providers in a new factory.
 */
package app.signuptype;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SignUpTypePresenter_Factory<V extends SignUpTypeMvpView> implements Factory<SignUpTypePresenter<V>> {
  public final MembersInjector<SignUpTypePresenter<V>> signUpTypePresenterMembersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public SignUpTypePresenter_Factory(
      MembersInjector<SignUpTypePresenter<V>> signUpTypePresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.signUpTypePresenterMembersInjector = signUpTypePresenterMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SignUpTypePresenter<V> get() {
    SignUpTypePresenter<V> presenter = new SignUpTypePresenter<V>(
        dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // Field and method injection has to follow construction because it needs the instance; the
    // constructor arguments are already in place by then.
    MembersInjectors.injectMembers(signUpTypePresenterMembersInjector, presenter);
    return presenter;
  }

  public static <V extends SignUpTypeMvpView> Factory<SignUpTypePresenter<V>> create(
      MembersInjector<SignUpTypePresenter<V>> signUpTypePresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SignUpTypePresenter_Factory<V>(
        signUpTypePresenterMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
