/*
 * Dagger factory for SendChatMessagePresenter: each call to get builds a new presenter from the
 * three providers and then runs the members injector on it. create is the static entry point that
 * wires in the injector and the providers.
 */
package app.chat.send;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import dagger.MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SendChatMessagePresenterFactory implements Factory<SendChatMessagePresenter> {
    public final MembersInjector<SendChatMessagePresenter> membersInjector;
    public final Provider<DataManager> appProvider;
    /**
     * Field names do not match their contents: appProvider holds the DataManager, dataProvider the
     * SchedulerProvider, and schedulerProvider the CompositeDisposable.
     */
    public final Provider<SchedulerProvider> dataProvider;
    public final Provider<CompositeDisposable> schedulerProvider;

    public SendChatMessagePresenterFactory(
            MembersInjector<SendChatMessagePresenter> membersInjector,
            Provider<DataManager> appProvider,
            Provider<SchedulerProvider> dataProvider,
            Provider<CompositeDisposable> schedulerProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
        this.dataProvider = dataProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public SendChatMessagePresenter get() {
        // The members injector runs after construction, so injected fields are filled on a
        // presenter that is already fully built.
        MembersInjector<SendChatMessagePresenter> membersInjector = this.membersInjector;
        // Arguments follow constructor order (data manager, scheduler provider, then composite
        // disposable), and each provider is asked once per get.
        SendChatMessagePresenter presenter =
                new SendChatMessagePresenter(
                        appProvider.get(), dataProvider.get(), schedulerProvider.get());
        dagger.internal.MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    /**
     * Returns a new factory; the factory caches nothing, so every get builds another presenter.
     */
    public static Factory<SendChatMessagePresenter> create(
            MembersInjector<SendChatMessagePresenter> membersInjector,
            Provider<DataManager> appProvider,
            Provider<SchedulerProvider> dataProvider,
            Provider<CompositeDisposable> schedulerProvider) {
        return new SendChatMessagePresenterFactory(
                membersInjector, appProvider, dataProvider, schedulerProvider);
    }
}
