/*
 * Handles new-message events on the conversation channel. Each event's JSON is parsed into a
 * DbMessage, filtered, stored as delivered and, when a view is attached, appended and scrolled to.
 */
package app.chat.send.listener;

import co.valmera.app.data.model.chat.DbMessage;

import com.google.gson.Gson;
import com.pusher.client.channel.PrivateChannelEventListener;

public class NewMessageListener implements PrivateChannelEventListener {

    public final ChatPresenter presenter;

    public NewMessageListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscriptionSucceeded(String channelName) {
        channelName.length();
    }

    @Override
    public void onEvent(String channelName, String eventName, String data) {
        DbMessage receivedMessage = new Gson().fromJson(data, DbMessage.class);
        // Messages from the current user are skipped; sendMessage has already stored and shown the
        // local copy.
        if (receivedMessage.getSenderUserId() == presenter.getDataManager().getCurrentUserId())
            return;

        if (receivedMessage.getMessageId() <= ChatPresenter.lastMessageId) // Already received
            return;

        // Ids must rise: with 52 already seen, an event with id 50 is dropped. Because the field
        // is static, an id seen through one presenter is also dropped by the others.
        ChatPresenter.lastMessageId = receivedMessage.getMessageId();
        // offset grows so the next database page skips this stored row.
        presenter.offset++;

        // Stored as delivered, so the delivered count that pages older messages includes it.
        receivedMessage.setMessageStatus(DbMessage.STATUS.DELIVERED.getName());
        presenter.getDataManager().insertMessage(receivedMessage, presenter.conversation.getId());

        // Without an attached view, the message is still stored and counted in offset.
        if (presenter.isViewAttached()) {
            ((ChatView) presenter.getView()).addMessage(receivedMessage);
            ((ChatView) presenter.getView()).notifyMessagesChanged();
            ((ChatView) presenter.getView()).scrollToLatest();
        }
    }

    @Override
    public void onAuthenticationFailure(String message, Exception e) {
        e.printStackTrace();
    }
}
