/*
 * Maps LoginResultEntity objects to LOGIN_RESULT_ENTITY, a table with a nullable ACCESS_TOKEN text
 * column, a required EXPIRES integer and no primary key. Binding writes the two fields in column
 * order, and reading rebuilds them from the cursor. Every key method returns null or false, so
 * rows cannot be found or tracked through a key.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.LoginResultEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOGIN_RESULT_ENTITY".
*/
public class LoginResultEntityDao extends AbstractDao<LoginResultEntity, Void> {

    public static final String TABLENAME = "LOGIN_RESULT_ENTITY";

    /**
     * Properties of entity LoginResultEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Neither property is flagged as a key, which is why the DAO's key type is Void.
         */
        public final static Property AccessToken = new Property(0, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property Expires = new Property(1, int.class, "expires", false, "EXPIRES");
    }


    public LoginResultEntityDao(DaoConfig config) {
        super(config);
    }
    
    public LoginResultEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // EXPIRES is NOT NULL, matching the primitive int field, which can never be null.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_RESULT_ENTITY\" (" + //
                "\"ACCESS_TOKEN\" TEXT," + // 0: accessToken
                "\"EXPIRES\" INTEGER NOT NULL );"); // 1: expires
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_RESULT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LoginResultEntity entity) {
        // Clearing first makes a null accessToken end up as SQL NULL rather than keeping a token
        // bound for an earlier entity on the reused statement.
        stmt.clearBindings();
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(1, accessToken);
        }
        // The int widens to long for binding; for example, 3600 is stored as INTEGER 3600 and read
        // back with getInt.
        stmt.bindLong(2, entity.getExpires());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LoginResultEntity entity) {
        stmt.clearBindings();
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(1, accessToken);
        }
        stmt.bindLong(2, entity.getExpires());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read at any offset.
        return null;
    }    

    @Override
    public LoginResultEntity readEntity(Cursor cursor, int offset) {
        LoginResultEntity entity = new LoginResultEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // accessToken
            cursor.getInt(offset + 1) // expires
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LoginResultEntity entity, int offset) {
        // Refills an existing entity in place, with the same column order and null handling as the
        // constructor form above.
        entity.setAccessToken(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setExpires(cursor.getInt(offset + 1));
     }
    
    @Override
    public final Void updateKeyAfterInsert(LoginResultEntity entity, long rowId) {
        // The entity has no primary key, so there is nothing to update
        return null;
    }
    
    @Override
    public Void getKey(LoginResultEntity entity) {
        // Always null, so an identity scope has no key to cache these entities under.
        return null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    
    @Override
    public boolean hasKey(LoginResultEntity entity) {
        // Reports every entity as keyless, in line with getKey.
        return false;
    }  
    
}
