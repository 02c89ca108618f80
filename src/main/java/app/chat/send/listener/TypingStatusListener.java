/*
 * Shows the typing indicator from client typing events. Group payloads show the text the sender
 * supplied, one-to-one payloads show the fixed "typing...", and payloads without isGroup are
 * ignored.
 */
package app.chat.send.listener;

import android.text.TextUtils;

import com.pusher.client.channel.PrivateChannelEventListener;

import org.json.JSONObject;

public class TypingStatusListener implements PrivateChannelEventListener {

    public final ChatPresenter presenter;

    public TypingStatusListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscriptionSucceeded(String channelName) {
    }

    @Override
    public void onEvent(String channelName, String eventName, String eventData) {
        try {
            JSONObject data = new JSONObject(eventData);
            if (data.has("isGroup")) {
                if (data.getBoolean("isGroup")) {
                    // A group payload with no typingText key, or with empty text, shows nothing.
                    if (data.has("typingText")) {
                        String typingText = data.getString("typingText");
                        if (TextUtils.isEmpty(typingText)) {
                            return;
                        } else {
                            ((ChatView) presenter.getView()).showTypingIndicator(typingText, true);
                        }
                    }
                } else {
                    ((ChatView) presenter.getView()).showTypingIndicator("typing...", true);
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a non-boolean isGroup is printed and the event is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void onAuthenticationFailure(String channelName, Exception e) {
        e.printStackTrace();
    }
}
