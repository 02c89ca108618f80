/*
 * Stores chat data in a local greenDAO database with four tables: conversations, per-conversation
 * flags, messages and participants. The constructor opens the database through ChatDbOpenHelper
 * and keeps one DaoSession that every method uses. Lookups by conversation id, user id or local
 * message Id go through unique(), which returns null on no match and throws when more than one row
 * matches, so each key must identify at most one row. A conversation's flags row must exist, via
 * insertConversationFlags, before setDbInsertStarted or setAllMessagesFetched can change it;
 * without it they return false and isDbInsertStarted returns null.
 */
package app.data.chat;

import co.valmera.app.data.model.chat.DaoMaster;
import co.valmera.app.data.model.chat.DaoSession;
import co.valmera.app.data.model.chat.DbConversation;
import co.valmera.app.data.model.chat.DbConversationDao;
import co.valmera.app.data.model.chat.DbConversationFlags;
import co.valmera.app.data.model.chat.DbConversationFlagsDao;
import co.valmera.app.data.model.chat.DbMessage;
import co.valmera.app.data.model.chat.DbMessageDao;
import co.valmera.app.data.model.chat.DbParticipant;
import co.valmera.app.data.model.chat.DbParticipantDao;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.greendao.query.QueryBuilder;

@Singleton
public class ChatRepositoryImpl implements ChatRepository {

    /**
     * greenDAO caches loaded entities in this session, which is why clearAll clears it after
     * deleting rows.
     */
    public final DaoSession daoSession;

