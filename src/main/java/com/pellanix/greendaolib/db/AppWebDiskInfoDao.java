package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import com.pellanix.greendaolib.bean.AppWebDiskInfo;
import com.pellanix.greendaolib.convert.StringListConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "APP_WEB_DISK_INFO".
*/
public class AppWebDiskInfoDao extends AbstractDao<AppWebDiskInfo, Long> {

    public static final String TABLENAME = "APP_WEB_DISK_INFO";

    /**
     * Properties of entity AppWebDiskInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property PackageName = new Property(2, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property AppId = new Property(3, long.class, "appId", false, "APP_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Version = new Property(5, String.class, "version", false, "VERSION");
        public final static Property VersionCode = new Property(6, String.class, "versionCode", false, "VERSION_CODE");
        public final static Property Size = new Property(7, long.class, "size", false, "SIZE");
        public final static Property Icon = new Property(8, byte[].class, "icon", false, "ICON");
        public final static Property Identification = new Property(9, String.class, "identification", false, "IDENTIFICATION");
        public final static Property Signature = new Property(10, String.class, "signature", false, "SIGNATURE");
        public final static Property DownloadUrlMd5 = new Property(11, String.class, "downloadUrlMd5", false, "DOWNLOAD_URL_MD5");
        public final static Property Permissions = new Property(12, String.class, "permissions", false, "PERMISSIONS");
        public final static Property Status = new Property(13, int.class, "status", false, "STATUS");
        public final static Property ErrorMsg = new Property(14, String.class, "errorMsg", false, "ERROR_MSG");
        public final static Property UploadTime = new Property(15, String.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property UploadTimeLong = new Property(16, long.class, "uploadTimeLong", false, "UPLOAD_TIME_LONG");
        public final static Property ApkLocalFile = new Property(17, String.class, "apkLocalFile", false, "APK_LOCAL_FILE");
        public final static Property ApkBucket = new Property(18, String.class, "apkBucket", false, "APK_BUCKET");
        public final static Property ApkObjectKey = new Property(19, String.class, "apkObjectKey", false, "APK_OBJECT_KEY");
        public final static Property ApkUploadOver = new Property(20, boolean.class, "apkUploadOver", false, "APK_UPLOAD_OVER");
        public final static Property ImgBucket = new Property(21, String.class, "imgBucket", false, "IMG_BUCKET");
        public final static Property ImgObjectKey = new Property(22, String.class, "imgObjectKey", false, "IMG_OBJECT_KEY");
        public final static Property ImgUploadOver = new Property(23, boolean.class, "imgUploadOver", false, "IMG_UPLOAD_OVER");
        public final static Property UploadImgIcon = new Property(24, String.class, "uploadImgIcon", false, "UPLOAD_IMG_ICON");
        public final static Property UploadImgKeys = new Property(25, String.class, "uploadImgKeys", false, "UPLOAD_IMG_KEYS");
        public final static Property LocalImgPaths = new Property(26, String.class, "localImgPaths", false, "LOCAL_IMG_PATHS");
        public final static Property Features = new Property(27, String.class, "features", false, "FEATURES");
        public final static Property EtName = new Property(28, String.class, "etName", false, "ET_NAME");
        public final static Property SixtyFourSign = new Property(29, int.class, "sixtyFourSign", false, "SIXTY_FOUR_SIGN");
        public final static Property UpdateStatus = new Property(30, int.class, "updateStatus", false, "UPDATE_STATUS");
        public final static Property UploadType = new Property(31, int.class, "uploadType", false, "UPLOAD_TYPE");
        public final static Property Progress = new Property(32, int.class, "progress", false, "PROGRESS");
    }

    private final StringListConverter uploadImgKeysConverter = new StringListConverter();
    private final StringListConverter localImgPathsConverter = new StringListConverter();

    public AppWebDiskInfoDao(DaoConfig config) {
        super(config);
    }
    
    public AppWebDiskInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_WEB_DISK_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"+ // 0: id
                "\"USER_ID\" INTEGER NOT NULL,"+ // 1: userId
                "\"PACKAGE_NAME\" TEXT,"+ // 2: packageName
                "\"APP_ID\" INTEGER NOT NULL,"+ // 3: appId
                "\"NAME\" TEXT,"+ // 4: name
                "\"VERSION\" TEXT,"+ // 5: version
                "\"VERSION_CODE\" TEXT,"+ // 6: versionCode
                "\"SIZE\" INTEGER NOT NULL,"+ // 7: size
                "\"ICON\" BLOB,"+ // 8: icon
                "\"IDENTIFICATION\" TEXT,"+ // 9: identification
                "\"SIGNATURE\" TEXT,"+ // 10: signature
                "\"DOWNLOAD_URL_MD5\" TEXT,"+ // 11: downloadUrlMd5
                "\"PERMISSIONS\" TEXT,"+ // 12: permissions
                "\"STATUS\" INTEGER NOT NULL,"+ // 13: status
                "\"ERROR_MSG\" TEXT,"+ // 14: errorMsg
                "\"UPLOAD_TIME\" TEXT,"+ // 15: uploadTime
                "\"UPLOAD_TIME_LONG\" INTEGER NOT NULL,"+ // 16: uploadTimeLong
                "\"APK_LOCAL_FILE\" TEXT,"+ // 17: apkLocalFile
                "\"APK_BUCKET\" TEXT,"+ // 18: apkBucket
                "\"APK_OBJECT_KEY\" TEXT,"+ // 19: apkObjectKey
                "\"APK_UPLOAD_OVER\" INTEGER NOT NULL,"+ // 20: apkUploadOver
                "\"IMG_BUCKET\" TEXT,"+ // 21: imgBucket
                "\"IMG_OBJECT_KEY\" TEXT,"+ // 22: imgObjectKey
                "\"IMG_UPLOAD_OVER\" INTEGER NOT NULL,"+ // 23: imgUploadOver
                "\"UPLOAD_IMG_ICON\" TEXT,"+ // 24: uploadImgIcon
                "\"UPLOAD_IMG_KEYS\" TEXT,"+ // 25: uploadImgKeys
                "\"LOCAL_IMG_PATHS\" TEXT,"+ // 26: localImgPaths
                "\"FEATURES\" TEXT,"+ // 27: features
                "\"ET_NAME\" TEXT,"+ // 28: etName
                "\"SIXTY_FOUR_SIGN\" INTEGER NOT NULL ,"+ // 29: sixtyFourSign
                "\"UPDATE_STATUS\" INTEGER NOT NULL ,"+ // 30: updateStatus
                "\"UPLOAD_TYPE\" INTEGER NOT NULL ,"+ // 31: uploadType
                "\"PROGRESS\" INTEGER NOT NULL );"); // 32: progress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_WEB_DISK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppWebDiskInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(3, packageName);
        }
        stmt.bindLong(4, entity.getAppId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(6, version);
        }

        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindString(7, versionCode);
        }
        stmt.bindLong(8, entity.getSize());

        byte[] icon = entity.getIcon();
        if (icon != null) {
            stmt.bindBlob(9, icon);
        }

        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(10, identification);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(11, signature);
        }

        String downloadUrlMd5 = entity.getDownloadUrlMd5();
        if (downloadUrlMd5 != null) {
            stmt.bindString(12, downloadUrlMd5);
        }

        String permissions = entity.getPermissions();
        if (permissions != null) {
            stmt.bindString(13, permissions);
        }
        stmt.bindLong(14, entity.getStatus());

        String errorMsg = entity.getErrorMsg();
        if (errorMsg != null) {
            stmt.bindString(15, errorMsg);
        }

        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(16, uploadTime);
        }
        stmt.bindLong(17, entity.getUploadTimeLong());

        String apkLocalFile = entity.getApkLocalFile();
        if (apkLocalFile != null) {
            stmt.bindString(18, apkLocalFile);
        }

        String apkBucket = entity.getApkBucket();
        if (apkBucket != null) {
            stmt.bindString(19, apkBucket);
        }

        String apkObjectKey = entity.getApkObjectKey();
        if (apkObjectKey != null) {
            stmt.bindString(20, apkObjectKey);
        }
        stmt.bindLong(21, entity.getApkUploadOver() ? 1L: 0L);

        String imgBucket = entity.getImgBucket();
        if (imgBucket != null) {
            stmt.bindString(22, imgBucket);
        }

        String imgObjectKey = entity.getImgObjectKey();
        if (imgObjectKey != null) {
            stmt.bindString(23, imgObjectKey);
        }
        stmt.bindLong(24, entity.getImgUploadOver() ? 1L: 0L);

        String uploadImgIcon = entity.getUploadImgIcon();
        if (uploadImgIcon != null) {
            stmt.bindString(25, uploadImgIcon);
        }

        List<String> uploadImgKeys = entity.getUploadImgKeys();
        if (uploadImgKeys != null) {
            stmt.bindString(26, uploadImgKeysConverter.convertToDatabaseValue(uploadImgKeys));
        }

        List<String> localImgPaths = entity.getLocalImgPaths();
        if (localImgPaths != null) {
            stmt.bindString(27, localImgPathsConverter.convertToDatabaseValue(localImgPaths));
        }

        String features = entity.getFeatures();
        if (features != null) {
            stmt.bindString(28, features);
        }

        String etName = entity.getEtName();
        if (etName != null) {
            stmt.bindString(29, etName);
        }
        stmt.bindLong(30, entity.getSixtyFourSign());
        stmt.bindLong(31, entity.getUpdateStatus());
        stmt.bindLong(32, entity.getUploadType());
        stmt.bindLong(33, entity.getProgress());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppWebDiskInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(3, packageName);
        }
        stmt.bindLong(4, entity.getAppId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(6, version);
        }

        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindString(7, versionCode);
        }
        stmt.bindLong(8, entity.getSize());

        byte[] icon = entity.getIcon();
        if (icon != null) {
            stmt.bindBlob(9, icon);
        }

        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(10, identification);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(11, signature);
        }

        String downloadUrlMd5 = entity.getDownloadUrlMd5();
        if (downloadUrlMd5 != null) {
            stmt.bindString(12, downloadUrlMd5);
        }

        String permissions = entity.getPermissions();
        if (permissions != null) {
            stmt.bindString(13, permissions);
        }
        stmt.bindLong(14, entity.getStatus());

        String errorMsg = entity.getErrorMsg();
        if (errorMsg != null) {
            stmt.bindString(15, errorMsg);
        }

        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(16, uploadTime);
        }
        stmt.bindLong(17, entity.getUploadTimeLong());

        String apkLocalFile = entity.getApkLocalFile();
        if (apkLocalFile != null) {
            stmt.bindString(18, apkLocalFile);
        }

        String apkBucket = entity.getApkBucket();
        if (apkBucket != null) {
            stmt.bindString(19, apkBucket);
        }

        String apkObjectKey = entity.getApkObjectKey();
        if (apkObjectKey != null) {
            stmt.bindString(20, apkObjectKey);
        }
        stmt.bindLong(21, entity.getApkUploadOver() ? 1L: 0L);

        String imgBucket = entity.getImgBucket();
        if (imgBucket != null) {
            stmt.bindString(22, imgBucket);
        }

        String imgObjectKey = entity.getImgObjectKey();
        if (imgObjectKey != null) {
            stmt.bindString(23, imgObjectKey);
        }
        stmt.bindLong(24, entity.getImgUploadOver() ? 1L: 0L);

        String uploadImgIcon = entity.getUploadImgIcon();
        if (uploadImgIcon != null) {
            stmt.bindString(25, uploadImgIcon);
        }

        List<String> uploadImgKeys = entity.getUploadImgKeys();
        if (uploadImgKeys != null) {
            stmt.bindString(26, uploadImgKeysConverter.convertToDatabaseValue(uploadImgKeys));
        }

        List<String> localImgPaths = entity.getLocalImgPaths();
        if (localImgPaths != null) {
            stmt.bindString(27, localImgPathsConverter.convertToDatabaseValue(localImgPaths));
        }

        String features = entity.getFeatures();
        if (features != null) {
            stmt.bindString(28, features);
        }

        String etName = entity.getEtName();
        if (etName != null) {
            stmt.bindString(29, etName);
        }
        stmt.bindLong(30, entity.getSixtyFourSign());
        stmt.bindLong(31, entity.getUpdateStatus());
        stmt.bindLong(32, entity.getUploadType());
        stmt.bindLong(33, entity.getProgress());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AppWebDiskInfo readEntity(Cursor cursor, int offset) {
        AppWebDiskInfo entity = new AppWebDiskInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppWebDiskInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setPackageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppId(cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVersion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVersionCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSize(cursor.getLong(offset + 7));
        entity.setIcon(cursor.isNull(offset + 8) ? null : cursor.getBlob(offset + 8));
        entity.setIdentification(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSignature(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDownloadUrlMd5(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPermissions(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStatus(cursor.getInt(offset + 13));
        entity.setErrorMsg(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUploadTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUploadTimeLong(cursor.getLong(offset + 16));
        entity.setApkLocalFile(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setApkBucket(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setApkObjectKey(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setApkUploadOver(cursor.getShort(offset + 20) != 0);
        entity.setImgBucket(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setImgObjectKey(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setImgUploadOver(cursor.getShort(offset + 23) != 0);
        entity.setUploadImgIcon(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUploadImgKeys(cursor.isNull(offset + 25) ? null : uploadImgKeysConverter.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setLocalImgPaths(cursor.isNull(offset + 26) ? null : localImgPathsConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setFeatures(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setEtName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSixtyFourSign(cursor.getInt(offset + 29));
        entity.setUpdateStatus(cursor.getInt(offset + 30));
        entity.setUploadType(cursor.getInt(offset + 31));
        entity.setProgress(cursor.getInt(offset + 32));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AppWebDiskInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AppWebDiskInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppWebDiskInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
