/*
 * Dagger factory that builds AddStudentFromContactsPresenterImpl. get() pulls a DataManager, a
 * SchedulerProvider and a CompositeDisposable from three providers and passes them to the
 * constructor. It then runs the members injector on the new object. Each get() call yields a new
 * presenter with fresh provider lookups.
 */
package app.addstudent.di.contacts;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AddStudentFromContactsPresenterFactory<V extends AddStudentFromContactsView> implements Factory<AddStudentFromContactsPresenterImpl<V>> {
  public final MembersInjector<AddStudentFromContactsPresenterImpl<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  /**
   * Despite the name, supplies the SchedulerProvider passed as the second constructor argument.
   */
  public final Provider<SchedulerProvider> networkUtilsProvider;

  /**
   * Despite the name, supplies the CompositeDisposable instance passed as the third constructor argument.
   */
  public final Provider<CompositeDisposable> schedulerProvider;

  /**
   * Only stores the four dependencies; no provider is called until get().
   */
  public AddStudentFromContactsPresenterFactory(
      MembersInjector<AddStudentFromContactsPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> networkUtilsProvider,
      Provider<CompositeDisposable> schedulerProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static <V extends AddStudentFromContactsView> Factory<AddStudentFromContactsPresenterImpl<V>> create(
      MembersInjector<AddStudentFromContactsPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> networkUtilsProvider,
      Provider<CompositeDisposable> schedulerProvider) {
    return new AddStudentFromContactsPresenterFactory<V>(membersInjector, dataManagerProvider, networkUtilsProvider, schedulerProvider);
  }

  /**
   * Constructor injection happens first and field injection second, so anything the members
   * injector sets is not yet available inside the constructor.
   */
  @Override
  public AddStudentFromContactsPresenterImpl<V> get() {
    AddStudentFromContactsPresenterImpl<V> presenter =
        new AddStudentFromContactsPresenterImpl<V>(
            dataManagerProvider.get(), networkUtilsProvider.get(), schedulerProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }
}
