package co.valmera.app.data.model.chat;

/**
 * A chat message as the server sends it.
 */
public class Message {

    public int messageId;
    public String messageText;
    public String messageType;
    public String attachmentUrl;
    public String messageCreatedAt;
    public int senderId;
    public String senderName;

    public int getMessageId() {
        return messageId;
    }

    public String getMessage() {
        return messageText;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getMessageCreatedAt() {
        return messageCreatedAt;
    }

    public int getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public enum MESSAGE_TYPE {
        TEXT("text"), MULTIMEDIA("multimedia");

        private final String name;

        MESSAGE_TYPE(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
