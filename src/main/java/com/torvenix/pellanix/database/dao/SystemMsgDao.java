package com.torvenix.pellanix.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvenix.pellanix.data.netbean.PushInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The system messages that pushes brought (table system_msg): saved as they arrive, newest first in the message
 * centre, marked read when opened, all deleted at once.
 */
public class SystemMsgDao {
    private static final String TABLE = "system_msg";
    private final SQLiteOpenHelper helper;

    public SystemMsgDao(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "system_msg.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, pi_id INTEGER,"
                        + " title TEXT, breif TEXT, content TEXT, url TEXT, action_type INTEGER, action_value TEXT,"
                        + " received INTEGER, status INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Saves a message as unread, received now; returns its row id (-1 when pushInfo is null or the write fails). */
    public long insert(PushInfo pushInfo) {
        if (pushInfo == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put("pi_id", pushInfo.getPiId());
        values.put("title", pushInfo.getPiTitle());
        values.put("breif", pushInfo.getPiBreif());
        values.put("content", pushInfo.getPiContent());
        values.put("url", pushInfo.getPiUrl());
        values.put("action_type", pushInfo.getPiActionType());
        values.put("action_value", pushInfo.getPiActionValue());
        values.put("received", System.currentTimeMillis());
        values.put("status", 0);
        return helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public List<PushInfo> queryAll() {
        List<PushInfo> list = new ArrayList<PushInfo>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                PushInfo info = new PushInfo();
                info.setPushinfoId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
                info.setPiId(cursor.getInt(cursor.getColumnIndexOrThrow("pi_id")));
                info.setPiTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                info.setPiBreif(cursor.getString(cursor.getColumnIndexOrThrow("breif")));
                info.setPiContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
                info.setPiUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                info.setPiActionType(cursor.getInt(cursor.getColumnIndexOrThrow("action_type")));
                info.setPiActionValue(cursor.getString(cursor.getColumnIndexOrThrow("action_value")));
                info.setCurDatetime(new Date(cursor.getLong(cursor.getColumnIndexOrThrow("received"))));
                info.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The number of unread messages (the points user's page shows it on its message icon). */
    public int countByStatus() {
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE status = ?", new String[]{"0"});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Marks the message read. */
    public void updateStatusById(int id) {
        ContentValues values = new ContentValues();
        values.put("status", 1);
        helper.getWritableDatabase().update(TABLE, values, "_id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteAllInTableSystemMsg() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }
}
