/*
 * Runs as an unbound background service that keeps a user signed in: each start builds a
 * LoginPresenter and calls autoLogin, which logs in with stored credentials or falls back to
 * one-key registration. The presenter reports back through the LoginContract.View2 callbacks. A
 * login success spreads the token to global holders and loads user info. A registration success
 * saves the new credentials and logs in, and a user-info success fills UserManager and posts
 * sticky completion events. Failures schedule delayed retries on one Handler, and retryCount and
 * onekeyRegistering carry state between these callbacks.
 */
package com.torvenix.pellanix.mvp.ui.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.melvoto.constants.TransactionConstants;
import com.melvoto.utils.TransactionUserUtils;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pellanix.basecommonlib.AppConstants;
import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.TokenHolder;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.torvenix.pellanix.basecommons.utils.DeviceUtils;
import com.pellanix.basecommonlib.utils.SpUtils;
import com.cyrebex.constants.DataCollectConstants;
import com.torvenix.pellanix.utils.AppStartupHelper;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.data.events.LoginResultEvent;
import com.torvenix.pellanix.data.events.OnekeyRegisterEvent;
import com.torvenix.pellanix.data.events.SysUserEvent;
import com.torvenix.pellanix.data.model.course.PushInfo;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.data.model.userinfo.RefreshTokenInfo;
import com.torvenix.pellanix.forum.bean.SimpleUserLocalRecord;
import com.torvenix.pellanix.mvp.contract.LoginContract;
import com.torvenix.pellanix.mvp.presenter.LoginPresenter;
import com.torvenix.downframework.utils.SharedPreferencesUtils;
import com.torvenix.forum.eventbus.ForumLoginCompleteBus;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主要功能： 检测Token 自动登录
 *
 */

public class LoginService extends Service implements LoginContract.View2 {
    /**
     * 登录重试时间
     */
    private static final int LOGIN_RETRY_DELAY_MS = 2*1000;
    /**
     * 一键注册重试时间
     */
    private static final int ONEKEY_RETRY_DELAY_MS = 3*1000;
    /**
     * 最大重试次数
     */
    private static final int MAX_RETRY_COUNT = 10;
    /**
     * 用户名或密码错误服务器返回文案
     */
    private static final String WRONG_CREDENTIAL_MESSAGE = "用户名或密码错误";

