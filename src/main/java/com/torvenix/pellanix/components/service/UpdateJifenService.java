/*
 * Refreshes the cached user in the background each time the service is started. When auto-login is
 * on and a uid is stored, it first tries the saved username and password. Otherwise, or after that
 * fails, it resolves a uid from the server and loads the user's info. Either success is parsed
 * with Gson into SyvimexUser, stored in BmCache.User.cacheUser and written back as the session.
 */
package com.torvenix.pellanix.components.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexUser;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.downframework.utils.LogUtil;

import java.lang.reflect.Type;

public class UpdateJifenService extends Service {
    /**
     * Set to the service itself in the constructor and used by the task for every cache and
     * network call.
     */
    private Context context;

    public UpdateJifenService() {
        context = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Every start command launches another task; nothing stops an earlier one that is still
        // running.
        new LoginTask().execute();                           //登录

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    class LoginTask extends AsyncTask<String, String, SyvimexUser> {
        @Override
        protected SyvimexUser doInBackground(String... params) {
            SyvimexUser cacheUser = null;
            ResponseEntity res;
            boolean autoLogin = BmCache.User.getLoginStatus(context);

            String uid = BmCache.User.getUid(context);
            String username = BmCache.User.getUsername(context);
            String password = BmCache.User.getPassword(context);
            // The credential attempt needs both the auto-login flag and a non-empty cached uid.
            if (autoLogin && (!TextUtils.isEmpty(uid))) {
                res = IntegralMallBusiness.postLoginResponse(context, uid, username, password);
                // Only status 1 together with a non-empty result is treated as a successful login.
                if (res.getStatus() == 1 && !TextUtils.isEmpty(res.getResult())) {
                    String json = res.getResult();
                    Gson gson = new Gson();
                    Type type = new TypeToken<SyvimexUser>() {
                    }.getType();
                    cacheUser = gson.fromJson(json, type);
                    BmCache.User.cacheUser = cacheUser;
                    // The user id is turned into text, for example 57 gives "57". The session
                    // keeps the password with flag true, and the early return skips the uid
                    // lookup.
                    BmCache.User.saveSession(context, cacheUser.getUserid() + "", username, password, true);
                    LogUtil.e(UpdateJifenService.this, "用户名密码登录成功！  ");

                    return cacheUser;
                } else {
                    LogUtil.e(UpdateJifenService.this, "用户名密码登录失败！  " + res.getMessage());
                    // A failed credential login turns off jifen_islogin in the pref_jifen
                    // preferences before falling through.
                    SharePreferenceUtils.setBooleanSharePreference(context, "pref_jifen", "jifen_islogin", false);
                }

            }
            // If the server returns a uid it replaces the cached one; on any other reply the
            // cached uid stays as it was.
            res = IntegralMallBusiness.getUid(getApplicationContext(),uid);
            if (res.getStatus() == 1 && !TextUtils.isEmpty(res.getResult())) {
                uid = res.getResult();
            }
            // An empty uid at this point means no info request is made and the task returns null.
            if (!TextUtils.isEmpty(uid)) {
                res = IntegralMallBusiness.postUserInfoResponse(context, uid);
                if (res.getStatus() == 1 && !TextUtils.isEmpty(res.getResult())) {
                    String json = res.getResult();
                    Gson gson = new Gson();
                    Type type = new TypeToken<SyvimexUser>() {
                    }.getType();
                    cacheUser = gson.fromJson(json, type);
                    BmCache.User.cacheUser = cacheUser;
                    // Unlike the credential path, this session is stored with an empty password
                    // and a false flag.
                    BmCache.User.saveSession(context, cacheUser.getUserid() + "", username, "", false);
                    LogUtil.e(UpdateJifenService.this, "uid 登录成功！  ");
                } else {
                    LogUtil.e(UpdateJifenService.this, "uid 登录失败     " + res.getMessage());
                }
            }
            return cacheUser;


        }
    }
}
