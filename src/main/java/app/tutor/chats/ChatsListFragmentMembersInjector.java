/*
 * Dagger members injector that fills ChatsListFragment's presenter field from its provider
 * whenever injectMembers runs.
 */
package app.tutor.chats;

import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatsListFragmentMembersInjector implements MembersInjector<ChatsListFragment> {

    public final Provider<ChatsPresenter<ChatsView>> presenterProvider;

    public ChatsListFragmentMembersInjector(Provider<ChatsPresenter<ChatsView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChatsListFragment> create(Provider<ChatsPresenter<ChatsView>> presenterProvider) {
        return new ChatsListFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChatsListFragment instance) {
        if (instance == null) {
            // A null fragment is refused at once with a descriptive exception.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again; instance sharing is decided by the provider's
        // scope.
        instance.presenter = presenterProvider.get();
    }
}
