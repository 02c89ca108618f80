/*
 * Presenter contract for a conversation's info screen that also extends MvpView. It holds the
 * conversation, its participants and a reply-enabled flag. It toggles replies and reports whether
 * they are on, builds a participant for the current user and converts participants into chat
 * contacts.
 */
package conversationinfo;

import co.valmera.app.data.model.chat.ChatContact;
import co.valmera.app.data.model.chat.Conversation;
import co.valmera.app.data.model.chat.DbParticipant;

import app.home.ui.BaseView;
import app.home.ui.MvpView;

import java.util.ArrayList;

public interface ConversationInfoMvpPresenter<V extends BaseView> extends MvpView<V> {

    boolean isRepliesOn();

    void toggleReplies();

    void setConversation(Conversation conversation);

    DbParticipant getCurrentParticipant();

    ArrayList<ChatContact> convertToContacts(ArrayList<DbParticipant> participants);

    void setReplyEnabled(boolean replyEnabled);

    void setParticipants(ArrayList<DbParticipant> participants);

    ArrayList<DbParticipant> getParticipants();

}
