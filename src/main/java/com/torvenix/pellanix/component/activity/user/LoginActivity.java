/*
 * Login screen: checks that username and password are not blank, asks the login client for a
 * token, then fetches the user profile with that token, saves it as the current session and
 * closes. Results arrive as event-bus events handled by the @Subscribe methods, so a login runs
 * attemptLogin, then onLoginResult, then onGetUserInfo. The token passes between those steps in
 * accessToken, and the credentials in username and password. One-key registration, a finished
 * registration, a logout result and a sticky Close event each put credentials in play and re-enter
 * attemptLogin. Static flags and the permission map shared with FindFragment are reset on a
 * successful login.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.forum.http.bean.forum.UserPermissionInfo;
import com.pellanix.forum.ui.presenter.impl.LoginPresenter;
import com.pellanix.forum.ui.view.PermissionView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pellanix.basecommonlib.AppConstants;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.torvenix.pellanix.common.UserSession;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.dialog.OnekeyRegisterDialog;
import com.torvenix.pellanix.component.interfaces.SimpleTextWatcher;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.events.LoginResultEvent;
import com.torvenix.pellanix.data.events.OnekeyRegisterEvent;
import com.torvenix.pellanix.data.events.SysUserEvent;
import com.torvenix.pellanix.data.model.RegisterEvent;
import com.torvenix.pellanix.data.model.userinfo.Close;
import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.torvenix.pellanix.forum.bean.SimpleUserLocalRecord;
import com.torvenix.pellanix.util.ActivityRouter;
import com.torvenix.pellanix.util.AppNameUtil;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.downframework.utils.LogUtil;
import com.torvenix.downframework.installcheck.NetworkUtils;
import com.torvenix.downframework.installcheck.PreferenceUtil;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import com.pellanix.basecommonlib.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页
 */
