/*
 * Shows the settings screen. It fills a user header from the UserManager singleton and shows or
 * hides the account-only rows depending on login state. It also keeps a Wi-Fi-only download switch
 * in step with WifiDownloadSettings. initView sets up the title bar and the switch once, while
 * onResume calls refreshUserInfo each time the screen comes back to the front, so edits made on
 * other screens show up here. Taps on the bound rows reach one onClick, which logs a TCAgent event
 * and then opens the matching screen or flips the switch. refreshUserInfo uses userInfoView, which
 * initActionBar looks up, so initActionBar has to run first.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellanix.basecommonlib.image.ImageLoader;
import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AboutUsActivity;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.ToggleButton;
import com.torvenix.downframework.download.DownloadTask;
import com.torvenix.downframework.utils.WifiDownloadSettings;
import com.torvenix.downframework.service.BMDownloadService;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

public class SettingActivity extends SyvimexActivity {
    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;  //标题栏

    @BindView(R.id.id_tv_view_userInfo_nickName)
    TextView nickNameTv;//昵称

    @BindView(R.id.id_iv_view_userInfo_icon)
    ImageView iconIv;//头像

    @BindView(R.id.id_tv_view_userInfo_username)
    TextView usernameTv;//用户名

    @BindView(R.id.id_tv_activity_setting_accountAndSafe)
    TextView accountAndSafeTv;//账号 与 安全

    @BindView(R.id.id_v_activity_setting_divider)
    View divider;//分割线条

    /**
     * Switch for downloading only over Wi-Fi; its state is read from and written to
     * WifiDownloadSettings rather than kept in this class.
     */
    @BindView(R.id.id_tb_activity_setting_wifiSwitch)
    ToggleButton wifiSwitchTgbtn;

    @BindView(R.id.id_tv_activity_setting_feedback)
    TextView feedbackTv;//建议反馈

    @BindView(R.id.id_tv_activity_setting_share)
    TextView shareTv;//分享

    @BindView(R.id.id_tv_activity_setting_about)
    TextView aboutTv;//关于我们

    @BindView(R.id.id_tv_activity_setting_logout)
    Button logoutBtn;//退出按钮

    /**
     * Reminder marker beside the account-and-safety row; it is visible only while a logged-in user
     * has an empty accountSafeInfo.
     */
    @BindView(R.id.setting_point)
    ImageView settingPoint;

    /**
     * Request code passed with startActivityForResult when AccountAndSafeActivity is opened.
     */
    private static final int ACCOUNT_AND_SAFE_REQUEST_CODE = 1001;

    /**
     * Header block holding the avatar, nickname and username; it is not bound by annotation but
     * looked up at the end of initActionBar, and it is null until then.
     */
    private View userInfoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        initActionBar();
        // The switch is first set from the stored preference, and the listener is attached only
        // after that.
        if (WifiDownloadSettings.isWifiOnly(this))
        {
            this.wifiSwitchTgbtn.setToggleOn();
        } else
        {
            this.wifiSwitchTgbtn.setToggleOff();
        }
        this.wifiSwitchTgbtn.setOnToggleChanged(new ToggleButton.OnToggleChangedListener()
        {
            @Override
            public void onToggle(boolean on)
            {
                // Turning Wi-Fi-only on while on a mobile network calls stopAllTask on the shared
                // download task; turning it off, or turning it on away from mobile, leaves tasks
                // alone.
                if (on && NetworkUtils.isMobileNetwork())
                {
                    DownloadTask downloadTask = BMDownloadService.getDownloadTask(SettingActivity.this);
                    try
                    {
                        downloadTask.stopAllTask();
                    } catch (com.b.a.d.b_2 e)
                    {
                        e.printStackTrace();
                    }
                }
                // Saved with the new switch value whether or not tasks were stopped.
                WifiDownloadSettings.setWifiOnly(SettingActivity.this, on);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, not just once in initView, so a login, logout or profile edit
        // made in another screen appears when the user returns here.
        refreshUserInfo();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 更新用户信息展示
     */
    private void refreshUserInfo() {
        // Every value shown is read straight from the UserManager singleton; this activity caches
        // none of it.
        UserManager userManager = UserManager.getInstance();
        if (userManager.loggedIn) {
            // A null or empty accountSafeInfo makes the reminder marker visible.
            if (TextUtils.isEmpty(userManager.accountSafeInfo)){
                settingPoint.setVisibility(View.VISIBLE);
            }else{
                settingPoint.setVisibility(View.GONE);
            }
            // With an avatar URL, load it and also pass the weidenglu_touxiang drawable to
            // ImageLoader; with a null or empty URL, show the header_1 drawable instead.
            if (!TextUtils.isEmpty(userManager.avatarUrl))
                ImageLoader.loadUrl(this, userManager.avatarUrl, iconIv, R.drawable.weidenglu_touxiang);
            else
                ImageLoader.loadResource(this, R.drawable.header_1, iconIv);
            userInfoView.setVisibility(View.VISIBLE);

            // A null or empty nickname falls back to a fixed text, while the username is shown as
            // stored.
            if (TextUtils.isEmpty(userManager.nickname)) {
                nickNameTv.setText("未设置昵称");
            } else {
                nickNameTv.setText(userManager.nickname);
            }
            usernameTv.setText(userManager.username);

            // A fresh listener is set on each refresh, and the logged-out branch hides the whole
            // header instead of removing the listener.
            userInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TCAgent.onEvent(SettingActivity.this, "我的-设置", "个人信息");
                    startActivity(new Intent(SettingActivity.this, UserInfoActivity.class));
                }
            });
            // The logout button, the account-and-safety row and its divider appear only for a
            // logged-in user; the else branch hides each of them again.
            logoutBtn.setVisibility(View.VISIBLE);
            accountAndSafeTv.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            // Logged out: reset the avatar and hide every user-only view, including the reminder
            // marker.
            iconIv.setImageResource(R.drawable.weidenglu_touxiang);
            settingPoint.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            userInfoView.setVisibility(View.GONE);
            logoutBtn.setVisibility(View.GONE);
            accountAndSafeTv.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.setting, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TCAgent.onEvent(SettingActivity.this, "我的-设置", "返回");
                finish();
            }
        });
        // refreshUserInfo dereferences userInfoView without a null check, so this lookup must
        // happen before the first onResume refresh.
        userInfoView = ButterKnife.findById(this, R.id.id_v_activity_setting_userInfoView);
    }

    /**
     * Each handled tap is logged with TCAgent under the same category before its action runs.
     */
    @OnClick({R.id.id_tv_activity_setting_accountAndSafe, R.id.id_tb_activity_setting_wifiSwitch, R.id.id_tv_activity_setting_feedback,
            R.id.id_tv_activity_setting_share, R.id.id_tv_activity_setting_about, R.id.id_tv_activity_setting_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_activity_setting_accountAndSafe:
                TCAgent.onEvent(SettingActivity.this, "我的-设置", "账号与安全");
                // Opened for a result with ACCOUNT_AND_SAFE_REQUEST_CODE; the header is refreshed
                // in any case by onResume when the user comes back.
                startActivityForResult(new Intent(this, AccountAndSafeActivity.class), ACCOUNT_AND_SAFE_REQUEST_CODE);
                break;
            case R.id.id_tb_activity_setting_wifiSwitch:
                TCAgent.onEvent(SettingActivity.this, "我的-设置", "wifi开关");
                // A tap on the switch view changes its state through toggle().
                this.wifiSwitchTgbtn.toggle();
                break;
            case R.id.id_tv_activity_setting_about:
                TCAgent.onEvent(SettingActivity.this, "我的-设置", "关于我们");
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.id_tv_activity_setting_logout:
                TCAgent.onEvent(SettingActivity.this, "我的-设置", "切换账号");
                // Starts LoginActivity with loginFlag set to 2; this branch neither clears
                // UserManager nor finishes the settings screen itself.
                Intent intent = new Intent(this,LoginActivity.class);
                intent.putExtra("loginFlag",2);
                startActivity(intent);

                break;
        }
    }
}
