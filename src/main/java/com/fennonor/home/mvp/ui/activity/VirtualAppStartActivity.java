/*
 * Shows an app already found on the device and lets the user start it through an ad screen,
 * install it locally, share it, send feedback, and read its MOD feature text and banner. initData
 * resolves an AppInfo from the intent or the download cache, fills the header, asks the presenter
 * for report reasons, MOD info and ad config, then wires the click handlers. The presenter answers
 * through onReportList, onModInfo, onAdvList, onAppInfoLoaded, onShareInfo and onFeedbackResult,
 * which fill fields such as reportList, templateCode, adSource and currentPeacockData. The start
 * button first runs a device-specific overlay-permission check and then calls launchApp. launchApp
 * opens the ad screen chosen from those fields and schedules a delayed process check that appends
 * a status record to a JSON file on external storage.
 */
package com.fennonor.home.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melvoto.mvp.bean.ReportShareBean;
import com.syvimex.interfaces.VUiKit;
import download.ResultCallback;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import util.DisplayUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.pellanix.basecommonlib.utils.PermissionUtils;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.cyrebex.bean.UBDataInfo;
import com.cyrebex.bean.UBHDataInfo;
import com.cyrebex.bean.UserDataInfo;
import com.cyrebex.bean.VAGameInfo;
import com.cyrebex.utils.DataCollectUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.basecommons.utils.ActivityStackManager;
import com.torvenix.pellanix.utils.DownloadRecordStore;
import com.torvenix.pellanix.utils.ImageLoader;
import com.torvenix.pellanix.basecommons.utils.ShareUtils;
import com.torvenix.pellanix.utils.JsonConverter;
import com.torvenix.pellanix.utils.JumpUtils;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.data.model.home.BmHomeBannerData;
import com.torvenix.pellanix.data.model.home.BmHomeModules;
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData;
import com.torvenix.pellanix.data.model.home.BmHomeTemplates;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.data.model.task.ShareInfo;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.widget.banner.Banner;
import com.torvenix.pellanix.widget.banner.DefaultTransformer;
import com.torvenix.pellanix.appcenter.widget.banner.OnBannerListener;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppInstallUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.fennonor.home.VActivity;
import com.fennonor.home.mvp.contract.VirtualStartContract;
import com.fennonor.home.mvp.model.entity.AdvAndModEntity;
import com.fennonor.home.mvp.presenter.VirtualStartPresenter;
import com.fennonor.home.mvp.ui.activity.adv.BaseAdvActivity;
import com.fennonor.home.mvp.ui.activity.adv.VirtualAdvOpenActivity;
import com.fennonor.home.mvp.ui.activity.adv.VirtualDefaultOpenActivity;
import com.fennonor.home.mvp.ui.activity.adv.VirtualTencentActivity;
import com.fennonor.home.mvp.ui.adapter.MODFeedbackAdapter;
import com.fennonor.interfaces.Callback2;
import com.fennonor.utils.FloatWindowUtils;
import com.fennonor.utils.MeizuUtils;
import com.fennonor.utils.ModManager;
import com.torvenix.pellanix.basecommons.utils.ProcessUtils;
import com.fennonor.widgets.dialog.ConfirmDialog;
import com.fennonor.widgets.dialog.ConfirmDialog2;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * 检测到游戏或者应用已安装在手机本地，并通过MOD管理器开启游戏或者应用界面
 */
public class VirtualAppStartActivity extends VActivity implements VirtualStartContract.StartView, UMShareListener {
    /**
     * Bound by view id from activity_virtual_startup. initData writes to several of these views
     * directly, so they must be bound by the time it runs.
     */
    @BindView(R.id.backIcon)
    ImageView backIcon;
    @BindView(R.id.appIcon)
    ImageView appIcon;
    @BindView(R.id.appNme)
    TextView appNme;
    @BindView(R.id.appHint)
    TextView appHint;
    @BindView(R.id.shareIcon)
    ImageView shareIcon;
    @BindView(R.id.tv_modify_feature_text)
    TextView tvModifyFeatureText;
    @BindView(R.id.iv_modify_feature_shrinkUp)
    ImageView ivModifyFeatureShrinkUp;
    @BindView(R.id.iv_modify_feature_spread)
    ImageView ivModifyFeatureSpread;
    @BindView(R.id.rl_appDetail_modify_feature)
    RelativeLayout rlAppDetailModifyFeature;
    @BindView(R.id.feedback)
    TextView feedBack;
    @BindView(R.id.mod_type)
    TextView modType;
    @BindView(R.id.modify_type)
    TextView modifyType;
    @BindView(R.id.phoneType)
    TextView phoneType;
    @BindView(R.id.phoneLayout)
    LinearLayout phoneLayout;


    @BindView(R.id.advLayout)
    FrameLayout advLayout;

    /**
     * Filled by showBanner from the ad list and released in onDestroy before the base class is
     * torn down.
     */
    @BindView(R.id.adv_img)
    Banner advImg;
    @BindView(R.id.btn_starup)
    Button btnStarup;
    @BindView(R.id.installlocalClick)
    TextView installlocalClick;
    @BindView(R.id.locallayout)
    LinearLayout locallayout;
    @BindView(R.id.install_layout)
    LinearLayout install_layout;
    /**
     * appId is the remote app id as a string and stays null when neither the intent, the cache nor
     * ModManager yields one. share passes it to Integer.valueOf, so a non-numeric value only ends
     * the share attempt.
     */
    private String appId, packageName;
    /**
     * Starts empty and is replaced by onReportList. The single selected reason is kept in each
     * item's flag, which the popup sets and submitFeedback reads.
     */
    private List<ReportShareBean> reportList;
    private VirtualStartContract.StartPresenter presenter;

    /**
     * Either the intent's AppInfo, a completed-download cache entry for the same package, or null
     * when the screen was opened only by package name and nothing is cached.
     */
    AppInfo appInfo;
    private String appName;

    /**
     * 渠道
     */
    private String channel;
    /**
     * 广告来源，2为腾讯广告
     */
    private int adSource;
    /**
     * Static, so its value outlives this instance and is shared by every instance. It is set only
     * when the chosen ad's source is 0, just before its image is fetched.
     */
    public static String adImageUrl;

    /**
     * Copied from the chosen ad at the same time as adSource, both in the first-pass selection and
     * in showNextAd.
     */
    private int adOverTime = 0;

