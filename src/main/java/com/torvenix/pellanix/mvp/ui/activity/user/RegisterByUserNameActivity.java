/*
 * Registration screen with two flows that end in different ways. Manual registration validates the
 * username and password, calls RegisterPresenter, and on success shows a dialog whose confirmation
 * posts a sticky RegisterEvent with the typed credentials. The one-key flow asks LoginPresenter
 * for generated credentials and shows them in a dialog. Dismissing that dialog fills the inputs
 * and logs in. The returned token is then copied into several global holders before user info is
 * requested. When the user info arrives, the user profile and login record are saved, sticky
 * events are posted, and both this screen and LoginActivity are closed. The isRegistering flag is
 * shared across these callbacks and blocks a second one-key request until a failure or the final
 * user-info result.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.melvoto.utils.TransactionUserManager;
import com.melvoto.config.TransactionConfig;
import com.melvoto.mvp.bean.EditPriceBus;
import com.pellanix.basecommonlib.AppConstants;
import com.pellanix.basecommonlib.download.StringUtils;
import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.TokenHolder;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.basecommons.utils.DeviceInfoUtils;
import com.pellanix.forum.http.bean.forum.UserPermissionInfo;
import com.pellanix.forum.ui.presenter.impl.UserPermissionPresenter;
import com.pellanix.forum.ui.view.UserPermissionView;
import com.cyrebex.config.CollectConfig;
import com.cyrebex.core.DataCollector;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.SyvimexApplication;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.events.LoginResultEvent;
import com.torvenix.pellanix.data.events.OnekeyRegisterEvent;
import com.torvenix.pellanix.data.events.SysUserEvent;
import com.torvenix.pellanix.data.model.RegisterEvent;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.torvenix.pellanix.forum.bean.SimpleUserLocalRecord;
import com.torvenix.pellanix.helper.AppStartupHelper;
import com.torvenix.pellanix.mvp.contract.LoginContract;
import com.torvenix.pellanix.mvp.contract.RegisterContract;
import com.torvenix.pellanix.mvp.presenter.LoginPresenter;
import com.torvenix.pellanix.mvp.presenter.RegisterPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.listener.TextWatcherAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.OnekeyRegisterDialog;
import com.torvenix.pellanix.mvp.ui.dialog.ShowBindTelTipsDialog;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.downframework.utils.PreferenceUtils;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户名注册
 *
 */
public class RegisterByUserNameActivity extends SyvimexActivity implements UserPermissionView, LoginContract.View, RegisterContract.View {

    @BindView(R.id.id_bab_activity_registerByUsername_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.id_et_activity_registerByUsername_inputUsername)
    TextInputEditText inputUsernameEt;
    @BindView(R.id.id_til_activity_registerByUsername_inputUsernameContainer)
    TextInputLayout inputUsernameContainer;
    @BindView(R.id.id_et_activity_registerByUsername_inputPassword)
    TextInputEditText inputPasswordEt;
    @BindView(R.id.id_til_activity_registerByUsername_inputPasswordContainer)
    TextInputLayout inputPasswordContainer;
    @BindView(R.id.id_tv_activity_registerByUsername_showUsernameErr)
    TextView showUsernameErrTv;
    @BindView(R.id.id_tv_activity_registerByUsername_showPasswordErr)
    TextView showPasswordErrTv;
    @BindView(R.id.id_tv_activity_registerByUsername_protocols)
    TextView protocolsTv;
    @BindView(R.id.id_btn_activity_registerByUsername_nextStep)
    Button nextStepBtn;
    @BindView(R.id.id_tv_activity_registerByUsername_useTel)
    TextView useTelTv;
    /**
     * Trigger for the one-key flow; its clicks are handled by the RxView subscription in
     * initListeners, not by onClick.
     */
    @BindView(R.id.id_tv_activity_oneKeyRegister_register)
    TextView register;

    private String tempValue;
    private RegisterContract.Presenter registerPresenter;

    /**
     * Set either from the one-key result or by submitRegister; password is later written into
     * UserManager and the local user record on successful login.
     */
    private String username;
    private String password;

    /**
     * True from a one-key click until a failing status in onOnekeyRegisterEvent or
     * onLoginResultEvent, or any result in onSysUserEvent.
     */
    private boolean isRegistering = false;
    private LoginContract.Presenter loginPresenter;
    /**
     * Captured in onLoginResultEvent status 1 and reused in onSysUserEvent to fill UserManager.
     */
    private String accessToken;

    @Override
    public void initView() {
        initSwipePanel();
        initListeners();
    }

