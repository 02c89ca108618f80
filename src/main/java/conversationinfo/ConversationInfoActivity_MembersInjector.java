/*
 * Dagger member injector that assigns a conversation info activity's presenter from its provider.
 * create just calls the constructor, and injectMembers throws on a null activity before setting
 * the field.
 */
package conversationinfo;

import co.valmera.app.ui.common.chat.conversationinfo.ConversationInfoActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationInfoActivity_MembersInjector implements MembersInjector<ConversationInfoActivity> {
  public final Provider<ConversationInfoMvpPresenter<ConversationInfoMvpView>> presenterProvider;

  public ConversationInfoActivity_MembersInjector(
      Provider<ConversationInfoMvpPresenter<ConversationInfoMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConversationInfoActivity> create(
      Provider<ConversationInfoMvpPresenter<ConversationInfoMvpView>> presenterProvider) {
    return new ConversationInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConversationInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so sharing one presenter between activities
    // depends on how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
