/*
 * Dagger factory for ChatPresenter. Each get builds a new presenter from the current values of
 * three providers and runs the members injector on it before returning it. Nothing is cached, so
 * every call yields a separate presenter, though all of them share the static lastMessageId. The
 * static create method only wraps the four dependencies in a new factory.
 */
package app.chat.send.listener;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ChatPresenterFactory<V extends ChatView> implements Factory<ChatPresenter<V>> {
    public final MembersInjector<ChatPresenter<V>> membersInjector;

    public final Provider<DataManager> dataManagerProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<CompositeDisposable> compositeProvider;

    public ChatPresenterFactory(
            MembersInjector<ChatPresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeProvider = compositeProvider;
    }

    @Override
    public ChatPresenter<V> get() {
        // injectMembers fills the instance's injected members and returns that same instance, so
        // member injection happens after the constructor has run.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ChatPresenter<>(dataManagerProvider.get(),
                        schedulerProvider.get(),
                        compositeProvider.get()));
    }

    public static <V extends ChatView> Factory<ChatPresenter<V>> create(
            MembersInjector<ChatPresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeProvider) {
        return new ChatPresenterFactory<>(
                membersInjector, dataManagerProvider, schedulerProvider, compositeProvider);
    }
}