    /**
     * Record store under the name "modadvId", keyed by ad id with the ad's source as the value.
     * The selection code treats a getRecord result of "-1" as an ad that has not been shown yet.
     */
    private DownloadRecordStore adPreference;
    /**
     * Holds the last ad looked at by the selection loops. After a successful pick it is the chosen
     * ad; otherwise it is whichever entry was examined last. showAdPage's default branch
     * serializes it for the ad screen.
     */
    private BmHomePeacockData currentPeacockData;

    /**
     * Ad entries of the "adv" template after conversion to typed objects. showAdPage only takes
     * the ad branch when this list is non-empty.
     */
    public List<BmHomePeacockData> peacockDataList;
    private List<BmHomeTemplates> templateList;
    /**
     * Set only when a template with code "adv" is seen. When it is empty or has any other value,
     * showAdPage always falls back to the default screen.
     */
    private String templateCode;
    /**
     * Set just before a local install is started for a known appInfo. onResume consumes it once,
     * so the cache entry is updated only after returning from that install.
     */
    private boolean installPending;
    /**
     * Tracks whether the MOD feature text is fully expanded. The toggle handler flips it on every
     * accepted tap.
     */
    private boolean featureExpanded;
    /**
     * Set when feedback is tapped before any reasons are loaded, so that onReportList opens the
     * popup once the reasons arrive.
     */
    private boolean feedbackPending;

