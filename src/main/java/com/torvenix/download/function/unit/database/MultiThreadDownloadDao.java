package com.torvenix.download.function.unit.database;

import com.torvenix.download.constants.DbConstants;

/**
 * 下载表（tb_download）中各文件块的读写
 */
public class MultiThreadDownloadDao {

	/**
	 * 将文件块的下载起点后移 count（本次记录的已下载长度）
	 * @param threadFilePath 文件块的路径
	 */
	public void updateSubDownloadStart(String threadFilePath, int count) {
		DownloadDbHelper.getInstance().getWritableDatabase().execSQL("UPDATE " + DbConstants.TB_DOWNLOAD + " SET "
				+ DbConstants.TB_DOWNLOAD_START + " = " + DbConstants.TB_DOWNLOAD_START + " + ? WHERE "
				+ DbConstants.TB_DOWNLOAD_PATH + " = ?", new Object[]{count, threadFilePath});
	}
}
