/*
 * Dagger factory that builds a new select-tags presenter on each get call. It pulls a data
 * manager, a scheduler provider and a composite disposable from their providers and passes them to
 * the constructor. It then runs the members injector on the new presenter, so any field or method
 * injection happens after construction.
 */
package app.selecttags;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SelectTagsPresenterImpl_Factory<V extends SelectTagsView> implements Factory<SelectTagsPresenterImpl<V>> {
    public final MembersInjector<SelectTagsPresenterImpl<V>> membersInjector;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public SelectTagsPresenterImpl_Factory(MembersInjector<SelectTagsPresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public SelectTagsPresenterImpl<V> get() {
        SelectTagsPresenterImpl<V> presenter = new SelectTagsPresenterImpl<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
        // This step must follow the constructor because injection needs a built object. The
        // constructor arguments are fetched afresh from each provider on every get.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    /**
     * Only wraps the four providers. Nothing is resolved until get is called.
     */
    public static <V extends SelectTagsView> Factory<SelectTagsPresenterImpl<V>> create(MembersInjector<SelectTagsPresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new SelectTagsPresenterImpl_Factory<>(membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }
}