    // 下载到的广告图片数据
    public static byte[] adImageBytes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_virtual_startup;
    }

    /**
     * Used as the prefix of every analytics event name sent from this screen, so changing it
     * renames those events.
     */
    @Override
    public String getPageName() {
        return "MOD管理器-启动页";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered with the shared activity stack before super.onCreate. onDestroy removes it
        // again, so both calls must stay paired.
        ActivityStackManager.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        // Tints the status bar with a fixed color at alpha 0.
        StatusBarUtils.setColor(this, Color.parseColor("#30B6ED"),0);
    }

    /**
     * Resolves the app shown on this screen, fills the header, starts the network requests and
     * wires the handlers. onClick runs last, so every handler sees the resolved appId, packageName
     * and appInfo.
     */
    @Override
    public void initData() {
        presenter = new VirtualStartPresenter(this);
        reportList = new ArrayList<>();
        // The "apk_info" extra takes priority. When a fully downloaded cache entry exists for the
        // same package, that entry replaces the passed object, so later install and onResume logic
        // work on the cached record.
        appInfo = (AppInfo) getIntent().getSerializableExtra("apk_info");
        if (appInfo != null) {
            AppInfo localAppInfo = findDownloadedApp(appInfo.getApppackagename());
            appInfo = (localAppInfo != null) ? localAppInfo : appInfo;
            appId = String.valueOf(appInfo.getAppid());
            com.torvenix.pellanix.basecommons.utils.ImageLoader.loadImageWithPlaceholder(this, appInfo.getIcon(), appIcon, R.drawable.default_icon);
            appName = appInfo.getAppname();
            appNme.setText(appInfo.getAppname());
            packageName = appInfo.getApppackagename();
        } else {
            // Fallback path used when no AppInfo was passed: the package name, display name and
            // icon bytes come from separate extras.
            packageName = getIntent().getStringExtra("apk_packageName");
            appInfo = findDownloadedApp(packageName);

            if (appInfo == null) {
                // A null id or the sentinel "-1000" from ModManager means no id is known. The
                // share icon, detail hint and feedback entry are then hidden, the no-MOD text is
                // shown, and appId stays null for now.
                String mappId = ModManager.getAppId(packageName);
                if (mappId != null && !TextUtils.equals(mappId,"-1000")) {
                    appId = mappId;
                } else {
                    shareIcon.setVisibility(View.GONE);
                    appHint.setVisibility(View.GONE);
                    modType.setText("暂无MOD，敬请期待！");
                    feedBack.setVisibility(View.GONE);
                }
            } else {
                appId = String.valueOf(appInfo.getAppid());
            }

            if (!TextUtils.isEmpty(packageName)) {
                appName = getIntent().getStringExtra("apk_name");
                appNme.setText(appName);

                // With a non-empty package name the "apk_icon" extra must be present, because its
                // length is read directly. A byte array that does not decode leaves the icon view
                // unchanged.
                byte[] iconBitmapArr = getIntent().getByteArrayExtra("apk_icon");
                Bitmap iconBitmap = BitmapFactory.decodeByteArray(iconBitmapArr, 0, iconBitmapArr.length);
                if (iconBitmap != null) appIcon.setImageBitmap(iconBitmap);
            }
        }

        // Report reasons are requested only for a resolved id. After that request, an empty id
        // becomes "2000000" so getModInfo always receives a value. This also makes the later appId
        // != null checks in the handlers pass.
        if (NetworkUtils.isConnected(this)) {
            if (appId != null) presenter.getReportReasons("APP_MOD", 1, 10);
            if (TextUtils.isEmpty(appId)) appId = "2000000";
            presenter.getModInfo(appId);
        } else {
            ToastUtils.showError(getCurrentContext(), getString(com.pellanix.basecommonlib.R.string.network_err));
        }
        // initAdRecord both creates the record store and asks for the ad config, so it must run
        // after the presenter exists.
        initAdRecord();
        onClick();

    }

    /**
     * Wires every click on the screen. The RxView streams use throttleFirst, so after an accepted
     * tap, further taps within the window (2 s, or 1 s for the feature toggle) are dropped.
     */
    @SuppressLint("CheckResult")
    private void onClick() {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sharing needs an id because onShareInfo builds on the share info fetched for appId.
        RxView.clicks(shareIcon)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        if (appId != null) {
                            TCAgent.onEvent(getContext(), getPageName() + " 分享", appName);
                            share();
                        }
                    }
                });

        // Chooses an overlay-permission check by manufacturer and API level before starting the
        // app. The first three manufacturer branches apply only from API 19. The generic branch
        // uses Settings.canDrawOverlays only from API 24 with targetSdkVersion above 22. Any other
        // device launches at once.
        RxView.clicks(btnStarup)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // 悬浮窗权限检查
                        if (getPackageManager().checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                        }

                        // 小米
                        if ("Xiaomi".equals(Build.MANUFACTURER) && android.os.Build.VERSION.SDK_INT >= 19) {
                            // On API 26 and above this manufacturer uses the standard overlay
                            // check. Below that it uses the vendor helper in
                            // requestXiaomiPermission.
                            if (android.os.Build.VERSION.SDK_INT >= 26) {
                                if (checkOverlayPermission()) {
                                    launchApp();
                                }
                            } else {
                                requestXiaomiPermission();
                            }
                        }
                        // 魅族
                        else if ("Meizu".equals(Build.MANUFACTURER) && android.os.Build.VERSION.SDK_INT >= 19) {
                            // Delegates to the vendor helper. That helper launches when permission
                            // is present and otherwise shows the overlay dialog.
                            requestMeizuPermission();
                        }
                        // vivo
                        else if ("vivo".equals(Build.MANUFACTURER) && android.os.Build.VERSION.SDK_INT >= 19) {
                            // Delegates to the vendor helper, whose dialog opens the vendor
                            // security app or falls back to the app settings page.
                            requestVivoPermission();
                        }
                        // ZUK
                        else if ("ZUK".equals(Build.MANUFACTURER)) {
                            // This manufacturer uses the generic FloatWindowUtils check with its
                            // own confirm dialog. The dialog's left button still launches, and its
                            // right button opens the app details settings.
                            if (FloatWindowUtils.checkPermission(VirtualAppStartActivity.this)) {
                                launchApp();
                            } else {
                                showConfirmDialog("需设置可在其他应用上层显示的权限", new Callback2<String>() {
                                    @Override
                                    public void onResult(String param) {
                                        openAppSettings();
                                    }
                                });
                            }
                        }
                        // Android 7.0+ 且 targetSdkVersion 大于 22
                        else if (android.os.Build.VERSION.SDK_INT >= 24 && getApplicationInfo().targetSdkVersion > 22) {
                            // checkOverlayPermission needs API 23; this branch is reached only
                            // from API 24. A false result means the dialog is already showing and
                            // the launch waits on the user's choice there.
                            if (checkOverlayPermission()) {
                                launchApp();
                            }
                        }

                        // 其他设备
                        else {
                            // No overlay check is made on any remaining device or API combination.
                            launchApp();
                        }
                    }
                });

        // Opens the detail screen for appId with outsideFlag 0. Nothing happens while appId is
        // null.
        RxView.clicks(appHint)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (appId != null) {
                            Intent intent = new Intent(getContext(), BmAppDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("appId", appId);
                            bundle.putInt("outsideFlag", 0);
                            intent.putExtras(bundle);

                            startActivity(intent);
                        }
                    }
                });

        // With no reasons loaded yet, it fetches them and marks feedbackPending so onReportList
        // opens the popup. Otherwise it logs the tap and shows the popup anchored to the root view
        // R.id.main.
        RxView.clicks(feedBack)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (reportList == null || reportList.size() == 0) {
                            if (NetworkUtils.isConnected(getCurrentContext())) {
                                feedbackPending = true;
                                presenter.getReportReasons("APP_MOD", 1, 10);
                            } else {
                                ToastUtils.showError(getCurrentContext(), getString(com.pellanix.basecommonlib.R.string.network_err));
                            }
                        } else {
                            TCAgent.onEvent(getContext(), getPageName() + " 反馈", appName);
                            showFeedbackPopup(findViewById(R.id.main), reportList);
                        }
                    }
                });

        // If the package is already installed, it offers to launch it. Otherwise it installs from
        // the saved APK when that file exists, or from the copy under the app's data directory.
        // For example, with a cache dir of /data/data/x/cache the path is
        // /data/data/x/virtual/data/app/<package>/base.apk.
        RxView.clicks(installlocalClick)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        TCAgent.onEvent(getContext(), getPageName() + " 安装到手机本地", appName);
                        if (packageName != null) {
                            if (AppInstallUtils.isInstalled(VirtualAppStartActivity.this, packageName)) {
                                showUninstallDialog(appNme.getText().toString() + "已安装到本地,是否启动?", 0);
                            } else if (appInfo != null) {
                                String apksavepath = appInfo.getApksavedpath();
                                // A null saved path becomes an empty File, which does not exist,
                                // so the code drops to the data-directory path.
                                File file = new File(apksavepath == null ? "" : apksavepath);
                                // Set before either install call. onResume then marks the cache
                                // entry as handled once the user returns.
                                installPending = true;
                                if (file.exists()) {
                                    AppInstallUtils.installApk(getCurrentContext(), appInfo.getApksavedpath(), appInfo.getAppid());
                                } else {
                                    String parent = getCacheDir().getParent();
                                    String vaPath = parent + "/virtual/data/app/" + packageName + "/base.apk";
                                    AppInstallUtils.installApk(getCurrentContext(), vaPath, appInfo.getAppid());
                                }

                            } else {
                                // Without an AppInfo there is no id to pass and installPending
                                // stays false, so onResume makes no cache update for this case.
                                String parent = getCacheDir().getParent();
                                String vaPath = parent + "/virtual/data/app/" + packageName + "/base.apk";
                                AppInstallUtils.installApk(VirtualAppStartActivity.this, vaPath, null);
                            }
                        }
                    }
                });

        // Toggles the MOD feature text between three lines and unlimited lines. The collapsed
        // limit of 3 matches the threshold onModInfo uses to decide whether the toggle is shown at
        // all.
        RxView.clicks(rlAppDetailModifyFeature)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (featureExpanded) {
                            featureExpanded = !featureExpanded;
                            modType.setMaxLines(3);
                            modType.requestLayout();
                            ivModifyFeatureShrinkUp.setVisibility(View.GONE);
                            ivModifyFeatureSpread.setVisibility(View.VISIBLE);
                            tvModifyFeatureText.setText(getCurrentContext().getString(R.string.open));
                        } else {
                            featureExpanded = !featureExpanded;
                            modType.setMaxLines(Integer.MAX_VALUE);
                            modType.requestLayout();
                            ivModifyFeatureShrinkUp.setVisibility(View.VISIBLE);
                            ivModifyFeatureSpread.setVisibility(View.GONE);
                            tvModifyFeatureText.setText(getCurrentContext().getString(R.string.packup));
                        }
                    }
                })
        ;
    }

    /**
     * 25秒后检查游戏进程，记录游戏的启动状态
     */
    @SuppressLint("CheckResult")
    private void scheduleStatusReport(final String gameName, final String st) {
        // The timer emits once after 25 s and the check runs on the main thread. A running ":p0"
        // process of this app counts as "success", otherwise the result is "fail". appId is read
        // when the timer fires. Nothing here cancels the timer, so the report still runs after the
        // screen is closed.
        Flowable.timer(25L, TimeUnit.SECONDS)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (ProcessUtils.isProcessRunning(getCurrentContext(), getPackageName() + ":p0")){
                            saveUbhData(appId, gameName, st, "success");
                        } else {
                            saveUbhData(appId, gameName, st, "fail");
                        }
                    }
                });
    }

    /**
     * Appends one VAGameInfo record to ubhdata.txt at the root of external storage. An existing
     * file is parsed, missing nested containers are created, the record is added, and the whole
     * JSON is rewritten. A JSON syntax or IO error is swallowed, so a file that fails to parse
     * stays unchanged and the record is dropped.
     */
    private void saveUbhData(String appId, String gameName, String packageName, String status) throws IOException {
        try {
            File data = new File(Environment.getExternalStorageDirectory().getPath() + "/ubhdata.txt");
            // Existing file: a body that parses to null is replaced with a fresh UserDataInfo, so
            // the append still succeeds.
            if (data.exists()) {
                String content = DataCollectUtils.getInstance().readFile(data);
                Gson gson = new Gson();
                UserDataInfo userDataInfo = gson.fromJson(content, UserDataInfo.class);
                if (userDataInfo == null) {
                    userDataInfo = new UserDataInfo();
                }

                if (userDataInfo.getUbhdata() == null) {
                    userDataInfo.setUbhdata(new UBHDataInfo());
                }
                if (userDataInfo.getUbhdata().getGameStatus() == null) {
                    userDataInfo.getUbhdata().setGameStatus(new ArrayList<VAGameInfo>());
                }
                List<VAGameInfo> gameStatusList = userDataInfo.getUbhdata().getGameStatus();
                VAGameInfo gameStatus = new VAGameInfo();
                gameStatus.setGameName(gameName);
                gameStatus.setPackageName(packageName);
                gameStatus.setAppId(appId);
                gameStatus.setGameStatus(status);
                gameStatusList.add(gameStatus);

                DataCollectUtils.getInstance().writeFile(data, new Gson().toJson(userDataInfo));
            } else {
                // New file: the ubdata part comes from DataCollectUtils, and the status list holds
                // just this one record.
                data.createNewFile();
                UBDataInfo ubDataInfo = DataCollectUtils.getInstance().getUbData(getCurrentContext());
                UBHDataInfo ubhDataInfo = new UBHDataInfo();
                List<VAGameInfo> gameStatusList = ubhDataInfo.getGameStatus();
                VAGameInfo gameStatus = new VAGameInfo();
                gameStatus.setGameName(gameName);
                gameStatus.setPackageName(packageName);
                gameStatus.setAppId(appId);
                gameStatus.setGameStatus(status);

                // The list from a new UBHDataInfo may be null, so it is created and attached
                // before the add.
                if (gameStatusList == null) {
                    gameStatusList = new ArrayList<VAGameInfo>();
                    ubhDataInfo.setGameStatus(gameStatusList);
                }

                gameStatusList.add(gameStatus);
                ubhDataInfo.setGameStatus(gameStatusList);

                UserDataInfo userDataInfo = new UserDataInfo();
                userDataInfo.setUbdata(ubDataInfo);
                userDataInfo.setUbhdata(ubhDataInfo);

                String json = new Gson().toJson(userDataInfo);
                DataCollectUtils.getInstance().writeFile(data, json);
            }
        } catch (JsonSyntaxException | IOException e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after returning from the installer when an install was started here. The cache
        // entry keyed by the download URL gets appstatus 2 and is saved, and the flag is cleared
        // so the update happens once. The local variable shadows the field, which is why the field
        // is read via this.
        if (installPending && appInfo != null && !TextUtils.isEmpty(appInfo.getDownloadUrl())) {
            AppInfo appInfo = AppCache.getAppInfo(this.appInfo.getDownloadUrl());
            appInfo.setAppstatus(2);
            AppCache.update(appInfo);
            installPending = false;
        }
    }

    /**
     * Despite its name, this dialog asks whether to launch the installed package. Confirm starts
     * it directly through AppInstallUtils, without the ad screen or the status report. The index
     * argument is not read.
     */
    private void showUninstallDialog(String title, final int index) {
        ConfirmDialog.create(getCurrentContext())
                .setMessage(title)
                .setCancelText(getString(com.pellanix.basecommonlib.R.string.no))
                .setConfirmText(getString(R.string.confirm))
                .setListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onCancel(ConfirmDialog mDialog, View view) {
                        mDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(ConfirmDialog mDialog, View view) {
                        mDialog.dismiss();
                        AppInstallUtils.launchApp(VirtualAppStartActivity.this, packageName);
                    }
                })
                .show();
    }

    /**
     * Copies the cache values and returns the first entry whose appstatus is 2, whose state is 5
     * and whose package equals the argument, in the map's iteration order. It returns null when
     * none match; a null argument never matches, because equals is called on the entry's package.
     */
    private AppInfo findDownloadedApp(String packageName) {
        Map<String, AppInfo> map = AppCache.getCache();
        List<AppInfo> list = new ArrayList<>(map.values());
        for (int index = 0, length = list.size(); index < length; index++) {
            AppInfo appInfo = list.get(index);
            if (appInfo.getAppstatus() == 2 && appInfo.getState() == 5 && appInfo.getApppackagename().equals(packageName)) {
                return appInfo;
            }
        }
        return null;
    }

    /**
     * Picks the ad activity that is started for packageName; every branch logs its choice and
     * passes the package with the same trailing 0, 0 and 2 values. Only with templateCode "adv"
     * and a non-empty peacockDataList is an ad used. Source 2 opens VirtualTencentActivity, and
     * any other source opens VirtualAdvOpenActivity with currentPeacockData under "advOpen". For
     * example, "adv" with three entries and adSource 0 opens VirtualAdvOpenActivity.
     */
    private void showAdPage(String packageName) {
        if (!TextUtils.isEmpty(templateCode)) {
            if (TextUtils.equals("adv", templateCode)) {
                if (peacockDataList != null && peacockDataList.size() > 0) {
                    switch (adSource) {
                        case 2:
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告", "腾讯广告");
                            BaseAdvActivity.start(this, packageName, 0, 0, VirtualTencentActivity.class, null, 2);
                            break;
                        default:
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告", currentPeacockData.getName());
                            Bundle extra = new Bundle();
                            extra.putSerializable("advOpen", currentPeacockData);
                            BaseAdvActivity.start(this, packageName, 0, 0, VirtualAdvOpenActivity.class, extra, 2);
                            break;
                    }
                } else {
                    TCAgent.onEvent(this, "MOD管理器-MOD启动广告", "默认界面");
                    BaseAdvActivity.start(this, packageName, 0, 0, VirtualDefaultOpenActivity.class, null, 2);
                }
            } else {
                TCAgent.onEvent(this, "MOD管理器-MOD启动广告", "默认界面");
                BaseAdvActivity.start(this, packageName, 0, 0, VirtualDefaultOpenActivity.class, null, 2);
            }
        } else {
            TCAgent.onEvent(this, "MOD管理器-MOD启动广告", "默认界面");
            BaseAdvActivity.start(this, packageName, 0, 0, VirtualDefaultOpenActivity.class, null, 2);
        }
    }

    /**
     * The store must exist before the ad config reaches onAppInfoLoaded, because the selection
     * reads and writes it there.
     */
    private void initAdRecord() {
        adPreference = new DownloadRecordStore(this, "modadvId");
        presenter.getAdvConfig();
    }

    /**
     * Flattens modules into templates and handles each template with code "adv". templateList is
     * overwritten per module, so it ends up holding the last module's templates. For "adv", the
     * entries are converted to typed objects and the first allowed one with no record is chosen.
     * When the loop reaches the last index without a pick, showNextAd restarts the rotation.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onAppInfoLoaded(BmAppInfo model) {
        channel = ChannelUtils.getChannel(this);

        Flowable.just(model.getContent().getModules())
                .flatMap(new Function<List<BmHomeModules>, Publisher<BmHomeModules>>() {
                    @Override
                    public Publisher<BmHomeModules> apply(List<BmHomeModules> bmHomeModules) throws Exception {
                        return Flowable.fromIterable(bmHomeModules);
                    }
                })
                .map(new Function<BmHomeModules, List<BmHomeTemplates>>() {
                    @Override
                    public List<BmHomeTemplates> apply(BmHomeModules bmHomeModules) throws Exception {
                        if (bmHomeModules.getTemplates() != null) {
                            templateList = bmHomeModules.getTemplates();
                        } else {
                            templateList = new ArrayList<>();
                        }
                        return templateList;
                    }
                })
                .flatMap(new Function<List<BmHomeTemplates>, Publisher<BmHomeTemplates>>() {
                    @Override
                    public Publisher<BmHomeTemplates> apply(List<BmHomeTemplates> bmHomeTemplates) throws Exception {
                        return Flowable.fromIterable(bmHomeTemplates);
                    }
                })
                .subscribe(new Consumer<BmHomeTemplates>() {
                    @Override
                    public void accept(BmHomeTemplates bmHomeTemplates) throws Exception {
                        switch (bmHomeTemplates.getCode()) {
                            case "adv":
                                templateCode = bmHomeTemplates.getCode();
                                peacockDataList = bmHomeTemplates.getData();
                                Type listType = new TypeToken<List<BmHomePeacockData>>() {
                                }.getType();
                                // The template data is converted through JsonConverter with the
                                // typed list type, so the loop below can read ids, sources and
                                // image URLs.
                                peacockDataList = JsonConverter.convert(peacockDataList, listType);
                                //找到第一个未记录过的广告后退出循环
                                a:
                                for (int i = 0; i < peacockDataList.size(); i++) {
                                    currentPeacockData = peacockDataList.get(i);
                                    currentPeacockData.getId();

                                    // One source is excluded per channel: 2 when the channel
                                    // equals this value, 3 otherwise. A skipped entry at the last
                                    // index still triggers showNextAd. For example, on another
                                    // channel [A recorded, B source 3, C unrecorded] picks C,
                                    // while [A recorded, B source 3] ends in showNextAd.
                                    if ("baidu".equals(channel)) {
                                        if (currentPeacockData.getSource() == 2) {
                                            if (i == peacockDataList.size() - 1) {
                                                showNextAd();
                                            }
                                            continue a;
                                        }
                                    } else {
                                        if (currentPeacockData.getSource() == 3) {
                                            if (i == peacockDataList.size() - 1) {
                                                showNextAd();
                                            }
                                            continue a;
                                        }
                                    }
                                    //该广告尚未记录过
                                    if (adPreference.getRecord(currentPeacockData.getId()).equals("-1")) {
                                        adSource = currentPeacockData.getSource();
                                        adOverTime = currentPeacockData.getOverTime();
                                        //记录该广告的id和来源
                                        adPreference.putRecord(String.valueOf(currentPeacockData.getId()), String.valueOf(currentPeacockData.getSource()));
                                        // Only source 0 ads need their image fetched here; other
                                        // sources leave adImageUrl as it was.
                                        if (adSource == 0) {
                                            adImageUrl = currentPeacockData.getImgUrl();
                                            downloadAdImage(adImageUrl);
                                        }
                                        break a;
                                    } else {
                                        // Every allowed entry has been recorded once this branch
                                        // runs at the last index.
                                        if (i == peacockDataList.size() - 1) {
                                            showNextAd();
                                        }
                                    }
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Restarts the rotation. It takes the first entry that is already recorded and allowed for the
     * channel, clears every record, and stores only that one. For example, with A, B and C all
     * recorded, A is picked and stored alone, so the next loads pick B, then C, then reach this
     * method again. If no entry qualifies, nothing is changed.
     */
    private void showNextAd() {
        //清空记录后重新记录第一个可用的已记录广告
        for (int i = 0, length = peacockDataList.size(); i < length; i++) {
            currentPeacockData = peacockDataList.get(i);
            if (adPreference.getRecord(currentPeacockData.getId()).equals("-1")
                    || ("baidu".equals(channel) ? currentPeacockData.getSource() == 2 : currentPeacockData.getSource() == 3)) {
                continue;
            }
            adSource = peacockDataList.get(i).getSource();
            adOverTime = currentPeacockData.getOverTime();
            adPreference.clear();
            adPreference.putRecord(String.valueOf(currentPeacockData.getId()), String.valueOf(currentPeacockData.getSource()));
            if (adSource == 0) {
                adImageUrl = currentPeacockData.getImgUrl();
                downloadAdImage(adImageUrl);
            }
            break;
        }
    }

    /*下载广告图片*/
    @SuppressLint("StaticFieldLeak")
    public void downloadAdImage(final String imageUrl) {
        // Fetches the image on a background thread. The body is copied in 2048-byte chunks into a
        // byte array, which is stored in the static adImageBytes and also returned. An exception
        // logs the message and sets adImageBytes to null. A response that is read without error
        // but is not 200 returns null and leaves adImageBytes as it was.
        new AsyncTask<Void, Void, byte[]>() {

            @Override
            protected byte[] doInBackground(Void... params) {
                HttpURLConnection urlConnection = null;
                try {
                    urlConnection = (HttpURLConnection) new URL(imageUrl).openConnection();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    InputStream ins = urlConnection.getInputStream();
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // 将流写到bytestream
                        byte[] buffer = new byte[2048];
                        int count = 0;
                        while ((count = ins.read(buffer)) > 0) {
                            baos.write(buffer, 0, count);
                        }
                        // 流转化为byte数组
                        byte[] bytes = baos.toByteArray();

                        adImageBytes = bytes;
                        return adImageBytes;
                    } else {
                        return null;
                    }
                } catch (Exception e) {
                    LogUtils.log("广告错误日志：" + e.getMessage());
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                adImageBytes = null;
                return adImageBytes;
            }

            @Override
            protected void onPostExecute(byte[] imageBytes) {
                // Runs on the main thread with the fetched bytes, or null, and passes them to
                // onBytesLoaded.
                onBytesLoaded(imageBytes);
            }

            protected void onBytesLoaded(byte[] imageBytes) {
            }
        }.execute();
    }

    /**
     * 友盟分享
     */
    private void share() {
        // Without a network it shows an error. Otherwise it shows the loading view and requests
        // share info for appId; onShareInfo dismisses the loading view.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showError(getCurrentContext(), getString(com.pellanix.basecommonlib.R.string.network_err));
        } else {
            showLoading(mContext.getString(com.chad.library.R.string.loading));
            SystemUserCache.getSystemUserCache();
            try {
                // Integer.valueOf throws for a non-numeric appId. The catch then dismisses the
                // loading view because no callback will arrive.
                presenter.getShareInfo("appShare", 1, Integer.valueOf(appId));
            } catch (Exception e) {
                // appId不为整型时会异常
                dismissLoading();
            }
        }
    }

    @Override
    public void onShareInfo(ShareInfo shareInfo) {
        // The loading view is dismissed first, so it closes whether or not the request succeeded.
        dismissLoading();
        boolean requestSuccess = shareInfo.isRequestSuccess();
        try {
            // Builds a web link from the server's link URL, titled with appName. It uses the app
            // icon URL as the thumbnail, or the bundled logo when there is no icon, and the server
            // content as the description, or appName when that is empty. It then opens the share
            // board for five platforms with this activity as the callback. A missing nested object
            // ends in the NullPointerException catch, and nothing is shown.
            if (requestSuccess) {
                ShareInfo.ContentBean.ShareInfoBean item = shareInfo.getContent().getShareInfo();
                UMWeb web = new UMWeb(item.getLinkUrl());
                //标题
                web.setTitle(appName);
                if (appInfo == null || TextUtils.isEmpty(appInfo.getIcon())) {
                    web.setThumb(new UMImage(this, R.drawable.logo_test));
                } else {
                    web.setThumb(new UMImage(this, appInfo.getIcon()));
                }
                if (TextUtils.isEmpty(item.getContent())) {
                    web.setDescription(appName);
                } else {
                    web.setDescription(item.getContent());
                }
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.SINA)
                        .setCallback(this)
                        .open();
            }
        } catch (NullPointerException e) {
            // ignore.
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Shows the success toast and logs the platform-independent share-success event with
        // appName.
        ShareUtils.INSTANCE.showShareSuccessToast(this);
        TCAgent.onEvent(this, getPageName() + "分享成功", appName);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // On a share error, checks whether the target platform's app is installed.
        ShareUtils.checkShareInstalled(this, share_media);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // Shows the cancel toast.
        ShareUtils.INSTANCE.showShareCancelToast(this);
    }

    /**
     * 显示反馈界面
     */
    public PopupWindow showFeedbackPopup(View parent, List<ReportShareBean> reportList) {
        // Builds a full-screen popup that lists the reasons and allows a single selection. Submit
        // sends the selection and closes the popup. The back key or any touch that reaches the
        // root view also closes it.
        View popView = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_virtual_feedback, null);
        final PopupWindow window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

        // A non-null background lets the popup react to outside touches and the back key on older
        // platform versions.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setFocusable(true);

        RecyclerView listView = (RecyclerView) popView.findViewById(R.id.feedbackRecyclerView);
        final MODFeedbackAdapter adapter = new MODFeedbackAdapter(parent.getContext());
        adapter.setData(reportList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(parent.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MODFeedbackAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (ReportShareBean item : VirtualAppStartActivity.this.reportList) {
                    item.setFlag(false);
                }
                // position indexes the field, not the parameter. Both callers pass that same list,
                // so the two match. All flags are cleared first, so exactly one item is selected.
                VirtualAppStartActivity.this.reportList.get(position).setFlag(true);
                adapter.notifyDataSetChanged();
            }
        });

        TextView submit = (TextView) popView.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
                window.dismiss();
            }
        });

        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) { //监听返回键
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (window != null && window.isShowing()) {
                        window.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //点击其他地方关闭弹出框
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                return false;
            }
        });

        return window;
    }

    /**
     * 提交反馈
     */
    public void submitFeedback() {
        // Takes the report text of the flagged reason; if several were flagged, the last one wins.
        // An empty text shows a prompt to choose a reason. Otherwise it logs the event, sends the
        // module, user id, appId as target and the reason, and shows a loading view that
        // onFeedbackResult dismisses.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showError(getCurrentContext(), getString(com.pellanix.basecommonlib.R.string.network_err));
        } else {
            Map<String, String> params;
            String report = "";
            if (reportList != null && reportList.size() > 0) {
                for (ReportShareBean item : reportList) {
                    if (item.isFlag()) {
                        report = item.getReport();
                    }
                }
            }
            if (TextUtils.isEmpty(report)) {
                ToastUtils.show(this, "请选择举报原因");
            } else {
                TCAgent.onEvent(this, getPageName() + " 反馈提交", appName);
                params = new WeakHashMap<>();
                params.put("systemModule", "APP_MOD");
                params.put("userId", SystemUserCache.getSystemUserCache().id + "");
                params.put("targetUserId", appId);
                //举报原因
                params.put("reason", report);
                showLoading("正在提交中...");
                presenter.submitReport(params);
            }
        }
    }

    /**
     * Perform any final cleanup before an activity is destroyed.  This can
     * happen either because the activity is finishing (someone called
     * {@link #finish} on it, or because the system is temporarily destroying
     * this instance of the activity to save space.  You can distinguish
     * between these two scenarios with the {@link #isFinishing} method.
     *
     * <p><em>Note: do not count on this method being called as a place for
     * saving data! For example, if an activity is editing data in a content
     * provider, those edits should be committed in either onPause() or
     * onSaveInstanceState(Bundle), not here.</em> This method is usually implemented to
     * free resources like threads that are associated with an activity, so
     * that a destroyed activity does not leave such things around while the
     * rest of its application is still running.  There are situations where
     * the system will simply kill the activity's hosting process without
     * calling this method (or any others) in it, so it should not be used to
     * do things that are intended to remain around after the process goes
     * away.
     *
     * <p><em>Derived classes must call through to the super class's
     * implementation of this method.  If they do not, an exception will be
     * thrown.</em></p>
     *
     * @see #onPause
     * @see #onStop
     * @see #finish
     * @see #isFinishing
     */
    @Override
    public void onDestroy() {
        // Removes this activity from the shared stack and stops the banner before the base class's
        // teardown.
        ActivityStackManager.getInstance().removeActivity(this);
        if (advImg != null) {
            advImg.releaseBanner();
        }
        super.onDestroy();
    }

    @Override
    public void onReportList(ModelPageInfo<ReportShareBean> model) {
        // On success the list is replaced even when it is empty. The popup opens only if a
        // feedback tap is waiting and reasons exist. A failed request leaves feedbackPending set,
        // so a later successful load still opens the popup.
        if (model.isRequestSuccess()) {
            reportList = model.getContent();
            if (feedbackPending) {
                feedbackPending = false;
                if (reportList == null || reportList.size() == 0) {
                } else {
                    showFeedbackPopup(findViewById(R.id.main), reportList);
                }
            }
        }
    }

    @Override
    public void onFeedbackResult(CommonSuccessBean model) {
        // Closes the loading view from submitFeedback, then shows success or the server's message.
        dismissLoading();
        if (model.isReqResult()) {
            ToastUtils.show(this, "反馈成功");
        } else {
            ToastUtils.show(this, model.getMsg());
        }
    }

    @Override
    public void onModInfo(List<AdvAndModEntity> modList) {
        // Only the first entry's features are used. The HTML is converted and concatenated into a
        // plain string, so any styling is dropped.
        if (modList == null || modList.size() == 0) {
            modType.setText("暂无MOD，敬请期待！");
        } else {
            if (!TextUtils.isEmpty(modList.get(0).getFeatures())) {
                modType.setText("MOD特性：" + Html.fromHtml(modList.get(0).getFeatures()));
                // Posted so the line count is read after layout. At three lines or fewer the
                // toggle stays hidden. Above three, the text is clamped to three lines with an end
                // ellipsis and the expand controls are shown.
                modType.post(new Runnable() {
                    @Override
                    public void run() {
                        if (modType.getLineCount() <= 3) {
                            rlAppDetailModifyFeature.setVisibility(View.GONE);
                        } else {
                            rlAppDetailModifyFeature.setVisibility(View.VISIBLE);
                            modType.setEllipsize(TextUtils.TruncateAt.END);
                            modType.setMaxLines(3);
                            ivModifyFeatureSpread.setVisibility(View.VISIBLE);
                            tvModifyFeatureText.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                modType.setText("暂无MOD，敬请期待！");
            }
        }
    }

    @Override
    public void onAdvList(List<AdvAndModEntity> list) {
        // An empty or null list hides the whole banner area.
        if (list == null || list.size() == 0) {
            advLayout.setVisibility(View.GONE);
        } else {
            showBanner(list);
            advLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the banner to the ad image URLs and handles clicks by jumpType. Types 1 and 4 go to
     * jumpWithType. Type 2 switches the main screen to tab 3 and finishes when the URL contains
     * "bbs.home", otherwise it opens the URL in-app. Type 3 opens the URL with ACTION_VIEW. Any
     * other type is ignored.
     */
    private void showBanner(final List<AdvAndModEntity> advList) {
        advImg.setImages(toBannerData(advList)).setImageLoader(new ImageLoader())
                .setBannerAnimation(DefaultTransformer.class)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // position can index advList directly because toBannerData keeps the same
                        // order and count.
                        AdvAndModEntity action = advList.get(position);
                        TCAgent.onEvent(VirtualAppStartActivity.this, getPageName() + " 启动页" + "banner", action.getName());
                        switch (action.getJumpType()) {
                            case 1:
                            case 4:
                                JumpUtils.jumpWithType(getContext(), action.getJumpUrl(), action.getJumpType(), action.getName());
                                break;
                            case 2:
                                if (action.getJumpUrl().contains("bbs.home")) {
                                    MainActivity.getInstance().switchTab(3);
                                    VirtualAppStartActivity.this.finish();
                                    break;
                                }
                                JumpUtils.jump(getContext(), action.getJumpUrl(), action.getTitle());
                                break;
                            case 3:
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(action.getJumpUrl());
                                intent.setData(content_url);
                                getContext().startActivity(intent);
                                break;
                        }
                    }
                }).start();

    }

    /**
     * Copies only each entry's image URL into banner items, one for one and in order.
     */
    private List<BmHomeBannerData> toBannerData(List<AdvAndModEntity> advList) {
        int length = advList.size();
        List<BmHomeBannerData> dataList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            BmHomeBannerData item = new BmHomeBannerData();
            item.setImgUrl(advList.get(i).getImgUrl());
            dataList.add(item);
        }
        return dataList;
    }

    /**
     * Flipped to true once both permission groups are seen as granted, which stops any further
     * guide for this instance. The state constants below are not read by the shown code.
     */
    private boolean permissionsGranted;
    private final int stateNone = 0;
    private final int stateFirst = 1;
    private final int stateSecond = 2;
    private final int stateThird = 3;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Checked each time the window gains focus until both groups are granted. Missing phone
        // permission shows guide step 0; otherwise missing storage permission shows step 1.
        // Nothing is requested here; only a guide overlay is shown.
        if (hasFocus && !permissionsGranted) {
            boolean mIsReadPhonePermissionGranted = PermissionUtils.hasPermissions(this, PermissionUtils.PHONE_PERMISSIONS);
            boolean mIsWriteExternalPermissionGranted = PermissionUtils.hasPermissions(this, PermissionUtils.STORAGE_PERMISSIONS);

            if (mIsReadPhonePermissionGranted && mIsWriteExternalPermissionGranted) {
                permissionsGranted = !permissionsGranted;
            } else if (!mIsReadPhonePermissionGranted) {
                showPermissionGuide(0);
            } else if (!mIsWriteExternalPermissionGranted) {
                showPermissionGuide(1);
            }
        }
    }

    /**
     * Shows an overlay guide on the install layout (step 0) or the start button (step 1). The
     * vertical offset is the negative sum of the notch height, the target's measured height and a
     * fixed dp margin. For example, a 120 px install layout, a 90 px margin value and no notch
     * give -210. The measured heights need a finished layout, which focus change provides. Closing
     * step 0 chains into step 1.
     */
    private void showPermissionGuide(final int step) {
        int installLocalHeight = install_layout.getMeasuredHeight();
        int startUpHeight = btnStarup.getMeasuredHeight();
        int marginHeight = VUiKit.dpToPx(getCurrentContext(), 30);
        int startUpTopHeight = VUiKit.dpToPx(getCurrentContext(), 53);
        int notchHeight;
        if (DisplayUtils.hasNotch(this)) {
            //支持刘海屏
            notchHeight = DisplayUtils.getNotchHeight(this);
        } else {
            //不支持
            notchHeight = 0;
        }
        //step 0 installLocal目标view
        DisplayUtils.showGuide(getCurrentContext(),
                step == 0 ? install_layout : btnStarup,
                step == 0 ? R.drawable.icon_mengceng_installlocal : R.drawable.icon_virtual_starup_btnmod,
                Integer.MAX_VALUE,
                -(step == 0 ? notchHeight + (installLocalHeight + marginHeight) : notchHeight + (startUpHeight + startUpTopHeight)),
                true, false, step,
                new ResultCallback<Integer>() {
                    @Override
                    public void onResult(Integer which) {
                        //蒙层点击回调
                        if (step == 0) {
                            showPermissionGuide(1);
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to the share library first so share flows complete. The overlay
        // settings request (code 10) also returns here and gets no further handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true when overlays are allowed. Otherwise it shows the overlay dialog and returns
     * false, so the caller does not launch. The dialog's left button still launches, and its right
     * button opens the overlay settings for this package with request code 10.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkOverlayPermission() {
        boolean result = true;
        if (!Settings.canDrawOverlays(this)) {
            result = false;
            showOverlayDialog(new Callback2<String>() {
                @Override
                public void onResult(String data) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 10);

                }
            });

        }
        return result;

    }

    /**
     * Launches when the vendor check passes; otherwise the dialog's right button asks
     * FloatWindowUtils to open the permission screen.
     */
    public void requestXiaomiPermission() {
        if (FloatWindowUtils.checkPermission(this)) {
            launchApp();
        } else {
            showOverlayDialog(new Callback2<String>() {
                @Override
                public void onResult(String data) {
                    FloatWindowUtils.applyPermission(VirtualAppStartActivity.this);
                }
            });
        }

    }

    /**
     * Launches when the check passes. Otherwise the dialog's right button tries to open the vendor
     * security app, and any exception from that attempt falls back to the app details settings.
     */
    private void requestVivoPermission() {
        if (FloatWindowUtils.checkPermission(this)) {
            launchApp();
        } else {
            showOverlayDialog(new Callback2<String>() {
                @Override
                public void onResult(String data) {
                    try {
                        Intent intent = getPackageManager().getLaunchIntentForPackage(
                                "com.iqoo.secure");
                        startActivity(intent);
                    } catch (Exception e) {
                        openAppSettings();
                    }


                }
            });

        }
    }

    /**
     * Opens this app's details page on API 9 and above, or the legacy settings component below
     * that. It uses a new task flag, and any failure to start the page is swallowed.
     */
    private void openAppSettings() {
        try {
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 9) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package",
                        getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings",
                        "com.android.settings.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName",
                        getPackageName());
            }
            startActivity(localIntent);
            return;


        } catch (Exception e) {

        }
    }

    /**
     * Same flow as the other vendor helpers, using MeizuUtils for both the check and the request.
     */
    public void requestMeizuPermission() {
        if (MeizuUtils.checkPermission(this)) {
            launchApp();
        } else {
            showOverlayDialog(new Callback2<String>() {
                @Override
                public void onResult(String data) {
                    MeizuUtils.applyPermission(VirtualAppStartActivity.this);
                }
            });


        }
    }

    /**
     * With a known package it opens the chosen ad screen and logs the start. The status report is
     * scheduled in every case, even when packageName is empty.
     */
    private void launchApp() {
        if (!TextUtils.isEmpty(this.packageName)) {
            showAdPage(this.packageName);
            TCAgent.onEvent(getContext(), getPageName() + " 启动", appName);
        }
        scheduleStatusReport(appName, packageName);

    }

    /**
     * Shows a message whose left button launches anyway and whose right button runs the given
     * callback. Both buttons dismiss the dialog.
     */
    private void showConfirmDialog(String message, final Callback2 event) {
        final ConfirmDialog2 dialog = new ConfirmDialog2(this, true, message);
        dialog.show();
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchApp();
                dialog.dismiss();
            }
        });
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                event.onResult("");
                dialog.dismiss();
            }
        });
    }

    /**
     * Same two-button pattern with a fixed overlay-permission message. The left button launches
     * without the permission, and the right button hands off to the caller's permission request.
     */
    private void showOverlayDialog(final Callback2 event) {
        final ConfirmDialog2 dialog = new ConfirmDialog2(this, true, "您还未开启八门神器悬浮球权限，为了更好的MOD管理器使用体验，请确认开启");
        dialog.show();
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchApp();
                dialog.dismiss();
            }
        });
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                event.onResult("");
                dialog.dismiss();
            }
        });
    }
}
