/*
 * Builds CreditInfoPresenter instances on demand. The factory keeps a provider for each
 * constructor dependency plus a members injector. Each get() pulls a DataManager,
 * SchedulerProvider and CompositeDisposable, constructs the presenter with them, then runs the
 * members injector on it before returning it.
 */
package app.main.core.home.screens.credit.info;

import app.data.DataManager;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import app.constants.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CreditInfoPresenter_Factory<V extends CreditInfoMvpView> implements Factory<CreditInfoPresenter<V>> {
  public final MembersInjector<CreditInfoPresenter<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public CreditInfoPresenter_Factory(
      MembersInjector<CreditInfoPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CreditInfoPresenter<V> get() {
    // Every call constructs a new presenter, so callers share an instance only if something
    // outside this factory caches it.
    CreditInfoPresenter<V> presenter =
        new CreditInfoPresenter<V>(
            dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // Member injection runs after construction, so injected members are not yet set while the
    // constructor runs.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static counterpart of the constructor, with V inferred at the call site.
   */
  public static <V extends CreditInfoMvpView> Factory<CreditInfoPresenter<V>> create(
      MembersInjector<CreditInfoPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CreditInfoPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
