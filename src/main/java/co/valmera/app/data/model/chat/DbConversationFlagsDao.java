/*
 * Maps DbConversationFlags objects to DB_CONVERSATION_FLAGS rows and back. Each property's ordinal
 * fixes its column: createTable lists columns in ordinal order, bindValues binds at ordinal plus
 * one, and readEntity reads at offset plus ordinal. The two flag ints are always bound and their
 * columns are NOT NULL; only the key and the conversation id can be null.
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
 * DAO for table "DB_CONVERSATION_FLAGS". Written by hand in the form greenDAO 3.2.2 generates; the generator is
 * not part of the build.
 */
public class DbConversationFlagsDao extends AbstractDao<DbConversationFlags, Long> {

    public static final String TABLENAME = "DB_CONVERSATION_FLAGS";

    /**
     * Properties of entity DbConversationFlags.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column names here must match those created in createTable, since query conditions built
         * from these properties refer to them.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConversationId = new Property(1, String.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property IsDbInsertStarted = new Property(2, int.class, "isDbInsertStarted", false, "IS_DB_INSERT_STARTED");
        public final static Property AreAllMessagesFetched = new Property(3, int.class, "areAllMessagesFetched", false, "ARE_ALL_MESSAGES_FETCHED");
    }


    public DbConversationFlagsDao(DaoConfig config) {
        super(config);
    }

    public DbConversationFlagsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing; with false it fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DB_CONVERSATION_FLAGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONVERSATION_ID\" TEXT," + // 1: conversationId
                "\"IS_DB_INSERT_STARTED\" INTEGER NOT NULL," + // 2: isDbInsertStarted
                "\"ARE_ALL_MESSAGES_FETCHED\" INTEGER NOT NULL );"); // 3: areAllMessagesFetched
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_CONVERSATION_FLAGS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbConversationFlags entity) {
        // Clearing first makes each parameter skipped below SQL NULL, instead of the value left
        // from the previous entity bound on this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(2, conversationId);
        }
        // Both flags are primitives and are bound every time; for example, a fresh object writes 0
        // and 0, the FALSE code, to parameters 3 and 4.
        stmt.bindLong(3, entity.getIsDbInsertStarted());
        stmt.bindLong(4, entity.getAreAllMessagesFetched());
    }

    /**
     * Mirrors the DatabaseStatement version; the two must bind the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbConversationFlags entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(2, conversationId);
        }
        stmt.bindLong(3, entity.getIsDbInsertStarted());
        stmt.bindLong(4, entity.getAreAllMessagesFetched());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DbConversationFlags readEntity(Cursor cursor, int offset) {
        // Example with offset 0: areAllMessagesFetched has ordinal 3, is bound at parameter 4 and
        // is read back from column 3.
        DbConversationFlags entity = new DbConversationFlags( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // conversationId
            cursor.getInt(offset + 2), // isDbInsertStarted
            cursor.getInt(offset + 3) // areAllMessagesFetched
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DbConversationFlags entity, int offset) {
        // Refills an existing object using the same indices as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConversationId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsDbInsertStarted(cursor.getInt(offset + 2));
        entity.setAreAllMessagesFetched(cursor.getInt(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(DbConversationFlags entity, long rowId) {
        // Stores the new row id in the entity, so that later updates of it address that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DbConversationFlags entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbConversationFlags entity) {
        // Needs a non-null entity; false means it has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
