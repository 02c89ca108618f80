package app.chat.send;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import dagger.MembersInjector;

import dagger.internal.b_2;

import j.c.b.a_2;

import javax.inject.Provider;

/**
 * Dagger factory that builds the presenter from its three providers and then runs member
 * injection.
 */
public final class SendChatMessagePresenterFactory implements b_2<SendChatMessagePresenter> {
    public final MembersInjector<SendChatMessagePresenter> membersInjector;
    public final Provider<DataManager> appProvider;
    /**
     * Field names do not match their contents: appProvider holds the DataManager, dataProvider the
     * SchedulerProvider, and schedulerProvider the a_2.
     */
    public final Provider<SchedulerProvider> dataProvider;
    public final Provider<a_2> schedulerProvider;

    public SendChatMessagePresenterFactory(
            MembersInjector<SendChatMessagePresenter> membersInjector,
            Provider<DataManager> appProvider,
            Provider<SchedulerProvider> dataProvider,
            Provider<a_2> schedulerProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
        this.dataProvider = dataProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public SendChatMessagePresenter get() {
        MembersInjector<SendChatMessagePresenter> membersInjector = this.membersInjector;
        SendChatMessagePresenter presenter =
                new SendChatMessagePresenter(
                        appProvider.get(), dataProvider.get(), schedulerProvider.get());
        f.a.c_2.a(membersInjector, presenter);
        return presenter;
    }

    public static b_2<SendChatMessagePresenter> create(
            MembersInjector<SendChatMessagePresenter> membersInjector,
            Provider<DataManager> appProvider,
            Provider<SchedulerProvider> dataProvider,
            Provider<a_2> schedulerProvider) {
        return new SendChatMessagePresenterFactory(
                membersInjector, appProvider, dataProvider, schedulerProvider);
    }
}
