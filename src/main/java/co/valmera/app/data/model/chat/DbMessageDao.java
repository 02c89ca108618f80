/*
 * Maps DbMessage objects to DB_MESSAGE rows with eleven columns whose names keep the entity's
 * camelCase spellings, apart from the key column _id. Each property's ordinal sets its place in
 * three spots: the CREATE TABLE column list, the bind index (ordinal plus one), and the cursor
 * index (offset plus ordinal). Adding or moving a field means changing Properties, createTable,
 * both bindValues and both readEntity together. The two int fields, messageId and senderUserId,
 * are always bound and declared NOT NULL; every other value may be null.
 */
package co.valmera.app.data.model.chat;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "DB_MESSAGE". Written by hand in the form greenDAO 3.2.2 generates; the generator is
 * not part of the build.
 */
public class DbMessageDao extends AbstractDao<DbMessage, Long> {

    public static final String TABLENAME = "DB_MESSAGE";

    /**
     * Properties of entity DbMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, whether it is the primary key, and column
         * name; the column names match the field names, except for _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageId = new Property(1, int.class, "messageId", false, "messageId");
        public final static Property ConversationId = new Property(2, String.class, "conversationId", false, "conversationId");
        public final static Property MessageText = new Property(3, String.class, "messageText", false, "messageText");
        public final static Property MessageType = new Property(4, String.class, "messageType", false, "messageType");
        public final static Property AttachmentUrl = new Property(5, String.class, "attachmentUrl", false, "attachmentUrl");
        public final static Property LocalAttachmentUrl = new Property(6, String.class, "localAttachmentUrl", false, "localAttachmentUrl");
        public final static Property MessageStatus = new Property(7, String.class, "messageStatus", false, "messageStatus");
        public final static Property MessageCreatedAt = new Property(8, String.class, "messageCreatedAt", false, "messageCreatedAt");
        public final static Property SenderUserId = new Property(9, int.class, "senderUserId", false, "senderUserId");
        public final static Property SenderName = new Property(10, String.class, "senderName", false, "senderName");
    }


    public DbMessageDao(DaoConfig config) {
        super(config);
    }

    public DbMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run against a database that already has the table; without it an
        // existing table makes the statement fail. Column names are double-quoted, so their mixed
        // case is kept as written.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DB_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"messageId\" INTEGER NOT NULL," + // 1: messageId
                "\"conversationId\" TEXT," + // 2: conversationId
                "\"messageText\" TEXT," + // 3: messageText
                "\"messageType\" TEXT," + // 4: messageType
                "\"attachmentUrl\" TEXT," + // 5: attachmentUrl
                "\"localAttachmentUrl\" TEXT," + // 6: localAttachmentUrl
                "\"messageStatus\" TEXT," + // 7: messageStatus
                "\"messageCreatedAt\" TEXT," + // 8: messageCreatedAt
                "\"senderUserId\" INTEGER NOT NULL," + // 9: senderUserId
                "\"senderName\" TEXT );"); // 10: senderName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbMessage entity) {
        // Clearing first turns every parameter skipped below into SQL NULL, so a null String field
        // is stored as NULL rather than as a value bound for an earlier entity on the same
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // With no id, the insert leaves _id NULL and SQLite assigns the next row id, which
        // updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because it is a primitive; a message with no server id stores
        // 0.
        stmt.bindLong(2, entity.getMessageId());

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(3, conversationId);
        }

        String messageText = entity.getMessageText();
        if (messageText != null) {
            stmt.bindString(4, messageText);
        }

        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(5, messageType);
        }

        String attachmentUrl = entity.getAttachmentUrl();
        if (attachmentUrl != null) {
            stmt.bindString(6, attachmentUrl);
        }

        String localAttachmentUrl = entity.getLocalAttachmentUrl();
        if (localAttachmentUrl != null) {
            stmt.bindString(7, localAttachmentUrl);
        }

        // The status is stored as its STATUS name string, e.g. "sending"; a null status stays
        // NULL.
        String messageStatus = entity.getMessageStatus();
        if (messageStatus != null) {
            stmt.bindString(8, messageStatus);
        }

        String messageCreatedAt = entity.getMessageCreatedAt();
        if (messageCreatedAt != null) {
            stmt.bindString(9, messageCreatedAt);
        }
        // senderUserId is also a primitive and is bound directly at index 10 (ordinal 9).
        stmt.bindLong(10, entity.getSenderUserId());

        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(11, senderName);
        }
    }

    /**
     * Same bindings as the DatabaseStatement version, for the platform statement type; both must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbMessage entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMessageId());

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(3, conversationId);
        }

        String messageText = entity.getMessageText();
        if (messageText != null) {
            stmt.bindString(4, messageText);
        }

        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(5, messageType);
        }

        String attachmentUrl = entity.getAttachmentUrl();
        if (attachmentUrl != null) {
            stmt.bindString(6, attachmentUrl);
        }

        String localAttachmentUrl = entity.getLocalAttachmentUrl();
        if (localAttachmentUrl != null) {
            stmt.bindString(7, localAttachmentUrl);
        }

        String messageStatus = entity.getMessageStatus();
        if (messageStatus != null) {
            stmt.bindString(8, messageStatus);
        }

        String messageCreatedAt = entity.getMessageCreatedAt();
        if (messageCreatedAt != null) {
            stmt.bindString(9, messageCreatedAt);
        }
        stmt.bindLong(10, entity.getSenderUserId());

        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(11, senderName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; it is 0 for a plain table
        // query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DbMessage readEntity(Cursor cursor, int offset) {
        // Index trace: with offset 0, messageStatus (ordinal 7) is read from column 7 after being
        // bound at parameter 8; the primitives skip the null check because their columns are NOT
        // NULL.
        DbMessage entity = new DbMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // messageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // conversationId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // messageText
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // messageType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // attachmentUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // localAttachmentUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // messageStatus
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // messageCreatedAt
            cursor.getInt(offset + 9), // senderUserId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // senderName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DbMessage entity, int offset) {
        // Refills an existing object with the same column order as the constructor path, so both
        // must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.getInt(offset + 1));
        entity.setConversationId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessageText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessageType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAttachmentUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocalAttachmentUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMessageStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMessageCreatedAt(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSenderUserId(cursor.getInt(offset + 9));
        entity.setSenderName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(DbMessage entity, long rowId) {
        // Writes the new row id into the entity so that later updates or deletes of the same
        // object hit that row; since _id is INTEGER PRIMARY KEY, the row id and _id are the same
        // value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DbMessage entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbMessage entity) {
        // The entity must be non-null here; a null id means it has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true permits update calls on DbMessage rows.
        return true;
    }

}
