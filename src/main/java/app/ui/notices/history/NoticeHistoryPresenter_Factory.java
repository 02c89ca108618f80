/*
 * Dagger factory that builds NoticeHistoryPresenter. get pulls a DataManager, a SchedulerProvider
 * and a CompositeDisposable from their providers, passes them to the constructor, then runs the
 * members injector on the new presenter. Every get call constructs a new presenter. create is the
 * static entry that wires the factory with its four dependencies.
 */
package app.ui.notices.history;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class NoticeHistoryPresenter_Factory<V extends NoticeHistoryView> implements Factory<NoticeHistoryPresenter<V>> {
    public final MembersInjector<NoticeHistoryPresenter<V>> membersInjector;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public NoticeHistoryPresenter_Factory(MembersInjector<NoticeHistoryPresenter<V>> membersInjector,
                                          Provider<DataManager> dataManagerProvider,
                                          Provider<SchedulerProvider> schedulerProvider,
                                          Provider<CompositeDisposable> compositeDisposableProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends NoticeHistoryView> Factory<NoticeHistoryPresenter<V>> create(MembersInjector<NoticeHistoryPresenter<V>> membersInjector,
                                                                                     Provider<DataManager> dataManagerProvider,
                                                                                     Provider<SchedulerProvider> schedulerProvider,
                                                                                     Provider<CompositeDisposable> compositeDisposableProvider) {
        return new NoticeHistoryPresenter_Factory<>(membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    @Override
    public NoticeHistoryPresenter<V> get() {
        // Each call builds a new instance, so any caching or scoping has to come from whatever
        // wraps this factory.
        NoticeHistoryPresenter<V> presenter = new NoticeHistoryPresenter<>(this.dataManagerProvider.get(),
                this.schedulerProvider.get(), this.compositeDisposableProvider.get());
        // Field injection runs only after the constructor, so fields set by the members injector
        // are not yet available inside the constructor.
        MembersInjectors.injectMembers(this.membersInjector, presenter);
        return presenter;
    }
}
