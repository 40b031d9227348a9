/*
 * Reads and writes rows of the task_info table, one row per app id, through the helper created by
 * init. getInstance lazily creates one shared instance, and init must run before any other method
 * because each opens the database through dbHelper. Rows map to TaskInfo objects field by field.
 * update and deleteByAppId match rows on app_id, while insert adds a row without checking whether
 * that app id is already stored.
 */
package com.torvenix.downframework.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvenix.pellanix.basecommons.utils.BmLog;

import java.util.ArrayList;
import java.util.List;

public class BmTaskInfoDao {

    /**
     * Reused by getAllTaskInfo: each call clears and refills this same list, so a list returned
     * earlier changes when the method runs again.
     */
    public List<TaskInfo> taskInfoList = new ArrayList<>();

    public TaskInfoSQLiteOpenHelper dbHelper;

    public static BmTaskInfoDao instance;

    /**
     * Created lazily with no locking; the instance has no helper until init is called.
     */
    public static BmTaskInfoDao getInstance() {
        if (instance == null) {
            instance = new BmTaskInfoDao();
        }

        return instance;
    }

    public void init(Context context) {
        dbHelper = new TaskInfoSQLiteOpenHelper(context);
    }

    public void update(TaskInfo taskInfo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("type",taskInfo.getType());
        values.put("launch_times",taskInfo.getLaunchTimes());
        // Only type and launch_times are rewritten and user_id keeps its stored value; the app id
        // is passed as text, so 42 becomes "42" and matches the row stored for that app.
        db.update("task_info",values,"app_id = ?",new String[]{String.valueOf(taskInfo.getAppId())});
    }

    public List<TaskInfo> getAllTaskInfo() {
        taskInfoList.clear();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Results come back in projection order: 0 type, 1 user_id, 2 app_id, 3 launch_times,
        // which the getters below rely on.
        Cursor cursor = db.query("task_info", new String[]{"type, user_id", "app_id", "launch_times"}, null, null, null, null, null);
        while (cursor.moveToNext()) {

            TaskInfo taskInfo = new TaskInfo();
            taskInfo.setType(cursor.getInt(0));
            taskInfo.setUserId(cursor.getLong(1));
            taskInfo.setAppId(cursor.getLong(2));
            taskInfo.setLaunchTimes(cursor.getLong(3));
            taskInfoList.add(taskInfo);
        }

        cursor.close();

        return taskInfoList;
    }

    public void closeDb() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db != null) db.close();
    }

    public void insert(TaskInfo taskInfo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("type", taskInfo.getType());
        values.put("user_id", taskInfo.getUserId());
        values.put("app_id", taskInfo.getAppId());
        values.put("launch_times",taskInfo.getLaunchTimes());
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, for example
        // when a null field breaks one of the not-null columns.
        long result = db.insert("task_info", null, values);
        BmLog.logDebugWithTag("BmTaskInfoDao","insert result = "+result);
    }

    public TaskInfo queryByAppId(Long appId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("task_info", new String[]{"type", "user_id", "app_id", "launch_times"}, "app_id = ?", new String[]{String.valueOf(appId)}, null, null, null);
        // When no row matches, this object is still returned, with type 0 and null ids and launch
        // count; only the first matching row is read.
        TaskInfo taskInfo = new TaskInfo();
        if (cursor.moveToNext()) {
            taskInfo.setType(cursor.getInt(0));
            taskInfo.setUserId(cursor.getLong(1));
            taskInfo.setAppId(cursor.getLong(2));
            taskInfo.setLaunchTimes(cursor.getLong(3));
        }

        cursor.close();

        return taskInfo;
    }

    public void deleteByAppId(long appId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("task_info","app_id = ?",new String[]{String.valueOf(appId)});
    }
}
