/*
 * Builds AssignTestStudentsPresenter instances for Dagger. Each get() asks its three providers for
 * a DataManager, SchedulerProvider and CompositeDisposable, passes them to the constructor, then
 * runs the members injector on the new presenter and returns it, so field or method injection
 * always follows construction.
 */
package app.tutor.createtest.di;

import app.tutor.testtype.assign.inject.AssignTestStudentsView;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PresenterFactory<V extends AssignTestStudentsView> implements Factory<AssignTestStudentsPresenter<V>> {
  /**
   * Applied to each freshly built presenter after its constructor has run.
   */
  public final MembersInjector<AssignTestStudentsPresenter<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public PresenterFactory(
      MembersInjector<AssignTestStudentsPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Only stores the four arguments; the view type V is fixed by the caller, and no provider is
   * asked for anything until get().
   */
  public static <V extends AssignTestStudentsView> Factory<AssignTestStudentsPresenter<V>> create(
      MembersInjector<AssignTestStudentsPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PresenterFactory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  @Override
  public AssignTestStudentsPresenter<V> get() {
    // Each call builds a new presenter, so it gets its own CompositeDisposable unless that
    // provider hands out a shared one.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AssignTestStudentsPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }
}
