/*
 * Builds a new presenter each time get is called. It pulls the DataManager, SchedulerProvider and
 * CompositeDisposable from their providers, passes them to the constructor, and then runs the
 * members injector on the result. create is the static entry point that wires the four
 * dependencies into a factory.
 */
package app.tutor.batchtests;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BatchTestsPresenterImpl_Factory<V extends BatchTestsView> implements Factory<BatchTestsPresenterImpl<V>> {
    /**
     * Applied after construction to fill in any injected members of the presenter that the
     * constructor does not take.
     */
    public final MembersInjector<BatchTestsPresenterImpl<V>> membersInjector;

    public final Provider<DataManager> dataManagerProvider;

    public final Provider<SchedulerProvider> schedulerProviderProvider;

    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public BatchTestsPresenterImpl_Factory(
            MembersInjector<BatchTestsPresenterImpl<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public BatchTestsPresenterImpl<V> get() {
        BatchTestsPresenterImpl<V> presenter = new BatchTestsPresenterImpl<V>(
                dataManagerProvider.get(),
                schedulerProviderProvider.get(),
                compositeDisposableProvider.get());
        // This step has to follow construction, because the members injector can only work on an
        // object that already exists.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    public static <V extends BatchTestsView> Factory<BatchTestsPresenterImpl<V>> create(
            MembersInjector<BatchTestsPresenterImpl<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new BatchTestsPresenterImpl_Factory<V>(
                membersInjector,
                dataManagerProvider,
                schedulerProviderProvider,
                compositeDisposableProvider);
    }
}
