/*
 * Dagger member injector that sets a contacts activity's presenter from the provider given at
 * construction. create only wraps the constructor, and injectMembers throws on a null activity
 * before assigning the field.
 */
package chatcontacts;

import co.valmera.app.ui.common.chat.contacts.ChatContactsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatContactsActivity_MembersInjector implements MembersInjector<ChatContactsActivity> {
  public final Provider<ChatContactsMvpPresenter<ChatContactsMvpView>> presenterProvider;

  public ChatContactsActivity_MembersInjector(
      Provider<ChatContactsMvpPresenter<ChatContactsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatContactsActivity> create(
      Provider<ChatContactsMvpPresenter<ChatContactsMvpView>> presenterProvider) {
    return new ChatContactsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatContactsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get call on each injection; the provider's scope decides whether the instance is
    // shared.
    instance.presenter = presenterProvider.get();
  }
}
