/*
 * Holds one conversation row: a local auto-assigned key, the conversation id as text, and an int
 * reply flag whose codes come from REPLY_STATUS. Instances are built field by field when rows are
 * read back, or from a Conversation before they are stored.
 */
package co.valmera.app.data.model.chat;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Locally stored conversation; only the reply permission is kept next to the server id.
 */
@Entity
public class DbConversation {

    @Id(autoincrement = true)
    private Long id;
    private String conversationId;
    /**
     * Primitive, so a row built with the no-argument constructor stores 0, the CAN_NOT_REPLY code.
     */
    private int replyStatus;

    public DbConversation(Long id, String conversationId, int replyStatus) {
        this.id = id;
        this.conversationId = conversationId;
        this.replyStatus = replyStatus;
    }

    public DbConversation() {
    }

    /**
     * Leaves id null, so storing the result inserts a new row that gets its key from the table.
     */
    public DbConversation(Conversation conversation) {
        this.conversationId = conversation.getId();
        this.replyStatus = conversation.getReplyStatus();
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getReplyStatus() {
        return this.replyStatus;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    /**
     * Stored reply status codes; 1 is the value the server sends when replies are allowed.
     */
    public enum REPLY_STATUS {
        CAN_REPLY(1),
        CAN_NOT_REPLY(0);

        /**
         * Holds the int code, not a label: getName() returns 1 or 0, while the enum's built-in
         * name() still returns "CAN_REPLY" or "CAN_NOT_REPLY".
         */
        private final int name;

        REPLY_STATUS(int name) {
            this.name = name;
        }

        public int getName() {
            return name;
        }
    }
}
