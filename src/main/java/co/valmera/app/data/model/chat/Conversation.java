/*
 * Holds one conversation: its string id, numeric type and reply status, a display name, its last
 * Message and its Participant list. name, lastMessage and participants have getters only, so they
 * get their values through the public fields.
 */
package co.valmera.app.data.model.chat;

import java.util.ArrayList;

/**
 * A conversation as the server lists it (conversations/all); also cached as JSON in preferences.
 */
public class Conversation {

    public String id;
    public int type;
    public int replyStatus;
    public String name;
    /**
     * lastMessage and participants are not initialized here, so they stay null when not filled and
     * callers check them.
     */
    public Message lastMessage;
    public ArrayList<Participant> participants;

    public Conversation() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    public String getName() {
        return name;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public ArrayList<Participant> getParticipants() {
        return participants;
    }
}
