/*
 * Maps HeadIconEntity objects to rows of HEAD_ICON_ENTITY, where the entity's userId is the
 * primary key column _id and headIcon is an optional text column. The static methods create and
 * drop the table. The bind methods write an entity into a statement, and the read methods rebuild
 * entities from a cursor using the same column order as Properties.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.HeadIconEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HEAD_ICON_ENTITY".
*/
public class HeadIconEntityDao extends AbstractDao<HeadIconEntity, Long> {

    public static final String TABLENAME = "HEAD_ICON_ENTITY";

    /**
     * Properties of entity HeadIconEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the key flag make userId the primary key, stored in the column named _id
         * rather than USER_ID.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "_id");
        public final static Property HeadIcon = new Property(1, String.class, "headIcon", false, "HEAD_ICON");
    }


    public HeadIconEntityDao(DaoConfig config) {
        super(config);
    }
    
    public HeadIconEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is skipped instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEAD_ICON_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"HEAD_ICON\" TEXT);"); // 1: headIcon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEAD_ICON_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HeadIconEntity entity) {
        // Clearing first matters because statements are reused: a null headIcon leaves slot 2
        // unbound, which writes SQL NULL instead of the previous entity's icon.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
 
        String headIcon = entity.getHeadIcon();
        if (headIcon != null) {
            stmt.bindString(2, headIcon);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HeadIconEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
 
        String headIcon = entity.getHeadIcon();
        if (headIcon != null) {
            stmt.bindString(2, headIcon);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns; offset lets the same code read an
        // entity placed after other columns in a row.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public HeadIconEntity readEntity(Cursor cursor, int offset) {
        HeadIconEntity entity = new HeadIconEntity( //
            cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // headIcon
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HeadIconEntity entity, int offset) {
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setHeadIcon(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    public final Long updateKeyAfterInsert(HeadIconEntity entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the returned rowId
        // equals the stored key; for example, inserting userId 42 yields rowId 42.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HeadIconEntity entity) {
        // A null entity yields a null key instead of a NullPointerException; otherwise the long
        // userId is boxed.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    
    @Override
    public boolean hasKey(HeadIconEntity entity) {
        // Every call throws, since the primitive key can never be absent.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }  
    
}
