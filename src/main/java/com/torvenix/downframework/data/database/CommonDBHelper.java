/*
 * Opens the download database through one shared SQLiteOpenHelper and creates its table and index
 * the first time the database is opened.
 */
package com.torvenix.downframework.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvenix.downframework.constants.DBConstant;

public class CommonDBHelper extends SQLiteOpenHelper {

    /**
     * onUpgrade is called only when this number is raised above the version stored in an existing
     * database file.
     */
    private static final int DATABASE_VERSION = 1;
    private static CommonDBHelper commonDBHelper;

    private CommonDBHelper(Context context) {
        super(context, "db_joke_download", null, DATABASE_VERSION);
    }

    public static CommonDBHelper getInstance(Context context) {
        // Only the first call's context is used; later calls get the same helper whatever context
        // they pass.
        if (commonDBHelper == null) commonDBHelper = new CommonDBHelper(context);
        return commonDBHelper;
    }

    @Override
    public synchronized void close() {
        super.close();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Table and index are created in one transaction, and endTransaction in finally rolls
            // back unless setTransactionSuccessful was reached, so a failure in either leaves
            // neither.
            db.beginTransaction();
            // 创建数据表
            db.execSQL(DBConstant.CREATETABLE_JOKE_DOWNLOAD.toString());
            db.execSQL(DBConstant.CREATEINDEX_JOKE_DOWNLOAD.toString());
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * 升级数据库表，当前只拼出增加 runminutes 字段的语句，并不执行
     *
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String s = "ALTER TABLE " + DBConstant.CREATETABLE_JOKE_DOWNLOAD + " ADD COLUMN runminutes INTEGER";
    }

}
