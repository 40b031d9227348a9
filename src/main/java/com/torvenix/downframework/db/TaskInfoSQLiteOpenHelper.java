/*
 * Creates the taskinfo.db database with a single task_info table the first time it is opened; the
 * DAO gets every connection from this helper.
 */
package com.torvenix.downframework.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TaskInfoSQLiteOpenHelper extends SQLiteOpenHelper {


    public static final String DB_NAME = "taskinfo.db";

    /**
     * 数据库表名
     */
    public static final String TABLE_NAME = "task_info";
    public static int DB_VERSION = 1;

    /**
     * Each data column is text not null, so numbers written by the DAO are stored as text and a
     * null field makes an insert fail; _id is generated and never read by the DAO.
     */
    public static String CREATE_TABLE_SQL = "create table if not exists "
            + TABLE_NAME + " ( _id integer primary key autoincrement," +
            " type text not null," +
            " user_id text not null," +
            " app_id text not null," +
            " launch_times text not null)";


    public TaskInfoSQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * Left empty: while DB_VERSION stays 1 this never runs, and raising the version would call it
     * without changing the table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