    @Inject
    public ChatRepositoryImpl(ChatDbOpenHelper chatDbOpenHelper) {
        // getWritableDb opens or creates the database, so any create or upgrade step of
        // ChatDbOpenHelper runs here, before the session exists.
        DaoMaster daoMaster = new DaoMaster(chatDbOpenHelper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    @Override
    public Boolean isDbInsertStarted(String conversationId) {

        QueryBuilder<DbConversationFlags> queryBuilder = daoSession.getDbConversationFlagsDao().queryBuilder();
        queryBuilder.where(DbConversationFlagsDao.Properties.ConversationId.eq(conversationId));
        DbConversationFlags dbConversationFlags = queryBuilder.unique();

        if (dbConversationFlags != null) {
            // Three-valued: null when the conversation has no flags row, true only when the stored
            // value equals STATUS.TRUE's, false for anything else.
            return dbConversationFlags.getIsDbInsertStarted() == DbConversationFlags.STATUS.TRUE.getName();
        } else {
            return null;
        }
    }

    @Override
    public DbConversation getConversation(String conversationId) {
        QueryBuilder<DbConversation> queryBuilder = daoSession.getDbConversationDao().queryBuilder();
        queryBuilder.where(DbConversationDao.Properties.ConversationId.eq(conversationId));
        return queryBuilder.unique();
    }

    @Override
    public Integer countDeliveredMessages(String conversationId) {
        QueryBuilder<DbMessage> queryBuilder = daoSession.getDbMessageDao().queryBuilder();
        queryBuilder.where(DbMessageDao.Properties.ConversationId.eq(conversationId), DbMessageDao.Properties.MessageStatus.eq(DbMessage.STATUS.DELIVERED.getName()));
        // count() yields a long; the cast assumes fewer than 2^31 delivered messages in one
        // conversation.
        return (int) queryBuilder.count();
    }

    @Override
    public Boolean canReply(String conversationId) {

        QueryBuilder<DbConversation> queryBuilder = daoSession.getDbConversationDao().queryBuilder();
        queryBuilder.where(DbConversationDao.Properties.ConversationId.eq(conversationId));
        DbConversation dbConversation = queryBuilder.unique();
        // Never null: a missing conversation row reads as false, the same as CAN_NOT_REPLY or any
        // other stored status.
        return dbConversation != null && dbConversation.getReplyStatus() == DbConversation.REPLY_STATUS.CAN_REPLY.getName();
    }

    @Override
    public Boolean insertConversations(ArrayList<DbConversation> list) {
        // Inserts the whole list in one transaction; true is returned whenever insertInTx does not
        // throw, so an empty list also yields true.
        daoSession.getDbConversationDao().insertInTx(list);
        return true;
    }

    @Override
    public Boolean insertParticipants(ArrayList<DbParticipant> list) {
        daoSession.getDbParticipantDao().insertInTx(list);
        return true;
    }

    @Override
    public Boolean setReplyStatus(String conversationId, boolean canReply) {

        QueryBuilder<DbConversation> queryBuilder = daoSession.getDbConversationDao().queryBuilder();
        queryBuilder.where(DbConversationDao.Properties.ConversationId.eq(conversationId));
        DbConversation dbConversation = queryBuilder.unique();
        if (dbConversation != null ) {

            // For example, canReply true stores CAN_REPLY's value and false stores
            // CAN_NOT_REPLY's; canReply() later compares against CAN_REPLY only.
            int status = canReply ? DbConversation.REPLY_STATUS.CAN_REPLY.getName() : DbConversation.REPLY_STATUS.CAN_NOT_REPLY.getName();
            dbConversation.setReplyStatus(status);
            daoSession.getDbConversationDao().update(dbConversation);
            return true;
        }
        // No stored conversation: nothing is written and the caller gets false.
        return false;
    }

    @Override
    public void clearAll() {
        daoSession.getDbConversationDao().deleteAll();
        daoSession.getDbConversationFlagsDao().deleteAll();
        daoSession.getDbMessageDao().deleteAll();
        daoSession.getDbParticipantDao().deleteAll();
        // Rows are gone from all four tables; clearing the session also drops entities it cached
        // for them, so those objects are not reused by later queries.
        daoSession.clear();
    }

    @Override
    public Boolean deleteAllConversations() {
        // Only the conversations table; flags, messages and participants stay.
        daoSession.getDbConversationDao().deleteAll();
        return true;
    }

    /**
     * Highest local Id across all conversations, or null when the table is empty; a new local
     * message takes this Id + 1.
     */
    @Override
    public DbMessage getFirstStoredMessage() {

        QueryBuilder<DbMessage> queryBuilder = daoSession.getDbMessageDao().queryBuilder();
        // Sorting by local Id descending with limit 1 gives at most one row, so unique() cannot
        // throw here.
        queryBuilder.orderDesc(DbMessageDao.Properties.Id);
        queryBuilder.limit(1);

        return queryBuilder.unique();
    }

    @Override
    public Boolean resetSendingMessages() {
        QueryBuilder<DbMessage> queryBuilder = daoSession.getDbMessageDao().queryBuilder();
        queryBuilder.where(DbMessageDao.Properties.MessageStatus.eq(DbMessage.STATUS.SENDING.getName()));
        ArrayList<DbMessage> dbMessages = (ArrayList<DbMessage>) queryBuilder.list();
        for (DbMessage dbMessage : dbMessages) {
            // Every message left in SENDING, in any conversation, becomes NOT_DELIVERED; three
            // stuck messages in two chats all change, and with none the empty list is still
            // written and true returned.
            dbMessage.setMessageStatus(DbMessage.STATUS.NOT_DELIVERED.getName());
        }
        daoSession.getDbMessageDao().updateInTx(dbMessages);
        return true;
    }

    @Override
    public Boolean deleteAllParticipants() {
        daoSession.getDbParticipantDao().deleteAll();
        return true;
    }

    @Override
    public Boolean deleteAllMessages() {
        // Empties messages for all conversations; conversation and flags rows remain, so
        // hasMessages still reports true for those ids.
        daoSession.getDbMessageDao().deleteAll();
        return true;
    }

    /**
     * The message with the highest MessageId (the latest one from the server), not the local Id;
     * null when the conversation has no messages.
     */
    @Override
    public DbMessage getFirstMessageOfConversation(String conversationId) {

        QueryBuilder<DbMessage> queryBuilder = daoSession.getDbMessageDao().queryBuilder();
        queryBuilder.where(DbMessageDao.Properties.ConversationId.eq(conversationId));
        queryBuilder.orderDesc(DbMessageDao.Properties.MessageId);
        queryBuilder.limit(1);

        return queryBuilder.unique();
    }

    @Override
    public Boolean hasMessages(String conversationId) {

        QueryBuilder<DbConversationFlags> queryBuilder = daoSession.getDbConversationFlagsDao().queryBuilder();
        queryBuilder.where(DbConversationFlagsDao.Properties.ConversationId.eq(conversationId));
        // Checks the flags table, not messages: true once insertConversationFlags has run for the
        // id, even with no message stored, and false after clearAll.
        return (int) queryBuilder.count() > 0;
    }

    @Override
    public Boolean insertMessage(DbMessage dbMessage, String conversationId) {
        // The id is stamped onto the message before inserting, so the caller need not set it.
        dbMessage.setConversationId(conversationId);
        daoSession.getDbMessageDao().insert(dbMessage);
        return true;
    }

    @Override
    public Boolean insertConversationFlags(String conversationId) {
        // Both flags start FALSE, so isDbInsertStarted reads false rather than null afterwards.
        // Call this once per conversation: a second row makes later unique() lookups for that id
        // throw.
        daoSession.getDbConversationFlagsDao().insert(new DbConversationFlags(null, conversationId, DbConversationFlags.STATUS.FALSE.getName(), DbConversationFlags.STATUS.FALSE.getName()));
        return true;
    }

    @Override
    public Boolean insertMessages(ArrayList<DbMessage> list, String conversationId) {
        // Inserted as given, in one transaction.
        daoSession.getDbMessageDao().insertInTx(list);
        return true;
    }

    /**
     * Pages newest first by MessageCreatedAt; for example limit 20, offset 40 returns the 41st to
     * 60th newest messages.
     */
    @Override
    public ArrayList<DbMessage> getMessages(String conversationId, int limit, int offset) {

        QueryBuilder<DbMessage> queryBuilder = daoSession.getDbMessageDao().queryBuilder();
        queryBuilder.where(DbMessageDao.Properties.ConversationId.eq(conversationId));
        queryBuilder.orderDesc(DbMessageDao.Properties.MessageCreatedAt);
        queryBuilder.limit(limit);
        queryBuilder.offset(offset);

        return (ArrayList<DbMessage>) queryBuilder.list();
    }

    @Override
    public Boolean setDbInsertStarted(String conversationId, boolean status) {
        QueryBuilder<DbConversationFlags> queryBuilder = daoSession.getDbConversationFlagsDao().queryBuilder();
        queryBuilder.where(DbConversationFlagsDao.Properties.ConversationId.eq(conversationId));
        DbConversationFlags dbConversationFlags = queryBuilder.unique();

        if (dbConversationFlags != null) {
            dbConversationFlags.setIsDbInsertStarted(status ? DbConversationFlags.STATUS.TRUE.getName() : DbConversationFlags.STATUS.FALSE.getName());
            daoSession.getDbConversationFlagsDao().update(dbConversationFlags);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public DbParticipant getParticipant(int userId) {

        QueryBuilder<DbParticipant> queryBuilder = daoSession.getDbParticipantDao().queryBuilder();
        queryBuilder.where(DbParticipantDao.Properties.UserId.eq(userId));
        // Looked up by user id across all participants, not per conversation; null when the id is
        // unknown.
        return queryBuilder.unique();
    }

    @Override
    public Boolean deleteMessage(Long id) {
        // Deletes by local Id; a key with no row removes nothing and still returns true.
        daoSession.getDbMessageDao().deleteByKey(id);
        return true;
    }

    @Override
    public Boolean updateMessageStatus(Long id, String status) {
        QueryBuilder<DbMessage> queryBuilder = daoSession.getDbMessageDao().queryBuilder();
        queryBuilder.where(DbMessageDao.Properties.Id.eq(id));
        DbMessage dbMessage = queryBuilder.unique();
        if (dbMessage != null) {
            // Any string is stored; nothing checks it against the DbMessage.STATUS names.
            dbMessage.setMessageStatus(status);
            // daoSession.update picks the DAO from the entity's class, so this writes the same row
            // getDbMessageDao().update would.
            daoSession.update(dbMessage);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks up by local Id like updateMessageStatus and stores the server id; false when there is
     * no such row or messageId is not a number.
     */
    @Override
    public Boolean updateMessageId(Long id, String messageId) {
        int serverId;
        try {
            // Parsed before any lookup: "42" stores 42, while "abc", null or a value past the int
            // range returns false and leaves the row untouched.
            serverId = Integer.parseInt(messageId);
        } catch (NumberFormatException e) {
            return false;
        }
        QueryBuilder<DbMessage> queryBuilder = daoSession.getDbMessageDao().queryBuilder();
        queryBuilder.where(DbMessageDao.Properties.Id.eq(id));
        DbMessage dbMessage = queryBuilder.unique();
        if (dbMessage != null) {
            dbMessage.setMessageId(serverId);
            daoSession.update(dbMessage);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Boolean setAllMessagesFetched(String conversationId, boolean status) {
        QueryBuilder<DbConversationFlags> queryBuilder = daoSession.getDbConversationFlagsDao().queryBuilder();
        queryBuilder.where(DbConversationFlagsDao.Properties.ConversationId.eq(conversationId));
        DbConversationFlags dbConversationFlags = queryBuilder.unique();

        if (dbConversationFlags != null) {
            dbConversationFlags.setAreAllMessagesFetched(status ? DbConversationFlags.STATUS.TRUE.getName() : DbConversationFlags.STATUS.FALSE.getName());
            daoSession.getDbConversationFlagsDao().update(dbConversationFlags);
            return true;
        } else {
            return false;
        }
    }
}
