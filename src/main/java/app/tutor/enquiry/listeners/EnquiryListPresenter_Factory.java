/*
 * Dagger factory that builds an EnquiryListPresenter. get() pulls a DataManager, SchedulerProvider
 * and CompositeDisposable from their providers and constructs the presenter with them. It then
 * runs the members injector over the presenter before returning it. create() is the static entry
 * point that wraps the four collaborators in a new factory.
 */
package app.tutor.enquiry.listeners;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EnquiryListPresenter_Factory<V extends EnquiryListMvpView> implements Factory<EnquiryListPresenter<V>> {
    /**
     * Applied after construction to fill injected members; MembersInjectors.injectMembers returns
     * the same instance it was given.
     */
    public final MembersInjector<EnquiryListPresenter<V>> membersInjector;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public EnquiryListPresenter_Factory(MembersInjector<EnquiryListPresenter<V>> membersInjector,
                                        Provider<DataManager> dataManagerProvider,
                                        Provider<SchedulerProvider> schedulerProvider,
                                        Provider<CompositeDisposable> compositeDisposableProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public EnquiryListPresenter<V> get() {
        // Each call asks every provider again and builds a new presenter, so any sharing of
        // instances comes from the providers, not from this factory.
        return MembersInjectors.injectMembers(
                membersInjector,
                new EnquiryListPresenter<V>(
                        dataManagerProvider.get(),
                        schedulerProvider.get(),
                        compositeDisposableProvider.get()
                )
        );
    }

    /**
     * Only stores the arguments; nothing is fetched from the providers until get() is called.
     */
    public static <V extends EnquiryListMvpView> Factory<EnquiryListPresenter<V>> create(MembersInjector<EnquiryListPresenter<V>> membersInjector,
                                                                                         Provider<DataManager> dataManagerProvider,
                                                                                         Provider<SchedulerProvider> schedulerProvider,
                                                                                         Provider<CompositeDisposable> compositeDisposableProvider) {
        return new EnquiryListPresenter_Factory<V>(
                membersInjector,
                dataManagerProvider,
                schedulerProvider,
                compositeDisposableProvider
        );
    }
}
