/*
 * Keeps the app signed in without the user doing anything. Each start reads the stored username
 * and password and logs in with them. When no usable record exists, or after repeated
 * wrong-password failures, it registers a new account in one step instead. Requests are sent with
 * this service's own EventBus, so their results come back to the subscriber methods here. A
 * successful login stores the token, schedules token refresh and fetches the user profile. A
 * fetched profile is saved as the session and a sticky LoginComplete is posted. Any failure is
 * retried after a short delay through the handler, which onDestroy clears.
 */
package com.torvenix.pellanix.component.service;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.pellanix.basecommonlib.AppConstants;
import com.torvenix.pellanix.common.UserSession;
import com.torvenix.pellanix.component.service.base.BaseService;
import com.torvenix.pellanix.data.events.LoginResultEvent;
import com.torvenix.pellanix.data.events.OnekeyRegisterEvent;
import com.torvenix.pellanix.data.events.SysUserEvent;
import com.torvenix.pellanix.data.model.course.PushInfo;
import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.data.model.userinfo.RefreshTokenInfo;
import com.torvenix.pellanix.forum.bean.SimpleUserLocalRecord;
import com.torvenix.pellanix.util.ActivityRouter;
import com.torvenix.pellanix.util.AppNameUtil;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.util.TimeUtil;
import com.torvenix.downframework.util.PreferenceUtil;
import com.tendcloud.tenddata.TCAgent;

import org.apache.log4j.Logger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录服务
 *
 */
public class LoginService extends BaseService {

    private static final String TAG = "LoginService";
    /**
     * Delay before retrying after a failed login or profile fetch.
     */
    private static final int SHORT_DELAY_MS = 2 * 1000;
    /**
     * Delay before retrying after a failed one-step registration.
     */
    private static final int LONG_DELAY_MS = 3 * 1000;
    /**
     * Count of wrong-password failures after which retryLogin stops using the stored record and
     * registers a new account.
     */
    private static final int MAX_FAILURES = 10;
    private static final String WRONG_PASSWORD_MSG = "用户名或密码错误";

    private Handler handler;
    private String username;
    private String password;
    private String accessToken;
    private EventBus eventBus;
    /**
     * Only rises when the server's wrong-username-or-password message comes back, not on network
     * errors; it is reset to 0 after a successful registration.
     */
    private int failureCount;
    /**
     * True from a successful one-step registration until the next profile fetch succeeds, so the
     * new account's credentials are posted exactly once.
     */
    private boolean registering = false;

    public LoginService() {
        handler = new Handler();
        failureCount = 0;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Each start command starts a fresh login attempt; START_STICKY asks the system to restart
        // the service after it is killed.
        retryLogin();
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A private bus instance, not the default one: only results of requests made with this bus
        // reach these subscribers.
        eventBus = new EventBus();
        eventBus.register(this);
    }

