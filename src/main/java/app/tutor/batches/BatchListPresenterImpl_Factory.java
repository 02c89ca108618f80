/*
 * Dagger factory that creates a new BatchListPresenterImpl on each get(). It takes one value from
 * each of its three constructor providers and then runs member injection on the result. The
 * factory caches nothing, so any sharing of presenters depends on the providers and on how the
 * component scopes this factory.
 */
package app.tutor.batches;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BatchListPresenterImpl_Factory<V extends BatchListView> implements Factory<BatchListPresenterImpl<V>> {
    /**
     * Runs after construction to fill any injected fields or methods; the constructor arguments
     * come from the three providers below.
     */
    public final MembersInjector<BatchListPresenterImpl<V>> membersInjector;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public BatchListPresenterImpl_Factory(MembersInjector<BatchListPresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    /**
     * Only wraps the injector and providers. Nothing is resolved until get() is called.
     */
    public static <V extends BatchListView> Factory<BatchListPresenterImpl<V>> create(MembersInjector<BatchListPresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new BatchListPresenterImpl_Factory<V>(membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }


    @Override
    public BatchListPresenterImpl<V> get() {
        // The providers are read in constructor order: data manager, scheduler provider, then
        // composite disposable.
        BatchListPresenterImpl<V> presenter = new BatchListPresenterImpl<V>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
        // run member injection before handing out the instance
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }
}
