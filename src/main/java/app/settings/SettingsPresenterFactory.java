/*
 * Dagger factory that builds a new SettingsPresenterImpl on every get. It takes a DataManager,
 * SchedulerProvider and CompositeDisposable from their providers, passes them to the constructor,
 * then runs the members injector on the result, so constructor injection comes first and member
 * injection second.
 */
package app.settings;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SettingsPresenterFactory<V extends SettingsView> implements
    Factory<SettingsPresenterImpl<V>> {
  /**
   * Runs after the constructor in get, filling whatever the presenter receives outside its
   * constructor.
   */
  public final MembersInjector<SettingsPresenterImpl<V>> injector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> disposableManagerProvider;

  public SettingsPresenterFactory(MembersInjector<SettingsPresenterImpl<V>> injector,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableManagerProvider) {
    this.injector = injector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableManagerProvider = disposableManagerProvider;
  }

  public static <V extends SettingsView> Factory<SettingsPresenterImpl<V>> create(
      MembersInjector<SettingsPresenterImpl<V>> injector,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableManagerProvider) {
    return new SettingsPresenterFactory<V>(injector, dataManagerProvider, schedulerProvider, disposableManagerProvider);
  }

  @Override
  public SettingsPresenterImpl<V> get() {
    // Each provider is asked once per get, so whether presenters share a DataManager or
    // CompositeDisposable depends on those providers; MembersInjectors.injectMembers returns the
    // same presenter after injecting it.
    return MembersInjectors.injectMembers(injector, new SettingsPresenterImpl<V>(dataManagerProvider.get(), schedulerProvider.get(), disposableManagerProvider.get()));
  }
}
