/*
 * Binds each activity instance to DownloadService when it is created and registers the activity as
 * a progress observer once the binder arrives. Progress callbacks then become statistics events. A
 * "pre_" event is recorded at progress 1, a "post_" event at progress 100, and an "install_" event
 * when download status 3 meets app status 2. Each event goes both to StatisticsSvc and to
 * MobclickAgent. The service field stays null until the connection delivers the binder, so
 * onDestroy checks it before detaching the observer and then unbinds.
 */
package com.torvenix.pellanix.components.activity.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;

import com.torvenix.pellanix.business.StatisticsSvc;
import com.torvenix.pellanix.components.interfaces.SendPoint;
import com.torvenix.downframework.android.interfaces.ProgressObserver;
import com.torvenix.downframework.android.service.DownloadService;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.MessageManage;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

public class BaseObserverFragmentActivity extends FragmentActivity implements ProgressObserver {
	/**
	 * Null until onServiceConnected runs, so subclasses must null-check it before use.
	 */
	protected DownloadService downloadService;

	ServiceConnection conn = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {}

		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast relies on the bound service returning a DownloadService.DownloadBinder.
			downloadService =((DownloadService.DownloadBinder)service).getService();
			downloadService.attachProgressObserver(BaseObserverFragmentActivity.this);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this,DownloadService.class);
		// BIND_AUTO_CREATE starts the service if it is not already running; the returned flag is
		// only logged.
		boolean result = bindService(intent, conn, Context.BIND_AUTO_CREATE);
		LogUtil.d("yyb", this + " result = " + result);
		MessageManage.getInstance().setPointSendListener(SendPoint.getInstance());
	}

	@Override
	public int updateProgress(Object object) {
		// A null object skips all work and returns 0, while an object of any other type throws
		// ClassCastException here.
		AppInfo appInfo = (AppInfo) object;

		if (appInfo != null) {
			int downloadStatus = appInfo.getStatus();
			int appStatus = appInfo.getAppstatus();

			if (appInfo.getProgress() == 100) {
				LogUtil.e("STATISTICS", "post_" + appInfo.getApppackagename());

				if (appInfo.getApppackagename() != null) {
					StatisticsSvc.record(this, "post_", appInfo.getApppackagename());
					// Dots become underscores for the event id, so "com.example.app" gives
					// "post_com_example_app".
					MobclickAgent.onEvent(this, "post_"
							+ appInfo.getApppackagename().replace(".", "_"));

				}
			} else if (appInfo.getProgress() == 1) {
				if (appInfo.getApppackagename() != null) {
					LogUtil.e("STATISTICS", "pre_" + appInfo.getApppackagename());
					StatisticsSvc.record(this, "pre_", appInfo.getApppackagename());
					MobclickAgent.onEvent(this,
							"pre_" + appInfo.getApppackagename().replace(".", "_"));
				}
			}

			// These checks are independent of the progress checks above, so a single callback can
			// record both a progress event and an install event.
			if (downloadStatus == 3
					&& appStatus == 0) {
				LogUtil.e("STATISTICS", String.format(
						"DOWNLOADSTATUS: %1$s, APPSTATUS: %2$s", downloadStatus, appStatus));
			} else if (downloadStatus == 3
					&& appStatus == 1) {
				LogUtil.e("STATISTICS", "post_" + appInfo.getApppackagename());
			} else if (downloadStatus == 3
					&& appStatus == 2) {
				LogUtil.e("STATISTICS", "install_" + appInfo.getApppackagename());
				StatisticsSvc.record(this, "install_", appInfo.getApppackagename());
				MobclickAgent.onEvent(this,
						"install_" + appInfo.getApppackagename().replace(".", "_"));
			}

		}
		// The return value is always 0.
		return 0;
	}

	@Override
	public void handleExcption(Object object) {

	}

	@Override
	public void onDestroy() {
		// Guards against onDestroy running before the connection delivered the service.
		if (downloadService != null) {
			downloadService.removeProgressObserver(this);
		}
		// The observer is removed first so the service stops calling back into an activity that is
		// being torn down.
		unbindService(conn);
		super.onDestroy();
	}

}
