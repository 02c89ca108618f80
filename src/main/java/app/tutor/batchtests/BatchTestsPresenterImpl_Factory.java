package app.tutor.batchtests;

import app.data.DataManager;

import app.client.main.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.b_2;
import dagger.internal.c_2;

import j.c.b.a_2;

import javax.inject.Provider;

/**
 * Builds the presenter from the three providers, then runs member injection on it.
 */
public final class BatchTestsPresenterImpl_Factory<V extends BatchTestsView> implements b_2<BatchTestsPresenterImpl<V>> {
    public final MembersInjector<BatchTestsPresenterImpl<V>> membersInjector;

    public final Provider<DataManager> dataManagerProvider;

    public final Provider<SchedulerProvider> schedulerProviderProvider;

    public final Provider<a_2> compositeDisposableProvider;

    public BatchTestsPresenterImpl_Factory(
            MembersInjector<BatchTestsPresenterImpl<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<a_2> compositeDisposableProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public BatchTestsPresenterImpl<V> get() {
        // Every get call pulls fresh dependencies from the providers, so each one builds its own
        // presenter.
        BatchTestsPresenterImpl<V> presenter = new BatchTestsPresenterImpl<V>(
                dataManagerProvider.get(),
                schedulerProviderProvider.get(),
                compositeDisposableProvider.get());
        // Members are injected after construction, so injected fields are not set while the
        // constructor runs.
        c_2.a(membersInjector, presenter);
        return presenter;
    }

    /**
     * Static creator mirroring the constructor, so callers can obtain the factory without naming
     * the class with new.
     */
    public static <V extends BatchTestsView> b_2<BatchTestsPresenterImpl<V>> create(
            MembersInjector<BatchTestsPresenterImpl<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<a_2> compositeDisposableProvider) {
        return new BatchTestsPresenterImpl_Factory<V>(
                membersInjector,
                dataManagerProvider,
                schedulerProviderProvider,
                compositeDisposableProvider);
    }
}
