/*
 * Presenter contract for the chat list. It covers loading conversations, looking up stored
 * conversations and participants, reporting the user's role and whether chat is enabled, and
 * formatting dates and message previews.
 */
package app.tutor.chats;

import co.valmera.app.data.model.chat.Conversation;
import co.valmera.app.data.model.chat.DbConversation;
import co.valmera.app.data.model.chat.DbParticipant;
import co.valmera.app.data.model.chat.Message;

import app.home.ui.MvpView;

import java.util.ArrayList;

public interface ChatsPresenter<V extends ChatsView> extends MvpView<V> {

    boolean isTutor();

    DbConversation getDbConversation(String id);

    ArrayList<Conversation> getConversations();

    void loadConversations();

    boolean isChatAllowed();

    String getDisplayDate(String rawDate);

    String getMessagePreview(Message message);

    DbParticipant getParticipant(int id);
}
