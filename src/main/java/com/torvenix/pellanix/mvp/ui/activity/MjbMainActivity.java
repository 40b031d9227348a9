/*
 * Hosts the main screen, a four-page ViewPager driven by a bottom RadioGroup, together with
 * one-time SDK setup, an app-update flow and EventBus handlers that switch tabs, open screens and
 * refresh an unread badge. initView registers with EventBus, registers the network and package
 * receivers, creates the Handler and then calls initData. initData builds the presenter, the tab
 * fragments and the adapter, and fires presenter requests whose results come back through the
 * MainContract.View callbacks. Checking a radio button moves the pager, and selecting a page
 * checks the matching button, so the two stay in step by index. The update flow runs through
 * showUpdateDialog and download, and forced-update progress travels through the Handler to
 * updateLoadingProgress; onDestroy undoes the registrations and pauses or reports unfinished
 * downloads.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.FileProvider;
import android.support.v4.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.mvp.bean.IntentMainBean;
import com.melvoto.mvp.bean.IntentMainBus;
import com.melvoto.mvp.view.fragment.BmTransactionFragment;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils;
import com.torvenix.pellanix.basecommons.utils.ActivityManager;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.basecommons.utils.DataPreferencesUtil;
import com.torvenix.pellanix.basecommons.utils.DateUtils;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.basecommons.oaid.MiitHelper;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.fragment.RecommendFragment;
import com.pellanix.forum.ui.fragment.WateringFragment;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.pellanix.greendaolib.db.MessageInfoDao;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.cyrebex.externalopen.UserBaseDatas;
import xyz.doikki.videoplayer.player.VideoViewManager;
import com.igexin.sdk.PushManager;
import com.torvenix.pellanix.basecommons.bean.SystemAbnormalityEntity;
import com.torvenix.pellanix.bean.VipUnreadSumBean;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.data.model.course.Choose;
import com.torvenix.pellanix.data.model.course.ExitEvent;
import com.torvenix.pellanix.basecommons.eventbus.usercenter.PushInfo;
import com.torvenix.pellanix.data.model.course.RedPointEvent;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.data.model.home.AdvTemplatesData;
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData;
import com.torvenix.pellanix.bean.BmReceiveStatus;
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity;
import com.torvenix.pellanix.mvp.contract.MainContract;
import com.torvenix.pellanix.mvp.presenter.MainPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexMainActivity;
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.adapter.MainTabAdapter;
import com.torvenix.pellanix.weight.dialog.VIPUpgradeDialog;
import com.torvenix.pellanix.vm.MainVM;
import com.torvenix.pellanix.mvp.ui.fragment.ExitDialogFragment;
import com.torvenix.pellanix.mvp.ui.fragment.UpdateInfoDialogFragment;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmMyFragment;
import com.torvenix.pellanix.mvp.ui.fragment.home.CourseFragment;
import com.torvenix.pellanix.mvp.ui.fragment.home.SpecialFragment;
import com.torvenix.pellanix.usercenter.service.LoginService;
import com.torvenix.pellanix.appcenter.ui.service.UpdateAppPackageService;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHomeRankItem;
import com.torvenix.pellanix.ui.activity.BmPushDynamicActivity;
import com.torvenix.pellanix.basecommons.utils.ProcessUtils;
import com.torvenix.pellanix.util.TTAdManagerHolder;
import com.torvenix.pellanix.widget.AutoScrollViewPager;
import com.torvenix.pellanix.weight.ViewPagerScroller;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.CloseServiceNotice;
import com.torvenix.pellanix.download.utils.OkHttpUtils;
import com.torvenix.downframework.http.okhttp.utils.NotificationHelper;
import app.download.AppDownloadManager;
import com.torvenix.downframework.receiver.BMPackageReceiver;
import com.torvenix.downframework.receiver.BMWifiStateReceiver;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.forum.eventbus.ForumIntentMainBus;
import com.torvenix.plugin.pay.JokePlugin;
import com.ledong.lib.leto.Leto;
import com.lidroid.xutils.exception.DbException;
import com.valretix.MGAdConfig;
import com.valretix.ValreTixAdSDK;
import com.fennonor.aidl.OnePixelService;
import com.torvenix.pellanix.sandbox.ui.activity.LocalDownloadInstallStartActivity;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MjbMainActivity extends SyvimexMainActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, MainContract.View, ValreTixAdSDK.InitCallback {
    /**
     * Handler message code whose String obj is shown as a toast.
     */
    private static final int DOWNLOAD_STATUS = 0x0003;
    /**
     * Handler message code carrying an int download percentage for the forced-update dialog.
     */
    private static final int UPDATE = 0x03E9;
    /**
     * Last instance that ran initView, returned by getMain().
     */
    private static MjbMainActivity getMain;
    /** VIP 升级弹框本次启动已查过 */
    private static boolean vipUpgradeChecked;
    /**
     * Static flag that onCheckedChanged resets to false on every tab change.
     */
    public static boolean isVideo = false;
    /**
     * Page to open on start. 0 means initData picks a tab from the network state; any other value
     * is passed straight to setCurrentItem.
     */
    public int defaultSelectedIndex;
    @BindView(R.id.tab_content)
    AutoScrollViewPager mFragmentContainer;
    @BindView(R.id.tabs_rg)
    RadioGroup mRgs;
    @BindView(R.id.id_iv_activity_main_managerHasRedMsgNum)
    TextView managerHasRedMsgNumTv;
    @BindView(R.id.id_iv_activity_main_managerHasRedPoint)
    ImageView managerHasRedPointIv;
    @BindView(R.id.shadow)
    View shadow;
    /**
     * Index of the tab last selected through the radio group or the -1000 event; isShowHome and
     * the -1000 handler read it.
     */
    public int mCurrentTab;
    private BMPackageReceiver bmPackageReceiver;
    private BmHomePeacockData exitInfo;
    private MainTabAdapter mFragmentAdapter;
    private MyHandler mHadler;
    private MainContract.Presenter presenter;
    /**
     * Unread count from the latest RedPointEvent; values above 99 show as 99+ in the badge.
     */
    private int msgNum;
    /**
     * True between onPause and onResume, so isShowHome is false while the screen is not in the
     * foreground.
     */
    private boolean isStop = false;
    /**
     * Update dialog shown last. The download callbacks and updateLoadingProgress read this field,
     * so showing a new dialog redirects them to the new instance.
     */
    private UpdateInfoDialogFragment dialogFragment;
    /**
     * Set by updateStatus when today's stored user list already holds the current user id.
     */
    private boolean isContains;

    BMWifiStateReceiver wifiStateReceiver;

    private CourseFragment courseFragment;
    private SpecialFragment htmlFragment;
    private BmTransactionFragment transactionFragment;

    /**
     * True until the first onResume or the first showOrHideManagerRedPoint call. The first resume
     * checks the VIP level instead of refreshing the badge.
     */
    private boolean first = true;
    /**
     * Pager pages in tab order; index i matches the i-th radio button.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set by a -7001 event with arg1 0. The next back press clears it and posts a -7000 Message
     * instead of showing the exit dialog.
     */
    private boolean isModDeletCacel = false;

    @Override
    public int getLayoutId() {
        return R.layout.mjb_main;
    }

    /**
     * Fills fragments in bottom-tab order: course, transaction, special page, then the user page.
     * onCheckedChanged relies on index 1 being the transaction fragment, and the -1000 event
     * relies on index 2 being the special page.
     */
    private void assembleTabConfig() {

        courseFragment = new CourseFragment();
        fragments.add(courseFragment);
        transactionFragment = new BmTransactionFragment();
        fragments.add(transactionFragment);
        htmlFragment = new SpecialFragment();
        fragments.add(htmlFragment);
        fragments.add(BmMyFragment.newInstance());
    }

    /**
     * Starts the X5 web engine setup. The callback only logs whether the X5 core loaded, and a
     * SecurityException from the call is swallowed so startup continues.
     */
    private void initTbs() {
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean x5CoreLoaded) {
                // x5內核初始化完成,返回值为true时x5内核加载成功，否则为系统内核加载
                Log.d("app", " onViewInitFinished is " + x5CoreLoaded);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5內核初始化接口
        try {
            QbSdk.initX5Environment(getApplicationContext(), callback);
        } catch (SecurityException e) {
        }
    }


    /**
     * 检查VIP等级变动
     */
    private void checkVipUpLevel() {
        // Because vipUpgradeChecked is static and set right after the request, the check runs at
        // most once per process. A logged-out user leaves the flag unset, so a later activity
        // instance may still check.
        if (SystemUserCache.getSystemUserCache().getLoginStatus() && !vipUpgradeChecked) {
            Map<String, Object> params = PublicParams.getPublicParams(this);
            // The result arrives in vipUnreadSum, which may show the upgrade dialog.
            presenter.vipUnreadSum(params);
            vipUpgradeChecked = true;
        }
    }

    /**
     * Reached when a forced update is declined or its download fails; it closes only this
     * activity.
     */
    private void exit() {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    /**
     * Builds and shows the update dialog for versionInfo and wires its buttons. A forceUpdateState
     * of 1 marks a forced update: declining it closes the activity, and accepting keeps the dialog
     * open so updateLoadingProgress can fill its bar. For an optional update, accepting dismisses
     * the dialog and the download continues in the notification.
     */
    private void showUpdateDialog(Context context, UpdateVersion.VersionInfo versionInfo) {
        dialogFragment = UpdateInfoDialogFragment.newInstance(versionInfo);
        dialogFragment.setClickListener(new UpdateInfoDialogFragment.UpdateClickListener() {
            @Override
            public void onWaitClick(View v) {
            }

            @Override
            public void onNoStrongerClick(View v) {
                // forceUpdateState is compared as a string, so any value other than 1 counts as
                // optional.
                if (TextUtils.equals("1", String.valueOf(versionInfo.getForceUpdateState()))) {
                    dialogFragment.dismiss();
                    exit();
                } else {
                    dialogFragment.dismiss();
                }
            }

            @Override
            public void onUpdateClick(View v) {
                // Disabled so repeated taps do not start more downloads. It is not re-enabled
                // here, so a retry comes from the failure dialog.
                dialogFragment.getUpdateButton().setClickable(false);

                if (!TextUtils.equals("1", String.valueOf(versionInfo.getForceUpdateState()))) {
                    dialogFragment.dismiss();
                    BMToast.showSingleToast(MjbMainActivity.this, "亲，APP在后台下载中哦~");
                }

                download(context, versionInfo);
            }
        });
        // Avoids showing the same fragment instance a second time.
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getSupportFragmentManager(), "update");
        }
    }

    /**
     * Downloads the APK as update.apk through OkHttpUtils. Progress goes to the dialog through the
     * Handler for forced updates, or to notification id 1 otherwise. Completion cancels the
     * notification, makes the file readable and launches the package installer; failure opens a
     * retry dialog. An empty URL only shows a toast.
     */
    private void download(final Context context, final UpdateVersion.VersionInfo versionInfo) {
        if (TextUtils.isEmpty(versionInfo.getDownloadUrl())) {
            BMToast.show(context, "下载链接错误");
        } else {
            final NotificationHelper notifyHelper = new NotificationHelper(context);
            final Notification.Builder notifyBuilder = notifyHelper.createBuilder("八门神器", "开始下载");
            OkHttpUtils.getInstance().enqueueDownload("update.apk", versionInfo.getDownloadUrl(), new OkHttpUtils.DownloadCallback() {

                @Override
                public void onProgress(long downloadedSize, long fileSize, int progress) {
                    // Forced-update progress is posted to the Handler, which runs
                    // updateLoadingProgress on its looper. After onDestroy mHadler is null and the
                    // progress is dropped.
                    if (TextUtils.equals("1", String.valueOf(versionInfo.getForceUpdateState()))) {
                        Message message = Message.obtain();
                        message.what = UPDATE;
                        message.obj = progress;
                        if (mHadler != null) {
                            mHadler.sendMessage(message);
                        }
                    } else {
                        // Sizes are cast to int for the notification bar. For example, 2,000,000
                        // of 8,000,000 bytes shows a quarter-filled bar.
                        notifyBuilder.setProgress((int) fileSize, (int) downloadedSize, false);
                        notifyHelper.notify(1, notifyBuilder);
                    }
                }

                @Override
                public void onComplete(File path) {
                    dialogFragment.dismiss();
                    notifyHelper.cancel(1);
                    // chmod 644 makes the downloaded file readable by other processes such as the
                    // installer. A failure is only printed, and the install still proceeds.
                    String[] commonds = new String[3];
                    commonds[0] = "chmod";
                    commonds[1] = "644";
                    commonds[2] = path.getAbsolutePath();
                    ProcessBuilder builder = new ProcessBuilder(commonds);
                    try {
                        Process process = builder.start();
                        process.waitFor();
                        process.destroy();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag rather than discarding it.
                        Thread.currentThread().interrupt();
                    }
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri uri;
                    // From Android N a file Uri cannot be handed to another app, so a FileProvider
                    // content Uri with authority "<package>.FileProvider" is used; the
                    // read-permission flag lets the installer open it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(context, getPackageName() + ".FileProvider", path);
                    } else {
                        uri = Uri.fromFile(path);
                    }
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    startActivity(intent);
                    // The activity finishes as soon as the installer is launched.
                    finish();
                }

                @Override
                public void onFail(String errorInfo) {
                    notifyHelper.cancel(1);
                    // A forced update gets a failure dialog with isCancel false, so its left
                    // button exits. An optional update's dialog can be dismissed.
                    if (TextUtils.equals("1", String.valueOf(versionInfo.getForceUpdateState()))) {
                        showUpdateFailureDialog(context, versionInfo, false);
                    } else {
                        showUpdateFailureDialog(context, versionInfo, true);
                    }

                }
            });
        }
    }


    /**
     * 下载失败弹出框
     */
    private void showUpdateFailureDialog(final Context context, final UpdateVersion.VersionInfo versionInfo, final boolean isCancel) {
        // Posted to the UI thread because it is reached from the download failure callback.
        // isCancel is also passed to the dialog itself, so a forced update's dialog is created
        // with false.
        runOnUiThread(() -> BMDialogUtils.createCommonDialog2(MjbMainActivity.this, getString(R.string.down_fail_hint), getString(com.torvenix.forum.R.string.cancel), getString(R.string.confirm), (dialog, which) -> {
            // 3：右侧按钮重试，2：左侧按钮
            if (which == 3) {
                download(context, versionInfo);
            } else if (which == 2 && !isCancel) {
                exit();
            }
        }, isCancel).show());
    }


    /** Each call (this shell's start, MainActivity's) runs its own interval, which stops itself. */
    static void getModAppInfo(Context context) {
        // A one-element array lets the lambda reach the Disposable that is assigned only after
        // subscribe returns.
        Disposable[] disposable = new Disposable[1];
        disposable[0] = Observable.interval(3, 1, TimeUnit.SECONDS)
                .map(aLong -> aLong + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
            if (MODInstalledAppUtils.mLists != null) {
                if (GetAppListUtils.appInfoCache.size() == MODInstalledAppUtils.mLists.size()) {
                    Intent intent = new Intent(context, UpdateAppPackageService.class);
                    context.startService(intent);
                    if (disposable[0] != null) {
                        disposable[0].dispose();
                    }
                }
            } else {
                if (aLong == 6) {
                    Intent intent = new Intent(context, UpdateAppPackageService.class);
                    context.startService(intent);
                    if (disposable[0] != null) {
                        disposable[0].dispose();
                    }
                }
            }
            if (aLong == 30) {
                if (disposable[0] != null) {
                    disposable[0].dispose();
                }
            }
        });
    }

    /**
     * Runs from initView after the Handler and receivers exist. It creates the presenter first
     * because every later request goes through it, and builds the pages before attaching the
     * adapter. It then picks the starting tab; the update check, sandbox polling and system-error
     * request come last.
     */
    private void initData() {
        presenter = new MainPresenter(this, this);
        startService();
        // The shadow view starts fully transparent and is raised above its siblings.
        shadow.getBackground().setAlpha(0);
        shadow.bringToFront();
        presenter.getExitDialog();
        Map<String, Object> params = com.torvenix.pellanix.basecommons.utils.PublicParams.getPublicParams(this);
        // Requests several switch keys in one comma-separated string.
        presenter.getVowSwitch("wish,bbs_config,syvimex_mall_config,speed_up_config,experience_task_switch,account_written_off_config,syvimex_account_recycle_adv");
        presenter.commentLimit(params);
        assembleTabConfig();
        // Clears any checked button before the listener is attached, so the check below fires
        // onCheckedChanged and moves the pager.
        mRgs.clearCheck();
        mRgs.setOnCheckedChangeListener(this);
        mFragmentContainer.addOnPageChangeListener(this);
        // Swiping is off; pages change only through the tabs, events or activity results.
        mFragmentContainer.setPagingEnabled(false);

        // Sets 1000 ms for animated scrolls. The setCurrentItem calls in this class pass false and
        // jump directly.
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        scroller.setScrollDuration(1000);
        scroller.attachToPager(mFragmentContainer);


        mFragmentAdapter = new MainTabAdapter(getSupportFragmentManager());
        mFragmentContainer.setAdapter(mFragmentAdapter);
        mFragmentAdapter.setFragments(fragments);
        // With four pages, a limit of 4 keeps every page alive, so switching tabs does not
        // recreate fragments.
        mFragmentContainer.setOffscreenPageLimit(4);
        // With no network the third button (index 2) is checked, otherwise the first. For example,
        // an offline start opens the special page.
        if (defaultSelectedIndex == 0) {
            RadioButton rb;
            boolean showNoNet = !BmNetWorkUtils.isNetworkAvailable(this);
            if (showNoNet) {
                rb = (RadioButton) mRgs.getChildAt(2);
            } else {
                rb = (RadioButton) mRgs.getChildAt(0);
            }
            rb.setChecked(true);
        } else {
            // A non-zero index moves the pager directly; onPageSelected then checks the matching
            // button.
            mFragmentContainer.setCurrentItem(defaultSelectedIndex, false);
        }
        //检查更新
        String packageName = getPackageName();
        String channel = AppChannelUtils.getChannel(this);
        int versionCode = AppChannelUtils.getVersionCode(this);
        // The reply arrives in checkAppVersionResult.
        presenter.checkAppVersion(packageName, channel, versionCode, this);
        getModAppInfo(this);

        //系统异常
        presenter.errorInfo(PublicParams.getPublicParams(this));

    }

    //初始化Leto
    private void initLeto() {
        Leto.init(getApplicationContext(), getString(R.string.leto_app_id));
    }

    //初始化MobGi广告SDK
    private void initValreTixAd() {
        // check() and debug() are set on the builder. This activity is the init callback, and its
        // onSuccess and onError are empty.
        MGAdConfig config = new MGAdConfig.Builder().setAppKey(getString(R.string.valretix_ad_app_key))
                .setInitCallback(this).check().debug().build();
        ValreTixAdSDK.init(this, config);
    }

    //initTalkingData
    private void initTalkingData() {
        // Turns off TalkingData logging and turns on uncaught-exception reporting.
        TCAgent.LOG_ON = false;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
    }

    //分享
    private void initUmengShare() {
        // Share keys for the three platforms come from string resources.
        PlatformConfig.setWeixin(getString(R.string.wx_share_appid), getString(R.string.wx_share_appsecret));
        PlatformConfig.setQQZone(getString(R.string.qq_share_appid), getString(R.string.qq_share_appsecret));
        PlatformConfig.setSinaWeibo(getString(R.string.wb_share_appid), getString(R.string.wb_share_appsecret), getString(R.string.sina_redirect_url));
        UMShareAPI.get(this);
        // 通过反射注册个推通知栏点击打开的Activity
        try {
            // registerPushActivity is looked up by reflection and made accessible. Any Throwable,
            // such as NoSuchMethodException, is printed, and push initialization still runs.
            Method setPushIntentServiceClass = PushManager.class.getDeclaredMethod("registerPushActivity", Context.class, Class.class);
            setPushIntentServiceClass.setAccessible(true);
            setPushIntentServiceClass.invoke(PushManager.getInstance(), getApplicationContext(), BmPushDynamicActivity.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        PushManager.getInstance().initialize(this);
    }

    //初始化oaid
    private void initMsa() {
        // Device ids are fetched only above Android P. The callback stores oaid, vaid and aaid in
        // SystemUserCache; on older versions they are not set here.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.P){
            MiitHelper helper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void onIdsUpdated(boolean isSupport, String oaid, String vaid, String aaid) {
                    SystemUserCache.Companion.setSyvimexOaid(oaid);
                    SystemUserCache.Companion.setSyvimexVaid(vaid);
                    SystemUserCache.Companion.setSyvimexAaid(aaid);
                }
            });
            helper.getDeviceIds(this);
        }
    }

    //初始化一键登录
    private void initOneKeyLogin() {
        OneKeyLoginManager oneKeyLoginManager = OneKeyLoginManager.getInstance();
        oneKeyLoginManager.setDebug(true);
        // Once init completes, the callback prefetches phone info whatever the init code was; both
        // results are ignored.
        oneKeyLoginManager.init(this, getString(R.string.one_key_login_appid), (code, result) -> {
            //预取号
            OneKeyLoginManager.getInstance().getPhoneInfo((code1, result1) -> {
            });
        });
    }

    private void initReported() {
        // Runs when the stored reportedDate, 0 if never stored, falls on a different day from now.
        // It clears UserList, resets isReported and uploads user base data.
        if (!DateUtils.isSameDay(DataPreferencesUtil.readLong("reportedDate", 0L), System.currentTimeMillis())) {
            Log.i("data_upload", "initReported: ");
            DataPreferencesUtil.removeValue("UserList");
            DataPreferencesUtil.INSTANCE.putBoolean("isReported", false);
            UserBaseDatas.getInstance().userBaseUpload(getApplicationContext());
        }
    }

    private void initTTAd() {
        TTAdManagerHolder.init(this);
    }

    /**
     * Nothing shows if the request failed, if the server's package name is set and differs from
     * this app's, or if the content's package name equals one fixed value. Otherwise a forced
     * update always shows the dialog. An optional update with dialogFrequency 2 goes through
     * updateStatus's once-per-user-per-day rule, and any other frequency shows the dialog every
     * time.
     */
    @Override
    public void checkAppVersionResult(UpdateVersion bean) {
        if (bean.isRequestSuccess()) {
            // 如果后台包名和当前包名不相同则不提示更新
            if ((!TextUtils.isEmpty(bean.getPackageName()) && !bean.getPackageName().equals(getPackageName())) || (bean.getContent() != null && bean.getContent().getPackageName().equals("com.torvenix.tools.shxgq"))) {
                return;
            }
            // A null content means there is nothing to offer, so no dialog.
            if (bean.isRequestSuccess() && bean.getContent() != null) {
                UpdateVersion.VersionInfo info = bean.getContent();
                //是否强更新
                if (TextUtils.equals("1", String.valueOf(info.getForceUpdateState()))) {
                    showUpdateDialog(MjbMainActivity.this, info);
                } else {
                    if (bean.getContent().getDialogFrequency() == 2) {
                        updateStatus(info);
                    } else {
                        showUpdateDialog(MjbMainActivity.this, info);
                    }
                }
            }

        }
    }

    /**
     * Shows the optional-update dialog at most once per user per day. versionCodeDate marks the
     * day, and updateUserList holds the user ids already shown that day. Example: user 42 on a new
     * day clears the list, stores the date, saves [42] and sees the dialog. A second launch the
     * same day finds 42 and shows nothing, while user 7 is appended and shown.
     */
    public void updateStatus(UpdateVersion.VersionInfo info) {
        if (DateUtils.isSameDay(DataPreferencesUtil.readLong("versionCodeDate", 0L), System.currentTimeMillis())) {
            //当天已更新弹框
            String currentUserId = String.valueOf(SystemUserCache.getSystemUserCache().id);
            List<String> list = DataPreferencesUtil.getStringList("updateUserList", "listSize", "userId");
            isContains = false;
            // Linear scan of today's ids; the first match stops the loop.
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(currentUserId, list.get(i))) {
                    //本地已存
                    isContains = true;
                    break;
                }
            }
            if (!isContains) {
                //本地不存在，弹框并将当前用户id添加到集合中，同步到本地
                showUpdateDialog(MjbMainActivity.this, info);
                // The list is read again from storage before appending, and the enlarged list is
                // written back.
                String id = String.valueOf(SystemUserCache.getSystemUserCache().id);
                List<String> updateUserList = DataPreferencesUtil.getStringList("updateUserList", "listSize", "userId");
                updateUserList.add(id);
                DataPreferencesUtil.INSTANCE.putStringList("updateUserList", "listSize", "userId", updateUserList);
            }
        } else {
            //本地仅存当天用户，时间修改为现在时间
            DataPreferencesUtil.removeValue("updateUserList");
            String id = String.valueOf(SystemUserCache.getSystemUserCache().id);
            List<String> hasChooseUserList = DataPreferencesUtil.getStringList("updateUserList", "listSize", "userId");
            // Stamping today's date sends later launches today into the first branch.
            DataPreferencesUtil.INSTANCE.putLong("versionCodeDate", System.currentTimeMillis());
            hasChooseUserList.add(id);
            DataPreferencesUtil.INSTANCE.putStringList("updateUserList", "listSize", "userId", hasChooseUserList);
            showUpdateDialog(MjbMainActivity.this, info);

        }


    }


    /**
     * Entry point for setup. The SDK block runs only in the main process and only until the stored
     * sdk_in_main_activity flag is true; every other step runs on each creation. getMain is
     * assigned before initData so code reached from there can find this instance.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // 仅在主进程中首次初始化各第三方SDK
        if (ProcessUtils.INSTANCE.isMainProcess(this) && !DataPreferencesUtil.INSTANCE.getFlag("sdk_in_main_activity")) {
            // Umeng is initialized before initUmengShare configures its share platforms.
            UMConfigure.init(this, getString(R.string.umeng_appkey), AppChannelUtils.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "");
            initUmengShare();
            initTalkingData();
            initOneKeyLogin();
            initTbs();
            initLeto();
            initValreTixAd();
            initTTAd();
            initMsa();
            // Set only after every init returns, so an exception in one of them leaves the flag
            // false and the block runs again next time.
            DataPreferencesUtil.INSTANCE.putBoolean("sdk_in_main_activity", true);
        }
        //网络状态监听
        IntentFilter itFilter = new IntentFilter();
        // The receiver gets Wi-Fi state and general connectivity changes; onDestroy unregisters
        // it.
        itFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        itFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        itFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        wifiStateReceiver = new BMWifiStateReceiver();
        registerReceiver(wifiStateReceiver, itFilter);
        // The package receiver registers itself; onDestroy unregisters it if it is set.
        bmPackageReceiver = new BMPackageReceiver();
        bmPackageReceiver.register(this);
        // Created before initData, since forced-update progress and delayed tab switches post
        // through it.
        mHadler = new MyHandler(this);

        JokePlugin.init(this, getApplication());

        // A second ad SDK init, this time with the application context and the key string. Its
        // callbacks are empty, and any exception is printed.
        try {
            ValreTixAdSDK.init(getApplicationContext(), MjbMainActivity.this.getString(R.string.valretix_ad_app_key),
                    new ValreTixAdSDK.InitCallback() {

                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        getMain = this;
        initData();

    }

    /**
     * Returns the last instance that ran initView, or null before any has.
     */
    public static MjbMainActivity getMain() {
        return getMain;
    }


    /**
     * Ad SDK init callback registered in initValreTixAd; success takes no action.
     */
    @Override
    public void onSuccess() {

    }

    /**
     * Failure of the ad SDK init is ignored.
     */
    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * Bound to the looper of the thread that created it, the main thread in initView, so download
     * progress reaches the dialog on that thread. It holds the activity strongly; onDestroy
     * removes its pending messages.
     */
    static class MyHandler extends Handler {
        private MjbMainActivity activity;

        private MyHandler(MjbMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE:
                    // obj holds the int percentage boxed by onProgress.
                    activity.updateLoadingProgress(msg.obj);
                    break;

                case DOWNLOAD_STATUS:
                    // obj is cast to String here.
                    String obj = (String) msg.obj;
                    BMToast.show(activity, obj);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 更新进度
     */
    private void updateLoadingProgress(Object object) {
        // Skips the update unless the dialog, its button and its bar all exist; the cast unboxes
        // the Integer from onProgress. Example: 37 sets the bar to 37 and the button text to 37%,
        // and restyles the button.
        if (object != null && dialogFragment != null && dialogFragment.getUpdateButton() != null && dialogFragment.getProgressBar() != null) {
            int pro = (int) object;
            // 设置进度条
            dialogFragment.getProgressBar().setProgress(pro);
            dialogFragment.getUpdateButton().setText(pro + "%");
            dialogFragment.getUpdateButton().setTextColor(Color.parseColor("#00b6ec"));
            dialogFragment.getUpdateButton().setBackgroundResource(R.drawable.bm_home_update_bg);
        }

    }

    /**
     * Keeps the radio group in step with the pager by index. Checking the button fires
     * onCheckedChanged, which sets the same item again, so no further page change follows.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) mRgs.getChildAt(position)).setChecked(true);

        //切换页面，释放视频播放
        VideoViewManager.instance().releaseByTag("forum");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Dispatches on result code, not request code. 1001 re-posts the returned topic on EventBus
     * when its style matches either forum list; 1002 posts an empty MsgInfo; 3001 switches tab
     * after 500 ms. The super call and the share SDK handler run for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            //帖子结果回传到对应列表
            case 1001:
                Bundle bundle = data.getBundleExtra("topicBud");
                ForumTempsInfo topic = (ForumTempsInfo) bundle.getSerializable("topic");
                if (topic != null && topic.getModelStyle().equals(WateringFragment.STYLE)) {
                    EventBus.getDefault().post(topic);
                } else if (topic != null && topic.getModelStyle().equals(RecommendFragment.STYLE)) {
                    EventBus.getDefault().post(topic);
                }

                break;

            case 1002:
                //跳转消息中心
                EventBus.getDefault().post(new MsgInfo());

                break;

            case 3001:
                // -1 means the extra is absent. The delayed switch reads the extra again with
                // default 0, and it is skipped when mHadler is null.
                int chooseIndex = data.getIntExtra("chooseIndex", -1);
                if (chooseIndex != -1 && mHadler != null) {
                    mHadler.postDelayed(() -> mFragmentContainer.setCurrentItem(data.getIntExtra("chooseIndex", 0), false), 500);
                }

                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back never finishes the activity directly. A pending -7001 state consumes the press by
     * posting Message -7000. Otherwise the forum video player handles back first, and only if it
     * declines is a new exit dialog built from exitInfo, which stays null when no exit ad arrived.
     */
    @Override
    public void onBackPressed() {

        if (isModDeletCacel) {
            isModDeletCacel = false;
            Message message = new Message();
            message.what = -7000;
            EventBus.getDefault().post(message);
        } else {
            if (!VideoViewManager.instance().onBackPress("forum")) {
                //退出
                ExitDialogFragment exitDialogFragment = ExitDialogFragment.newInstance(exitInfo);
                if (!exitDialogFragment.isVisible() && !exitDialogFragment.isAdded()) {
                    exitDialogFragment.show(getSupportFragmentManager(), "exit");
                }
            }
        }

    }


    /**
     * Finds the index of the checked button and shows the page with the same index without
     * animation. Index 1 also asks the transaction fragment to load its network data each time it
     * is chosen.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        int count = mRgs.getChildCount();
        // Any tab change clears the static isVideo flag.
        isVideo = false;

        for (int i = 0; i < count; i++) {
            if (mRgs.getChildAt(i).getId() == checkedId) {


                if (i == 1) {
                    mCurrentTab = i;
                    // 根据radiobutton确定显示的Fragment
                    mFragmentContainer.setCurrentItem(i, false);
                    if (transactionFragment != null) {
                        transactionFragment.onNetWorkData();
                    }
                } else {

                    mCurrentTab = i;
                    // 根据radiobutton确定显示的Fragment
                    mFragmentContainer.setCurrentItem(i, false);
                }

            }
        }

    }

    /**
     * Cleanup runs in this order: pause downloads on mobile data, report whether any download
     * remains, reset the token, unregister EventBus and the receivers, clear the Handler, then
     * disconnect the remote service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        //移动网络下退出时暂停未完成的下载
        if (BmNetWorkUtils.isMobileData(this)) {
            AppDownloadManager downloadManager = BMDownloadService.getDownloadManager(this);
            if (downloadManager != null) {
                List<AppInfo> downloadInfoList = downloadManager.getAppInfos();
                if (downloadInfoList != null && downloadInfoList.size() != 0) {
                    for (AppInfo info : downloadInfoList) {
                        if (info.getAppstatus() != 2) {
                            if (info.getState() == 0
                                    || info.getState() == 2
                                    || info.getState() == 1) {

                                try {
                                    info.setIs4GDownload(false);
                                    downloadManager.pauseDownload(info);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }


        {
            // Reads the list again after the pausing above. If no task with appstatus other than 2
            // has state 0, 1 or 2, a sticky CloseServiceNotice is posted; a null or empty list
            // posts nothing.
            AppDownloadManager downloadManager = BMDownloadService.getDownloadManager(this);
            if (downloadManager != null) {
                List<AppInfo> downloadInfoList = downloadManager.getAppInfos();
                if (downloadInfoList != null && downloadInfoList.size() != 0) {
                    boolean isDowning = false;
                    for (AppInfo info : downloadInfoList) {
                        if (info.getAppstatus() != 2) {
                            if (info.getState() == 0
                                    || info.getState() == 2
                                    || info.getState() == 1) {
                                isDowning = true;
                                break;
                            }
                        }
                    }
                    if (!isDowning) {
                        // Sticky, so a subscriber that registers later still receives it.
                        EventBus.getDefault().postSticky(new CloseServiceNotice());
                    }
                }
            }
        }


        // Clears the shared access token, then marks the app as exited in preferences.
        BmConstants.ACCESSTOKEN = "";
        EventBus.getDefault().unregister(this);
        DataPreferencesUtil.INSTANCE.putBoolean("isAppExit", true);
        stopService(new Intent(this, LoginService.class));
        // wifiStateReceiver is created in initView, which runs before this.
        unregisterReceiver(wifiStateReceiver);
        if (bmPackageReceiver != null) {
            bmPackageReceiver.unregister(this);
        }
        if (mHadler != null) {
            // Drops queued progress and delayed tab switches. Nulling the field makes later
            // download callbacks skip posting.
            mHadler.removeCallbacksAndMessages(null);
            mHadler = null;
        }
        // A new BmHomeRankItem is built here only to call clear().
        BmHomeRankItem homeRankItem = new BmHomeRankItem(this);
        homeRankItem.clear();
        ValreTixAdSDK.onAppExit();
        //关闭虚拟机相关服务
        try {
            // The remote service is disconnected only when the static reference is set; a
            // RemoteException is printed.
            if (OnePixelService.remoteService != null) {
                OnePixelService.remoteService.disconnect();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * An ExitEvent with exit true closes this activity from anywhere; false is ignored. With no
     * threadMode, it runs on the poster's thread.
     */
    @Subscribe
    public void onEvent(ExitEvent exit) {
        if (exit.exit) {
            finish();
        }
    }

    /**
     * Handles Message events by their what field: -2000 opens or launches an app, -1000 jumps to
     * tab 2, and -7001 with arg1 0 arms the back-press override. For -2000, obj is cast to
     * AppInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFragmentShow(Message message) {
        switch (message.what) {
            case -2000:
                AppInfo appInfo = (AppInfo) message.obj;
                //如果应用已安装
                boolean isInstalled = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
                // If MODInstalledAppUtils reports the package as installed and both the
                // install-start and detail screens are alive, the detail screen is closed;
                // otherwise the install-start screen opens with the AppInfo. When it is not
                // reported as installed, AppUtil launches the package.
                if (isInstalled) {
                    if (ActivityManager.INSTANCE.isActivityAlive(LocalDownloadInstallStartActivity.class) && ActivityManager.INSTANCE.isActivityAlive(BmAppDetailActivity.class)) {
                        ActivityManager.INSTANCE.finishActivity(BmAppDetailActivity.class);
                    } else {
                        Intent intent = new Intent(MjbMainActivity.this, LocalDownloadInstallStartActivity.class);
                        intent.putExtra("apk_info", appInfo);
                        startActivity(intent);
                    }
                } else {
                    AppUtil.launchApp(MjbMainActivity.this, appInfo.getApppackagename());
                }
                break;
            case -1000:
                // The tab changes only when it is not already 2; the pager move fires
                // onPageSelected, which checks button 2.
                if (mCurrentTab != 2) {
                    mCurrentTab = 2;
                    mFragmentContainer.setCurrentItem(2, false);
                }
                break;

            case -7001:
                // Only arg1 0 arms the override; other values leave it unchanged.
                if (message.arg1 == 0) {
                    isModDeletCacel = true;
                }
            default:
                break;
        }
    }

    /**
     * Status 0 opens the detail screen with appId in a Bundle, and 1 opens phone binding; other
     * values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventIntentDetails(IntentMainBus bus) {
        switch (bus.status) {
            case 0:
                Intent intent = new Intent(this, BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("appId", bus.appId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 1:
                startActivity(new Intent(this, BindTelActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * This handler and the ForumIntentMainBus handler both select the last tab.
     */
    @Subscribe
    public void menuShow(IntentMainBean mun) {
        menuShowHide();
    }

    /**
     * 事件总线切换首页tab
     *
     * @param choose
     */
    @Subscribe
    public void chooseTab(Choose choose) {
        // ViewPager clamps an out-of-range index to the page range, and onPageSelected then checks
        // the matching button.
        mFragmentContainer.setCurrentItem(choose.getIndex(), false);
    }

    /**
     * Checks the last radio button, which onCheckedChanged turns into the last page, the user
     * page.
     */
    public void menuShowHide() {

        ((RadioButton) mRgs.getChildAt(mRgs.getChildCount() - 1)).setChecked(true);
    }

    /**
     * True only while the first tab is current and the activity is resumed.
     */
    public boolean isShowHome() {
        return mCurrentTab == 0 && !isStop;
    }

    /**
     * 上报推送clientId
     */
    @Subscribe
    public void onEventPushService(PushInfo mPushInfo) {
        // Skips users whose id is -1. The map starts from the public params and adds token,
        // userId, the push client id and the package name when each is non-empty. presenter is
        // null until initData runs.
        if (SystemUserCache.getSystemUserCache().id != -1L) {
            Map<String, Object> map = PublicParams.getPublicParams(this);
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().token)) {
                map.put("token", SystemUserCache.getSystemUserCache().token);
            }
            if (!TextUtils.isEmpty(String.valueOf(SystemUserCache.getSystemUserCache().id))) {
                map.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
            }
            if (!TextUtils.isEmpty(mPushInfo.getPushClientId())) {
                map.put("getuiClientId", mPushInfo.getPushClientId());
            }
            String packageName = AppVersionUtil.getPackageName(this);
            if (!TextUtils.isEmpty(packageName)) {
                map.put("packageName", packageName);
            }

            if (presenter != null) {
                presenter.sendPushClientId(map);
            }
        }
    }

    public String getClassName() {
        return "马甲包主页";
    }


    @Override
    public void errorInfo(SystemAbnormalityEntity systemAbnormalityEntity) {
        // Shows the server-reported system error title and content in a single-button dialog.
        BMDialogUtils.getDialogOneBtn(this, systemAbnormalityEntity.getTitle(), systemAbnormalityEntity.getContent(), "确定", null).show();
    }

    /**
     * Only calls initReported.
     */
    public void startService() {
        initReported();
    }

    /**
     * The MainContract.View callbacks from here to checkReceive take no action here.
     */
    @Override
    public void anniversaryIcon(boolean status) {
    }

    @Override
    public void recurringUser(BmRecurringUserEntity bean) {
    }

    @Override
    public void checkReceive(BmReceiveStatus status) {

    }

    /**
     * Shows the VIP upgrade dialog unless read equals 1. Confirming calls receiveUpGradeReward on
     * a new MainVM, and the second callback does nothing.
     */
    @Override
    public void vipUnreadSum(VipUnreadSumBean vipUnreadSumBean) {
        if (vipUnreadSumBean != null){
            //需要弹框
            if (vipUnreadSumBean.getRead() != 1){
                VIPUpgradeDialog vipUpdataDialog = new VIPUpgradeDialog(this, vipUnreadSumBean, () -> {
                    new MainVM().receiveUpGradeReward();
                    return kotlin.Unit.INSTANCE;
                }, () -> kotlin.Unit.INSTANCE);
                vipUpdataDialog.show();
            }
        }
    }

    @Override
    public void getExitDialog(AdvContentData data) {
        // Keeps the first data item of the first template as exitInfo for the back-press dialog. A
        // null or empty level leaves exitInfo as it was.
        if (data != null) {
            if (data.getTemplates() != null && data.getTemplates().size() > 0 && data.getTemplates().get(0) != null && ((AdvTemplatesData) data.getTemplates().get(0)).getData() != null && ((AdvTemplatesData) data.getTemplates().get(0)).getData().size() > 0) {
                exitInfo = (BmHomePeacockData) ((AdvTemplatesData) data.getTemplates().get(0)).getData().get(0);

            }
        }
    }

    @Subscribe
    public void menuShow(ForumIntentMainBus forumIntentMainBus) {
        menuShowHide();
    }

    /**
     * Stores the count and refreshes the badge at once.
     */
    @Subscribe
    public void onEvent(RedPointEvent redPointEvent) {
        msgNum = redPointEvent.msgNum;
        showOrHideManagerRedPoint();
    }

    /**
     * Records a TalkingData event for each tab tap. The actual page switch happens in
     * onCheckedChanged.
     */
    @OnClick({R.id.tag_1, R.id.tag_0, R.id.tag_2, R.id.tag_3})
    public void onForumClick(View view) {

        switch (view.getId()) {
            case R.id.tag_0:
                TCAgent.onEvent(this, "底部导航栏点击", "教程");
                break;
            case R.id.tag_1:
                TCAgent.onEvent(this, "底部导航栏点击", "交易");
                break;
            case R.id.tag_2:
                TCAgent.onEvent(this, "底部导航栏点击", "专题");
                break;
            case R.id.tag_3:
                TCAgent.onEvent(this, "底部导航栏点击", "我的");
                break;

        }
    }

    /**
     * The first resume checks the VIP level; later resumes refresh the badge, which may have
     * changed while the screen was away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isStop = false;
        MobclickAgent.onResume(this);
        if (first) {
            checkVipUpLevel();
        } else {
            showOrHideManagerRedPoint();
        }
        first = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isStop makes isShowHome false while paused.
        isStop = true;
        MobclickAgent.onPause(this);
        //离开页面，释放视频播放
        VideoViewManager.instance().releaseByTag("forum");
    }

    /**
     * Chooses between a numeric badge and a plain red dot. With msgNum above 0, the number is set,
     * capped at 99+ (e.g. 120 shows 99+), shown only if mjbSwitch is on, and the dot is hidden.
     * With msgNum 0, the dot shows when there are unread database messages, unreceived records or
     * unread replies. Logged out, only the dot is hidden.
     */
    public void showOrHideManagerRedPoint() {
        // Clearing first here means a later first resume refreshes the badge instead of checking
        // the VIP level.
        first = false;
        if (SystemUserCache.getSystemUserCache().getLoginStatus()) {
            boolean isHasNotReceived = (SystemUserCache.getNotReceivedRecordNum() > 0) ? true : false;
            boolean hasStickRed = false;
            // Counts MessageInfo rows with Readed 0 on the calling thread.
            int dbRedMsgSum = (int) SyvimexDBManager.getInstance().getDaoSession().getMessageInfoDao().queryBuilder().where(MessageInfoDao.Properties.Readed.eq(0)).count();
            if (dbRedMsgSum > 0) {
                hasStickRed = true;
            }
            boolean hasUnReplyMsg = SystemUserCache.getSystemUserCache().getUnReadReplyStatus();

            // The number is hidden first, so it shows only on the branch that makes it visible.
            managerHasRedMsgNumTv.setVisibility(View.GONE);
            if (msgNum > 0) {
                if (msgNum > 99) {
                    managerHasRedMsgNumTv.setText("99+");
                } else {
                    managerHasRedMsgNumTv.setText(String.valueOf(msgNum));
                }
                if (SystemUserCache.getSystemUserCache().mjbSwitch) {
                    managerHasRedMsgNumTv.setVisibility(View.VISIBLE);
                }
                managerHasRedPointIv.setVisibility(View.GONE);
            } else {
                if (hasStickRed || isHasNotReceived || hasUnReplyMsg) {
                    managerHasRedPointIv.setVisibility(View.VISIBLE);
                } else {
                    managerHasRedPointIv.setVisibility(View.GONE);
                }
            }
        } else {
            managerHasRedPointIv.setVisibility(View.GONE);
        }
    }


}
