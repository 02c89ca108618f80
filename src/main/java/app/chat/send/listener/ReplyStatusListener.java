/*
 * Applies reply-permission changes pushed on the channel, and only for non-tutor users. A payload
 * for the open conversation with replyStatus 1 allows replies and any other number disallows them.
 * The value is saved through the data manager before the view redraws its reply state.
 */
package app.chat.send.listener;

import com.pusher.client.channel.PrivateChannelEventListener;

import org.json.JSONObject;

public class ReplyStatusListener implements PrivateChannelEventListener {

    public final ChatPresenter presenter;

    public ReplyStatusListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscriptionSucceeded(String channelName) {
    }

    @Override
    public void onEvent(String channelName, String eventName, String eventData) {
        if (presenter.isTutor()) return;

        try {
            JSONObject data = new JSONObject(eventData);
            // Payloads without conversationId, or for another conversation, are ignored. A missing
            // or non-numeric replyStatus throws, is caught below, and leaves the stored value
            // unchanged.
            if (data.has("conversationId")) {
                String conversationId = data.getString("conversationId");
                if (conversationId.equals(presenter.conversation.getId())) {
                    int replyStatusNumber = data.getInt("replyStatus");
                    boolean replyStatus = replyStatusNumber == 1;
                    presenter.getDataManager().setReplyStatus(conversationId,replyStatus);
                    ((ChatView) presenter.getView()).updateReplyStatus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAuthenticationFailure(String channelName, Exception e) {
        e.printStackTrace();
    }
}
