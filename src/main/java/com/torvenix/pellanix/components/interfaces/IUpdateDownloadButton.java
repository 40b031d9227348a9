/*
 * Contract for a download button view: it shows or hides a progress animation, shows a progress
 * value, reflects an AppInfo's status and forwards clicks to a listener.
 */
package com.torvenix.pellanix.components.interfaces;

import android.view.View;

import com.torvenix.downframework.data.entity.AppInfo;

public interface IUpdateDownloadButton {
	/**
	 * 设置执行进度条的动画
	 * @param vs 是否执行动画  View.VISIBLE 为执行进度条动画
	 */
	void setProgressBarVisibility(int vs);
	void updateProgress(int progress);
	void updateStatus(AppInfo appInfo);
	void setOnButtonListener(View.OnClickListener listener);
}
