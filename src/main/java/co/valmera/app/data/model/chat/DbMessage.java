/*
 * Holds one chat message as a local row, as a Parcelable, and as a copy of a server Message.
 * Server messages come in through parseMessages, which marks each one as delivered and ties it to
 * the given conversation id. The Parcel constructor and writeToParcel carry all eleven fields, id
 * included, in one fixed order. messageStatus holds a STATUS name string.
 */
package co.valmera.app.data.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.Property;

/**
 * Locally stored chat message. id is the local row id, messageId the server id. The column names
 * are also the JSON keys of the send request body, and the field names those of the realtime
 * new-message payload.
 */
@Entity
public class DbMessage implements Parcelable {

    /**
     * Null until the row is inserted; kept separate from messageId, which holds the server's
     * number.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Primitive, so a message built with the no-argument constructor carries 0 here until a server
     * id is set.
     */
    @Property(nameInDb = "messageId")
    private int messageId;
    @Property(nameInDb = "conversationId")
    private String conversationId;
    @Property(nameInDb = "messageText")
    private String messageText;
    @Property(nameInDb = "messageType")
    private String messageType;
    @Property(nameInDb = "attachmentUrl")
    private String attachmentUrl;
    /**
     * Set only through the full constructor or the setter; the Message-based constructor leaves it
     * null.
     */
    @Property(nameInDb = "localAttachmentUrl")
    private String localAttachmentUrl;
    @Property(nameInDb = "messageStatus")
    private String messageStatus;
    @Property(nameInDb = "messageCreatedAt")
    private String messageCreatedAt;
    @Property(nameInDb = "senderUserId")
    private int senderUserId;
    @Property(nameInDb = "senderName")
    private String senderName;

    public DbMessage(Long id, int messageId, String conversationId, String messageText, String messageType,
            String attachmentUrl, String localAttachmentUrl, String messageStatus, String messageCreatedAt,
            int senderUserId, String senderName) {
        this.id = id;
        this.messageId = messageId;
        this.conversationId = conversationId;
        this.messageText = messageText;
        this.messageType = messageType;
        this.attachmentUrl = attachmentUrl;
        this.localAttachmentUrl = localAttachmentUrl;
        this.messageStatus = messageStatus;
        this.messageCreatedAt = messageCreatedAt;
        this.senderUserId = senderUserId;
        this.senderName = senderName;
    }

    public DbMessage() {
    }

    /**
     * The status is always "delivered", whatever the Message holds, and id and localAttachmentUrl
     * stay null, so storing the result inserts new rows.
     */
    public DbMessage(Message message, String conversationId) {
        this.messageId = message.getMessageId();
        this.conversationId = conversationId;
        this.messageText = message.getMessage();
        this.messageType = message.getMessageType();
        this.attachmentUrl = message.getAttachmentUrl();
        this.messageStatus = STATUS.DELIVERED.getName();
        this.messageCreatedAt = message.getMessageCreatedAt();
        this.senderUserId = message.getSenderId();
        this.senderName = message.getSenderName();
    }

    /**
     * Server messages as delivered rows of the given conversation, in the server's order.
     */
    public static java.util.ArrayList<DbMessage> parseMessages(java.util.ArrayList<Message> messages, String conversationId) {
        // A null input yields an empty list, never null; otherwise there is one entry per input
        // message in the same order, e.g. three messages give three rows sharing conversationId.
        java.util.ArrayList<DbMessage> list = new java.util.ArrayList<>();
        if (messages != null)
            for (Message message : messages) list.add(new DbMessage(message, conversationId));
        return list;
    }

    @Keep
    protected DbMessage(Parcel in) {
        // Reads must follow writeToParcel's order exactly, since one swapped pair shifts every
        // later field; readValue with the Long class loader brings a null id back as null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.messageId = in.readInt();
        this.conversationId = in.readString();
        this.messageText = in.readString();
        this.messageType = in.readString();
        this.attachmentUrl = in.readString();
        this.localAttachmentUrl = in.readString();
        this.messageStatus = in.readString();
        this.messageCreatedAt = in.readString();
        this.senderUserId = in.readInt();
        this.senderName = in.readString();
    }

    @Keep
    public static final Creator<DbMessage> CREATOR = new Creator<DbMessage>() {
        @Override
        public DbMessage createFromParcel(Parcel in) {
            return new DbMessage(in);
        }

        @Override
        public DbMessage[] newArray(int size) {
            return new DbMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue, not writeLong, so a null id for a message not yet stored survives the trip;
        // it writes a type tag before the value, which readValue expects.
        dest.writeValue(id);
        dest.writeInt(messageId);
        dest.writeString(conversationId);
        dest.writeString(messageText);
        dest.writeString(messageType);
        dest.writeString(attachmentUrl);
        dest.writeString(localAttachmentUrl);
        dest.writeString(messageStatus);
        dest.writeString(messageCreatedAt);
        dest.writeInt(senderUserId);
        dest.writeString(senderName);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMessageId() {
        return this.messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getMessageText() {
        return this.messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getMessageType() {
        return this.messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getAttachmentUrl() {
        return this.attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getLocalAttachmentUrl() {
        return this.localAttachmentUrl;
    }

    public void setLocalAttachmentUrl(String localAttachmentUrl) {
        this.localAttachmentUrl = localAttachmentUrl;
    }

    public String getMessageStatus() {
        return this.messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getMessageCreatedAt() {
        return this.messageCreatedAt;
    }

    public void setMessageCreatedAt(String messageCreatedAt) {
        this.messageCreatedAt = messageCreatedAt;
    }

    public int getSenderUserId() {
        return this.senderUserId;
    }

    public void setSenderUserId(int senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getSenderName() {
        return this.senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * Delivery state of a message, stored in messageStatus as its name.
     */
    public enum STATUS {
        DELIVERED("delivered"),
        SENDING("sending"),
        NOT_DELIVERED("not_delivered");

        private final String name;

        STATUS(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