    /**
     * Both presenters are created here, before initListeners runs, because the click handlers
     * registered there call them.
     */
    private void initSwipePanel() {
        registerPresenter = new RegisterPresenter(this);
        loginPresenter = new LoginPresenter(this);
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
        actionBar.setActionBarBackgroundColor("");
        actionBar.setMiddleTitle(R.string.register_by_username, "#fafafa");

        // 处理底部的可点击文字
        String normalStr = resources.getString(R.string.user_agreement);
        String clickStr = resources.getString(R.string.protocols);
        // Two font colors are concatenated into one string, but the whole TextView is the click
        // target that opens the protocol page.
        protocolsTv.setText(
                Html.fromHtml("<font color='#4d4d4d'>" + normalStr + "</font>" + "<font color='#00b6ec'>" + clickStr + "</font>"));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initListeners() {
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(RegisterByUserNameActivity.this, "", "");
                finish();
            }
        });
        // Any edit hides the password error, so an error shown after validation disappears as soon
        // as the user starts typing again.
        inputPasswordEt.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showPasswordErrTv.setVisibility(View.INVISIBLE);
            }
        });
        inputUsernameEt.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showUsernameErrTv.setVisibility(View.INVISIBLE);
            }
        });


        // throttleFirst passes the first click and drops the others for 3 seconds; for example,
        // clicks at 0 s, 1 s and 3.5 s let the 0 s and 3.5 s clicks through. The isRegistering
        // check then blocks requests while a flow is still running.
        RxView.clicks(register).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                TCAgent.onEvent(RegisterByUserNameActivity.this, "", "");
                // The network check comes before the flag is set, so an offline tap leaves
                // isRegistering false and the user can retry.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.show(RegisterByUserNameActivity.this, resources.getString(com.torvenix.basecommonres.R.string.network_err));
                    return;
                }
                // 一键注册进行中时不再重复请求
                if (!isRegistering){
                    isRegistering = true;
                    requestOnekeyRegister();
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_by_username;
    }

    /**
     * ButterKnife 支持对多个view进行设置单击事件
     */
    @OnClick(value = {R.id.id_tv_activity_registerByUsername_protocols, R.id.id_btn_activity_registerByUsername_nextStep,
            R.id.id_tv_activity_registerByUsername_useTel})
    public void onClick(View v) {
        // Dispatches the three ids listed in @OnClick; the one-key register view is not among
        // them.
        switch (v.getId()) {
            case R.id.id_btn_activity_registerByUsername_nextStep:

                TCAgent.onEvent(this, "", "");

                String userName = inputUsernameEt.getText().toString();
                String password = inputPasswordEt.getText().toString();

                // The username is checked first; if both inputs are invalid, only the username
                // error is shown and the password is not checked.
                if(!StringUtils.checkUsername(userName)) {

                        showUsernameErrTv.setText(R.string.username_rule);
                        showUsernameErrTv.setVisibility(View.VISIBLE);
                    return;
                }

                if(!StringUtils.checkPassword(password)){

                        showPasswordErrTv.setText(R.string.password_rule);
                    showPasswordErrTv.setVisibility(View.VISIBLE);
                    return;
                }else {

                    // The outcome is handled in onDataObjectEvent, where event type 3 is treated
                    // as the registration result.
                    registerPresenter.register( null,userName,password,null,getApplicationContext());
                }
                // Reached only after both checks pass; the early returns above skip the loading
                // dialog.
                showLoadingDialog(resources.getString(com.torvenix.forum.R.string.loading));

                return;
            case R.id.id_tv_activity_registerByUsername_protocols:
                TCAgent.onEvent(this, "", "八门神器用户使用协议");

                Intent intent = new Intent(this, ProtocolActivity.class);
                startActivity(intent);
                return;
            // Finishes after starting the phone registration screen, so Back does not return to
            // this screen.
            case R.id.id_tv_activity_registerByUsername_useTel:
                TCAgent.onEvent(RegisterByUserNameActivity.this, "", "手机号码注册");


                Intent intent1 = new Intent(this, RegisterByTelActivity.class);
                startActivity(intent1);
                finish();
                return;
        }
    }

    /**
     * Status 1 carries generated credentials and keeps isRegistering true, because the flow
     * continues into login. Any other status clears the flag so the register view can be tapped
     * again.
     */
    @Override
    public void onOnekeyRegisterEvent(OnekeyRegisterEvent event) {
        dismissLoadingDialog();
        switch (event.status) {
            case 1:
                password = event.onekeyRegisterEntity.getPassword();
                username = event.onekeyRegisterEntity.getUsername();
                Bundle bundle = new Bundle();
                bundle.putString("key_username",username);
                bundle.putString("key_password", password);
                OnekeyRegisterDialog dialog = new OnekeyRegisterDialog(this,bundle);
                // The dismiss listener runs however the dialog is closed, so login with the
                // generated credentials always follows.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        inputUsernameEt.setText(username);
                        inputPasswordEt.setText(password);
                        submitRegister();
                        showLoadingDialog(resources.getString(R.string.loging_ing));
                    }
                });
                dialog.show();
                break;
            default:
                isRegistering = false;
                break;
        }
    }

    /**
     * Status 1 continues the flow and leaves the loading dialog and isRegistering untouched.
     * Statuses 0, -1 and 2 end it by clearing the flag, hiding the loading dialog and showing a
     * toast.
     */
    @Override
    public void onLoginResultEvent(LoginResultEvent event) {
        switch (event.status) {
            case 0:
                isRegistering = false;
                dismissLoadingDialog();
                ToastUtils.show(RegisterByUserNameActivity.this,  event.msg);
                break;
            case -1:
                isRegistering = false;
                dismissLoadingDialog();
                ToastUtils.show(RegisterByUserNameActivity.this,  "");
                break;
            case 1:
                accessToken = event.result.getAccessToken();

                // The token is copied into each global holder before requestUserInfo, so code that
                // reads any of these holders sees the new token from then on.
                AppConstants.accessToken = accessToken;
                CollectConfig.accessToken = AppConstants.accessToken;
                TransactionConfig.accessToken = AppConstants.accessToken;
                TokenHolder.token = AppConstants.accessToken;

                loginPresenter.requestUserInfo();
                break;
            case 2:
                isRegistering = false;
                dismissLoadingDialog();
                ToastUtils.show(this, "");
                break;
        }
    }

    /**
     * Every status ends the flow here: the flag and the loading dialog are reset before the status
     * is examined.
     */
    @Override
    public void onSysUserEvent(SysUserEvent event) {
        isRegistering = false;
        dismissLoadingDialog();

        switch (event.status) {
            case 0:
                //调用失败
                ToastUtils.show(RegisterByUserNameActivity.this, event.msg);

                LogUtils.error("retrofit", "sysuser = " + event.user);

                break;
            case 1:
                TCAgent.onEvent(RegisterByUserNameActivity.this, "八门神器-用户登录", event.user.getUserName());

                // The presenter is created now, but its request is sent only after the user data
                // has been saved below.
                UserPermissionPresenter forumUser = new UserPermissionPresenter(this, this);
                // Cleared so that permissions loaded for a previous user are not reused;
                // onUserPermissionInfo fills the map again.
                FindFragment.permissionMap = null;
                LogUtils.debug("loginAc test_user id: " + event.user.getId());
                ToastUtils.show(this, getString(R.string.login_success));

                //保存用户信息
                UserManager userManager = new UserManager();
                userManager.userId = event.user.getId();
                userManager.token = accessToken;

                AppConstants.accessToken = accessToken;

                CollectConfig.accessToken = AppConstants.accessToken;
                TransactionConfig.accessToken = AppConstants.accessToken;
                TokenHolder.token = AppConstants.accessToken;
                userManager.userName = event.user.getUserName();
                // Comes from the field set by submitRegister or by the one-key result, not from
                // the server response.
                userManager.password = password;

                userManager.birthday = event.user.getBirthday();
                userManager.boxChannel = event.user.getBoxchannel();
                userManager.email = event.user.getEmail();
                userManager.headPortrait = event.user.getHeadPortrait();
                userManager.money = event.user.getMoney();
                userManager.nickName = event.user.getNikeName();
                userManager.platformId = event.user.getPlatformid();
                userManager.sex = event.user.getSex();
                userManager.tel = event.user.getTel();
                userManager.updUsername = event.user.getUpdUsername();
                userManager.isLogin = true;
                userManager.headUrl = event.user.getHeadUrl();

                UserManager.save(userManager);

                TransactionUserManager editInfo = new TransactionUserManager();
                editInfo.headUrl = event.user.getHeadUrl();
                editInfo.isLogin = true;
                editInfo.tel = event.user.getTel();
                TransactionUserManager.save(editInfo);
                LoginComplete loginComplete = new LoginComplete(true);

                // 记录本次登录，保留已有的 token 信息
                SimpleUserLocalRecord userLocalRecord = AppStartupHelper.getLastUserRecord();
                // The old token, landing time and expiry are kept only when the stored token is
                // non-empty. Otherwise all three are saved as empty strings, even if a landing
                // time was stored.
                String token = TextUtils.isEmpty(userLocalRecord.getToken()) ? "" : userLocalRecord.getToken();
                String landingTime = TextUtils.isEmpty(userLocalRecord.getToken()) ? "" : userLocalRecord.getLandingTime();
                String expires = TextUtils.isEmpty(userLocalRecord.getToken()) ? "" : userLocalRecord.getExpires();

                AppStartupHelper.saveUserRecord(event.user.getUserName(), password, DeviceInfoUtils.getDeviceId(this),
                        DeviceInfoUtils.getDeviceModel(this), token, landingTime, expires);
                // Posted as sticky so that subscribers registering after this screen closes still
                // receive them.
                EventBus.getDefault().postSticky(loginComplete);
                EventBus.getDefault().postSticky(new EditPriceBus(true));


                // The stored marker is the user id followed by "true"; for user 42 it is "42true".
                // The client id is re-sent only when the marker does not match this user and a
                // push client id has been saved.
                if (!PreferenceUtils.getString("pushId", "false").equals(event.user.getId() + "true") && !TextUtils.isEmpty(PreferenceUtils.getString("pushClientId", ""))) {
                    PreferenceUtils.putString("pushId", UserManager.getCurrentUser().userId + "true");
                    loginPresenter.updatePushClientId((String.valueOf(UserManager.getCurrentUser().userId)), PreferenceUtils.get("pushClientId"));
                }
                //数据收集启动
                DataCollector.getInstance().start(getApplicationContext());
                forumUser.requestUserPermission();
                // Closes this screen and then the login screen, and clears the static reference to
                // LoginActivity.
                finish();
                LoginActivity.instance.finish();
                LoginActivity.instance = null;
                break;
        }
    }

    @Override
    public void onDataObjectEvent(DataObjectEvent event) {
        // The loading dialog is dismissed for every event, but only type 3 is acted on.
        dismissLoadingDialog();
        if (event.type == 3) {
            switch (event.status) {
                case 1:
                    // The inputs are read at success time and captured by the dialog listener, so
                    // the posted RegisterEvent carries exactly what was submitted.
                    String usernameStr = inputUsernameEt.getText().toString();
                    String passwordStr = inputPasswordEt.getText().toString();
                    TCAgent.onEvent(RegisterByUserNameActivity.this, "八门神器-用户注册成功",usernameStr);
                    ShowBindTelTipsDialog tipsDialog = new ShowBindTelTipsDialog(RegisterByUserNameActivity.this, "",false);
                    tipsDialog.setOnConfirmListener(new ShowBindTelTipsDialog.OnConfirmListener(){
                        @Override
                        public void onConfirm() {
                            EventBus.getDefault().postSticky(new RegisterEvent(usernameStr , passwordStr));
                            RegisterByUserNameActivity.this.finish();
                        }
                    });
                    tipsDialog.show();
                    break;
                case 0:
                    // Uses the application context for the toast, unlike the other branches.
                    ToastUtils.show(SyvimexApplication.getInstance(), event.msg);
                    break;
                case -1:
                    ToastUtils.showResource(RegisterByUserNameActivity.this, com.torvenix.basecommonres.R.string.network_err);
                    break;
                // Status 2 shows the same network-error toast as -1.
                case 2:
                    ToastUtils.showResource(RegisterByUserNameActivity.this, com.torvenix.basecommonres.R.string.network_err);
                    break;
            }
        }
    }

    /*请求一键注册*/
    private void requestOnekeyRegister() {
        TCAgent.onEvent(this, "", "");
        showLoadingDialog(getString(R.string.onekey_register_ing));
        loginPresenter.onekeyRegister(getApplicationContext());
    }

    /**
     * 用输入的用户名和密码提交登录
     */
    private void submitRegister() {
        username = inputUsernameEt.getText().toString().trim();
        password = inputPasswordEt.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showUsernameErrTv.setText(resources.getString(R.string.empty_username_or_tel));
            showUsernameErrTv.setVisibility(View.VISIBLE);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showPasswordErrTv.setVisibility(View.VISIBLE);
            showPasswordErrTv.setText(resources.getString(R.string.empty_password));
            return;
        }
        TCAgent.onEvent(this, "", "");
        showLoadingDialog(getString(R.string.loging_ing));
        loginPresenter.login(username, password, this);
    }

    /**
     * A state of "0" returns without touching the permission map. Otherwise msg is serialized back
     * to JSON and parsed as a Map<String, String>. If info is null, the map stays null, as it was
     * cleared in onSysUserEvent.
     */
    @Override
    public void onUserPermissionInfo(UserPermissionInfo info) {
        if (info != null && info.state != null && info.state.equals("0")) {
            return;
        }
        Gson g = new GsonBuilder().enableComplexMapKeySerialization().create();
        if (info != null) {
            Map<String, String> ps = g.fromJson(g.toJson(info.msg), new TypeToken<Map<String, String>>() {
            }.getType());
            FindFragment.permissionMap = ps;
        }
    }

    @Override
    public void showToast(String s) {
        ToastUtils.show(this, s);
    }

    @Override
    public void onUserTokenReceived(BmUserToken userToken) {

    }
}
