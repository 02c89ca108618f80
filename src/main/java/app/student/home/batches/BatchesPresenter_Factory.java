/*
 * Dagger factory that builds a BatchesPresenterImpl. get takes a DataManager, a SchedulerProvider
 * and a CompositeDisposable from its three providers and passes them to the constructor. It then
 * runs the members injector on the new presenter before returning it. Every get call builds a new
 * presenter.
 */
package app.student.home.batches;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BatchesPresenter_Factory<V extends BatchesView> implements Factory<BatchesPresenterImpl<V>> {
  /**
   * Runs after construction to fill the presenter's injected members.
   */
  public final MembersInjector<BatchesPresenterImpl<V>> membersInjector;

  public final Provider<DataManager> apiManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Despite its name, this provider supplies the CompositeDisposable constructor argument.
   */
  public final Provider<CompositeDisposable> dataManagerProvider;

  public BatchesPresenter_Factory(MembersInjector<BatchesPresenterImpl<V>> membersInjector,
      Provider<DataManager> apiManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> dataManagerProvider) {
    this.membersInjector = membersInjector;
    this.apiManagerProvider = apiManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Static entry point that only forwards to the constructor.
   */
  public static <V extends BatchesView> Factory<BatchesPresenterImpl<V>> create(
      MembersInjector<BatchesPresenterImpl<V>> membersInjector,
      Provider<DataManager> apiManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> dataManagerProvider) {
    return new BatchesPresenter_Factory<V>(membersInjector, apiManagerProvider, schedulerProvider, dataManagerProvider);
  }

  @Override
  public BatchesPresenterImpl<V> get() {
    // The provider values are passed in constructor order: DataManager, SchedulerProvider, CompositeDisposable.
    BatchesPresenterImpl<V> presenter = new BatchesPresenterImpl<V>(apiManagerProvider.get(), schedulerProvider.get(), dataManagerProvider.get());
    // Members injection must follow construction. The presenter is returned only after both steps
    // are done.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }
}
