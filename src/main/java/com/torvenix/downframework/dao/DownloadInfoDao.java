/*
 * Reads and writes rows of the download table, one row per download url, converting them to and
 * from AppInfo objects. Every method fetches the writable database from the shared helper, wraps
 * its single query or statement in a transaction, and on any exception prints the stack trace and
 * falls through to a neutral result: a list holding whatever was read, null, or false. Writes
 * report success only when SQLite inserts a row or changes at least one. The update methods differ
 * in how many columns they touch, from all of them down to one status.
 */
package com.torvenix.downframework.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvenix.downframework.constants.DBConstant;
import com.torvenix.downframework.data.database.CommonDBHelper;
import com.torvenix.downframework.data.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class DownloadInfoDao {

	/**
	 * Obtained from CommonDBHelper.getInstance in the constructor; it is the only source of
	 * database handles here.
	 */
	private CommonDBHelper dbHelper;

	public DownloadInfoDao(Context context) {
		dbHelper = CommonDBHelper.getInstance(context);
	}

	/**
	 * Returns rows in no requested order; if reading fails part way, the entities added before the
	 * exception are still returned.
	 */
	public List<AppInfo> queryAll() {
		List<AppInfo> lists = new ArrayList<AppInfo>();
		// The database is opened before the try, so a failure to open it reaches the caller
		// instead of being caught.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;

		try {
			db.beginTransaction();

			// A null column list returns every column in table order, which is what lets the fixed
			// INDEX_ positions pick each field; the _id at position 0 is not copied.
			cursor = db.query(DBConstant.TB_JOKE_DOWNLOAD, null, null, null,
					null, null, null);
			while (cursor.moveToNext()) {
				AppInfo entity = new AppInfo();
				entity.setUrl(cursor.getString(DBConstant.INDEX_URL));
				entity.setTotalsize(cursor.getLong(DBConstant.INDEX_TOTALSIZE));
				entity.setDownloadedsize(cursor
						.getLong(DBConstant.INDEX_DOWNLOADEDSIZE));
				entity.setProgress(cursor.getInt(DBConstant.INDEX_PROGRESS));
				entity.setStart(cursor.getLong(DBConstant.INDEX_START));
				entity.setEnd(cursor.getLong(DBConstant.INDEX_END));
				entity.setStatus(cursor.getInt(DBConstant.INDEX_STATUS));

				entity.setAppid(cursor.getInt(DBConstant.INDEX_APPID));
				entity.setAppname(cursor.getString(DBConstant.INDEX_APPNAME));
				entity.setApppackagename(cursor
						.getString(DBConstant.INDEX_APPPACKAGENAME));
				entity.setIcon(cursor.getString(DBConstant.INDEX_ICON));
				entity.setApksavedpath(cursor
						.getString(DBConstant.INDEX_APKSAVEDPATH));
				entity.setVersion(cursor.getString(DBConstant.INDEX_VERSION));
				entity.setVersioncode(cursor
						.getInt(DBConstant.INDEX_VERSIONNAME));
				entity.setAppstatus(cursor.getInt(DBConstant.INDEX_APPSTATUS));
				entity.setTimeseconds(cursor
						.getInt(DBConstant.INDEX_TIMESECONDS));
				lists.add(entity);
			}
			// Marks the transaction successful; endTransaction in the finally block then commits,
			// or rolls back when an exception skipped this line.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// cursor is still null if the query itself threw, hence the check before closing.
			if (cursor != null) {
				cursor.close();
			}
			db.endTransaction();
		}

		return lists;
	}

	/**
	 * 根据URL查询
	 * */
	public AppInfo queryByUrl(String url) {
		// Stays null when no row matches or the lookup fails.
		AppInfo entity = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		try {
			db.beginTransaction();
			cursor = db.query(DBConstant.TB_JOKE_DOWNLOAD, null,"url=?", new String[]{url},null, null,null);
			// url is UNIQUE, so this loop runs at most once.
			while (cursor.moveToNext()) {
				entity = new AppInfo();
				entity.setUrl(cursor.getString(DBConstant.INDEX_URL));
				entity.setTotalsize(cursor.getLong(DBConstant.INDEX_TOTALSIZE));
				entity.setDownloadedsize(cursor
						.getLong(DBConstant.INDEX_DOWNLOADEDSIZE));
				entity.setProgress(cursor.getInt(DBConstant.INDEX_PROGRESS));
				entity.setStart(cursor.getLong(DBConstant.INDEX_START));
				entity.setEnd(cursor.getLong(DBConstant.INDEX_END));
				entity.setStatus(cursor.getInt(DBConstant.INDEX_STATUS));

				entity.setAppid(cursor.getInt(DBConstant.INDEX_APPID));
				entity.setAppname(cursor.getString(DBConstant.INDEX_APPNAME));
				entity.setApppackagename(cursor.getString(DBConstant.INDEX_APPPACKAGENAME));
				entity.setIcon(cursor.getString(DBConstant.INDEX_ICON));
				entity.setApksavedpath(cursor.getString(DBConstant.INDEX_APKSAVEDPATH));
				entity.setVersion(cursor.getString(DBConstant.INDEX_VERSION));
				entity.setVersioncode(cursor.getInt(DBConstant.INDEX_VERSIONNAME));
				entity.setAppstatus(cursor.getInt(DBConstant.INDEX_APPSTATUS));
				entity.setTimeseconds(cursor.getInt(DBConstant.INDEX_TIMESECONDS));
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.endTransaction();
		}
		return entity;
	}

	/**
	 * 插入
	 * */
	public boolean insert(AppInfo entity) {
		// No id or time is passed: _id comes from AUTOINCREMENT and getContentValues stamps
		// timeseconds itself.
		return insert(entity.getUrl(), entity.getTotalsize(),
				entity.getDownloadedsize(), entity.getProgress(),
				entity.getStart(), entity.getEnd(), entity.getStatus(),
				entity.getAppid(), entity.getIcon(), entity.getAppname(),
				entity.getApppackagename(), entity.getApksavedpath(),
				entity.getVersion(), entity.getVersioncode(),
				entity.getAppstatus());
	}

	/**
	 * 插入
	 * */
	public boolean insert(String url, long totalSize, long downloadedSize,
			int progress, long start, long end, int status, long appid,
			String icon, String appname, String apppackagename,
			String apksavedpath, String version, int versioncode, int appstatus) {

		long result = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			db.beginTransaction();
			// 开启事务
			ContentValues values = getContentValues(url, totalSize,
					downloadedSize, progress, start, end, status, appid, icon,
					appname, apppackagename, apksavedpath, version, versioncode,
					appstatus);
			// Returns the new row id, or -1 on failure such as a url already present, which result
			// > 0 turns into false.
			result = db.insert(DBConstant.TB_JOKE_DOWNLOAD, null, values);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return result > 0;
	}

	/**
	 * Builds every column written by insert and updateAppInfo; only _id is left out.
	 */
	private ContentValues getContentValues(String url, long totalSize,
			long downloadedSize, int progress, long start, long end,
			int status, long appid, String icon, String appname,
			String apppackagename, String apksavedpath, String version,
			int versioncode, int appstatus) {
		ContentValues values = new ContentValues();
		values.put(DBConstant.COLUMN_URL, url);
		values.put(DBConstant.COLUMN_TOTALSIZE, totalSize);
		values.put(DBConstant.COLUMN_DOWNLOADEDSIZE, downloadedSize);
		values.put(DBConstant.COLUMN_PROGRESS, progress);
		values.put(DBConstant.COLUMN_START, start);
		values.put(DBConstant.COLUMN_END, end);
		values.put(DBConstant.COLUMN_STATUS, status);
		values.put(DBConstant.COLUMN_APPID, appid);
		values.put(DBConstant.COLUMN_ICON, icon);
		values.put(DBConstant.COLUMN_APPNAME, appname);
		values.put(DBConstant.COLUMN_APPPACKAGENAME, apppackagename);
		values.put(DBConstant.COLUMN_APKSAVEDPATH, apksavedpath);
		values.put(DBConstant.COLUMN_VERSION, version);
		values.put(DBConstant.COLUMN_VERSIONCODE, versioncode);
		values.put(DBConstant.COLUMN_APPSTATUS, appstatus);
		// Stored in whole seconds: 1,700,000,000,123 ms divided by 1000 gives 1,700,000,000. Both
		// insert and the full update call this, so a full update also refreshes the time.
		long currentTimeMillis = System.currentTimeMillis();
		values.put(DBConstant.COLUMN_TIMESECONDS, currentTimeMillis / 1000);
		return values;
	}

	/**
	 * 更新
	 * */
	public boolean updateAppInfo(AppInfo entity) {
		return updateAppInfo(entity.getUrl(), entity.getTotalsize(),
				entity.getDownloadedsize(), entity.getProgress(),
				entity.getStart(), entity.getEnd(), entity.getStatus(),
				entity.getAppid(), entity.getIcon(), entity.getAppname(),
				entity.getApppackagename(), entity.getApksavedpath(),
				entity.getVersion(), entity.getVersioncode(),
				entity.getAppstatus());
	}

	/**
	 * 更新
	 * */
	public boolean updateAppInfo(String url, long totalSize,
			long downloadedSize, int progress, long start, long end,
			int status, long appid, String icon, String appname,
			String apppackagename, String apksavedpath, String version,
			int versioncode, int appstatus) {
		long result = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// 开启事务
			ContentValues values = getContentValues(url, totalSize,
					downloadedSize, progress, start, end, status, appid, icon,
					appname, apppackagename, apksavedpath, version, versioncode,
					appstatus);

			// Overwrites every column of the row with this url, url included with its own value;
			// result is the count of changed rows, so an unknown url gives false.
			result = db.update(DBConstant.TB_JOKE_DOWNLOAD, values, "url=?",
					new String[] { url });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return result > 0;
	}

	/**
	 * 更新，值为0的字段不更新
	 * */
	public boolean updateByUrl(String url, long downloadedSize,
			long totalSize, int progress, long start, long end, int status) {
		long result = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			db.beginTransaction();
			// 开启事务
			ContentValues values = new ContentValues();
			// Zero means leave the column as stored, so this method cannot write 0 (progress
			// reset, status IDLE). For example, updateByUrl(u, 2048, 0, 40, 0, 0, RUNNING) writes
			// downloadedsize 2048, progress 40 and status 1 and leaves the rest. downloadedSize
			// comes before totalSize here, unlike insert.
			if (downloadedSize != 0) {
				values.put(DBConstant.COLUMN_DOWNLOADEDSIZE, downloadedSize);
			}
			if (totalSize != 0) {
				values.put(DBConstant.COLUMN_TOTALSIZE, totalSize);
			}

			if (progress != 0) {
				values.put(DBConstant.COLUMN_PROGRESS, progress);
			}
			if (start != 0) {
				values.put(DBConstant.COLUMN_START, start);
			}
			if (end != 0) {
				values.put(DBConstant.COLUMN_END, end);
			}
			if (status != 0) {
				values.put(DBConstant.COLUMN_STATUS, status);
			}

			// If every argument was zero, values is empty and SQLiteDatabase.update throws
			// IllegalArgumentException; the catch turns that into false.
			result = db.update(DBConstant.TB_JOKE_DOWNLOAD, values, "url=?",
					new String[] { url });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return result > 0;
	}

	/**
	 * 更新
	 * */
	public boolean updateAppBaseInfo(AppInfo entity) {
		// Passes only the url and the four descriptive fields; sizes, progress and statuses stay
		// as stored.
		return updateAppBaseInfo(entity.getUrl(), entity.getAppname(),
				entity.getApppackagename(), entity.getVersion(),
				entity.getVersioncode());
	}

	/**
	 * 更新
	 * */
	public boolean updateAppBaseInfo(String key, String appname,
			String packageName, String versionName, int versionCode) {
		long result = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			db.beginTransaction();
			// 开启事务
			ContentValues values = new ContentValues();
			// Null strings and a zero version code are skipped, so only the supplied fields
			// change; with none supplied, update rejects the empty values and the method returns
			// false.
			if (appname != null) {
				values.put(DBConstant.COLUMN_APPNAME, appname);
			}
			if (packageName != null) {
				values.put(DBConstant.COLUMN_APPPACKAGENAME, packageName);
			}
			if (versionName != null) {
				values.put(DBConstant.COLUMN_VERSION, versionName);
			}
			if (versionCode != 0) {
				values.put(DBConstant.COLUMN_VERSIONCODE, versionCode);
			}
			result = db.update(DBConstant.TB_JOKE_DOWNLOAD, values, "url=?",
					new String[] { key });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return result > 0;
	}

	/**
	 * 更新
	 * */
	public boolean updateAppStatus(AppInfo entity) {
		return updateAppStatus(entity.getUrl(), entity.getAppstatus());
	}

	/**
	 * 更新
	 * */
	public boolean updateAppStatus(String key, int appStatus) {
		long result = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// 开启事务
			ContentValues values = new ContentValues();
			// A negative status writes nothing, so update rejects the empty values and the method
			// returns false; the AppStatus values run from 0 to 3.
			if (appStatus >= 0) {
				values.put(DBConstant.COLUMN_APPSTATUS, appStatus);
			}

			result = db.update(DBConstant.TB_JOKE_DOWNLOAD, values, "url=?",
					new String[] { key });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return (result > 0 ? true : false);
	}
	
	/**
	 * 删除
	 * */
	public boolean deleteByUrl(String url) {
		long result = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// 开启事务
			result = db.delete(DBConstant.TB_JOKE_DOWNLOAD, "url=?",
					new String[] { url });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return (result > 0 ? true : false);
	}
}
