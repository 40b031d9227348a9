/*
 * Builds one unit of work over a single database. For each of the twenty-two entity types it
 * copies the shared DAO configuration and gives the copy an identity scope of the requested type.
 * It then builds the DAO on that copy and registers it under its entity class in the base session.
 * Callers reach the DAOs through the getters or through the base session's lookups by entity
 * class, and every DAO created here refers back to this session. The cloned configs are the only
 * state held; clear() empties their identity scopes without touching stored rows.
 */
package com.pellanix.greendaolib.db;

import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.bean.AppWebDiskInfo;
import com.pellanix.greendaolib.bean.AuditApp;
import com.pellanix.greendaolib.bean.AuditCommTable;
import com.pellanix.greendaolib.bean.AuditCommentTable;
import com.pellanix.greendaolib.bean.AuditImage;
import com.pellanix.greendaolib.bean.AuditPostTable;
import com.pellanix.greendaolib.bean.AuditReplyTable;
import com.pellanix.greendaolib.bean.AuditVideo;
import com.pellanix.greendaolib.bean.BBSSearchTable;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.pellanix.greendaolib.bean.CollectedEntity;
import com.pellanix.greendaolib.bean.HeadIconEntity;
import com.pellanix.greendaolib.bean.LoginResultEntity;
import com.pellanix.greendaolib.bean.MagicStartEntity;
import com.pellanix.greendaolib.bean.SandboxAppEntity;
import com.pellanix.greendaolib.bean.SearchEntity;
import com.pellanix.greendaolib.bean.MessageInfo;
import com.pellanix.greendaolib.bean.SimpleSysUser;
import com.pellanix.greendaolib.bean.SysUser;
import com.pellanix.greendaolib.bean.UserCommentInfo;
import com.torvenix.downframework.data.entity.AppInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAO configs and DAO instances for all entities of this database.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, each a private clone taken in the constructor; keeping them as fields
     * lets clear() reach every identity scope after construction.
     */
    private final DaoConfig appShareInfoDaoConfig;
    private final DaoConfig appWebDiskInfoDaoConfig;
    private final DaoConfig auditAppDaoConfig;
    private final DaoConfig auditCommTableDaoConfig;
    private final DaoConfig auditCommentTableDaoConfig;
    private final DaoConfig auditImageDaoConfig;
    private final DaoConfig auditPostTableDaoConfig;
    private final DaoConfig auditReplyTableDaoConfig;
    private final DaoConfig auditVideoDaoConfig;
    private final DaoConfig bBSSearchTableDaoConfig;
    private final DaoConfig bmUserTokenDaoConfig;
    private final DaoConfig collectedEntityDaoConfig;
    private final DaoConfig headIconEntityDaoConfig;
    private final DaoConfig loginResultEntityDaoConfig;
    private final DaoConfig magicStartEntityDaoConfig;
    private final DaoConfig sandboxAppEntityDaoConfig;
    private final DaoConfig searchEntityDaoConfig;
    private final DaoConfig messageInfoDaoConfig;
    private final DaoConfig simpleSysUserDaoConfig;
    private final DaoConfig sysUserDaoConfig;
    private final DaoConfig userCommentInfoDaoConfig;
    private final DaoConfig appInfoDaoConfig;

    /**
     * Each DAO is built once in the constructor and never replaced, so every getter hands back the
     * same instance for the whole life of the session.
     */
    private final AppShareInfoDao appShareInfoDao;
    private final AppWebDiskInfoDao appWebDiskInfoDao;
    private final AuditAppDao auditAppDao;
    private final AuditCommTableDao auditCommTableDao;
    private final AuditCommentTableDao auditCommentTableDao;
    private final AuditImageDao auditImageDao;
    private final AuditPostTableDao auditPostTableDao;
    private final AuditReplyTableDao auditReplyTableDao;
    private final AuditVideoDao auditVideoDao;
    private final BBSSearchTableDao bBSSearchTableDao;
    private final BmUserTokenDao bmUserTokenDao;
    private final CollectedEntityDao collectedEntityDao;
    private final HeadIconEntityDao headIconEntityDao;
    private final LoginResultEntityDao loginResultEntityDao;
    private final MagicStartEntityDao magicStartEntityDao;
    private final SandboxAppEntityDao sandboxAppEntityDao;
    private final SearchEntityDao searchEntityDao;
    private final MessageInfoDao messageInfoDao;
    private final SimpleSysUserDao simpleSysUserDao;
    private final SysUserDao sysUserDao;
    private final UserCommentInfoDao userCommentInfoDao;
    private final AppInfoDao appInfoDao;

    /**
     * Expects daoConfigMap to hold an entry for every DAO class used below; a missing entry makes
     * get return null, and the following clone() throws NullPointerException before any DAO is
     * built. The type argument decides what kind of identity scope each cloned config receives,
     * for example a session-wide cache or none at all.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the database and the map from entity class to DAO that
        // registerDao fills later.
        super(db);

        // Cloning puts this session's identity scope on a private copy, so the config in the map
        // stays untouched and two sessions opened from the same map do not share cached entities.
        appShareInfoDaoConfig = daoConfigMap.get(AppShareInfoDao.class).clone();
        // Must run before the DAO is constructed below, because the DAO takes its identity scope
        // from the config when it is built.
        appShareInfoDaoConfig.initIdentityScope(type);

        appWebDiskInfoDaoConfig = daoConfigMap.get(AppWebDiskInfoDao.class).clone();
        appWebDiskInfoDaoConfig.initIdentityScope(type);

        auditAppDaoConfig = daoConfigMap.get(AuditAppDao.class).clone();
        auditAppDaoConfig.initIdentityScope(type);

        auditCommTableDaoConfig = daoConfigMap.get(AuditCommTableDao.class).clone();
        auditCommTableDaoConfig.initIdentityScope(type);

        auditCommentTableDaoConfig = daoConfigMap.get(AuditCommentTableDao.class).clone();
        auditCommentTableDaoConfig.initIdentityScope(type);

        auditImageDaoConfig = daoConfigMap.get(AuditImageDao.class).clone();
        auditImageDaoConfig.initIdentityScope(type);

        auditPostTableDaoConfig = daoConfigMap.get(AuditPostTableDao.class).clone();
        auditPostTableDaoConfig.initIdentityScope(type);

        auditReplyTableDaoConfig = daoConfigMap.get(AuditReplyTableDao.class).clone();
        auditReplyTableDaoConfig.initIdentityScope(type);

        auditVideoDaoConfig = daoConfigMap.get(AuditVideoDao.class).clone();
        auditVideoDaoConfig.initIdentityScope(type);

        bBSSearchTableDaoConfig = daoConfigMap.get(BBSSearchTableDao.class).clone();
        bBSSearchTableDaoConfig.initIdentityScope(type);

        bmUserTokenDaoConfig = daoConfigMap.get(BmUserTokenDao.class).clone();
        bmUserTokenDaoConfig.initIdentityScope(type);

        collectedEntityDaoConfig = daoConfigMap.get(CollectedEntityDao.class).clone();
        collectedEntityDaoConfig.initIdentityScope(type);

        headIconEntityDaoConfig = daoConfigMap.get(HeadIconEntityDao.class).clone();
        headIconEntityDaoConfig.initIdentityScope(type);

        loginResultEntityDaoConfig = daoConfigMap.get(LoginResultEntityDao.class).clone();
        loginResultEntityDaoConfig.initIdentityScope(type);

        magicStartEntityDaoConfig = daoConfigMap.get(MagicStartEntityDao.class).clone();
        magicStartEntityDaoConfig.initIdentityScope(type);

        sandboxAppEntityDaoConfig = daoConfigMap.get(SandboxAppEntityDao.class).clone();
        sandboxAppEntityDaoConfig.initIdentityScope(type);

        searchEntityDaoConfig = daoConfigMap.get(SearchEntityDao.class).clone();
        searchEntityDaoConfig.initIdentityScope(type);

        messageInfoDaoConfig = daoConfigMap.get(MessageInfoDao.class).clone();
        messageInfoDaoConfig.initIdentityScope(type);

        simpleSysUserDaoConfig = daoConfigMap.get(SimpleSysUserDao.class).clone();
        simpleSysUserDaoConfig.initIdentityScope(type);

        sysUserDaoConfig = daoConfigMap.get(SysUserDao.class).clone();
        sysUserDaoConfig.initIdentityScope(type);

        userCommentInfoDaoConfig = daoConfigMap.get(UserCommentInfoDao.class).clone();
        userCommentInfoDaoConfig.initIdentityScope(type);

        // AppInfo comes from another package but is configured the same way, so its table lives in
        // this same database.
        appInfoDaoConfig = daoConfigMap.get(AppInfoDao.class).clone();
        appInfoDaoConfig.initIdentityScope(type);

        // Every config has its identity scope by now; building the DAOs earlier would hand them
        // configs whose scope was not yet set up.
        appShareInfoDao = new AppShareInfoDao(appShareInfoDaoConfig, this);
        appWebDiskInfoDao = new AppWebDiskInfoDao(appWebDiskInfoDaoConfig, this);
        auditAppDao = new AuditAppDao(auditAppDaoConfig, this);
        auditCommTableDao = new AuditCommTableDao(auditCommTableDaoConfig, this);
        auditCommentTableDao = new AuditCommentTableDao(auditCommentTableDaoConfig, this);
        auditImageDao = new AuditImageDao(auditImageDaoConfig, this);
        auditPostTableDao = new AuditPostTableDao(auditPostTableDaoConfig, this);
        auditReplyTableDao = new AuditReplyTableDao(auditReplyTableDaoConfig, this);
        auditVideoDao = new AuditVideoDao(auditVideoDaoConfig, this);
        bBSSearchTableDao = new BBSSearchTableDao(bBSSearchTableDaoConfig, this);
        bmUserTokenDao = new BmUserTokenDao(bmUserTokenDaoConfig, this);
        collectedEntityDao = new CollectedEntityDao(collectedEntityDaoConfig, this);
        headIconEntityDao = new HeadIconEntityDao(headIconEntityDaoConfig, this);
        loginResultEntityDao = new LoginResultEntityDao(loginResultEntityDaoConfig, this);
        magicStartEntityDao = new MagicStartEntityDao(magicStartEntityDaoConfig, this);
        sandboxAppEntityDao = new SandboxAppEntityDao(sandboxAppEntityDaoConfig, this);
        searchEntityDao = new SearchEntityDao(searchEntityDaoConfig, this);
        messageInfoDao = new MessageInfoDao(messageInfoDaoConfig, this);
        simpleSysUserDao = new SimpleSysUserDao(simpleSysUserDaoConfig, this);
        sysUserDao = new SysUserDao(sysUserDaoConfig, this);
        userCommentInfoDao = new UserCommentInfoDao(userCommentInfoDaoConfig, this);
        appInfoDao = new AppInfoDao(appInfoDaoConfig, this);

        // Registration lets the base session pick the DAO from an entity's class; for example,
        // passing an AppShareInfo to a generic session call routes it to appShareInfoDao. Each
        // entity class appears once in this list, so no mapping is overwritten.
        registerDao(AppShareInfo.class, appShareInfoDao);
        registerDao(AppWebDiskInfo.class, appWebDiskInfoDao);
        registerDao(AuditApp.class, auditAppDao);
        registerDao(AuditCommTable.class, auditCommTableDao);
        registerDao(AuditCommentTable.class, auditCommentTableDao);
        registerDao(AuditImage.class, auditImageDao);
        registerDao(AuditPostTable.class, auditPostTableDao);
        registerDao(AuditReplyTable.class, auditReplyTableDao);
        registerDao(AuditVideo.class, auditVideoDao);
        registerDao(BBSSearchTable.class, bBSSearchTableDao);
        registerDao(BmUserToken.class, bmUserTokenDao);
        registerDao(CollectedEntity.class, collectedEntityDao);
        registerDao(HeadIconEntity.class, headIconEntityDao);
        registerDao(LoginResultEntity.class, loginResultEntityDao);
        registerDao(MagicStartEntity.class, magicStartEntityDao);
        registerDao(SandboxAppEntity.class, sandboxAppEntityDao);
        registerDao(SearchEntity.class, searchEntityDao);
        registerDao(MessageInfo.class, messageInfoDao);
        registerDao(SimpleSysUser.class, simpleSysUserDao);
        registerDao(SysUser.class, sysUserDao);
        registerDao(UserCommentInfo.class, userCommentInfoDao);
        // AppInfo is keyed by its own class from the other package, so only entities of that exact
        // type resolve to appInfoDao.
        registerDao(AppInfo.class, appInfoDao);
    }
    
    /**
     * Empties the identity scope of all twenty-two configs, so entities loaded afterwards are
     * built anew instead of being returned from a cache. Rows in the database are not changed.
     */
    public void clear() {
        // The order of these calls does not matter; each one touches only its own config's scope.
        appShareInfoDaoConfig.clearIdentityScope();
        appWebDiskInfoDaoConfig.clearIdentityScope();
        auditAppDaoConfig.clearIdentityScope();
        auditCommTableDaoConfig.clearIdentityScope();
        auditCommentTableDaoConfig.clearIdentityScope();
        auditImageDaoConfig.clearIdentityScope();
        auditPostTableDaoConfig.clearIdentityScope();
        auditReplyTableDaoConfig.clearIdentityScope();
        auditVideoDaoConfig.clearIdentityScope();
        bBSSearchTableDaoConfig.clearIdentityScope();
        bmUserTokenDaoConfig.clearIdentityScope();
        collectedEntityDaoConfig.clearIdentityScope();
        headIconEntityDaoConfig.clearIdentityScope();
        loginResultEntityDaoConfig.clearIdentityScope();
        magicStartEntityDaoConfig.clearIdentityScope();
        sandboxAppEntityDaoConfig.clearIdentityScope();
        searchEntityDaoConfig.clearIdentityScope();
        messageInfoDaoConfig.clearIdentityScope();
        simpleSysUserDaoConfig.clearIdentityScope();
        sysUserDaoConfig.clearIdentityScope();
        userCommentInfoDaoConfig.clearIdentityScope();
        // Leaving a config out of this list would keep its entities cached after clear().
        appInfoDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return fields set in the constructor, which are never null once construction has
     * finished.
     */
    public AppShareInfoDao getAppShareInfoDao() {
        return appShareInfoDao;
    }

    public AppWebDiskInfoDao getAppWebDiskInfoDao() {
        return appWebDiskInfoDao;
    }

    public AuditAppDao getAuditAppDao() {
        return auditAppDao;
    }

    public AuditCommTableDao getAuditCommTableDao() {
        return auditCommTableDao;
    }

    public AuditCommentTableDao getAuditCommentTableDao() {
        return auditCommentTableDao;
    }

    public AuditImageDao getAuditImageDao() {
        return auditImageDao;
    }

    public AuditPostTableDao getAuditPostTableDao() {
        return auditPostTableDao;
    }

    public AuditReplyTableDao getAuditReplyTableDao() {
        return auditReplyTableDao;
    }

    public AuditVideoDao getAuditVideoDao() {
        return auditVideoDao;
    }

    public BBSSearchTableDao getBBSSearchTableDao() {
        return bBSSearchTableDao;
    }

    public BmUserTokenDao getBmUserTokenDao() {
        return bmUserTokenDao;
    }

    public CollectedEntityDao getCollectedEntityDao() {
        return collectedEntityDao;
    }

    public HeadIconEntityDao getHeadIconEntityDao() {
        return headIconEntityDao;
    }

    /**
     * This DAO's entity has no primary key, so key-based lookups through it have nothing to match.
     */
    public LoginResultEntityDao getLoginResultEntityDao() {
        return loginResultEntityDao;
    }

    public MagicStartEntityDao getMagicStartEntityDao() {
        return magicStartEntityDao;
    }

    public SandboxAppEntityDao getSandboxAppEntityDao() {
        return sandboxAppEntityDao;
    }

    public SearchEntityDao getSearchEntityDao() {
        return searchEntityDao;
    }

    public MessageInfoDao getMessageInfoDao() {
        return messageInfoDao;
    }

    public SimpleSysUserDao getSimpleSysUserDao() {
        return simpleSysUserDao;
    }

    public SysUserDao getSysUserDao() {
        return sysUserDao;
    }

    public UserCommentInfoDao getUserCommentInfoDao() {
        return userCommentInfoDao;
    }

    public AppInfoDao getAppInfoDao() {
        return appInfoDao;
    }

}
