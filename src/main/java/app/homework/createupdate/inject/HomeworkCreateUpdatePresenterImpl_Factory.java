/*
 * Builds HomeworkCreateUpdatePresenterImpl instances for Dagger. Each get call pulls a
 * DataManager, a SchedulerProvider and a CompositeDisposable from its providers and calls the
 * injecting constructor. It then runs the held members injector on the new object. Every get
 * returns a new presenter and fetches its dependencies again, so any sharing comes from how those
 * providers are scoped. The static create method is the generic entry point that fixes the view
 * type V.
 */
package app.homework.createupdate.inject;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class HomeworkCreateUpdatePresenterImpl_Factory<V extends HomeworkCreateUpdateView> implements Factory<HomeworkCreateUpdatePresenterImpl<V>> {
  /**
   * Runs member injection on each new presenter after construction; it is applied through
   * MembersInjectors rather than called directly.
   */
  public final MembersInjector<HomeworkCreateUpdatePresenterImpl<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public HomeworkCreateUpdatePresenterImpl_Factory(
      MembersInjector<HomeworkCreateUpdatePresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public HomeworkCreateUpdatePresenterImpl<V> get() {
    // Each provider is called once, in the order of the constructor's arguments.
    HomeworkCreateUpdatePresenterImpl<V> presenter = new HomeworkCreateUpdatePresenterImpl<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // Member injection has to follow construction because it needs an existing object to work on.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static <V extends HomeworkCreateUpdateView> Factory<HomeworkCreateUpdatePresenterImpl<V>> create(
      MembersInjector<HomeworkCreateUpdatePresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new HomeworkCreateUpdatePresenterImpl_Factory<V>(membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
