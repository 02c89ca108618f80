/*
 * Dagger factory that creates a new ChatsPresenterImpl on each get(). It takes one value from each
 * of its three constructor providers and then runs member injection on the new presenter. The
 * factory keeps no instance, so reuse depends on the providers and on how the component scopes
 * this factory.
 */
package app.tutor.chats;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ChatsPresenterImpl_Factory<V extends ChatsView> implements Factory<ChatsPresenterImpl<V>> {
    /**
     * Applied after construction to fill any injected fields or methods; the constructor arguments
     * come from the three providers below.
     */
    public final MembersInjector<ChatsPresenterImpl<V>> membersInjector;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public ChatsPresenterImpl_Factory(MembersInjector<ChatsPresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    /**
     * Only wraps the injector and providers; nothing is resolved until get() is called.
     */
    public static <V extends ChatsView> Factory<ChatsPresenterImpl<V>> create(MembersInjector<ChatsPresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new ChatsPresenterImpl_Factory<V>(membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }


    @Override
    public ChatsPresenterImpl<V> get() {
        // The providers are read in constructor order: data manager, scheduler provider, then
        // composite disposable.
        ChatsPresenterImpl<V> presenter = new ChatsPresenterImpl<V>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
        // run member injection before handing out the instance
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }
}
