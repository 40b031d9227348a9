/*
 * Runnable that carries out one download on the thread that runs it: each run builds a new Down
 * with the stored context and hands it the AppInfo and MessageManage, printing any exception
 * instead of throwing it.
 */
package com.torvenix.downframework.service;

import android.content.Context;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.DownManage;
import com.torvenix.downframework.manage.MessageManage;

public class DownTask implements Runnable {
	protected AppInfo appInfo;
	private Context context;
	protected DownManage downManage;
	protected MessageManage messageManage;

	public DownTask(Context context, AppInfo appInfo, DownManage downManage,
			MessageManage messageManage) {
		this.context = context;
		this.appInfo = appInfo;
		this.downManage = downManage;
		this.messageManage = messageManage;
	}

	@Override
	public void run() {
		try {
			Down down = new Down(context);
			down.down(appInfo, messageManage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
