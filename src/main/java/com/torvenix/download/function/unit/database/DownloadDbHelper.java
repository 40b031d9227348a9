package com.torvenix.download.function.unit.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvenix.download.constants.ContextContainer;
import com.torvenix.download.constants.DbConstants;

/**
 * 下载信息数据库：按 DbConstants 建预处理表和下载表及其索引
 */
public class DownloadDbHelper extends SQLiteOpenHelper {

	private static DownloadDbHelper instance;

	private DownloadDbHelper(Context context) {
		super(context, DbConstants.DATABASE_NAME, null, 1);
	}

	public static synchronized DownloadDbHelper getInstance() {
		if (instance == null) {
			instance = new DownloadDbHelper(ContextContainer.getContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DbConstants.SQL_CREATE_TB_PRE_DOWNLOAD.toString());
		db.execSQL(DbConstants.INDEX_CREATE_TB_PRE_DOWNLOAD.toString());
		db.execSQL(DbConstants.SQL_CREATE_TB_DOWNLOAD.toString());
		db.execSQL(DbConstants.INDEX_CREATE_TB_DOWNLOAD.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
