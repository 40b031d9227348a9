/*
 * Four hooks for a multi-thread download; two receive a FileDownProgress snapshot and two take no
 * arguments.
 */
package com.torvenix.download.listener;

import com.torvenix.download.pojo.FileDownProgress;

public interface MultiThreadDownloadListener {
	void onPreDownload();
	void onProgress(FileDownProgress fileDownProgress);
	void onMergeComplete();
	void onPostDownload(FileDownProgress fileDownProgress);
}
