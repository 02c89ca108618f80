package app.signup;

import app.data.DataManager;
import app.scheduler.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.b_2;
import dagger.internal.c_2;

import j.c.b.a_2;

import javax.inject.Provider;

/**
 * Builds a new presenter on each get(), pulling fresh values from the three providers, then runs
 * member injection on it.
 */
public final class SignupPresenter_Factory<V extends SignupMvpView> implements b_2<SignupPresenter<V>> {
  public final MembersInjector<SignupPresenter<V>> signupPresenterMembersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<a_2> compositeDisposableProvider;

  public SignupPresenter_Factory(
      MembersInjector<SignupPresenter<V>> signupPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<a_2> compositeDisposableProvider) {
    this.signupPresenterMembersInjector = signupPresenterMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SignupPresenter<V> get() {
    SignupPresenter<V> presenter = new SignupPresenter<V>(
        dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // Members are injected after construction, so fields set there are not ready inside the
    // constructor.
    c_2.a(signupPresenterMembersInjector, presenter);
    return presenter;
  }

  /**
   * Static entry point that wraps the four providers; the order of arguments must match the
   * constructor.
   */
  public static <V extends SignupMvpView> b_2<SignupPresenter<V>> create(
      MembersInjector<SignupPresenter<V>> signupPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<a_2> compositeDisposableProvider) {
    return new SignupPresenter_Factory<V>(
        signupPresenterMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
