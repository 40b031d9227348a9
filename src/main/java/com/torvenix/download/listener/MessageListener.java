/*
 * Callback contract that receives a message as a key-value map, and download progress snapshots.
 */
package com.torvenix.download.listener;

import com.torvenix.download.pojo.FileDownProgress;

import java.util.Map;

public interface MessageListener {
	public void handleMessage(Map<String, Object> map);
	public void onProgressChanged(FileDownProgress fileDownProgress);
}
