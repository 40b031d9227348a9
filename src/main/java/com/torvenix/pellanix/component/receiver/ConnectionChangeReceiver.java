/*
 * Reacts to connectivity broadcasts. When mobile or Wi-Fi reports a live connection and the cached
 * login status is false, it starts a LogoutTask. That task calls IntegralMallBusiness.getUid with
 * an empty string on a worker thread. Back on the main thread, a status-0 reply with a non-empty
 * result is stored as the uid in BmCache. The cache is therefore written only after the network
 * call has returned.
 */
package com.torvenix.pellanix.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.downframework.utils.LogUtil;

/**
 * 网络变化监听类
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {
	String packageName = null;

	@Override
	public void onReceive(Context context, Intent intent) {

		packageName = context.getPackageName();
		ConnectivityManager connectMgr = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo m3g = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo mWifi = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// If the device reports neither mobile nor Wi-Fi NetworkInfo, nothing is done at all; a
		// missing transport counts as not connected.
		if (m3g == null && mWifi == null) {

		} else {
			// The device counts as offline only when each transport is either absent or not
			// connected, so one connected transport is enough to go on.
			if ((m3g == null || !m3g.isConnected()) && (mWifi == null || !mWifi.isConnected())) {
				LogUtil.e("mark:", "没有可用网络");
			} else {
				LogUtil.e("mark:", "有可用网络");
				// 未登录时执行 logout 任务
				if(!BmCache.User.getLoginStatus(context)){
                    new LogoutTask("logout", context).execute();
                }
			}
		}
	}

    /**
     * The action string gates both halves of the task: any value other than "logout" makes the
     * request return null, and the result handler then does nothing.
     */
    class LogoutTask extends AsyncTask<String, Void, ResponseEntity>{
        String action;
        Context context;

        public LogoutTask(String action, Context context) {
            this.action = action;
            this.context = context;
        }

        @Override
        protected ResponseEntity doInBackground(String... params) {
            return requestLogout(params);
        }

        @Override
        protected void onPostExecute(ResponseEntity result) {
            handleLogoutResult(result);
        }

        protected ResponseEntity requestLogout(String... params){
            if("logout".equals(action)){
                return IntegralMallBusiness.getUid(context,"");
            }
            return null;
        }

        protected void handleLogoutResult(ResponseEntity result){
            if(result != null && "logout".equals(action)){
                // Status 0 with a non-empty result is the only case that changes the cache; every
                // other reply is just logged.
                if(result.getStatus() == 0 && !TextUtils.isEmpty(result.getResult())){
                    BmCache.User.saveUid(context, result.getResult());
                    LogUtil.e("mark:","result:" + result.getResult());
                }else{
					LogUtil.e("mark:","result:" + "....");
				}
            }
        }
    }

}
