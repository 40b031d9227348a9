package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.convert.StringListConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "APP_SHARE_INFO".
*/
public class AppShareInfoDao extends AbstractDao<AppShareInfo, Long> {

    public static final String TABLENAME = "APP_SHARE_INFO";

    /**
     * Properties of entity AppShareInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property PackageName = new Property(2, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property AppId = new Property(3, long.class, "appId", false, "APP_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(5, String.class, "icon", false, "ICON");
        public final static Property Identification = new Property(6, String.class, "identification", false, "IDENTIFICATION");
        public final static Property Signature = new Property(7, String.class, "signature", false, "SIGNATURE");
        public final static Property Size = new Property(8, long.class, "size", false, "SIZE");
        public final static Property UpdatePackageVersion = new Property(9, String.class, "updatePackageVersion", false, "UPDATE_PACKAGE_VERSION");
        public final static Property UpdatePackageVersionCode = new Property(10, String.class, "updatePackageVersionCode", false, "UPDATE_PACKAGE_VERSION_CODE");
        public final static Property UpdatePackageSize = new Property(11, long.class, "updatePackageSize", false, "UPDATE_PACKAGE_SIZE");
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
        public final static Property UploadTime = new Property(13, long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property ApkBucket = new Property(14, String.class, "apkBucket", false, "APK_BUCKET");
        public final static Property ApkObjectKey = new Property(15, String.class, "apkObjectKey", false, "APK_OBJECT_KEY");
        public final static Property ApkUploadOver = new Property(16, boolean.class, "apkUploadOver", false, "APK_UPLOAD_OVER");
        public final static Property ImgBucket = new Property(17, String.class, "imgBucket", false, "IMG_BUCKET");
        public final static Property ImgUploadOver = new Property(18, boolean.class, "imgUploadOver", false, "IMG_UPLOAD_OVER");
        public final static Property UploadImgIcon = new Property(19, String.class, "uploadImgIcon", false, "UPLOAD_IMG_ICON");
        public final static Property UploadImgKeys = new Property(20, String.class, "uploadImgKeys", false, "UPLOAD_IMG_KEYS");
        public final static Property LocalImgPaths = new Property(21, String.class, "localImgPaths", false, "LOCAL_IMG_PATHS");
        public final static Property AddedTagList = new Property(22, String.class, "addedTagList", false, "ADDED_TAG_LIST");
        public final static Property Introduction = new Property(23, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Features = new Property(24, String.class, "features", false, "FEATURES");
    }

    private final StringListConverter uploadImgKeysConverter = new StringListConverter();
    private final StringListConverter localImgPathsConverter = new StringListConverter();
    private final StringListConverter addedTagListConverter = new StringListConverter();

    public AppShareInfoDao(DaoConfig config) {
        super(config);
    }
    
    public AppShareInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_SHARE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"+ // 0: id
                "\"USER_ID\" INTEGER NOT NULL,"+ // 1: userId
                "\"PACKAGE_NAME\" TEXT,"+ // 2: packageName
                "\"APP_ID\" INTEGER NOT NULL,"+ // 3: appId
                "\"NAME\" TEXT,"+ // 4: name
                "\"ICON\" TEXT,"+ // 5: icon
                "\"IDENTIFICATION\" TEXT,"+ // 6: identification
                "\"SIGNATURE\" TEXT,"+ // 7: signature
                "\"SIZE\" INTEGER NOT NULL,"+ // 8: size
                "\"UPDATE_PACKAGE_VERSION\" TEXT,"+ // 9: updatePackageVersion
                "\"UPDATE_PACKAGE_VERSION_CODE\" TEXT,"+ // 10: updatePackageVersionCode
                "\"UPDATE_PACKAGE_SIZE\" INTEGER NOT NULL,"+ // 11: updatePackageSize
                "\"STATUS\" INTEGER NOT NULL,"+ // 12: status
                "\"UPLOAD_TIME\" INTEGER NOT NULL,"+ // 13: uploadTime
                "\"APK_BUCKET\" TEXT,"+ // 14: apkBucket
                "\"APK_OBJECT_KEY\" TEXT,"+ // 15: apkObjectKey
                "\"APK_UPLOAD_OVER\" INTEGER NOT NULL,"+ // 16: apkUploadOver
                "\"IMG_BUCKET\" TEXT,"+ // 17: imgBucket
                "\"IMG_UPLOAD_OVER\" INTEGER NOT NULL,"+ // 18: imgUploadOver
                "\"UPLOAD_IMG_ICON\" TEXT,"+ // 19: uploadImgIcon
                "\"UPLOAD_IMG_KEYS\" TEXT,"+ // 20: uploadImgKeys
                "\"LOCAL_IMG_PATHS\" TEXT,"+ // 21: localImgPaths
                "\"ADDED_TAG_LIST\" TEXT,"+ // 22: addedTagList
                "\"INTRODUCTION\" TEXT,"+ // 23: introduction
                "\"FEATURES\" TEXT );"); // 24: features
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_SHARE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppShareInfo entity) {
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

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }

        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(7, identification);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(8, signature);
        }
        stmt.bindLong(9, entity.getSize());

        String updatePackageVersion = entity.getUpdatePackageVersion();
        if (updatePackageVersion != null) {
            stmt.bindString(10, updatePackageVersion);
        }

        String updatePackageVersionCode = entity.getUpdatePackageVersionCode();
        if (updatePackageVersionCode != null) {
            stmt.bindString(11, updatePackageVersionCode);
        }
        stmt.bindLong(12, entity.getUpdatePackageSize());
        stmt.bindLong(13, entity.getStatus());
        stmt.bindLong(14, entity.getUploadTime());

        String apkBucket = entity.getApkBucket();
        if (apkBucket != null) {
            stmt.bindString(15, apkBucket);
        }

        String apkObjectKey = entity.getApkObjectKey();
        if (apkObjectKey != null) {
            stmt.bindString(16, apkObjectKey);
        }
        stmt.bindLong(17, entity.getApkUploadOver() ? 1L: 0L);

        String imgBucket = entity.getImgBucket();
        if (imgBucket != null) {
            stmt.bindString(18, imgBucket);
        }
        stmt.bindLong(19, entity.getImgUploadOver() ? 1L: 0L);

        String uploadImgIcon = entity.getUploadImgIcon();
        if (uploadImgIcon != null) {
            stmt.bindString(20, uploadImgIcon);
        }

        List<String> uploadImgKeys = entity.getUploadImgKeys();
        if (uploadImgKeys != null) {
            stmt.bindString(21, uploadImgKeysConverter.convertToDatabaseValue(uploadImgKeys));
        }

        List<String> localImgPaths = entity.getLocalImgPaths();
        if (localImgPaths != null) {
            stmt.bindString(22, localImgPathsConverter.convertToDatabaseValue(localImgPaths));
        }

        List<String> addedTagList = entity.getAddedTagList();
        if (addedTagList != null) {
            stmt.bindString(23, addedTagListConverter.convertToDatabaseValue(addedTagList));
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(24, introduction);
        }

        String features = entity.getFeatures();
        if (features != null) {
            stmt.bindString(25, features);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppShareInfo entity) {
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

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }

        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(7, identification);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(8, signature);
        }
        stmt.bindLong(9, entity.getSize());

        String updatePackageVersion = entity.getUpdatePackageVersion();
        if (updatePackageVersion != null) {
            stmt.bindString(10, updatePackageVersion);
        }

        String updatePackageVersionCode = entity.getUpdatePackageVersionCode();
        if (updatePackageVersionCode != null) {
            stmt.bindString(11, updatePackageVersionCode);
        }
        stmt.bindLong(12, entity.getUpdatePackageSize());
        stmt.bindLong(13, entity.getStatus());
        stmt.bindLong(14, entity.getUploadTime());

        String apkBucket = entity.getApkBucket();
        if (apkBucket != null) {
            stmt.bindString(15, apkBucket);
        }

        String apkObjectKey = entity.getApkObjectKey();
        if (apkObjectKey != null) {
            stmt.bindString(16, apkObjectKey);
        }
        stmt.bindLong(17, entity.getApkUploadOver() ? 1L: 0L);

        String imgBucket = entity.getImgBucket();
        if (imgBucket != null) {
            stmt.bindString(18, imgBucket);
        }
        stmt.bindLong(19, entity.getImgUploadOver() ? 1L: 0L);

        String uploadImgIcon = entity.getUploadImgIcon();
        if (uploadImgIcon != null) {
            stmt.bindString(20, uploadImgIcon);
        }

        List<String> uploadImgKeys = entity.getUploadImgKeys();
        if (uploadImgKeys != null) {
            stmt.bindString(21, uploadImgKeysConverter.convertToDatabaseValue(uploadImgKeys));
        }

        List<String> localImgPaths = entity.getLocalImgPaths();
        if (localImgPaths != null) {
            stmt.bindString(22, localImgPathsConverter.convertToDatabaseValue(localImgPaths));
        }

        List<String> addedTagList = entity.getAddedTagList();
        if (addedTagList != null) {
            stmt.bindString(23, addedTagListConverter.convertToDatabaseValue(addedTagList));
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(24, introduction);
        }

        String features = entity.getFeatures();
        if (features != null) {
            stmt.bindString(25, features);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AppShareInfo readEntity(Cursor cursor, int offset) {
        AppShareInfo entity = new AppShareInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppShareInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setPackageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppId(cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIdentification(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSignature(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSize(cursor.getLong(offset + 8));
        entity.setUpdatePackageVersion(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdatePackageVersionCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdatePackageSize(cursor.getLong(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
        entity.setUploadTime(cursor.getLong(offset + 13));
        entity.setApkBucket(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setApkObjectKey(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setApkUploadOver(cursor.getShort(offset + 16) != 0);
        entity.setImgBucket(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setImgUploadOver(cursor.getShort(offset + 18) != 0);
        entity.setUploadImgIcon(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUploadImgKeys(cursor.isNull(offset + 20) ? null : uploadImgKeysConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setLocalImgPaths(cursor.isNull(offset + 21) ? null : localImgPathsConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setAddedTagList(cursor.isNull(offset + 22) ? null : addedTagListConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setIntroduction(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setFeatures(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AppShareInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AppShareInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppShareInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
