package com.torvenix.pellanix.database.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvenix.pellanix.data.nativeentity.MsgEnity;

import java.util.ArrayList;
import java.util.List;

/**
 * The older message centre's messages (MsgCenterFragmet): the tables my_msg (about me) and system_msg, each row a
 * title, a text and whether it was read; read newest first.
 */
public class MsgDBDao {
    private final SQLiteOpenHelper helper;

    public MsgDBDao(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "msg.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String table : new String[]{"my_msg", "system_msg"}) {
                    db.execSQL("CREATE TABLE " + table
                            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, is_read INTEGER DEFAULT 0)");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The messages of a table ("my_msg" or "system_msg"), newest first. */
    public List<MsgEnity> query(String table) {
        List<MsgEnity> list = new ArrayList<MsgEnity>();
        Cursor cursor = helper.getReadableDatabase().query(table, null, null, null, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(new MsgEnity(cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("content")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("is_read")) == 1));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