    private static final String TAG = "LoginService";
    /**
     * Credentials of the account being signed in, taken from the stored record in autoLogin or
     * from a one-key registration; retries, a failed token refresh and onUserInfoResult reuse
     * them, so they must be set before those run.
     */
    private String username, password, accessToken;
    private LoginContract.Presenter presenter;
    /**
     * 标记是否正在一键注册而不是自动登录的。
     */
    private boolean onekeyRegistering = false;
    /**
     * Created on the thread that constructs the service, which is where every delayed retry below
     * runs; onDestroy drops all of its pending callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Counts only failed logins whose message is the wrong-credential text; at MAX_RETRY_COUNT
     * (10) autoLogin switches to one-key registration, and a successful registration resets it to
     * 0.
     */
    private int retryCount = 0;
    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient locationClient = null;
    /**
     * 声明定位回调监听器
     */
    public AMapLocationListener locationListener;
    /**
     * Only started, never bound, so there is no binder to hand out.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Each start command replaces the presenter and begins a new login round; START_STICKY
        // asks the system to recreate the service if it is killed.
        presenter = new LoginPresenter(this);
        presenter.init(getApplicationContext());
        autoLogin();
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Needed for the @Subscribe method onEventPushService to receive events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // 有定位权限时初始化高德定位
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Stores the first successful fix as strings under "amp_lat" and "amp_lng" and then
            // stops the client; a non-zero error code is only logged and a null location is
            // ignored.
            locationListener = amapLocation -> {
                if (null != amapLocation) {
                    if (amapLocation.getErrorCode() == 0) {
                        LogUtils.info(new Object[]{"LXY",amapLocation.getCity() + String.format("%1$s,%2$s", amapLocation.getLatitude(), amapLocation.getLongitude())});
                        SpUtils.putString("amp_lat", String.valueOf(amapLocation.getLatitude()));
                        SpUtils.putString("amp_lng", String.valueOf(amapLocation.getLongitude()));
                        if (null != locationClient) {
                            locationClient.stopLocation();
                        }
                    } else {
                        LogUtils.error(new Object[]{"AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo()});
                    }
                }
            };
            locationClient = new AMapLocationClient(getApplicationContext());//初始化定位
            locationClient.setLocationListener(locationListener);//设置定位回调监听
            AMapLocationClientOption locationOption = new AMapLocationClientOption();//初始化AMapLocationClientOption对象
            AMapLocationClientOption.AMapLocationPurpose purpose = AMapLocationClientOption.AMapLocationPurpose.SignIn;
            locationOption.setLocationPurpose(purpose);//设置定位场景
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            // One-shot mode requests a single fix instead of periodic updates.
            locationOption.setOnceLocation(true);//设置是否单次定位。
            locationClient.setLocationOption(locationOption);//设置定位参数
            locationClient.stopLocation();//停止定位
            locationClient.startLocation();//异步获取定位结果
        }
    }


    /**
     * Binds the push client id at most once per user: the "pushId" preference holds the user id
     * followed by "true" (user 42 gives "42true", default "false"), so a matching marker or a user
     * id of -1 skips the bind, and otherwise the marker is written before the bind request.
     */
    @Subscribe
    public void onEventPushService(PushInfo message) {
        String key = "pushId";
        String oldPushId = SharedPreferencesUtils.getString(key, "false");
        long userId = UserManager.getUser().userId;
        boolean equals;
        if (oldPushId.equals(userId + "true") || userId == -1) {
            equals = true;
        } else {
            equals = false;
            SharedPreferencesUtils.putString(key, UserManager.getUser().userId + "true");
        }
        if (!equals) {
            presenter.bindPushClient(String.valueOf(UserManager.getUser().userId), message.pushClientId);
        }
    }

    /**
     * After MAX_RETRY_COUNT counted failures, or when the stored record lacks a username or
     * password, this requests one-key registration; otherwise it copies the stored credentials
     * into the fields and logs in.
     */
    private void autoLogin() {
        if (retryCount >= MAX_RETRY_COUNT) {
            requestGuestLogin();
        } else {
            SimpleUserLocalRecord record = AppStartupHelper.getUserRecord();
            if (record != null && !TextUtils.isEmpty(record.getUsername()) && !TextUtils.isEmpty(record.getPassword())) {
                this.username = record.getUsername();
                this.password = record.getPassword();
                login(username, password);
            } else {
                requestGuestLogin();
            }
        }
    }

    /**
     * 登录
     */
    private void login(String username, String password) {
        // Without a stored token and landing time a full credential login is sent; otherwise the
        // age of the stored token decides.
        SimpleUserLocalRecord record = AppStartupHelper.getUserRecord();
        if (record == null || TextUtils.isEmpty(record.getToken()) || TextUtils.isEmpty(record.getLandingTime())) {
            //登录请求
            presenter.login(username, password, getApplicationContext());
        } else {
            long nowTime = System.currentTimeMillis() / 1000;
            long landingTime = Long.parseLong(record.getLandingTime());
            long expireTime = Long.parseLong(record.getExpires());
            // Times are in seconds, and a new login is forced within 600 s of expiry: with
            // landingTime 1000 and expires 7200 it logs in again once nowTime passes 7600, and
            // before that only user info is loaded.
            if (nowTime - landingTime > expireTime - 600) {
                //token 即将过期，重新登录
                presenter.login(username, password, getApplicationContext());
            } else {
                //正常自动登录
                NetworkUtils.loadUserInfo(presenter, getApplicationContext());
            }
        }
    }


