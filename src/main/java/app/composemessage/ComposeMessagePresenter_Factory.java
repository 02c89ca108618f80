/*
 * Dagger factory that builds a new ComposeMessagePresenter on every get(). It pulls a DataManager,
 * a SchedulerProvider and a CompositeDisposable from their providers and passes them to the
 * constructor. It then runs the members injector on the new presenter before returning it.
 */
package app.composemessage;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ComposeMessagePresenter_Factory<V extends ComposeMessageCallbacks> implements Factory<ComposeMessagePresenter<V>> {
    /**
     * Runs field and method injection on each newly built presenter.
     */
    public final MembersInjector<ComposeMessagePresenter<V>> membersInjector;

    public final Provider<DataManager> dataManagerProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public ComposeMessagePresenter_Factory(
            MembersInjector<ComposeMessagePresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public ComposeMessagePresenter<V> get() {
        // The providers are queried on every request, so whether collaborators are shared depends
        // on their own scopes. Member injection happens only after construction.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ComposeMessagePresenter<V>(
                        dataManagerProvider.get(),
                        schedulerProvider.get(),
                        compositeDisposableProvider.get()));
    }

    /**
     * Static entry point that wraps the four collaborators in a factory. It keeps V generic so any
     * ComposeMessageCallbacks view type can be bound.
     */
    public static <V extends ComposeMessageCallbacks> Factory<ComposeMessagePresenter<V>> create(
            MembersInjector<ComposeMessagePresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new ComposeMessagePresenter_Factory<V>(
                membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }
}
