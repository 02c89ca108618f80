package co.valmera.app.data.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chat or broadcast message as the server sends it; Parcelable, as a failed broadcast keeps it
 * in its retry bundle.
 */
public class Message implements Parcelable {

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

    public int messageId;
    public String message;
    public String messageType;
    public String attachmentUrl;
    public String messageCreatedAt;
    public int senderId;
    public String senderName;

    public Message() {
    }

    public Message(String messageType, String message, String attachmentUrl) {
        this.messageType = messageType;
        this.message = message;
        this.attachmentUrl = attachmentUrl;
    }

    protected Message(Parcel in) {
        messageId = in.readInt();
        message = in.readString();
        messageType = in.readString();
        attachmentUrl = in.readString();
        messageCreatedAt = in.readString();
        senderId = in.readInt();
        senderName = in.readString();
    }

    public int getMessageId() {
        return messageId;
    }

    public String getMessage() {
        return message;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(messageId);
        dest.writeString(message);
        dest.writeString(messageType);
        dest.writeString(attachmentUrl);
        dest.writeString(messageCreatedAt);
        dest.writeInt(senderId);
        dest.writeString(senderName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
