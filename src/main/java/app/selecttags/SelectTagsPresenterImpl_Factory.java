package app.selecttags;

import app.data.DataManager;

import app.client.core.constants.scheduler.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.b_2;
import dagger.internal.c_2;

import j.c.b.a_2;

import javax.inject.Provider;

/**
 * Builds a presenter from the three providers, then runs the members injector on it before
 * returning.
 */
public final class SelectTagsPresenterImpl_Factory<V extends SelectTagsView> implements b_2<SelectTagsPresenterImpl<V>> {
    public final MembersInjector<SelectTagsPresenterImpl<V>> membersInjector;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<a_2> compositeDisposableProvider;

    public SelectTagsPresenterImpl_Factory(MembersInjector<SelectTagsPresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<a_2> compositeDisposableProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public SelectTagsPresenterImpl<V> get() {
        SelectTagsPresenterImpl<V> presenter = new SelectTagsPresenterImpl<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
        // Injection runs after construction, so injected members are not set while the constructor
        // runs.
        c_2.a(membersInjector, presenter);
        return presenter;
    }

    public static <V extends SelectTagsView> b_2<SelectTagsPresenterImpl<V>> create(MembersInjector<SelectTagsPresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<a_2> compositeDisposableProvider) {
        return new SelectTagsPresenterImpl_Factory<>(membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }
}
