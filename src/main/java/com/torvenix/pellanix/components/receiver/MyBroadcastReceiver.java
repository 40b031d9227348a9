/*
 * Handles download-complete broadcasts. It looks up the finished download in DownloadManager by
 * its id, takes the local URI and local file name from the result, logs every column, and passes
 * the resulting file path to AppUtil.installApk. receiveCount goes up on every broadcast, whatever
 * its action.
 */
package com.torvenix.pellanix.components.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.torvenix.downframework.utils.AppUtil;

public class MyBroadcastReceiver extends BroadcastReceiver {
	public static int receiveCount = 1;
	
	private  DownloadManager downloadManager;
	public static final String TAG = "yyb";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String name = intent.getStringExtra("name");
		receiveCount++;
 		// The value is -1 when the broadcast carries no download id; the query then finds no row,
 		// strPath stays null and nothing is installed.
 		long lDownloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

		String strPath = null;
		String strFile = null;
		
		if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(lDownloadID);
	
			downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			Cursor c = downloadManager.query(query);  
			int c_columnCount = c.getColumnCount();
			// Every column of every matching row is scanned, and a later row would overwrite
			// earlier values; filtering by a single id returns at most one row.
			while(c.moveToNext()){
				for (int i = 0; i < c_columnCount; i++) {
					String columnName = c.getColumnName(i);
					String value = c.getString(i);
					if(columnName.equals("local_uri")){
						strPath = value;
					}
					if(columnName.equals(DownloadManager.COLUMN_LOCAL_FILENAME)){
						strFile = value;
					}
					if (value != null) {
						Log.d(TAG, columnName + ": " + value);
					} else {
						Log.d(TAG, columnName + ": null");
					}
				}
			}
			if (strPath != null && strPath.contains("com.torvenix.memetv")) {
			}
			if (strPath != null) {
				Log.d(TAG, "path.substring(7) = " + strPath.substring(7));
			}
			c.close();
			// 解析出本地文件路径后安装
			if (strPath != null) {
				AppUtil.installApk(context, strFile != null ? strFile : Uri.parse(strPath).getPath());
			}
		}

		intent.getExtras();
	}
}
