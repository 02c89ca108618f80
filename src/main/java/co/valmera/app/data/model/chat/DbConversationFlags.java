/*
 * Stores two per-conversation flags as ints, each holding a STATUS code, under a local
 * auto-assigned id with the conversation id kept as text. Rows are filled through the full
 * constructor when read back, or through the no-argument constructor and setters.
 */
package co.valmera.app.data.model.chat;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Per-conversation loading flags, stored as STATUS codes.
 */
@Entity
public class DbConversationFlags {

    @Id(autoincrement = true)
    private Long id;
    private String conversationId;
    /**
     * Primitive, so a new DbConversationFlags() starts with both flags at 0, the FALSE code.
     */
    private int isDbInsertStarted;
    private int areAllMessagesFetched;

    public DbConversationFlags(Long id, String conversationId, int isDbInsertStarted, int areAllMessagesFetched) {
        this.id = id;
        this.conversationId = conversationId;
        this.isDbInsertStarted = isDbInsertStarted;
        this.areAllMessagesFetched = areAllMessagesFetched;
    }

    public DbConversationFlags() {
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

    public int getIsDbInsertStarted() {
        return this.isDbInsertStarted;
    }

    public void setIsDbInsertStarted(int isDbInsertStarted) {
        this.isDbInsertStarted = isDbInsertStarted;
    }

    public int getAreAllMessagesFetched() {
        return this.areAllMessagesFetched;
    }

    public void setAreAllMessagesFetched(int areAllMessagesFetched) {
        this.areAllMessagesFetched = areAllMessagesFetched;
    }

    public enum STATUS {
        TRUE(1),
        FALSE(0);

        /**
         * Holds the int code: getName() returns 1 or 0, while the built-in name() returns "TRUE"
         * or "FALSE".
         */
        private final int name;

        STATUS(int name) {
            this.name = name;
        }

        public int getName() {
            return name;
        }
    }
}
