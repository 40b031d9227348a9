package com.pellanix.greendaolib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AppShareInfoDao.createTable(db, ifNotExists);
        AppWebDiskInfoDao.createTable(db, ifNotExists);
        AuditAppDao.createTable(db, ifNotExists);
        AuditCommTableDao.createTable(db, ifNotExists);
        AuditCommentTableDao.createTable(db, ifNotExists);
        AuditImageDao.createTable(db, ifNotExists);
        AuditPostTableDao.createTable(db, ifNotExists);
        AuditReplyTableDao.createTable(db, ifNotExists);
        AuditVideoDao.createTable(db, ifNotExists);
        BBSSearchTableDao.createTable(db, ifNotExists);
        BmUserTokenDao.createTable(db, ifNotExists);
        CollectedEntityDao.createTable(db, ifNotExists);
        HeadIconEntityDao.createTable(db, ifNotExists);
        LoginResultEntityDao.createTable(db, ifNotExists);
        MagicStartEntityDao.createTable(db, ifNotExists);
        SandboxAppEntityDao.createTable(db, ifNotExists);
        SearchEntityDao.createTable(db, ifNotExists);
        MessageInfoDao.createTable(db, ifNotExists);
        SimpleSysUserDao.createTable(db, ifNotExists);
        SysUserDao.createTable(db, ifNotExists);
        UserCommentInfoDao.createTable(db, ifNotExists);
        AppInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AppShareInfoDao.dropTable(db, ifExists);
        AppWebDiskInfoDao.dropTable(db, ifExists);
        AuditAppDao.dropTable(db, ifExists);
        AuditCommTableDao.dropTable(db, ifExists);
        AuditCommentTableDao.dropTable(db, ifExists);
        AuditImageDao.dropTable(db, ifExists);
        AuditPostTableDao.dropTable(db, ifExists);
        AuditReplyTableDao.dropTable(db, ifExists);
        AuditVideoDao.dropTable(db, ifExists);
        BBSSearchTableDao.dropTable(db, ifExists);
        BmUserTokenDao.dropTable(db, ifExists);
        CollectedEntityDao.dropTable(db, ifExists);
        HeadIconEntityDao.dropTable(db, ifExists);
        LoginResultEntityDao.dropTable(db, ifExists);
        MagicStartEntityDao.dropTable(db, ifExists);
        SandboxAppEntityDao.dropTable(db, ifExists);
        SearchEntityDao.dropTable(db, ifExists);
        MessageInfoDao.dropTable(db, ifExists);
        SimpleSysUserDao.dropTable(db, ifExists);
        SysUserDao.dropTable(db, ifExists);
        UserCommentInfoDao.dropTable(db, ifExists);
        AppInfoDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppShareInfoDao.class);
        registerDaoClass(AppWebDiskInfoDao.class);
        registerDaoClass(AuditAppDao.class);
        registerDaoClass(AuditCommTableDao.class);
        registerDaoClass(AuditCommentTableDao.class);
        registerDaoClass(AuditImageDao.class);
        registerDaoClass(AuditPostTableDao.class);
        registerDaoClass(AuditReplyTableDao.class);
        registerDaoClass(AuditVideoDao.class);
        registerDaoClass(BBSSearchTableDao.class);
        registerDaoClass(BmUserTokenDao.class);
        registerDaoClass(CollectedEntityDao.class);
        registerDaoClass(HeadIconEntityDao.class);
        registerDaoClass(LoginResultEntityDao.class);
        registerDaoClass(MagicStartEntityDao.class);
        registerDaoClass(SandboxAppEntityDao.class);
        registerDaoClass(SearchEntityDao.class);
        registerDaoClass(MessageInfoDao.class);
        registerDaoClass(SimpleSysUserDao.class);
        registerDaoClass(SysUserDao.class);
        registerDaoClass(UserCommentInfoDao.class);
        registerDaoClass(AppInfoDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
