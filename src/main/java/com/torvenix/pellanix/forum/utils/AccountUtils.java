/*
 * Keeps one saved login record (username, password, channel, statistical, token, landing time,
 * expiry) in the row with _id 1 of a SQLite table, and falls back to a SharedPreferences file when
 * the database cannot be opened or written. Callers pass and receive values in AESUtils.encrypt
 * form: writes run AESUtils.decrypt before storing, and reads run AESUtils.encrypt on what they
 * load. When WRITE_EXTERNAL_STORAGE is granted, both stores live under accountSaveDir; otherwise
 * they live in app-private storage. setContext must run first, because opening and the fallbacks
 * use appContext. The static database handle is opened lazily and then reused.
 */
package com.torvenix.pellanix.forum.utils;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.pellanix.forum.bean.SimpleUserLocalRecord;

import java.io.File;
import java.lang.reflect.Field;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 账号信息存储工具类
 */
public class AccountUtils {

    //表名
    public static final String TABLE_NAME = "user";

    //xml配置文件名
    public static final String PREFS_NAME = "account_save";

    //登录表数据库对象
    public static SQLiteDatabase database;

    //上下文
    public static Context appContext;

    /**
     * 注入上下文
     *
     * @param context 上下文
     */
    public static void setContext(Context context) {
        // Stored statically and read by open, the preference fallbacks and every lazy reopen;
        // isContextMissing reports whether it is still null.
        appContext = context;
    }

