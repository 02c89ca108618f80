/*
 * Dagger factory that builds a PaidPresenter on each get(). It takes the data manager, scheduler
 * provider and composite disposable from their providers and passes them to the constructor. It
 * then runs the members injector on the new presenter before returning it. Every call makes a new
 * instance; any sharing depends on how the component scopes this factory.
 */
package feerecord.paid;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PaidPresenter_Factory<V extends PaidMvpView> implements Factory<PaidPresenter<V>>
{
    /**
     * Applied after construction, so member injection sees a fully built presenter.
     */
    public final MembersInjector<PaidPresenter<V>> injector;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public PaidPresenter_Factory(
            MembersInjector<PaidPresenter<V>> injector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider)
    {
        this.injector = injector;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    /**
     * Static entry point that keeps the generic view type through to the factory instance.
     */
    public static <V extends PaidMvpView> Factory<PaidPresenter<V>> create(
            MembersInjector<PaidPresenter<V>> injector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider)
    {
        return new PaidPresenter_Factory<>(injector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    @Override
    public PaidPresenter<V> get()
    {
        // injectMembers runs the injector on the new presenter and returns that same object.
        return MembersInjectors.injectMembers(injector, new PaidPresenter<V>(
                dataManagerProvider.get(),
                schedulerProvider.get(),
                compositeDisposableProvider.get()));
    }
}
