/*
 * Runs a background login each time the service is started. If the cached login flag is set and a
 * uid is cached, it first tries a username-password login. On success it parses the reply into
 * SyvimexUser, caches it in BmCache and saves a logged-in session. Otherwise it requests a uid
 * from the server, keeping the cached one if that request fails, and logs in by uid. A uid login
 * saves the session with an empty password and the logged-in flag false.
 */
package com.torvenix.pellanix.component.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.api.ApiClient2;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.utils.PrefUtils;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexUser;
import com.torvenix.downframework.utils.LogUtil;

public class LoadingService extends Service{
	private Context context;
	/**
	 * The service itself is the context; it is only read from the task started in onStartCommand,
	 * after the service is attached.
	 */
	public LoadingService(){
		this.context = this;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		//加入用户登录步骤
		new LoadUserTask().execute();
		// Keeps Service's default start mode; the login runs without blocking this call.
		return super.onStartCommand(intent, flags, startId);
	}
	
	class LoadUserTask extends AsyncTask<String, Void, SyvimexUser>{

		@Override
		protected SyvimexUser doInBackground(String... params) {
			return loadUser(params);
		}


		protected SyvimexUser loadUser(String... params){
			SyvimexUser user = null;
			
			boolean isLogin = BmCache.User.getLoginStatus(context);
			String uid = BmCache.User.getUid(context);
			LogUtil.e("gl", "uid1 = "+uid);
			String userName = BmCache.User.getUsername(context);
			String password =BmCache.User.getPassword(context);
			LogUtil.e(LoadingService.this,"从preference获得的 password : ");
			// The password login is tried only when the login flag is set and a uid is cached;
			// every other case goes straight to the uid path.
			if(isLogin && !TextUtils.isEmpty(uid)){
				ResponseEntity response = ApiClient2.login(context,uid, userName, password);
				if(response.getStatus() == 0 && !TextUtils.isEmpty(response.getResult())){
					String result = response.getResult();
					Gson gson = new Gson();
					user = gson.fromJson(result, new TypeToken<SyvimexUser>(){}.getType());
					BmCache.User.cacheUser = user;
					BmCache.User.saveSession(context, user.getUserid()+"",userName,password,true);
					LogUtil.e("gl", "uid2 = "+user.getUserid());
					LogUtil.e(LoadingService.this,"用户名密码登录成功！  ");
					LogUtil.e(LoadingService.this,"保存的密码为：  ");

					return (SyvimexUser) user;
				}else{
					LogUtil.e(LoadingService.this,"用户名密码登录失败！  "+response.getMessage());
					// Marks the user as logged out under pref_jifen / jifen_islogin, then falls
					// through to the uid login below.
					PrefUtils.putBoolean(context, "pref_jifen", "jifen_islogin", false);
				}
			}

			ResponseEntity response = ApiClient2.requestUid(getApplicationContext(), uid);
			// A null, non-zero or empty reply keeps the cached uid; e.g. an empty cached uid with
			// a failed request returns null at the next check.
			if(response != null && response.getStatus() == 0 && !TextUtils.isEmpty(response.getResult())){
				uid = response.getResult();
			}

			if(TextUtils.isEmpty(uid)){
				return null;
			}
			response = ApiClient2.loginByUid(context, uid);

    		if(response.getStatus() == 0 && !TextUtils.isEmpty(response.getResult())){
    			String result = response.getResult();
				Gson gson = new Gson();
				user = gson.fromJson(result, new TypeToken<SyvimexUser>(){}.getType());
				BmCache.User.cacheUser = user;
				// The session is saved with an empty password and false, unlike the password path,
				// which saves the password and true.
				BmCache.User.saveSession(context, user.getUserid()+"",userName,"",false);
				LogUtil.e(LoadingService.this,"uid 登录成功！  ");

			}else{
				LogUtil.e(LoadingService.this,"uid 登录失败     "+response.getMessage());
			}

			return (SyvimexUser) user;
		}
	}
}
