/*
 * Dagger factory for AddEnquiryPresenterImpl. Each get call builds a new presenter from the
 * current values of the data manager, scheduler and composite disposable providers. It then passes
 * that presenter through the members injector before returning it. The static create method only
 * wraps the constructor and keeps the generic view type.
 */
package app.ui.tutor.enquiry.create.mvp;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddEnquiryPresenterFactory<V extends AddEnquiryView>
    implements Factory<AddEnquiryPresenterImpl<V>> {
  public final MembersInjector<AddEnquiryPresenterImpl<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public AddEnquiryPresenterFactory(
      MembersInjector<AddEnquiryPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public AddEnquiryPresenterImpl<V> get() {
    // Constructor arguments are fetched from their providers on every call. The members injector
    // runs after construction, on the finished object, and its result is what get returns.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AddEnquiryPresenterImpl<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  public static <V extends AddEnquiryView> Factory<AddEnquiryPresenterImpl<V>> create(
      MembersInjector<AddEnquiryPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new AddEnquiryPresenterFactory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