public class LoginActivity extends InjectActivity implements PermissionView {
    @BindView(R.id.id_bab_activity_login_actionBar)
    SyvimexActionBar backActionBar;
    @BindView(R.id.id_et_activity_login_inputUsername)
    TextInputEditText inputUsernameEt;
    @BindView(R.id.id_et_activity_login_inputPassword)
    TextInputEditText inputPasswordEt;
    @BindView(R.id.id_tv_activity_login_goRegister)
    TextView goRegisterTv;
    @BindView(R.id.id_tv_activity_login_findPassword)
    TextView findPasswordTv;
    @BindView(R.id.id_btn_activity_login_login)
    Button loginBtn;
    @BindView(R.id.id_til_activity_login_inputUsernameContainer)
    TextInputLayout inputUsernameContainer;
    @BindView(R.id.id_til_activity_login_inputPasswordContainer)
    TextInputLayout inputPasswordContainer;
    @BindView(R.id.id_tv_activity_login_showUsernameErr)
    TextView showUsernameErrTv;
    @BindView(R.id.id_tv_activity_login_showPasswordErr)
    TextView showPasswordErrTv;
    @BindView(R.id.iv_activity_login_password_toggle)
    CheckBox passwordToggle;
    /**
     * Token from the login step, kept until the profile fetch succeeds so it can be copied into
     * the saved session.
     */
    private String accessToken;
    /**
     * Trimmed credentials from the latest attempt; they are reused when the session and local
     * record are saved, and each new attempt overwrites them.
     */
    private String username;
    private String password;
    /**
     * Created only after a successful profile fetch and started just before the activity finishes;
     * its permission result comes back through onPermissionResult.
     */
    private LoginPresenter sessionHelper;//权限请求接口
    public static Map<String, String> permissionMap = new HashMap<>();
    /**
     * Within this class both flags are only ever set to false, and only on a successful profile
     * fetch.
     */
    public static boolean forceLogout = false;
    public static boolean needsRelogin = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Text and styling are applied before the listeners are attached; both steps need the
        // bound view fields to be non-null.
        initGraph();
        bindListeners();
    }

    private void initGraph() {
        String hintText = resources.getString(R.string.have_not_account);
        String loginText = resources.getString(R.string.register_now);
        // Renders the prompt in grey and the register link in blue inside one TextView, so the
        // whole line is a single click target routed to the register case of onClick.
        goRegisterTv.setText(Html.fromHtml("<font color='#4d4d4d'>" + hintText + "</font>" + "<font color='#00b6ec'>" + loginText + "</font>"));
        backActionBar.setBackBtnResource(R.drawable.back_blue);
        backActionBar.setActionBarBackgroundColor("#fafafa");
    }

    private void bindListeners() {
        // Hiding the error when the text is about to change makes a stale empty-field message
        // vanish on the first keystroke; INVISIBLE rather than GONE keeps the form from shifting.
        inputUsernameEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showUsernameErrTv.setVisibility(View.INVISIBLE);
            }
        });

        inputPasswordEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showPasswordErrTv.setVisibility(View.INVISIBLE);
            }
        });

        // Back logs an analytics event and closes only this screen.
        backActionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(LoginActivity.this, "登录页", "返回");
                finish();
            }
        });

    }

    @OnClick({R.id.id_tv_activity_login_findPassword, R.id.id_tv_activity_login_goRegister, R.id.id_tv_activity_login_oneKeyRegister,
            R.id.id_btn_activity_login_login, R.id.iv_activity_login_password_toggle})
    public void onClick(View v) {
        // Every case except the password toggle first checks network availability and shows the
        // network error toast instead of proceeding when offline.
        switch (v.getId()) {
            case R.id.id_tv_activity_login_oneKeyRegister:
                TCAgent.onEvent(this, "八门神器", "一键注册");
                if (NetworkUtils.isNetworkAvailable(this)) {
                    ActivityRouter.clearRecord(getApplicationContext());
                    attemptOneKeyRegister();
                } else {
                    ToastUtils.show(this, resources.getString(R.string.network_err));
                }
                break;
            case R.id.id_tv_activity_login_goRegister:

                if (NetworkUtils.isNetworkAvailable(this)) {
                    openRegister();
                } else {
                    ToastUtils.show(this, resources.getString(R.string.network_err));
                }
                break;
            case R.id.id_tv_activity_login_findPassword:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    openFindPassword();
                } else {
                    ToastUtils.show(this, resources.getString(R.string.network_err));
                }
                break;
            case R.id.id_btn_activity_login_login:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    attemptLogin();
                } else {
                    ToastUtils.show(this, resources.getString(R.string.network_err));
                }
                break;
            case R.id.iv_activity_login_password_toggle:
                // The checkbox has already changed state when the click arrives, so checked shows
                // the password as plain text and unchecked masks it again.
                if (passwordToggle.isChecked()) {
                    inputPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    inputPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The local record is dereferenced unchecked, so getLocalRecord must return one; both
        // fields are prefilled from it.
        SimpleUserLocalRecord record = ActivityRouter.getLocalRecord();
        inputUsernameEt.setText(record.getUsername());
        inputPasswordEt.setText(record.getPassword());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void openRegister() {
        TCAgent.onEvent(this, "登录页", "立即注册");
        Intent intent = new Intent(this, RegisterByTelActivity.class);
        startActivity(intent);
    }

    private void openFindPassword() {
        TCAgent.onEvent(this, "登录页", "找回密码");
        Intent intent = new Intent(this, InputUserInfoForFindPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void attemptLogin() {
        // Both values are trimmed, so input made only of spaces counts as empty, and surrounding
        // spaces are never sent to the login client.
        username = inputUsernameEt.getText().toString().trim();
        password = inputPasswordEt.getText().toString().trim();

        // 进行UI层面的用户验证
        if (TextUtils.isEmpty(username)) {
            // Only one error is shown per attempt: an empty username ends the check before the
            // password is examined.
            showUsernameErrTv.setText(resources.getString(R.string.empty_username_or_tel));
            showUsernameErrTv.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(password)) {
            showPasswordErrTv.setVisibility(View.VISIBLE);
            showPasswordErrTv.setText(resources.getString(R.string.empty_password));
        } else {
            // The loading indicator stays up until onLoginResult or onGetUserInfo hides it,
            // because the outcome arrives later as an event rather than as a return value.
            TCAgent.onEvent(this, "登录页", "登录");
            showLoading(getString(R.string.loging_ing));
            loginClient.login(username, password, this);
            // clearRecord runs as soon as the request is sent, without waiting for the result;
            // onGetUserInfo saves a fresh record on success.
            ActivityRouter.clearRecord(getApplicationContext());
        }
    }

    private void attemptOneKeyRegister() {
        TCAgent.onEvent(this, "登录页", "一键注册");
        showLoading(getString(R.string.onekey_register_ing));
        // The outcome arrives as an OnekeyRegisterEvent handled by onOnekeyRegister.
        commonClient.onekeyRegister(getApplicationContext());
    }

    @Subscribe
    public void onOnekeyRegister(OnekeyRegisterEvent event) {
        // Loading is hidden for every status, and only status 1 continues; any other status ends
        // without a message.
        hideLoading();
        switch (event.status) {
            case 1:
                password = event.onekeyRegisterEntity.getPassword();
                username = event.onekeyRegisterEntity.getUsername();
                Bundle bundle = new Bundle();
                bundle.putString("key_username", username);
                bundle.putString("key_password", password);
                OnekeyRegisterDialog registerSuccessDialog = new OnekeyRegisterDialog(this, bundle);
                // The new credentials are shown in the dialog first, and the login starts only
                // when the dialog is dismissed, using the username and password fields as they are
                // at that moment.
                registerSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        inputUsernameEt.setText(username);
                        inputPasswordEt.setText(password);
                        attemptLogin();
                        showLoading(resources.getString(R.string.loging_ing));
                    }
                });
                registerSuccessDialog.show();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onLogoutResult(DataObjectEvent event) {
        // Only type 10 is handled. Status 1 clears the session and logs in again with whatever is
        // currently in the input fields, -1 and 2 show the network error, and other statuses are
        // ignored.
        if (event.type == 10) {
            switch (event.status) {
                case -1:
                case 2:
                    ToastUtils.show(this, R.string.network_err);
                    break;
                case 1:
                    UserSession.clear();
                    attemptLogin();
                    break;
            }
        }
    }

    @Subscribe
    public void onLoginResult(LoginResultEvent event) {
        // Status 1 does not finish the login: it stores the token globally and chains to the
        // profile fetch with loading still shown; 0 shows the server's message, -1 and 2 a generic
        // failure.
        switch (event.status) {
            case -1:
                hideLoading();
                ToastUtils.show(this, "登录失败");
                break;
            case 1:
                accessToken = event.result.getAccessToken();
                AppConstants.accessToken = accessToken;
                commonClient.getUserInfoByToken();
                break;
            case 0:
                hideLoading();
                ToastUtils.show(this, event.msg);
                break;
            case 2:
                hideLoading();
                ToastUtils.show(this, "登录失败");
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onGetUserInfo(SysUserEvent event) {
        // Hidden for every status; status 0 shows the message and keeps the screen open, status 1
        // completes the login.
        hideLoading();
        switch (event.status) {
            case 0:
                ToastUtils.show(this, event.msg);
                LogUtil.e("retrofit", "sysuser = " + event.user);
                break;
            case 1:
                TCAgent.onEvent(this, "八门神器-用户登录", event.user.getUserName());
                sessionHelper = new LoginPresenter(this, this);
                // The shared permission map is nulled so that only the presenter's upcoming
                // result, through onPermissionResult, can fill it again.
                FindFragment.permissionMap = null;//清空map
                forceLogout = false;
                needsRelogin = false;
                LogUtils.info("loginAc test_user id: " + event.user.getId());
                ToastUtils.show(this, getString(R.string.login_success));

                // The session combines the profile fields with the token from the login step and
                // the password the user typed, and is marked logged in before it is saved.
                UserSession session = new UserSession();
                session.id = event.user.getId();
                session.accessToken = accessToken;
                AppConstants.accessToken = accessToken;
                session.userName = event.user.getUserName();
                session.password = password;
                session.birthday = event.user.getBirthday();
                session.boxChannel = event.user.getBoxchannel();
                session.email = event.user.getEmail();
                session.headPortrait = event.user.getHeadPortrait();
                session.money = event.user.getMoney();
                session.nikeName = event.user.getNikeName();
                session.platformId = event.user.getPlatformid();
                session.sex = event.user.getSex();
                session.tel = event.user.getTel();
                session.updUsername = event.user.getUpdUsername();
                session.loggedIn = true;
                session.headUrl = event.user.getHeadUrl();
                UserSession.save(session);
                ActivityRouter.saveRecord(username, password, AppNameUtil.getAppName(LoginActivity.this));
                // Posted sticky so subscribers that register after this activity has finished
                // still receive the login completion.
                eventBus.postSticky(new LoginComplete(true));
                // The pushId preference holds the user id followed by "true" once the push client
                // id has been sent. For example, user 42 stores "42true", so logging in again as
                // 42 skips the send, while another user id sends again; an empty pushClientId
                // never sends.
                if (!PreferenceUtil.get("pushId", "false").equals(event.user.getId() + "true") && !TextUtils.isEmpty(PreferenceUtil.get("pushClientId", ""))){//如果推送Id发成功并且没有发送过则发送给后台
                    PreferenceUtil.put("pushId",UserSession.current().id+"true");
                    commonClient.sendPushClientId(String.valueOf(UserSession.current().id),PreferenceUtil.getString("pushClientId"));
                }
                // The permission request is started before finish, and finish runs without waiting
                // for its result.
                sessionHelper.start();
                finish();
                break;
        }
    }

    /**
     * Sticky, so credentials posted before this activity subscribed are still delivered, and MAIN
     * ensures the fields are set on the UI thread; removing the event stops a later subscription
     * from logging in with it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRegisterComplete(RegisterEvent event) {
        inputUsernameEt.setText(event.account);
        inputPasswordEt.setText(event.password);
        attemptLogin();
        eventBus.removeStickyEvent(event);
    }

    /**
     * Logs in only when close is set, but the event is removed in either case, so it is consumed
     * once.
     */
    @Subscribe(sticky = true)
    public void login(Close close) {
        if (close.close) {
            inputUsernameEt.setText(close.username);
            inputPasswordEt.setText(close.password);
            attemptLogin();
        }
        eventBus.removeStickyEvent(close);
    }

    @Override
    public void onPermissionResult(UserPermissionInfo result) {
        // Unless the result is non-null with state "0", this counts as a restriction: msg is
        // round-tripped through JSON into a string-to-string map and published to FindFragment. A
        // null result or state "0" leaves that map as it was, which is null right after a
        // successful login.
        if (null == result || null == result.state || !result.state.equals("0")) {
            // Complex key serialization makes Gson write non-string map keys as arrays rather than
            // through toString.
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();//gson转换map
            if (null != result) {
                String json = gson.toJson(result.msg);
                FindFragment.permissionMap = gson.fromJson(json, new TypeToken<Map<String, String>>() {
                }.getType());
            }
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(this, message);
    }
}
