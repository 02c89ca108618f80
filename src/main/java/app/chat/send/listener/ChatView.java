/*
 * The calls the presenter and channel listeners make on the chat screen: redraw, insert and add
 * messages, scroll, show typing and reply state, and report connection and load errors.
 */
package app.chat.send.listener;

import co.valmera.app.data.model.chat.DbMessage;
import co.valmera.app.ui.base.BaseActivity;

import app.home.ui.BaseView;

public interface ChatView extends BaseView {
    void showLoadError();
    BaseActivity getActivity();
    void notifyMessagesChanged();
    void onConversationReady();
    void addMessage(DbMessage message);
    void showTypingIndicator(String typingText, boolean show);
    /**
     * ChatPresenter.sendMessage passes false for request code 4321 and true otherwise.
     */
    void insertMessage(DbMessage notification, boolean clearText);
    void scrollToLatest();
    void showMessage(String copy);
    void updateReplyStatus();
    void setConnected(boolean connected);
}