    /**
     * Opens the database into the shared handle, creates the table if it is absent, then adds any
     * listed column that an older table lacks. If open returns null, execSQL throws inside the
     * try, and the whole step is skipped with only a printed stack trace.
     */
    public static void createTable() {

        try {
            database = open(appContext);

            // Every data column is declared text not null, so a row that leaves any of them null
            // violates the NOT NULL constraint.
            String CREATE_TABLE =
                    "create table if not exists "
                            + TABLE_NAME
                            + " ( _id integer primary key autoincrement, "
                            + USER.column_username + " text not null, "
                            + USER.column_psw + " text not null, "
                            + USER.column_channel + " text not null,"
                            + USER.column_statistical + " text not null,"
                            + USER.column_token + " text not null,"
                            + USER.column_landingTime + " text not null,"
                            + USER.column_expires + " text not null)";

            database.execSQL(CREATE_TABLE);

            // CREATE TABLE IF NOT EXISTS leaves an existing older table unchanged, so each column
            // is checked here and added if missing. Columns added this way are plain text without
            // not null.
            checkColumnExists(database, USER.column_username);
            checkColumnExists(database, USER.column_psw);
            checkColumnExists(database, USER.column_channel);
            checkColumnExists(database, USER.column_statistical);
            checkColumnExists(database, USER.column_token);
            checkColumnExists(database, USER.column_landingTime);
            checkColumnExists(database, USER.column_expires);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * 判断表中登录相关字段是否存在，不存在则添加
     * @param columnName 字段名称
     * @return boolean true：存在  false：不存在
     */
    public static boolean checkColumnExists(SQLiteDatabase paramSQLiteDatabase, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try
        {
            // LIMIT 0 returns no rows but still carries the table's column names, so the column's
            // presence can be checked without reading data.
            cursor = paramSQLiteDatabase.rawQuery( "SELECT * FROM " + TABLE_NAME + " LIMIT 0", null);

            // getColumnIndex gives -1 for an unknown column.
            result = cursor != null && cursor.getColumnIndex(columnName) != -1;

            if(!result){
                // The return value still reports the state before this ALTER, so a column that was
                // just added yields false.
                paramSQLiteDatabase.execSQL(String.format("ALTER TABLE %s ADD %s %s", TABLE_NAME, columnName, "text"));
            }

        }
        catch (Throwable e)
        {

        }
        finally
        {
            if (cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        }

        // Logged at error level on every call. A failed query, including one on a missing table,
        // is swallowed and leaves result false.
        Log.e("checkColumnExists", "columnName  " + columnName + ":" + result);

        return result;
    }

    /**
     * 打开数据库
     *
     * @return 数据库对象，打开失败时为null
     */
    public static SQLiteDatabase open(Context context) {
        SQLiteDatabase database = null;
        try {
            // The permission check chooses between two separate database files with the same name:
            // one under accountSaveDir on external storage, one under the app's files directory.
            // Records written under one permission state are therefore not seen under the other.
            // Each call opens a new handle; callers keep it in the static database field.
            if (EasyPermissions.hasPermissions(context, storagePermissions)) {
                File file = new File(accountSaveDir);

                if (!file.exists()) {
                    file.mkdirs();
                }

                database =
                        SQLiteDatabase.openOrCreateDatabase(accountSaveDir + File.separator + "bmuser_share.db", null);

            } else {
                String basePath = context.getFilesDir() + File.separator + "bmsq" + File.separator + "accountSave";

                File file = new File(basePath);

                if (!file.exists()) {
                    file.mkdirs();
                }

                database =

                        SQLiteDatabase.openOrCreateDatabase(basePath + File.separator + "bmuser_share.db", null);
            }
        } catch (Throwable ignored) {
            // Any failure, such as a directory that could not be created, gives null.
            // getLocalRecord and saveAccount treat null as the signal to use the preference
            // fallback.
            return null;
        }
        return database;
    }

    /**
     * Computed once at class load: the external storage directory when media is mounted, otherwise
     * the fixed path shown.
     */
    public static final String storageRoot = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ?
            Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    /**
     * Shared by the external database file and the external preference file, so both stores sit in
     * the same directory.
     */
    public static final String accountSaveDir = storageRoot + File.separator + "bmsq" + File.separator + "accountSave";
    /**
     * The single permission whose grant decides between external and app-private storage in open,
     * saveAccountWithFallback and readLocalRecord.
     */
    public static final String[] storagePermissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Column names of the table, reused as keys in both preference files so each field has the
     * same name in every store.
     */
    private static final class USER {
        private static final String column_username = "username";
        private static final String column_psw = "password";
        private static final String column_channel = "channel";
        private static final String column_statistical = "statistical";
        private static final String column_token = "token";
        private static final String column_landingTime = "landingTime";
        private static final String column_expires = "expires";

    }

    /**
     * 获取数据库中存储的账号信息
     *
     * @return 本地存储对象
     */
    public static SimpleUserLocalRecord getLocalRecord() {
        SimpleUserLocalRecord mSimpleUserLocalRecord;

        // Filled from row 1 with each value passed through AESUtils.encrypt. When there is no
        // database, or the read fails, it is replaced by the preference fallback.
        mSimpleUserLocalRecord = new SimpleUserLocalRecord();

        // Opens lazily, so a call made before createTable still reaches the database.
        if (database == null) {
            database = open(appContext);
        }

        if (database == null) {
            return readLocalRecord(appContext);
        }

        // Only the row with _id 1 is ever read. insertAccount does not set _id, so in a fresh
        // table its first insert gets id 1 from autoincrement.
        String sql = "select * from " + TABLE_NAME + " where _id=1";

        Cursor cursor = null;

        try {
            cursor = database.rawQuery(sql, null);

            if (cursor != null) {
                // The moveToFirst result is not checked. When there is no row, the getString calls
                // below throw, and the catch returns the preference fallback instead.
                cursor.moveToFirst();

                // Username, password and channel are read without a column check. An absent column
                // gives index -1, getString then throws, and the catch takes over.
                mSimpleUserLocalRecord.setUsername(AESUtils.encrypt(cursor.getString(cursor.getColumnIndex(USER.column_username))));
                mSimpleUserLocalRecord.setPassword(AESUtils.encrypt(cursor.getString(cursor.getColumnIndex(USER.column_psw))));
                mSimpleUserLocalRecord.setChannel(AESUtils.encrypt(cursor.getString(cursor.getColumnIndex(USER.column_channel))));
                // The remaining four columns are read only when present; otherwise those fields
                // are left unset here.
                if (cursor.getColumnIndex(USER.column_statistical) != -1) {
                    mSimpleUserLocalRecord.setStatistical(AESUtils.encrypt(cursor.getString(cursor.getColumnIndex(USER.column_statistical))));
                }
                if (cursor.getColumnIndex(USER.column_token) != -1) {
                    mSimpleUserLocalRecord.setToken(AESUtils.encrypt(cursor.getString(cursor.getColumnIndex(USER.column_token))));
                }
                if (cursor.getColumnIndex(USER.column_landingTime) != -1) {
                    mSimpleUserLocalRecord.setLandingTime(AESUtils.encrypt(cursor.getString(cursor.getColumnIndex(USER.column_landingTime))));
                }
                if (cursor.getColumnIndex(USER.column_expires) != -1) {
                    mSimpleUserLocalRecord.setExpires(AESUtils.encrypt(cursor.getString(cursor.getColumnIndex(USER.column_expires))));
                }
            } else {
                mSimpleUserLocalRecord = readLocalRecord(appContext);
            }
        } catch (Exception e) {
            // Any read failure replaces the partly filled record with the one from
            // readLocalRecord, so the caller never gets a half-read row.
            mSimpleUserLocalRecord = readLocalRecord(appContext);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mSimpleUserLocalRecord;
    }

    /**
     * 从XML配置文件获取保存的记录
     *
     * @param context 上下文
     * @return 本地存储对象
     */
    public static SimpleUserLocalRecord readRecordFromPrefs(Context context) {
        // Reads the app's default preference file named PREFS_NAME. This is the file saveToPrefs
        // writes when storage permission is missing.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
        String username = sharedPreferences.getString(USER.column_username, "");
        String password = sharedPreferences.getString(USER.column_psw, "");
        // Missing keys default to empty text, except channel, which defaults to "default". Every
        // value is then re-encrypted, so the record has the same form getLocalRecord returns.
        String mSimpleUserLocalRecord = sharedPreferences.getString(USER.column_channel, "default");
        String mSimpleStatistical = sharedPreferences.getString( USER.column_statistical, "");
        String mToken = sharedPreferences.getString( USER.column_token, "");
        String mLandingTime = sharedPreferences.getString( USER.column_landingTime, "");
        String mExpires = sharedPreferences.getString( USER.column_expires, "");
        return new SimpleUserLocalRecord(AESUtils.encrypt(username),
                AESUtils.encrypt(password),
                AESUtils.encrypt(mSimpleUserLocalRecord),
                AESUtils.encrypt(mSimpleStatistical),
                AESUtils.encrypt(mToken),
                AESUtils.encrypt(mLandingTime),
                AESUtils.encrypt(mExpires));
    }

    /**
     * 检查上下文是否缺失
     * @return true：缺失  false：不缺失
     */
    public static boolean isContextMissing() {
        // Lets callers check that setContext has run with a non-null context before calling
        // methods that reach appContext.
        return appContext == null;
    }

    /**
     * 保存记录
     *
     * @param username     用户名
     * @param password     密码
     * @param landingTime  登录时间
     * @param expires      过期时间
     */
    public static void insertAccount(String username, String password, String channel, String statistical, String token, String landingTime, String expires) {

        try {

            ContentValues mAccount = new ContentValues();

            // Arguments arrive in encrypted form and are decrypted before they go into the row.
            mAccount.put(AccountUtils.USER.column_username, AESUtils.decrypt(username));
            // Password is the only field mapped from null to empty, so a password that fails to
            // decrypt still satisfies its not null column. The other fields are put exactly as
            // decrypt returns them.
            mAccount.put(AccountUtils.USER.column_psw, AESUtils.decrypt(password) == null ? "" : AESUtils.decrypt(password));
            mAccount.put(AccountUtils.USER.column_channel, AESUtils.decrypt(channel));
            mAccount.put(AccountUtils.USER.column_statistical, AESUtils.decrypt(statistical));
            mAccount.put(AccountUtils.USER.column_token, AESUtils.decrypt(token));
            mAccount.put(AccountUtils.USER.column_landingTime, AESUtils.decrypt(landingTime));
            mAccount.put(AccountUtils.USER.column_expires, AESUtils.decrypt(expires));

            // Opening here covers calls made before createTable or after an earlier open failed.
            // If it returns null again, insert throws and the catch saves to preferences.
            if (database == null) {
                database = open(appContext);
            }

            // The check is on the encrypted argument, not the decrypted value. With an empty
            // username nothing is inserted, and the fallback is not reached either.
            if (!TextUtils.isEmpty(username)) {
                database.insert(AccountUtils.TABLE_NAME, null, mAccount);
            }


        } catch (Throwable ignored) {
            // Any throwable, such as a missing database, sends the same still-encrypted arguments
            // to the preference store, which decrypts them itself.
            saveAccountWithFallback(appContext, username, password, channel, statistical, token, landingTime, expires);
        }
    }



    /**
     * 保存记录
     *
     * @param username     用户名
     * @param password     密码
     * @param landingTime  登录时间
     * @param expires      过期时间
     */
    public static void saveAccount(String username, String password, String channel, String statistical, String token, String landingTime, String expires) {
        // Starts unfilled and is filled from row 1 only on the database path. The branches below
        // choose update when it holds a username and insert otherwise.
        SimpleUserLocalRecord mLocalRecord = new SimpleUserLocalRecord();

        if (database == null) {
            database = open(appContext);
        }

        // With no database the record is still unfilled, so this branch depends on the username
        // its constructor leaves. If the reopen inside insertAccount or updateAccount also gives
        // null, either one ends in saveAccountWithFallback (insertAccount only for a non-empty
        // username).
        if (database == null) {
            if (!TextUtils.isEmpty(mLocalRecord.getUsername())) {
                updateAccount(username, password, channel, statistical, token, landingTime, expires);
            } else {
                insertAccount(username, password, channel, statistical, token, landingTime, expires);
            }

        } else {
            // Reads the current row 1, both to decide between insert and update and to recover the
            // stored password.
            String sql = "select * from " + TABLE_NAME + " where _id=1";

            Cursor cursor = null;

            try {
                cursor = database.rawQuery(sql, null);

                if (cursor != null) {
                    cursor.moveToFirst();

                    mLocalRecord.setUsername(AESUtils.encrypt(cursor.getString(cursor
                            .getColumnIndex(USER.column_username))));
                    // The stored password is what a save without a password keeps (see below).
                    mLocalRecord.setPassword(AESUtils.encrypt(cursor.getString(cursor.getColumnIndex(USER.column_psw))));
                    mLocalRecord.setChannel(AESUtils.encrypt(cursor.getString(cursor.getColumnIndex(USER.column_channel))));
                    if (cursor.getColumnIndex(USER.column_statistical) != -1) {
                        mLocalRecord.setStatistical(AESUtils.encrypt(cursor.getString(cursor.getColumnIndex(USER.column_statistical))));
                    }
                    if (cursor.getColumnIndex(USER.column_token) != -1) {
                        mLocalRecord.setToken(AESUtils.encrypt(cursor.getString(cursor.getColumnIndex(USER.column_token))));
                    }
                    if (cursor.getColumnIndex(USER.column_landingTime) != -1) {
                        mLocalRecord.setLandingTime(AESUtils.encrypt(cursor.getString(cursor.getColumnIndex(USER.column_landingTime))));
                    }
                    if (cursor.getColumnIndex(USER.column_expires) != -1) {
                        mLocalRecord.setExpires(AESUtils.encrypt(cursor.getString(cursor.getColumnIndex(USER.column_expires))));
                    }
                    // An empty stored username counts as no saved account, so a new row is
                    // inserted instead of row 1 being updated.
                    if (TextUtils.isEmpty(mLocalRecord.getUsername())) {
                        insertAccount(username, password, channel, statistical, token, landingTime, expires);
                    } else {
                        // Example: with p stored and an empty new password, the read above yields
                        // encrypt(p), updateAccount decrypts it back, and p is written again.
                        if (TextUtils.isEmpty(password)) {
                            updateAccount(username, mLocalRecord.getPassword(), channel, statistical, token, landingTime, expires);
                        } else {
                            updateAccount(username, password, channel, statistical, token, landingTime, expires);
                        }
                    }

                } else {
                    // The same choice as the no-database branch, made on the still-unfilled
                    // record.
                    if (!TextUtils.isEmpty(mLocalRecord.getUsername())) {
                        updateAccount(username, password, channel, statistical, token, landingTime, expires);
                    } else {
                        insertAccount(username, password, channel, statistical, token, landingTime, expires);
                    }
                }
            } catch (Exception e) {
                // A failed read, for example on an empty table where getString finds no row, lands
                // here. The choice then sees only the username set before the failure, and the new
                // password is used as given even when empty.
                if (!TextUtils.isEmpty(mLocalRecord.getUsername())) {
                    updateAccount(username, password, channel, statistical, token, landingTime, expires);
                } else {
                    insertAccount(username, password, channel, statistical, token, landingTime, expires);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * 更新保存的账号信息
     *
     * @param username     用户名
     * @param password     密码
     * @param landingTime  登录时间
     * @param expires      过期时间
     */
    public static void updateAccount(String username, String password, String channel, String statistical, String token, String landingTime, String expires) {
        try {
            // Applies the same decryption and null-password rule as insertAccount.
            ContentValues mAccount = new ContentValues();
            mAccount.put(AccountUtils.USER.column_username, AESUtils.decrypt(username));
            mAccount.put(AccountUtils.USER.column_psw, AESUtils.decrypt(password) == null ? "" : AESUtils.decrypt(password));
            mAccount.put(AccountUtils.USER.column_channel, AESUtils.decrypt(channel));
            mAccount.put(AccountUtils.USER.column_statistical, AESUtils.decrypt(statistical));
            mAccount.put(AccountUtils.USER.column_token, AESUtils.decrypt(token));
            mAccount.put(AccountUtils.USER.column_landingTime, AESUtils.decrypt(landingTime));
            mAccount.put(AccountUtils.USER.column_expires, AESUtils.decrypt(expires));

            if (database == null) {
                database = open(appContext);
            }

            // Writes only the row with _id 1. When that row does not exist, the update changes
            // nothing and throws nothing, so the preference fallback is not used.
            database.update(AccountUtils.TABLE_NAME, mAccount, "_id = ?", new String[]{String.valueOf(1)});
        } catch (Throwable ignored) {
            // A throwable, such as a null database after a failed reopen, saves the
            // still-encrypted arguments to preferences instead.
            saveAccountWithFallback(appContext, username, password, channel, statistical, token, landingTime, expires);
        }
    }

    /**
     * 判断读写本地记录权限，保存记录
     *
     * @param context 上下文
     * @param username     用户名
     * @param password     密码
     * @param landingTime  登录时间
     * @param expires      过期时间
     */
    public static void saveAccountWithFallback(Context context, String username, String password, String channel, String statistical, String token, String landingTime, String expires) {
        // Uses the same permission test as open, so with the permission granted the fallback file
        // sits in accountSaveDir beside the external database.
        if (EasyPermissions.hasPermissions(context, storagePermissions)) {
            saveToCustomDirPrefs(context, username, password, channel, statistical, token, landingTime, expires);
        } else {
            saveToPrefs(context, username, password, channel, statistical, token, landingTime, expires);
        }
    }

    /**
     * 判断读写本地记录权限，读取保存的XML配置文件
     *
     * @param context           上下文
     * @return  读取的记录
     */
    public static SimpleUserLocalRecord readLocalRecord(Context context) {
        // Mirrors saveAccountWithFallback, so a read looks in the same preference file that a save
        // under the same permission state wrote.
        if (EasyPermissions.hasPermissions(context, storagePermissions)) {
            return readRecordFromCustomDir(context);
        } else {
            return readRecordFromPrefs(context);
        }

    }

    /**
     * 保存登录相关信息到XML
     *
     * @param username          用户名
     * @param password          密码
     * @param landingTime       登录时间
     * @param expires           过期时间
     */
    public static void saveToPrefs(Context context, String username, String password, String channel, String statistical, String token, String landingTime, String expires) {
        // Writes to the app's default preference directory, the same file readRecordFromPrefs
        // reads.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER.column_username, AESUtils.decrypt(username));
        // Here null decrypt results are stored as given. Editor.putString with null removes the
        // key, so a later read returns the default for that field.
        editor.putString(USER.column_psw, AESUtils.decrypt(password));
        editor.putString(USER.column_channel, AESUtils.decrypt(channel));
        editor.putString(USER.column_statistical, AESUtils.decrypt(statistical));
        editor.putString(USER.column_token, AESUtils.decrypt(token));
        editor.putString(USER.column_landingTime, AESUtils.decrypt(landingTime));
        editor.putString(USER.column_expires, AESUtils.decrypt(expires));
        // commit writes synchronously and returns only after the file has been written.
        editor.commit();
    }

    /**
     * 保存登录相关信息到XML
     *
     * @param context           上下文
     * @param username          用户名
     * @param password          密码
     * @param landingTime       登录时间
     * @param expires           过期时间
     */
    public static void saveToCustomDirPrefs(Context context, String username, String password, String channel, String statistical, String token, String landingTime, String expires) {
        try {
            // getSharedPreferences takes no directory argument. So the base ContextImpl is reached
            // through ContextWrapper's mBase field, and its mPreferencesDir is pointed at
            // accountSaveDir just for the lookup.
            Class<ContextWrapper> contextWrapperClass = ContextWrapper.class;
            Field mBaseField = contextWrapperClass.getDeclaredField("mBase");
            mBaseField.setAccessible(true);
            // The context must be a ContextWrapper, such as an Application or Activity. Otherwise
            // this get throws, and the catch only logs, so nothing is saved.
            Object contextImpl = mBaseField.get(context);

            Class<?> contextImplClass = contextImpl.getClass();
            Field mPreferencesDirField = contextImplClass.getDeclaredField("mPreferencesDir");
            mPreferencesDirField.setAccessible(true);
            File loadPath = new File(accountSaveDir);
            if (!loadPath.exists()) { // 判断文件目录是否存在
                loadPath.mkdirs();
            }
            Object oldPreferencesDir = mPreferencesDirField.get(contextImpl);
            // The swap lasts only for the getSharedPreferences call. The finally restores the old
            // directory even if that call throws, so other preference lookups on this context keep
            // the default location.
            mPreferencesDirField.set(contextImpl, loadPath);

            SharedPreferences sharedPreferences;
            try {
                sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
            } finally {
                mPreferencesDirField.set(contextImpl, oldPreferencesDir);
            }
            // The returned preferences object stays bound to the file it was opened with, so these
            // edits still go to accountSaveDir after the directory is restored.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(USER.column_username, AESUtils.decrypt(username));
            editor.putString(USER.column_psw, AESUtils.decrypt(password));
            editor.putString(USER.column_channel, AESUtils.decrypt(channel));
            editor.putString(USER.column_statistical, AESUtils.decrypt(statistical));
            editor.putString(USER.column_token, AESUtils.decrypt(token));
            editor.putString(USER.column_landingTime, AESUtils.decrypt(landingTime));
            editor.putString(USER.column_expires, AESUtils.decrypt(expires));
            editor.commit();
        } catch (Exception e) {
            // Reflection and write failures are only logged; the caller is not told.
            Log.e("SharedPreferencesUtil", "XML配置文件保存操作异常" + e.getMessage());
        }

    }

    /**
     * 从XML配置文件获取保存的记录
     *
     * @param context 上下文
     * @return 本地存储对象
     */
    public static SimpleUserLocalRecord readRecordFromCustomDir(Context context) {
        // Opens the preference file in accountSaveDir by the same mBase/mPreferencesDir swap as
        // saveToCustomDirPrefs. It then reads the file with the same defaults and re-encryption as
        // readRecordFromPrefs.
        try {
            Class<ContextWrapper> contextWrapperClass = ContextWrapper.class;
            Field mBaseField = contextWrapperClass.getDeclaredField("mBase"); // 获取ContextImpl对象
            mBaseField.setAccessible(true);
            Object contextImpl = mBaseField.get(context);// ContextImpl

            Class<?> contextImplClass = contextImpl.getClass();
            Field mPreferencesDirField = contextImplClass.getDeclaredField("mPreferencesDir");
            mPreferencesDirField.setAccessible(true);
            File loadPath = new File(accountSaveDir);
            if (!loadPath.exists()) {
                loadPath.mkdirs();
            }
            Object oldPreferencesDir = mPreferencesDirField.get(contextImpl);
            mPreferencesDirField.set(contextImpl, loadPath);
            SharedPreferences sharedPreferences;
            try {
                sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
            } finally {
                mPreferencesDirField.set(contextImpl, oldPreferencesDir);
            }
            String username = sharedPreferences.getString(USER.column_username, "");
            String password = sharedPreferences.getString(USER.column_psw, "");
            String mSimpleUserLocalRecord = sharedPreferences.getString(USER.column_channel, "default");
            String mSimpleStatistical = sharedPreferences.getString( USER.column_statistical, "");
            String mToken = sharedPreferences.getString( USER.column_token, "");
            String mLandingTime = sharedPreferences.getString( USER.column_landingTime, "");
            String mExpires = sharedPreferences.getString( USER.column_expires, "");
            return new SimpleUserLocalRecord(AESUtils.encrypt(username),
                    AESUtils.encrypt(password),
                    AESUtils.encrypt(mSimpleUserLocalRecord),
                    AESUtils.encrypt(mSimpleStatistical),
                    AESUtils.encrypt(mToken),
                    AESUtils.encrypt(mLandingTime),
                    AESUtils.encrypt(mExpires));

        } catch (Exception e) {
            // Any failure, such as a context that is not a ContextWrapper, returns an empty record
            // without trying the default preference file.
            return new SimpleUserLocalRecord();
        }
    }

}
