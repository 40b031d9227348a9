/*
 * At each start, runs a background login that refreshes the cached user. The first attempt uses
 * the stored uid, username and password when auto-login is on. If that is skipped or fails, the
 * task asks the server for a uid and fetches that user's info. A successful response is parsed
 * with Gson into SyvimexUser, kept in BmCache.User.cacheUser and saved as the session.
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

public class LoadingService extends Service {
    /**
     * Assigned in the constructor to the service itself; the task uses it for cache reads and
     * network calls.
     */
    private Context context;

    public LoadingService() {
        context = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new task starts on every start command, so repeated starts queue repeated login
        // attempts.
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
            // Password login runs only when the auto-login flag is set and a uid is cached.
            if (autoLogin && (!TextUtils.isEmpty(uid))) {
                res = IntegralMallBusiness.postLoginResponse(context, uid, username, password);
                // A response counts as success only with status 1 and a non-empty result body.
                if (res.getStatus() == 1 && !TextUtils.isEmpty(res.getResult())) {
                    String json = res.getResult();
                    Gson gson = new Gson();
                    Type type = new TypeToken<SyvimexUser>() {
                    }.getType();
                    cacheUser = gson.fromJson(json, type);
                    BmCache.User.cacheUser = cacheUser;
                    // The numeric user id is saved as a string, for example 123 becomes "123". The
                    // flag true marks a password session, and the early return skips the uid
                    // stage.
                    BmCache.User.saveSession(context, cacheUser.getUserid() + "", username, password, true);
                    LogUtil.e(LoadingService.this, "用户名密码登录成功！  ");
                    return cacheUser;
                } else {
                    LogUtil.e(LoadingService.this, "用户名密码登录失败！  " + res.getMessage());
                    // On failure, jifen_islogin is cleared in pref_jifen and the code falls
                    // through to the uid stage.
                    SharePreferenceUtils.setBooleanSharePreference(context, "pref_jifen", "jifen_islogin", false);
                }
            }
            // Reached when password login was skipped or failed; a valid reply replaces the cached
            // uid, otherwise the cached value is kept.
            res = IntegralMallBusiness.getUid(getApplicationContext(),uid);
            if (res.getStatus() == 1 && !TextUtils.isEmpty(res.getResult())) {
                uid = res.getResult();
            }
            // With no uid from either source, no info request is sent and null is returned.
            if (!TextUtils.isEmpty(uid)) {
                res = IntegralMallBusiness.postUserInfoResponse(context, uid);
                if (res.getStatus() == 1 && !TextUtils.isEmpty(res.getResult())) {
                    String json = res.getResult();
                    Gson gson = new Gson();
                    Type type = new TypeToken<SyvimexUser>() {
                    }.getType();
                    cacheUser = gson.fromJson(json, type);
                    BmCache.User.cacheUser = cacheUser;
                    // This path saves an empty password and a false flag, unlike the password
                    // path.
                    BmCache.User.saveSession(context, cacheUser.getUserid() + "", username, "", false);
                    LogUtil.e(LoadingService.this, "uid 登录成功！  ");
                } else {
                    LogUtil.e(LoadingService.this, "uid 登录失败     " + res.getMessage());
                }
            }
            return cacheUser;
        }
    }
}
