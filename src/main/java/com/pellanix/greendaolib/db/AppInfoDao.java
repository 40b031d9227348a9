package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvenix.downframework.data.entity.AppInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "APP_INFO".
*/
public class AppInfoDao extends AbstractDao<AppInfo, Long> {

    public static final String TABLENAME = "APP_INFO";

    /**
     * Properties of entity AppInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Appid = new Property(0, long.class, "appid", true, "_id");
        public final static Property Icon = new Property(1, String.class, "icon", false, "ICON");
        public final static Property Appname = new Property(2, String.class, "appname", false, "APPNAME");
        public final static Property Apppackagename = new Property(3, String.class, "apppackagename", false, "APPPACKAGENAME");
        public final static Property Apksavedpath = new Property(4, String.class, "apksavedpath", false, "APKSAVEDPATH");
        public final static Property Version = new Property(5, String.class, "version", false, "VERSION");
        public final static Property Versioncode = new Property(6, int.class, "versioncode", false, "VERSIONCODE");
        public final static Property Appstatus = new Property(7, int.class, "appstatus", false, "APPSTATUS");
        public final static Property Timeseconds = new Property(8, long.class, "timeseconds", false, "TIMESECONDS");
        public final static Property Url = new Property(9, String.class, "url", false, "URL");
        public final static Property DownloadUrl = new Property(10, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property State = new Property(11, int.class, "state", false, "STATE");
        public final static Property Progress = new Property(12, int.class, "progress", false, "PROGRESS");
        public final static Property Downloadedsize = new Property(13, long.class, "downloadedsize", false, "DOWNLOADEDSIZE");
        public final static Property Totalsize = new Property(14, long.class, "totalsize", false, "TOTALSIZE");
        public final static Property GameSize = new Property(15, long.class, "gameSize", false, "GAME_SIZE");
        public final static Property FileMd5 = new Property(16, String.class, "fileMd5", false, "FILE_MD5");
        public final static Property Sign = new Property(17, String.class, "sign", false, "SIGN");
        public final static Property ModName = new Property(18, String.class, "modName", false, "MOD_NAME");
    }


    public AppInfoDao(DaoConfig config) {
        super(config);
    }
    
    public AppInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ,"+ // 0: appid
                "\"ICON\" TEXT,"+ // 1: icon
                "\"APPNAME\" TEXT,"+ // 2: appname
                "\"APPPACKAGENAME\" TEXT,"+ // 3: apppackagename
                "\"APKSAVEDPATH\" TEXT,"+ // 4: apksavedpath
                "\"VERSION\" TEXT,"+ // 5: version
                "\"VERSIONCODE\" INTEGER NOT NULL,"+ // 6: versioncode
                "\"APPSTATUS\" INTEGER NOT NULL,"+ // 7: appstatus
                "\"TIMESECONDS\" INTEGER NOT NULL,"+ // 8: timeseconds
                "\"URL\" TEXT,"+ // 9: url
                "\"DOWNLOAD_URL\" TEXT,"+ // 10: downloadUrl
                "\"STATE\" INTEGER NOT NULL,"+ // 11: state
                "\"PROGRESS\" INTEGER NOT NULL,"+ // 12: progress
                "\"DOWNLOADEDSIZE\" INTEGER NOT NULL,"+ // 13: downloadedsize
                "\"TOTALSIZE\" INTEGER NOT NULL,"+ // 14: totalsize
                "\"GAME_SIZE\" INTEGER NOT NULL,"+ // 15: gameSize
                "\"FILE_MD5\" TEXT,"+ // 16: fileMd5
                "\"SIGN\" TEXT,"+ // 17: sign
                "\"MOD_NAME\" TEXT );"); // 18: modName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAppid());

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(2, icon);
        }

        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(3, appname);
        }

        String apppackagename = entity.getApppackagename();
        if (apppackagename != null) {
            stmt.bindString(4, apppackagename);
        }

        String apksavedpath = entity.getApksavedpath();
        if (apksavedpath != null) {
            stmt.bindString(5, apksavedpath);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(6, version);
        }
        stmt.bindLong(7, entity.getVersioncode());
        stmt.bindLong(8, entity.getAppstatus());
        stmt.bindLong(9, entity.getTimeseconds());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(11, downloadUrl);
        }
        stmt.bindLong(12, entity.getState());
        stmt.bindLong(13, entity.getProgress());
        stmt.bindLong(14, entity.getDownloadedsize());
        stmt.bindLong(15, entity.getTotalsize());
        stmt.bindLong(16, entity.getGameSize());

        String fileMd5 = entity.getFileMd5();
        if (fileMd5 != null) {
            stmt.bindString(17, fileMd5);
        }

        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(18, sign);
        }

        String modName = entity.getModName();
        if (modName != null) {
            stmt.bindString(19, modName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAppid());

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(2, icon);
        }

        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(3, appname);
        }

        String apppackagename = entity.getApppackagename();
        if (apppackagename != null) {
            stmt.bindString(4, apppackagename);
        }

        String apksavedpath = entity.getApksavedpath();
        if (apksavedpath != null) {
            stmt.bindString(5, apksavedpath);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(6, version);
        }
        stmt.bindLong(7, entity.getVersioncode());
        stmt.bindLong(8, entity.getAppstatus());
        stmt.bindLong(9, entity.getTimeseconds());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(11, downloadUrl);
        }
        stmt.bindLong(12, entity.getState());
        stmt.bindLong(13, entity.getProgress());
        stmt.bindLong(14, entity.getDownloadedsize());
        stmt.bindLong(15, entity.getTotalsize());
        stmt.bindLong(16, entity.getGameSize());

        String fileMd5 = entity.getFileMd5();
        if (fileMd5 != null) {
            stmt.bindString(17, fileMd5);
        }

        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(18, sign);
        }

        String modName = entity.getModName();
        if (modName != null) {
            stmt.bindString(19, modName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public AppInfo readEntity(Cursor cursor, int offset) {
        AppInfo entity = new AppInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppInfo entity, int offset) {
        entity.setAppid(cursor.getLong(offset + 0));
        entity.setIcon(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApppackagename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApksavedpath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVersion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVersioncode(cursor.getInt(offset + 6));
        entity.setAppstatus(cursor.getInt(offset + 7));
        entity.setTimeseconds(cursor.getLong(offset + 8));
        entity.setUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDownloadUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setState(cursor.getInt(offset + 11));
        entity.setProgress(cursor.getInt(offset + 12));
        entity.setDownloadedsize(cursor.getLong(offset + 13));
        entity.setTotalsize(cursor.getLong(offset + 14));
        entity.setGameSize(cursor.getLong(offset + 15));
        entity.setFileMd5(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSign(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setModName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AppInfo entity, long rowId) {
        entity.setAppid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AppInfo entity) {
        if(entity != null) {
            return entity.getAppid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppInfo entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
