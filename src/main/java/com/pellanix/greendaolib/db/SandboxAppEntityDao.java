package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.SandboxAppEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SANDBOX_APP_ENTITY".
*/
public class SandboxAppEntityDao extends AbstractDao<SandboxAppEntity, Long> {

    public static final String TABLENAME = "SANDBOX_APP_ENTITY";

    /**
     * Properties of entity SandboxAppEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property AppId = new Property(2, long.class, "appId", false, "APP_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property IconHttp = new Property(4, String.class, "iconHttp", false, "ICON_HTTP");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property IsRemotApk = new Property(6, int.class, "isRemotApk", false, "IS_REMOT_APK");
        public final static Property InstallTime = new Property(7, long.class, "installTime", false, "INSTALL_TIME");
        public final static Property OpenGameTime = new Property(8, long.class, "openGameTime", false, "OPEN_GAME_TIME");
        public final static Property AddTopTime = new Property(9, long.class, "addTopTime", false, "ADD_TOP_TIME");
        public final static Property IsTop = new Property(10, int.class, "isTop", false, "IS_TOP");
        public final static Property CanAccelerate = new Property(11, int.class, "canAccelerate", false, "CAN_ACCELERATE");
        public final static Property SecondPlay = new Property(12, int.class, "secondPlay", false, "SECOND_PLAY");
        public final static Property NetWork = new Property(13, int.class, "netWork", false, "NET_WORK");
        public final static Property NeddGooglPlay = new Property(14, int.class, "neddGooglPlay", false, "NEDD_GOOGL_PLAY");
        public final static Property GameAgeAppropriate = new Property(15, int.class, "gameAgeAppropriate", false, "GAME_AGE_APPROPRIATE");
        public final static Property AntiAddictionGameFlag = new Property(16, int.class, "antiAddictionGameFlag", false, "ANTI_ADDICTION_GAME_FLAG");
        public final static Property OpenFloatBall = new Property(17, int.class, "openFloatBall", false, "OPEN_FLOAT_BALL");
    }


    public SandboxAppEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SandboxAppEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SANDBOX_APP_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"+ // 0: id
                "\"PACKAGE_NAME\" TEXT,"+ // 1: packageName
                "\"APP_ID\" INTEGER NOT NULL,"+ // 2: appId
                "\"NAME\" TEXT,"+ // 3: name
                "\"ICON_HTTP\" TEXT,"+ // 4: iconHttp
                "\"TYPE\" INTEGER NOT NULL,"+ // 5: type
                "\"IS_REMOT_APK\" INTEGER NOT NULL,"+ // 6: isRemotApk
                "\"INSTALL_TIME\" INTEGER NOT NULL,"+ // 7: installTime
                "\"OPEN_GAME_TIME\" INTEGER NOT NULL,"+ // 8: openGameTime
                "\"ADD_TOP_TIME\" INTEGER NOT NULL,"+ // 9: addTopTime
                "\"IS_TOP\" INTEGER NOT NULL,"+ // 10: isTop
                "\"CAN_ACCELERATE\" INTEGER NOT NULL,"+ // 11: canAccelerate
                "\"SECOND_PLAY\" INTEGER NOT NULL,"+ // 12: secondPlay
                "\"NET_WORK\" INTEGER NOT NULL,"+ // 13: netWork
                "\"NEDD_GOOGL_PLAY\" INTEGER NOT NULL,"+ // 14: neddGooglPlay
                "\"GAME_AGE_APPROPRIATE\" INTEGER NOT NULL,"+ // 15: gameAgeAppropriate
                "\"ANTI_ADDICTION_GAME_FLAG\" INTEGER NOT NULL,"+ // 16: antiAddictionGameFlag
                "\"OPEN_FLOAT_BALL\" INTEGER NOT NULL );"); // 17: openFloatBall
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SANDBOX_APP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SandboxAppEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        stmt.bindLong(3, entity.getAppId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String iconHttp = entity.getIconHttp();
        if (iconHttp != null) {
            stmt.bindString(5, iconHttp);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getIsRemotApk());
        stmt.bindLong(8, entity.getInstallTime());
        stmt.bindLong(9, entity.getOpenGameTime());
        stmt.bindLong(10, entity.getAddTopTime());
        stmt.bindLong(11, entity.getIsTop());
        stmt.bindLong(12, entity.getCanAccelerate());
        stmt.bindLong(13, entity.getSecondPlay());
        stmt.bindLong(14, entity.getNetWork());
        stmt.bindLong(15, entity.getNeddGooglPlay());
        stmt.bindLong(16, entity.getGameAgeAppropriate());
        stmt.bindLong(17, entity.getAntiAddictionGameFlag());
        stmt.bindLong(18, entity.getOpenFloatBall());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SandboxAppEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        stmt.bindLong(3, entity.getAppId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String iconHttp = entity.getIconHttp();
        if (iconHttp != null) {
            stmt.bindString(5, iconHttp);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getIsRemotApk());
        stmt.bindLong(8, entity.getInstallTime());
        stmt.bindLong(9, entity.getOpenGameTime());
        stmt.bindLong(10, entity.getAddTopTime());
        stmt.bindLong(11, entity.getIsTop());
        stmt.bindLong(12, entity.getCanAccelerate());
        stmt.bindLong(13, entity.getSecondPlay());
        stmt.bindLong(14, entity.getNetWork());
        stmt.bindLong(15, entity.getNeddGooglPlay());
        stmt.bindLong(16, entity.getGameAgeAppropriate());
        stmt.bindLong(17, entity.getAntiAddictionGameFlag());
        stmt.bindLong(18, entity.getOpenFloatBall());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SandboxAppEntity readEntity(Cursor cursor, int offset) {
        SandboxAppEntity entity = new SandboxAppEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SandboxAppEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppId(cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconHttp(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setIsRemotApk(cursor.getInt(offset + 6));
        entity.setInstallTime(cursor.getLong(offset + 7));
        entity.setOpenGameTime(cursor.getLong(offset + 8));
        entity.setAddTopTime(cursor.getLong(offset + 9));
        entity.setIsTop(cursor.getInt(offset + 10));
        entity.setCanAccelerate(cursor.getInt(offset + 11));
        entity.setSecondPlay(cursor.getInt(offset + 12));
        entity.setNetWork(cursor.getInt(offset + 13));
        entity.setNeddGooglPlay(cursor.getInt(offset + 14));
        entity.setGameAgeAppropriate(cursor.getInt(offset + 15));
        entity.setAntiAddictionGameFlag(cursor.getInt(offset + 16));
        entity.setOpenFloatBall(cursor.getInt(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SandboxAppEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SandboxAppEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SandboxAppEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
