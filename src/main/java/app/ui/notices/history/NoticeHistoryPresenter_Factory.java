package app.ui.notices.history;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import dagger.MembersInjector;

import dagger.internal.b_2;
import dagger.internal.c_2;

import j.c.b.a_2;

import javax.inject.Provider;

/**
 * Builds the presenter from its three dependencies and then applies members injection.
 */
public final class NoticeHistoryPresenter_Factory<V extends NoticeHistoryView> implements b_2<NoticeHistoryPresenter<V>> {
    public final MembersInjector<NoticeHistoryPresenter<V>> membersInjector;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<a_2> compositeDisposableProvider;

    public NoticeHistoryPresenter_Factory(MembersInjector<NoticeHistoryPresenter<V>> membersInjector,
                                          Provider<DataManager> dataManagerProvider,
                                          Provider<SchedulerProvider> schedulerProvider,
                                          Provider<a_2> compositeDisposableProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends NoticeHistoryView> b_2<NoticeHistoryPresenter<V>> create(MembersInjector<NoticeHistoryPresenter<V>> membersInjector,
                                                                                     Provider<DataManager> dataManagerProvider,
                                                                                     Provider<SchedulerProvider> schedulerProvider,
                                                                                     Provider<a_2> compositeDisposableProvider) {
        return new NoticeHistoryPresenter_Factory<>(membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    @Override
    public NoticeHistoryPresenter<V> get() {
        // Each get() call creates a new presenter; any sharing comes from the component's scope.
        NoticeHistoryPresenter<V> presenter = new NoticeHistoryPresenter<>(this.dataManagerProvider.get(),
                this.schedulerProvider.get(), this.compositeDisposableProvider.get());
        // Fields are injected after construction, so the constructor must not depend on injected
        // members.
        c_2.a(this.membersInjector, presenter);
        return presenter;
    }
}