    @Subscribe
    public void onOnekeyRegisterResponse(OnekeyRegisterEvent onekeyRegisterEvent) {
        // Statuses -1, 0 and 2 all retry registration after 3 seconds; the handler null check only
        // guards against the handler being gone.
        switch (onekeyRegisterEvent.status) {
            case -1:
            case 0:
            case 2:
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            registering = false;
                            onekeyRegister();
                        }
                    }, LONG_DELAY_MS);
                }
                break;
            case 1:
                // The server-generated credentials are stored as the local record first, so later
                // restarts log in with this account instead of registering again.
                password = onekeyRegisterEvent.onekeyRegisterEntity.getPassword();
                username = onekeyRegisterEvent.onekeyRegisterEntity.getUsername();
                ActivityRouter.saveLocalRecord(username, password, AppNameUtil.getAppName(this));
                registering = true;
                failureCount = 0; // 成功之后失败计数重新清零
                TCAgent.onEvent(this, "八门神器-一键注册", username);
                login(username, password);
                break;
            default:
                break;
        }
    }

    /**
     * 监听推送的cid
     * @param pushMsg 推送信息实体类
     */
    @Subscribe
    public void onEventPushService(PushInfo pushMsg) {
        // The "pushId" preference holds the user id followed by "true"; for user 42 that is
        // "42true". A mismatch means the client id has not yet been sent for the current account,
        // and id -1 means no user, so nothing is sent.
        String pushId = PreferenceUtil.getString("pushId", "false");
        long userId = UserSession.getInstance().id;
        if (!pushId.equals(userId + "true") && userId != -1) {
            //这里true代表已向服务器提交了cid , userId是记录账号变换的
            PreferenceUtil.putString("pushId", UserSession.getInstance().id + "true");
            commonClient.sendPushClientId(String.valueOf(UserSession.getInstance().id), pushMsg.pushClientId);
        }
    }

    /**
     * 监听刷新Token
     */
    @Subscribe
    public void onRefreshToken(RefreshTokenInfo refreshTokenInfo) {
        // 存储-刷新之后得token
        UserSession session = UserSession.getInstance();
        Logger.getLogger("tokenRefresh_Log").info(TimeUtil.getCalendar().getTime().toString() +
                " 刷新结果 refreshToken：***" +
                " userName：" + session.userName +
                " userId：" + session.id);
        // The refreshed token replaces the one in AppConstants and in the session before the next
        // refresh is scheduled from the new expiry.
        AppConstants.accessToken = refreshTokenInfo.getAccessToken();
        UserSession.setToken(refreshTokenInfo.getAccessToken());
        AppConstants.expires = refreshTokenInfo.getExpires();
        NetworkUtil.scheduleTokenRefresh(this, AppConstants.expires, userClient, eventBus);
    }

    @Subscribe
    public void onLoginResponse(LoginResultEvent loginEvent) {
        switch (loginEvent.status) {
            case -1:
            case 0:
            case 2:
                // Every failed login retries after 2 seconds, but only the wrong-password message
                // counts toward MAX_FAILURES; network errors retry without limit.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 如果用户名或密码前几次登录失败，这个值就要+1
                        if (TextUtils.equals(WRONG_PASSWORD_MSG, loginEvent.msg)) {
                            ++failureCount;
                        }
                        retryLogin();
                    }
                }, SHORT_DELAY_MS);
                break;
            case 1:
                // The token and its expiry go into AppConstants and the session before the refresh
                // is scheduled; the profile fetch that follows also relies on this token.
                accessToken = loginEvent.result.getAccessToken();
                AppConstants.accessToken = accessToken;
                AppConstants.expires = loginEvent.result.getExpires();
                // 存储-刷新之后得token
                UserSession.setToken(accessToken);
                // 存储-刷新之后得UserName
                UserSession.setUsername(username);
                UserSession session = UserSession.getInstance();
                Logger.getLogger("tokenRefresh_Log").info(TimeUtil.getCalendar().getTime().toString() +
                        " 登陆 accessToken：***" +
                        " userName：" + session.userName +
                        " userId：" + session.id);
                NetworkUtil.scheduleTokenRefresh(this, AppConstants.expires, userClient, eventBus);
                fetchUserInfo();
                break;
        }
    }

    @Subscribe
    public void onGetUserInfoResponse(SysUserEvent getUserInfoEvent) {
        // A failed profile fetch repeats the whole login after 2 seconds, not just the fetch.
        switch (getUserInfoEvent.status) {
            case -1:
            case 0:
            case 2:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        retryLogin();
                    }
                }, SHORT_DELAY_MS);
                break;
            case 1:
                // A new session object is filled from the profile plus the token and password kept
                // by this service, then saved in one step, replacing the previous session.
                UserSession _session = new UserSession();
                _session.id = getUserInfoEvent.user.getId();
                _session.token = accessToken;
                AppConstants.accessToken = accessToken;
                Log.i(TAG, "onGetUserInfoResponse: "+getUserInfoEvent.user.getUserName());
                _session.userName = getUserInfoEvent.user.getUserName();
                _session.password = password;
                _session.birthday = getUserInfoEvent.user.getBirthday();
                _session.boxchannel = getUserInfoEvent.user.getBoxchannel();
                _session.email = getUserInfoEvent.user.getEmail();
                _session.headPortrait = getUserInfoEvent.user.getHeadPortrait();
                _session.money = getUserInfoEvent.user.getMoney();
                _session.nikeName = getUserInfoEvent.user.getNikeName();
                _session.platformid = getUserInfoEvent.user.getPlatformid();
                _session.sex = getUserInfoEvent.user.getSex();
                _session.tel = getUserInfoEvent.user.getTel();
                _session.updUsername = getUserInfoEvent.user.getUpdUsername();
                _session.loggedIn = true;
                _session.headPortrait = getUserInfoEvent.user.getHeadPortrait();
                _session.headUrl = getUserInfoEvent.user.getHeadUrl();
                UserSession.save(_session);
                TCAgent.onEvent(this, "八门神器-用户登录", _session.userName);
                //发送就绪信号
                globalEventBus.postSticky(new LoginComplete(true));
                if (registering) {
                    //发送一键注册成功信号
                    globalEventBus.postSticky(new OnekeyRegisterEntity(username, password));
                    registering = false;
                }
                // Sends the stored push client id once per account, with the same id-plus-"true"
                // rule as onEventPushService, and only when a client id has been stored.
                if (!PreferenceUtil.getString("pushId", "false").equals(getUserInfoEvent.user.getId() + "true")
                        && !TextUtils.isEmpty(PreferenceUtil.getString("pushClientId", ""))) {
                    //这里true代表已向服务器提交了cid ,_session.id是记录账号变换的
                    PreferenceUtil.putString("pushId", UserSession.getInstance().id + "true");
                    commonClient.sendPushClientId(String.valueOf(UserSession.getInstance().id), PreferenceUtil.getValue("pushClientId"));
                }
                break;
        }
    }

    private void retryLogin() {
        LogUtils.info(TAG, "current failure times = " + failureCount);
        // For example, after the tenth wrong-password failure this call registers a new account
        // instead of trying the stored credentials an eleventh time.
        if (failureCount >= MAX_FAILURES) {
            onekeyRegister();
        } else {
            SimpleUserLocalRecord info = ActivityRouter.getLocalRecord();
            // A missing record, or one with an empty username or password, also leads to
            // registration.
            if (info == null || TextUtils.isEmpty(info.getUsername()) || TextUtils.isEmpty(info.getPassword())) {
                onekeyRegister();
            } else {
                // Kept in fields so that the login and profile handlers can store them in the
                // session later.
                username = info.getUsername();
                password = info.getPassword();
                LogUtils.info(TAG, "current username  = " + username);
                login(username, password);
            }
        }
    }

    private void login(String username, String password) {
        PreferenceUtil.getValue("pushClientId");
        userClient.login(username, password, getApplicationContext(), eventBus);
    }

    private void onekeyRegister() {
        commonClient.onekeyRegister(eventBus,getApplicationContext());
    }

    private void fetchUserInfo() {
        commonClient.getUserInfoByToken(eventBus);
    }

    @Override
    public void onDestroy() {
        // Unregistering and removing all pending callbacks stops queued retries from running after
        // the service is gone.
        super.onDestroy();
        eventBus.unregister(this);
        eventBus = null;
        handler.removeCallbacksAndMessages(null);
    }
}
