package co.valmera.app.data.model.chat;

/**
 * Answer of conversations/users/{userId}: the 1-to-1 conversation with that user.
 */
public class ChannelNameModel {

    public ChannelName channelName;

    public ChannelName getChannelName() {
        return channelName;
    }

    public static class ChannelName {

        /**
         * Null when never assigned. Check it before opening the conversation.
         */
        public String conversationId;

        public String getConversationId() {
            return conversationId;
        }
    }
}
