/*
 * Holds one participant of a conversation: a local auto-assigned id, the server user id, name,
 * image URL and the conversation id it belongs to. It is built from a server Participant plus a
 * conversation id, through the full constructor, or from a Parcel. writeToParcel writes the five
 * fields in the order the Parcel constructor reads them.
 */
package co.valmera.app.data.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * Locally stored chat participant; also passed to the chat window as a Parcelable extra.
 */
@Entity
public class DbParticipant implements Parcelable {

    @Id(autoincrement = true)
    private Long id;
    private int userId;
    private String name;
    private String imageUrl;
    private String conversationId;

    public DbParticipant(Long id, int userId, String name, String imageUrl, String conversationId) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.conversationId = conversationId;
    }

    public DbParticipant() {
    }

    /**
     * id stays null, so storing the result makes a new row; conversationId comes from the caller,
     * not from the Participant.
     */
    public DbParticipant(Participant participant, String conversationId) {
        this.userId = participant.getId();
        this.name = participant.getName();
        this.imageUrl = participant.getImageUrl();
        this.conversationId = conversationId;
    }

    @Keep
    protected DbParticipant(Parcel in) {
        // The order must match writeToParcel; readValue returns null for an id written as null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = in.readInt();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.conversationId = in.readString();
    }

    @Keep
    public static final Creator<DbParticipant> CREATOR = new Creator<DbParticipant>() {
        @Override
        public DbParticipant createFromParcel(Parcel in) {
            return new DbParticipant(in);
        }

        @Override
        public DbParticipant[] newArray(int size) {
            return new DbParticipant[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong, because id may still be null before the row is stored.
        dest.writeValue(id);
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(conversationId);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