    /**
     * 请求一键注册
     */
    private void requestGuestLogin() {
        // The result arrives in onOnekeyRegisterResult.
        presenter.onekeyRegister(getApplicationContext());
    }

    private void submitToken(String token) {
        // The token is sent along with the common request parameters from PublicParams.
        Map<String, Object> params = PublicParams.getPublicParams(this);
        params.put("token", token);
        presenter.submitToken(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A null token removes every pending retry, so no autoLogin or requestGuestLogin fires
        // after the service is gone.
        handler.removeCallbacksAndMessages(null);
        // The listener is unregistered and the client destroyed and nulled, since it was only
        // created when the location permission was granted.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 登录回调
     *
     * @param event 登录结果
     */
    @Override
    public void onLoginResult(LoginResultEvent event) {
        // Status 0 clears user info and shows the server message, 1 is success, -1 and 2 retry
        // after LOGIN_RETRY_DELAY_MS; any other status does nothing.
        switch (event.status) {
            case 0:
                UserManager.clearUserInfo();
                ToastUtils.show(getApplicationContext(), event.msg);
                break;
            case 1:
                //登录成功
                accessToken = event.result.getAccessToken();
                // The same token is copied into each global holder so code reading any of them
                // sees the new session; the username saved next is whichever autoLogin or
                // registration put in the field.
                AppConstants.accessToken = accessToken;
                DataCollectConstants.token = AppConstants.accessToken;
                TransactionConstants.token = AppConstants.accessToken;
                TokenHolder.token = AppConstants.accessToken;
                AppConstants.expires = event.result.getExpires();
                UserManager.setToken(accessToken);
                UserManager.setUsername(username);
                // Loading user info ends in onUserInfoResult, which completes the login.
                NetworkUtils.loadUserInfo(presenter, getApplicationContext());
                submitToken(accessToken);
                break;
            case -1:
            case 2:
                /*
                 * 登录失败，延时重试；
                 * 服务器返回用户名或密码错误时计入重试次数
                 */
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only the wrong-credential message counts toward MAX_RETRY_COUNT; other
                        // failures retry every 2 s without counting.
                        if (TextUtils.equals(WRONG_CREDENTIAL_MESSAGE, event.msg)) {
                            retryCount++;
                        }
                        autoLogin();
                    }
                }, LOGIN_RETRY_DELAY_MS);

                break;
        }
    }

    /**
     * 一键注册回调
     *
     * @param event 注册结果
     */
    @Override
    public void onOnekeyRegisterResult(OnekeyRegisterEvent event) {
        // Status 0 shows the server message, 1 is success, -1 and 2 retry registration after
        // ONEKEY_RETRY_DELAY_MS.
        switch (event.status) {
            case 0:
                ToastUtils.show(getApplicationContext(), event.msg);
                break;
            case 1:
                password = event.onekeyRegisterEntity.getPassword();
                username = event.onekeyRegisterEntity.getUsername();
                // Saves the new credentials with empty strings in the token, landing-time and
                // expiry positions that onRefreshTokenResult fills, then marks registration in
                // progress and logs in.
                AppStartupHelper.saveUserRecord(username, password, DeviceUtils.getDeviceId(LoginService.this), DeviceUtils.getDeviceMark(LoginService.this), "", "", "");
                onekeyRegistering = true;
                // The new account starts with a fresh failure count.
                retryCount = 0;
                TCAgent.onEvent(this, "八门神器-一键注册", username);
                login(username, password);
                break;
            case -1:
            case 2:
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is cleared before asking again, so it is only set by a
                            // registration that succeeded.
                            onekeyRegistering = false;
                            requestGuestLogin();
                        }
                    }, ONEKEY_RETRY_DELAY_MS);
                }
                break;
        }
    }

    /**
     * 登录完成后的回调
     *
     * @param event 用户信息
     */
    @Override
    public void onUserInfoResult(SysUserEvent event) {
        // Status 0 shows the server message, 1 completes the login, -1 and 2 restart autoLogin
        // after LOGIN_RETRY_DELAY_MS.
        switch (event.status) {
            case 0:
                ToastUtils.show(getApplicationContext(), event.msg);
                break;
            case 1:
                UserManager.setUserId(event.user.getId());
                UserManager.setUsername(event.user.getUserName());
                // The password comes from the field, since the user-info event is not used for it.
                UserManager.setPassword(password);
                UserManager.setBirthday(event.user.getBirthday());
                UserManager.setBoxChannel(event.user.getBoxchannel());
                UserManager.setEmail(event.user.getEmail());
                UserManager.setHeadPortrait(event.user.getHeadPortrait());
                UserManager.setMoney(event.user.getMoney());
                UserManager.setNickname(event.user.getNikeName());
                UserManager.setPlatformId(event.user.getPlatformid());
                UserManager.setSex(event.user.getSex());
                UserManager.setTel(event.user.getTel());
                TransactionUserUtils.setTel(event.user.getTel());
                UserManager.setUpdUsername(event.user.getUpdUsername());
                UserManager.setHeadPortrait(event.user.getHeadPortrait());
                UserManager.setHeadUrl(event.user.getHeadUrl());
                TransactionUserUtils.setHeadUrl(event.user.getHeadUrl());

                UserManager.setLoggedIn(true);
                TransactionUserUtils.setLoggedIn(true);

                TCAgent.onEvent(LoginService.this, "八门神器-用户登录", UserManager.getUser().username);
                // Posted sticky so subscribers that register later still receive the login
                // completion.
                EventBus.getDefault().postSticky(new LoginComplete(true));
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ForumLoginCompleteBus(true));

                // Only the login that follows a one-key registration posts the new credentials;
                // clearing the flag keeps later logins from posting them again.
                if (onekeyRegistering) {
                    EventBus.getDefault().postSticky(new OnekeyRegisterEntity(username, password));
                    onekeyRegistering = false;
                }
                String key = "pushId";
                String oldPushId = SharedPreferencesUtils.getString(key, "false");
                long userId = event.user.getId();
                String cachePushClientId = SharedPreferencesUtils.getString("pushClientId", "");
                // Binds only when the stored marker differs from this user's and a client id is
                // cached, writing the marker first in the same format as onEventPushService.
                if (!oldPushId.equals(userId + "true") && !TextUtils.isEmpty(cachePushClientId)) {
                    SharedPreferencesUtils.putString(key, UserManager.getUser().userId + "true");
                    presenter.bindPushClient(String.valueOf(UserManager.getUser().userId), SharedPreferencesUtils.getString("pushClientId"));
                }
                break;
            case -1:
            case 2:
                // Retries the whole autoLogin path after the delay, without changing retryCount.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoLogin();
                    }
                }, LOGIN_RETRY_DELAY_MS);
                break;
        }

    }

    /**
     * 刷新token请求完成后的回调
     * @param info 刷新回调结果
     */
    @Override
    public void onRefreshTokenResult(RefreshTokenInfo info) {
        // On success the token goes to the holders and the stored record, with the current time in
        // seconds as landing time, which login() later checks against expiry; any other status
        // falls back to a full login with the field credentials.
        if (info.getStatus() == 1) {
            AppConstants.accessToken = info.getAccessToken();
            DataCollectConstants.token = AppConstants.accessToken;
            TransactionConstants.token = AppConstants.accessToken;
            TokenHolder.token = AppConstants.accessToken;
            UserManager.setToken(info.getAccessToken());
            AppConstants.expires = info.getExpires();
            AppStartupHelper.saveUserRecord(username, password, DeviceUtils.getDeviceId(this), DeviceUtils.getDeviceMark(this),
                    info.getAccessToken(), String.valueOf(System.currentTimeMillis() / 1000), String.valueOf(info.getExpires()));
            submitToken(info.getAccessToken());
        } else {
            presenter.login(username, password, getApplicationContext());
        }
    }
}
