/*
 * Builds one DAO for each chat table per session. Each config from the master's map is cloned and
 * given its own identity scope, so sessions do not share cached entities. The DAOs are then
 * created on those configs and registered by entity class, which lets the base session's generic
 * calls find them. The getters hand out these DAOs, and clear empties all four caches.
 */
package co.valmera.app.data.model.chat;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One unit of work over the chat tables, with an identity scope per DAO (cleared by clear()).
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dbConversationDaoConfig;
    private final DaoConfig dbConversationFlagsDaoConfig;
    private final DaoConfig dbMessageDaoConfig;
    private final DaoConfig dbParticipantDaoConfig;

    private final DbConversationDao dbConversationDao;
    private final DbConversationFlagsDao dbConversationFlagsDao;
    private final DbMessageDao dbMessageDao;
    private final DbParticipantDao dbParticipantDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Clones before initIdentityScope because every newSession call receives the master's same
        // map, and scoping the shared config directly would give all sessions one cache. An
        // unregistered DAO class makes get return null, and clone then throws.
        dbConversationDaoConfig = daoConfigMap.get(DbConversationDao.class).clone();
        dbConversationDaoConfig.initIdentityScope(type);

        dbConversationFlagsDaoConfig = daoConfigMap.get(DbConversationFlagsDao.class).clone();
        dbConversationFlagsDaoConfig.initIdentityScope(type);

        dbMessageDaoConfig = daoConfigMap.get(DbMessageDao.class).clone();
        dbMessageDaoConfig.initIdentityScope(type);

        dbParticipantDaoConfig = daoConfigMap.get(DbParticipantDao.class).clone();
        dbParticipantDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have been scoped, because a DAO takes its
        // identity scope from its config when it is constructed.
        dbConversationDao = new DbConversationDao(dbConversationDaoConfig, this);
        dbConversationFlagsDao = new DbConversationFlagsDao(dbConversationFlagsDaoConfig, this);
        dbMessageDao = new DbMessageDao(dbMessageDaoConfig, this);
        dbParticipantDao = new DbParticipantDao(dbParticipantDaoConfig, this);

        // Maps each entity class to its DAO, so that the base session's insert, load and delete
        // can choose the DAO from an entity's class.
        registerDao(DbConversation.class, dbConversationDao);
        registerDao(DbConversationFlags.class, dbConversationFlagsDao);
        registerDao(DbMessage.class, dbMessageDao);
        registerDao(DbParticipant.class, dbParticipantDao);
    }

    /**
     * Empties only the cached entities and leaves the rows in the database as they are; later
     * loads read them from the database again.
     */
    public void clear() {
        dbConversationDaoConfig.clearIdentityScope();
        dbConversationFlagsDaoConfig.clearIdentityScope();
        dbMessageDaoConfig.clearIdentityScope();
        dbParticipantDaoConfig.clearIdentityScope();
    }

    public DbConversationDao getDbConversationDao() {
        return dbConversationDao;
    }

    public DbConversationFlagsDao getDbConversationFlagsDao() {
        return dbConversationFlagsDao;
    }

    public DbMessageDao getDbMessageDao() {
        return dbMessageDao;
    }

    public DbParticipantDao getDbParticipantDao() {
        return dbParticipantDao;
    }

}
