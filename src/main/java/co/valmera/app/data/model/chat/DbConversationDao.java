/*
 * Maps DbConversation objects to DB_CONVERSATION rows and back. Each Properties ordinal fixes a
 * column's position: createTable lists columns in that order, bindValues binds at ordinal plus
 * one, and readEntity reads at offset plus ordinal, so all of them must change together.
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
 * DAO for table "DB_CONVERSATION". Written by hand in the form greenDAO 3.2.2 generates; the generator is
 * not part of the build.
 */
public class DbConversationDao extends AbstractDao<DbConversation, Long> {

    public static final String TABLENAME = "DB_CONVERSATION";

    /**
     * Properties of entity DbConversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConversationId = new Property(1, String.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property ReplyStatus = new Property(2, int.class, "replyStatus", false, "REPLY_STATUS");
    }


    public DbConversationDao(DaoConfig config) {
        super(config);
    }

    public DbConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false an existing table makes it fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DB_CONVERSATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONVERSATION_ID\" TEXT," + // 1: conversationId
                "\"REPLY_STATUS\" INTEGER NOT NULL );"); // 2: replyStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_CONVERSATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbConversation entity) {
        // Clearing first makes each parameter skipped below go in as SQL NULL, rather than a value
        // bound for an earlier entity on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(2, conversationId);
        }
        // Always bound because it is a primitive, which keeps the NOT NULL column filled; a fresh
        // object writes 0.
        stmt.bindLong(3, entity.getReplyStatus());
    }

    /**
     * Same bindings as the DatabaseStatement version for the platform statement type; both must
     * bind the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbConversation entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(2, conversationId);
        }
        stmt.bindLong(3, entity.getReplyStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DbConversation readEntity(Cursor cursor, int offset) {
        // Example with offset 0: id comes from column 0, conversationId from 1 and replyStatus
        // from 2, each one below its bind index.
        DbConversation entity = new DbConversation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // conversationId
            cursor.getInt(offset + 2) // replyStatus
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DbConversation entity, int offset) {
        // Refills an existing object using the same indices as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConversationId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReplyStatus(cursor.getInt(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(DbConversation entity, long rowId) {
        // Copies the new row id into the entity, so later updates or deletes of that object
        // address its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DbConversation entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbConversation entity) {
        // Needs a non-null entity, unlike getKey; a null id means the object has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
