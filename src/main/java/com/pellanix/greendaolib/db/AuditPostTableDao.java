package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.AuditPostTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import com.pellanix.greendaolib.convert.StringListConverter;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "AUDIT_POST_TABLE".
*/
public class AuditPostTableDao extends AbstractDao<AuditPostTable, Long> {

    public static final String TABLENAME = "AUDIT_POST_TABLE";

    /**
     * Properties of entity AuditPostTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Images = new Property(3, String.class, "images", false, "IMAGES");
        public final static Property Videos = new Property(4, String.class, "videos", false, "VIDEOS");
        public final static Property Games = new Property(5, String.class, "games", false, "GAMES");
    }


    private final StringListConverter listConverter = new StringListConverter();

    public AuditPostTableDao(DaoConfig config) {
        super(config);
    }
    
    public AuditPostTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIT_POST_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"IMAGES\" TEXT," + // 3: images
                "\"VIDEOS\" TEXT," + // 4: videos
                "\"GAMES\" TEXT);"); // 5: games
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIT_POST_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuditPostTable entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        if (entity.getTitle() != null) {
            stmt.bindString(2, entity.getTitle());
        }
        if (entity.getContent() != null) {
            stmt.bindString(3, entity.getContent());
        }
        if (entity.getImages() != null) {
            stmt.bindString(4, listConverter.convertToDatabaseValue(entity.getImages()));
        }
        if (entity.getVideos() != null) {
            stmt.bindString(5, listConverter.convertToDatabaseValue(entity.getVideos()));
        }
        if (entity.getGames() != null) {
            stmt.bindString(6, listConverter.convertToDatabaseValue(entity.getGames()));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AuditPostTable entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        if (entity.getTitle() != null) {
            stmt.bindString(2, entity.getTitle());
        }
        if (entity.getContent() != null) {
            stmt.bindString(3, entity.getContent());
        }
        if (entity.getImages() != null) {
            stmt.bindString(4, listConverter.convertToDatabaseValue(entity.getImages()));
        }
        if (entity.getVideos() != null) {
            stmt.bindString(5, listConverter.convertToDatabaseValue(entity.getVideos()));
        }
        if (entity.getGames() != null) {
            stmt.bindString(6, listConverter.convertToDatabaseValue(entity.getGames()));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AuditPostTable readEntity(Cursor cursor, int offset) {
        AuditPostTable entity = new AuditPostTable();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AuditPostTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImages(cursor.isNull(offset + 3) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setVideos(cursor.isNull(offset + 4) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setGames(cursor.isNull(offset + 5) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AuditPostTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AuditPostTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AuditPostTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
