/*
 * Declares what the chat screen can ask of its presenter: actions that load, send, open and
 * download messages, setters for the conversation, participant and message list, and queries used
 * to draw rows and attach channel listeners. ChatPresenter implements it.
 */
package app.chat.send.listener;

import co.valmera.app.data.model.chat.Conversation;
import co.valmera.app.data.model.chat.DbMessage;
import co.valmera.app.data.model.chat.DbParticipant;

import app.common.callback.DownloadCallback;

import app.home.ui.BaseView;
import app.home.ui.MvpView;

import com.pusher.client.channel.PrivateChannelEventListener;

import java.io.File;
import java.util.ArrayList;

public interface ChatPresenterContract<V extends BaseView> extends MvpView<V> {

    void loadRecentMessages();

    void startConversation();

    void copyToClipboard(String name);

    void getOrgId();

    String getUserFirstName();

    String trimText(String text);

    void sendMessage(File file, int code, String name);

    /**
     * Loads append to the list passed here, so it must be set before any load starts.
     */
    void setMessages(ArrayList<DbMessage> messages);

    void setParticipant(DbParticipant participant);

    /**
     * Called by the scroll listener once the last row is visible.
     */
    void loadMoreMessages();

    void openAttachment(DbMessage message);

    void setConversation(Conversation conversation);

    void downloadAttachment(String localAttachmentUrl, DownloadCallback callback);

    void showMessage(String message);


    /* Getters */

    Conversation getConversation();

    int getCurrentUserId();

    ArrayList<DbMessage> getMessages();

    /**
     * In ChatPresenter this returns the reply-status channel listener.
     */
    PrivateChannelEventListener getApplication();

    /**
     * In ChatPresenter this returns the participant given to setParticipant.
     */
    DbParticipant isActive();

    String getAccessToken();

    Boolean isReplyAllowed();

    boolean isTutor();

    boolean hasLocalAttachment(DbMessage message);

    boolean hasAttachment(DbMessage message);

    String getLocalAttachmentExtension(DbMessage message);

    String getAttachmentExtension(DbMessage message);

    /**
     * Stays true until a server page comes back shorter than the page size.
     */
    boolean canLoadMore();

    boolean isGroupConversation();

    /**
     * True while a load is in flight; the scroll listener checks it before starting another.
     */
    boolean isLoading2();

    String getBlurredThumbnailUrl(String attachmentUrl);

    String formatChatDate(String date);

    String formatDateLabel(String dateLabel);

    PrivateChannelEventListener getNewMessageListener();

    PrivateChannelEventListener getTypingListener();

    /** The attachment's extension, as the download callbacks ask for it. */
    default String getAttachmentPath(DbMessage message) {
        return getAttachmentExtension(message);
    }
}
