package com.torvenix.gamevideo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvenix.gamevideo.bean.VideoUploadBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_UPLOAD_BEAN": the video uploads and drafts of the game-video module.
 */
public class VideoUploadBeanDao extends AbstractDao<VideoUploadBean, Long> {

    public static final String TABLENAME = "VIDEO_UPLOAD_BEAN";

    /**
     * Properties of entity VideoUploadBean, for QueryBuilder conditions.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property CompressPath = new Property(2, String.class, "compressPath", false, "COMPRESS_PATH");
        public final static Property ImagePath = new Property(3, String.class, "imagePath", false, "IMAGE_PATH");
        public final static Property ImageHttp = new Property(4, String.class, "imageHttp", false, "IMAGE_HTTP");
        public final static Property VideoHttp = new Property(5, String.class, "videoHttp", false, "VIDEO_HTTP");
        public final static Property VideoBucket = new Property(6, String.class, "videoBucket", false, "VIDEO_BUCKET");
        public final static Property VideoObjectKey = new Property(7, String.class, "videoObjectKey", false, "VIDEO_OBJECT_KEY");
        public final static Property VideoPathObjectKeyName = new Property(8, String.class, "videoPathObjectKeyName", false, "VIDEO_PATH_OBJECT_KEY_NAME");
        public final static Property ImageBucket = new Property(9, String.class, "imageBucket", false, "IMAGE_BUCKET");
        public final static Property ImageObjectKey = new Property(10, String.class, "imageObjectKey", false, "IMAGE_OBJECT_KEY");
        public final static Property Identification = new Property(11, String.class, "identification", false, "IDENTIFICATION");
        public final static Property Duration = new Property(12, long.class, "duration", false, "DURATION");
        public final static Property Size = new Property(13, long.class, "size", false, "SIZE");
        public final static Property Width = new Property(14, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(15, int.class, "height", false, "HEIGHT");
        public final static Property UploadStatus = new Property(16, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property Progress = new Property(17, int.class, "progress", false, "PROGRESS");
        public final static Property UploadTime = new Property(18, String.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property UploadTimeLong = new Property(19, long.class, "uploadTimeLong", false, "UPLOAD_TIME_LONG");
        public final static Property SaveDrafts = new Property(20, boolean.class, "saveDrafts", false, "SAVE_DRAFTS");
        public final static Property GameId = new Property(21, long.class, "gameId", false, "GAME_ID");
        public final static Property GameName = new Property(22, String.class, "gameName", false, "GAME_NAME");
        public final static Property Description = new Property(23, String.class, "description", false, "DESCRIPTION");
    }

    public VideoUploadBeanDao(DaoConfig config) {
        super(config);
    }

    public VideoUploadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_UPLOAD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"USER_ID\" INTEGER NOT NULL," + //
                "\"COMPRESS_PATH\" TEXT," + //
                "\"IMAGE_PATH\" TEXT," + //
                "\"IMAGE_HTTP\" TEXT," + //
                "\"VIDEO_HTTP\" TEXT," + //
                "\"VIDEO_BUCKET\" TEXT," + //
                "\"VIDEO_OBJECT_KEY\" TEXT," + //
                "\"VIDEO_PATH_OBJECT_KEY_NAME\" TEXT," + //
                "\"IMAGE_BUCKET\" TEXT," + //
                "\"IMAGE_OBJECT_KEY\" TEXT," + //
                "\"IDENTIFICATION\" TEXT," + //
                "\"DURATION\" INTEGER NOT NULL," + //
                "\"SIZE\" INTEGER NOT NULL," + //
                "\"WIDTH\" INTEGER NOT NULL," + //
                "\"HEIGHT\" INTEGER NOT NULL," + //
                "\"UPLOAD_STATUS\" INTEGER NOT NULL," + //
                "\"PROGRESS\" INTEGER NOT NULL," + //
                "\"UPLOAD_TIME\" TEXT," + //
                "\"UPLOAD_TIME_LONG\" INTEGER NOT NULL," + //
                "\"SAVE_DRAFTS\" INTEGER NOT NULL," + //
                "\"GAME_ID\" INTEGER NOT NULL," + //
                "\"GAME_NAME\" TEXT," + //
                "\"DESCRIPTION\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_UPLOAD_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoUploadBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        String compressPath = entity.getCompressPath();
        if (compressPath != null) {
            stmt.bindString(3, compressPath);
        }
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(4, imagePath);
        }
        String imageHttp = entity.getImageHttp();
        if (imageHttp != null) {
            stmt.bindString(5, imageHttp);
        }
        String videoHttp = entity.getVideoHttp();
        if (videoHttp != null) {
            stmt.bindString(6, videoHttp);
        }
        String videoBucket = entity.getVideoBucket();
        if (videoBucket != null) {
            stmt.bindString(7, videoBucket);
        }
        String videoObjectKey = entity.getVideoObjectKey();
        if (videoObjectKey != null) {
            stmt.bindString(8, videoObjectKey);
        }
        String videoPathObjectKeyName = entity.getVideoPathObjectKeyName();
        if (videoPathObjectKeyName != null) {
            stmt.bindString(9, videoPathObjectKeyName);
        }
        String imageBucket = entity.getImageBucket();
        if (imageBucket != null) {
            stmt.bindString(10, imageBucket);
        }
        String imageObjectKey = entity.getImageObjectKey();
        if (imageObjectKey != null) {
            stmt.bindString(11, imageObjectKey);
        }
        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(12, identification);
        }
        stmt.bindLong(13, entity.getDuration());
        stmt.bindLong(14, entity.getSize());
        stmt.bindLong(15, entity.getWidth());
        stmt.bindLong(16, entity.getHeight());
        stmt.bindLong(17, entity.getUploadStatus());
        stmt.bindLong(18, entity.getProgress());
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(19, uploadTime);
        }
        stmt.bindLong(20, entity.getUploadTimeLong());
        stmt.bindLong(21, entity.getSaveDrafts() ? 1L : 0L);
        stmt.bindLong(22, entity.getGameId());
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(23, gameName);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(24, description);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoUploadBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        String compressPath = entity.getCompressPath();
        if (compressPath != null) {
            stmt.bindString(3, compressPath);
        }
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(4, imagePath);
        }
        String imageHttp = entity.getImageHttp();
        if (imageHttp != null) {
            stmt.bindString(5, imageHttp);
        }
        String videoHttp = entity.getVideoHttp();
        if (videoHttp != null) {
            stmt.bindString(6, videoHttp);
        }
        String videoBucket = entity.getVideoBucket();
        if (videoBucket != null) {
            stmt.bindString(7, videoBucket);
        }
        String videoObjectKey = entity.getVideoObjectKey();
        if (videoObjectKey != null) {
            stmt.bindString(8, videoObjectKey);
        }
        String videoPathObjectKeyName = entity.getVideoPathObjectKeyName();
        if (videoPathObjectKeyName != null) {
            stmt.bindString(9, videoPathObjectKeyName);
        }
        String imageBucket = entity.getImageBucket();
        if (imageBucket != null) {
            stmt.bindString(10, imageBucket);
        }
        String imageObjectKey = entity.getImageObjectKey();
        if (imageObjectKey != null) {
            stmt.bindString(11, imageObjectKey);
        }
        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(12, identification);
        }
        stmt.bindLong(13, entity.getDuration());
        stmt.bindLong(14, entity.getSize());
        stmt.bindLong(15, entity.getWidth());
        stmt.bindLong(16, entity.getHeight());
        stmt.bindLong(17, entity.getUploadStatus());
        stmt.bindLong(18, entity.getProgress());
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(19, uploadTime);
        }
        stmt.bindLong(20, entity.getUploadTimeLong());
        stmt.bindLong(21, entity.getSaveDrafts() ? 1L : 0L);
        stmt.bindLong(22, entity.getGameId());
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(23, gameName);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(24, description);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoUploadBean readEntity(Cursor cursor, int offset) {
        VideoUploadBean entity = new VideoUploadBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoUploadBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setCompressPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImagePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageHttp(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideoHttp(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVideoBucket(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVideoObjectKey(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideoPathObjectKeyName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImageBucket(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImageObjectKey(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIdentification(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDuration(cursor.getLong(offset + 12));
        entity.setSize(cursor.getLong(offset + 13));
        entity.setWidth(cursor.getInt(offset + 14));
        entity.setHeight(cursor.getInt(offset + 15));
        entity.setUploadStatus(cursor.getInt(offset + 16));
        entity.setProgress(cursor.getInt(offset + 17));
        entity.setUploadTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUploadTimeLong(cursor.getLong(offset + 19));
        entity.setSaveDrafts(cursor.getShort(offset + 20) != 0);
        entity.setGameId(cursor.getLong(offset + 21));
        entity.setGameName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDescription(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoUploadBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoUploadBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VideoUploadBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
