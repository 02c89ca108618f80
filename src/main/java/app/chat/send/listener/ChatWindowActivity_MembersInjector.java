/*
 * Dagger member injector that fills the presenter field of a chat window activity from the
 * provider it was built with. The static create method only wraps the constructor, and
 * injectMembers rejects a null activity before assigning.
 */
package app.chat.send.listener;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatWindowActivity_MembersInjector
        implements MembersInjector<ChatWindowActivity> {
    public final Provider<ChatPresenterContract<ChatView>> presenterProvider;

    public ChatWindowActivity_MembersInjector(Provider<ChatPresenterContract<ChatView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChatWindowActivity> create(Provider<ChatPresenterContract<ChatView>> presenterProvider) {
        return new ChatWindowActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChatWindowActivity instance) {
        if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
    }
        // get is called on every injection, so whether activities share one presenter depends on
        // the provider's scope.
        instance.presenter = presenterProvider.get();
    }
}
