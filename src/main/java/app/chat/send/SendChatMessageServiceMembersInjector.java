/*
 * Dagger members injector that fills the presenter field of a SendChatMessageService from a
 * provider of SendChatMessageView.
 */
package app.chat.send;

import co.valmera.app.ui.common.chat.SendChatMessageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendChatMessageServiceMembersInjector implements MembersInjector<SendChatMessageService> {
    public final Provider<SendChatMessageView> provider;

    public SendChatMessageServiceMembersInjector(Provider<SendChatMessageView> provider) {
        this.provider = provider;
    }

    @Override
    public void injectMembers(SendChatMessageService instance) {
        // A null service fails at once with an explicit NullPointerException instead of failing at
        // the field write.
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        // The provider is asked on every injection, so each service receives whatever instance it
        // returns at that moment.
        instance.presenter = provider.get();
    }

    public static MembersInjector<SendChatMessageService> create(
            Provider<SendChatMessageView> provider) {
        return new SendChatMessageServiceMembersInjector(provider);
    }
}
