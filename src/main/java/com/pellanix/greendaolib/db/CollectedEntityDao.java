package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.CollectedEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COLLECTED_ENTITY".
*/
public class CollectedEntityDao extends AbstractDao<CollectedEntity, Long> {

    public static final String TABLENAME = "COLLECTED_ENTITY";

    /**
     * Properties of entity CollectedEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Appid = new Property(1, long.class, "appid", false, "APPID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property ModelId = new Property(3, int.class, "modelId", false, "MODEL_ID");
        public final static Property Appname = new Property(4, String.class, "appname", false, "APPNAME");
        public final static Property Icon = new Property(5, String.class, "icon", false, "ICON");
        public final static Property Downadress = new Property(6, String.class, "downadress", false, "DOWNADRESS");
        public final static Property Contentlength = new Property(7, String.class, "contentlength", false, "CONTENTLENGTH");
        public final static Property Apppackagename = new Property(8, String.class, "apppackagename", false, "APPPACKAGENAME");
        public final static Property Breif = new Property(9, String.class, "breif", false, "BREIF");
        public final static Property DownloadCount = new Property(10, int.class, "downloadCount", false, "DOWNLOAD_COUNT");
        public final static Property VersionCode = new Property(11, String.class, "versionCode", false, "VERSION_CODE");
    }


    public CollectedEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CollectedEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTED_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"+ // 0: id
                "\"APPID\" INTEGER NOT NULL,"+ // 1: appid
                "\"TYPE\" INTEGER NOT NULL,"+ // 2: type
                "\"MODEL_ID\" INTEGER NOT NULL,"+ // 3: modelId
                "\"APPNAME\" TEXT,"+ // 4: appname
                "\"ICON\" TEXT,"+ // 5: icon
                "\"DOWNADRESS\" TEXT,"+ // 6: downadress
                "\"CONTENTLENGTH\" TEXT,"+ // 7: contentlength
                "\"APPPACKAGENAME\" TEXT,"+ // 8: apppackagename
                "\"BREIF\" TEXT,"+ // 9: breif
                "\"DOWNLOAD_COUNT\" INTEGER NOT NULL,"+ // 10: downloadCount
                "\"VERSION_CODE\" TEXT );"); // 11: versionCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTED_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectedEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAppid());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getModelId());

        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(5, appname);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }

        String downadress = entity.getDownadress();
        if (downadress != null) {
            stmt.bindString(7, downadress);
        }

        String contentlength = entity.getContentlength();
        if (contentlength != null) {
            stmt.bindString(8, contentlength);
        }

        String apppackagename = entity.getApppackagename();
        if (apppackagename != null) {
            stmt.bindString(9, apppackagename);
        }

        String breif = entity.getBreif();
        if (breif != null) {
            stmt.bindString(10, breif);
        }
        stmt.bindLong(11, entity.getDownloadCount());

        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindString(12, versionCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectedEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAppid());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getModelId());

        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(5, appname);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }

        String downadress = entity.getDownadress();
        if (downadress != null) {
            stmt.bindString(7, downadress);
        }

        String contentlength = entity.getContentlength();
        if (contentlength != null) {
            stmt.bindString(8, contentlength);
        }

        String apppackagename = entity.getApppackagename();
        if (apppackagename != null) {
            stmt.bindString(9, apppackagename);
        }

        String breif = entity.getBreif();
        if (breif != null) {
            stmt.bindString(10, breif);
        }
        stmt.bindLong(11, entity.getDownloadCount());

        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindString(12, versionCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CollectedEntity readEntity(Cursor cursor, int offset) {
        CollectedEntity entity = new CollectedEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CollectedEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppid(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setModelId(cursor.getInt(offset + 3));
        entity.setAppname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDownadress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContentlength(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setApppackagename(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBreif(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDownloadCount(cursor.getInt(offset + 10));
        entity.setVersionCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CollectedEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CollectedEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectedEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
