package com.torvenix.download.function.unit.database;

import android.database.Cursor;

import com.torvenix.download.constants.DbConstants;
import com.torvenix.download.pojo.PreDownloadEntity;

/**
 * 预处理表（tb_pre_download）的读写
 */
public class PreDownloadDao {

	/**
	 * 查询 url 对应的预处理信息
	 * @return 没有记录时返回null
	 */
	public PreDownloadEntity getPreDownloadStatus(String url) {
		Cursor cursor = DownloadDbHelper.getInstance().getReadableDatabase().query(DbConstants.TB_PRE_DOWNLOAD, null,
				DbConstants.TB_PRE_DOWNLOAD_URL + " = ?", new String[]{url}, null, null, null);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			PreDownloadEntity entity = new PreDownloadEntity();
			entity.setUrl(cursor.getString(DbConstants.TB_PRE_DOWNLOAD_URL_INDEX));
			entity.setInformation(cursor.getString(DbConstants.TB_PRE_DOWNLOAD_INFORMATION_INDEX));
			entity.setCrc32(cursor.getString(DbConstants.TB_PRE_DOWNLOAD_CRC32_INDEX));
			entity.setStatus(cursor.getInt(DbConstants.TB_PRE_DOWNLOAD_STATUS_INDEX));
			entity.setPath(cursor.getString(DbConstants.TB_PRE_DOWNLOAD_PATH_INDEX));
			entity.setLength(cursor.getInt(DbConstants.TB_PRE_DOWNLOAD_LENGTH_INDEX));
			entity.setSum(cursor.getInt(DbConstants.TB_PRE_DOWNLOAD_SUM_INDEX));
			return entity;
		} finally {
			cursor.close();
		}
	}
}
