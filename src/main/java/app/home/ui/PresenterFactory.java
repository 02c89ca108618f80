/*
 * Dagger factory that builds a BasePresenter for any BaseView type from three providers. Each get
 * call constructs a new presenter and asks every provider again, so whether presenters share a
 * DataManager, a scheduler or a CompositeDisposable depends on how those providers are scoped. The
 * static create method is a shortcut for the constructor.
 */
package app.home.ui;

import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PresenterFactory<V extends BaseView> implements Factory<BasePresenter<V>> {
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> apiProvider;




    public PresenterFactory(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> apiProvider) {

        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.apiProvider = apiProvider;
    }

    public static <V extends BaseView> Factory<BasePresenter<V>> create(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> apiProvider) {
        return new PresenterFactory<V>(dataManagerProvider, schedulerProvider, apiProvider);
    }

    @Override
    public BasePresenter<V> get() {
        // Argument order must match BasePresenter's constructor: data manager, then scheduler
        // provider, then disposable container.
        return new BasePresenter<V>(dataManagerProvider.get(), schedulerProvider.get(), apiProvider.get());
    }


}
