/*
 * Contract of the presenter that the chat-send service uses: send a stored message with a receiver
 * for result codes, attach the service, and delete stored messages or update their status by local
 * id.
 */
package app.chat.send;

import android.os.ResultReceiver;

import co.valmera.app.data.model.chat.DbMessage;
import co.valmera.app.ui.common.chat.SendChatMessageService;

import app.home.ui.MvpView;

public interface SendChatMessageView extends MvpView {

    void sendMessage(DbMessage message, ResultReceiver receiver);

    void setService(SendChatMessageService service);

    void deleteMessage(Long messageId);

    void updateMessageStatus(Long messageId, String status);
}
