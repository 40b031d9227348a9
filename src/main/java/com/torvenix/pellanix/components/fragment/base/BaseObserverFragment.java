/*
 * Base fragment that binds to DownloadService when created and, once the binder arrives, registers
 * itself as the service's progress observer so download updates reach updateProgress. The service
 * reference is set asynchronously in the connection callback, so it stays null from onCreate until
 * the connection completes. Each update is turned into statistics events recorded both through
 * StatisticsSvc and MobclickAgent. onDestroy removes the observer, if one was attached, and
 * unbinds the same connection.
 */
package com.torvenix.pellanix.components.fragment.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;

import com.torvenix.pellanix.business.StatisticsSvc;
import com.torvenix.pellanix.components.interfaces.SendPoint;
import com.torvenix.downframework.android.interfaces.ProgressObserver;
import com.torvenix.downframework.android.service.DownloadService;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.MessageManage;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

public class BaseObserverFragment extends  Fragment implements ProgressObserver {

	/**
	 * Null until onServiceConnected runs, and stays null if binding never completes.
	 */
	protected DownloadService downloadService;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent bindIntent = new Intent(getActivity(),DownloadService.class);
		// BIND_AUTO_CREATE starts the service if needed; a false result means conn will not be
		// called and downloadService stays null.
		boolean result = getActivity().bindService(bindIntent, conn, Context.BIND_AUTO_CREATE);
		LogUtil.d("yyb", this + " result = "+result);
		
		// Runs on every onCreate of any subclass, setting the same SendPoint singleton each time.
		MessageManage.getInstance().setPointSendListener(SendPoint.getInstance());
	}
	
	/**
	 * Created as a field initializer, so it exists at construction and is ready before onCreate
	 * passes it to bindService.
	 */
	ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast assumes the binder is DownloadService's own in-process DownloadBinder.
			DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
			downloadService = binder.getService();
			// From here on the service delivers progress to updateProgress on this fragment.
			downloadService.attachProgressObserver(BaseObserverFragment.this);
		}
	};
	
	@Override
	public int updateProgress(Object obj) {
		// A null obj passes the cast and is skipped by the check below.
		AppInfo appInfo = (AppInfo)obj;
		if(appInfo != null){
			int status = appInfo.getStatus();
			int mobileStatus = appInfo.getAppstatus();		
			//下载完成
			if(appInfo.getProgress() == 100){
				
				// Progress exactly 100 records a post_ event; the analytics id swaps dots for
				// underscores, so package com.a.b becomes post_com_a_b.
				LogUtil.e("STATISTICS", "post_"+appInfo.getApppackagename());
				if(appInfo.getApppackagename() != null){
					StatisticsSvc.record(getActivity(), "post_", appInfo.getApppackagename());
					MobclickAgent.onEvent(getActivity(),  "post_"+appInfo.getApppackagename().replace(".", "_"));
				}
				
			}else if(appInfo.getProgress() == 1){
				// Only a progress value of exactly 1 records pre_; a download reporting 0 and then
				// 2 never records it.
				if(appInfo.getApppackagename() != null){
					LogUtil.e("STATISTICS", "pre_"+appInfo.getApppackagename());
					StatisticsSvc.record(getActivity(), "pre_", appInfo.getApppackagename());
					MobclickAgent.onEvent(getActivity(),  "pre_"+appInfo.getApppackagename().replace(".", "_"));
				}
			}
			// These status checks are independent of the progress checks above, so one update can
			// record both post_ and install_; only status 3 with app status 2 records anything,
			// the other two pairs only log.
			if(status==3&&mobileStatus==0){
				LogUtil.e("STATISTICS", String.format("DOWNLOADSTATUS: %1$s, APPSTATUS: %2$s", status, mobileStatus));
			}else if(status==3&&mobileStatus==1){
				LogUtil.e("STATISTICS", "post_"+appInfo.getApppackagename());
				
			}else if(status==3&&mobileStatus==2){
				
				LogUtil.e("STATISTICS", "install_"+appInfo.getApppackagename());
				if(appInfo.getApppackagename() != null){
					StatisticsSvc.record(getActivity(), "install_", appInfo.getApppackagename());
					// mobclick 
					MobclickAgent.onEvent(getActivity(),  "install_"+appInfo.getApppackagename().replace(".", "_"));
				}
			}
			 
		}
		// Always returns 0 whatever the input.
		return 0;
	}

	@Override
	public void handleExcption(Object obj) {
	}
	
	@Override
	public void onDestroy() {
		// The connection may never have completed, so there may be no observer to remove.
		if(downloadService != null ){
			downloadService.removeProgressObserver(this);
		}
		// Unbinds through the activity that bound in onCreate, before super.onDestroy.
		getActivity().unbindService(conn);
		super.onDestroy();
	}
}
