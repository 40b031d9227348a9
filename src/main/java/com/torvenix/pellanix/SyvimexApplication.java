/*
 * Sets up the process at start. In attachBaseContext it calls Reflection.unseal, installs
 * MultiDex, sets two BmConfig flags and starts ShaheNor. In onCreate it fills shared static
 * references and then initialises analytics, sharing, image loading, routing, downloads, databases
 * and video playback in a fixed order. It also records each created activity on
 * ActivityStackManager through its own lifecycle callbacks, passes memory pressure to
 * ForumMemoryUtils and keeps the single IWXAPI object for getWxApi. BaseConfig.context,
 * AccountTransaction.application and GameVideoApplication.instance are only set once onCreate
 * reaches them, so code that reads them earlier sees null.
 */
package com.torvenix.pellanix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.melvoto.AccountTransaction;
import com.melvoto.utils.TransactionInitUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.BaseApplication;
import com.pellanix.basecommonlib.BaseConfig;
import com.pellanix.basecommonlib.utils.ActivityStackManager;
import com.pellanix.basecommonlib.utils.AppContextUtils;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CommonInitUtils;
import com.pellanix.forum.utils.ForumInitUtils;
import com.pellanix.forum.utils.ForumMemoryUtils;
import com.bumptech.glide.request.target.ViewTarget;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.torvenix.basecommonres.utils.LoadServiceUtils;
import com.torvenix.pellanix.db.DbManager;
import com.torvenix.pellanix.util.AppInitUtils;
import com.torvenix.downframework.core.DownloadManager;
import com.torvenix.downframework.data.AppDataUtils;
import com.torvenix.downframework.utils.DownloadUtils;
import com.torvenix.gamevideo.GameVideoApplication;
import com.torvenix.gamevideo.db.GameVideoDbManager;
import com.torvenix.gamevideo.utils.AppClickTracker;
import com.torvenix.shahe.shut.pro.BmConfig;
import com.torvenix.shahe.shut.sard.ShaheNor;
import com.kz.dwebview.DWebView;
import com.fennonor.delegate.ComponentModifier;
import com.fennonor.delegate.ContextModifier;
import com.fennonor.delegate.ProcessModifier;
import com.fennonor.delegate.TaskModifier;
import com.nostra13.universalimageloader.a.b.a.g;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;
import com.thirdparty.sdk.core.SdkInitializer;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.yc.nonsdk.NonSdkManager;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.plugins.RxJavaPlugins;

import jonathanfinerty.once.Once;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.ScreenUtils;
import me.weishu.reflection.Reflection;

public class SyvimexApplication extends BaseApplication implements Application.ActivityLifecycleCallbacks,
        Thread.UncaughtExceptionHandler {
    /**
     * Assigned in onCreate, so getInstance returns null for any code that runs before that,
     * attachBaseContext included.
     */
    private static SyvimexApplication sInstance;
    /**
     * Created in initShareSdk, so getWxApi returns null until onCreate has got that far.
     */
    private static IWXAPI wxApi;


    public static SyvimexApplication getInstance() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Reflection.unseal(base);
        MultiDex.install(this);
        // Both flags are set before ShaheNor.startup below, which is the earliest point the note
        // on initModifiers allows for changing the framework's fields.
        BmConfig.ENABLE_IO_REDIRECT = true;
        BmConfig.ENABLE_INNER_SHORTCUT = false;
        NonSdkManager.getInstance().init();

        /** 闪核框架 */
        try {
            ShaheNor.getInstance().startup(base);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppClickTracker.init(this);
        registerActivityLifecycleCallbacks(this);

        BaseConfig.setMode(1);
        // The channel passed here is the same ChannelUtils value the request interceptor sends as
        // its Channel header.
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", ChannelUtils.getChannel(this)
                , 1, "");
        //Glide
        ViewTarget.setTagId(R.id.tag_glide);

        AppInitUtils.init(getApplicationContext());
        // sInstance is assigned only after AppInitUtils.init has run, so anything that init
        // reaches through getInstance still gets null.
        sInstance = this;
        AccountTransaction.application = this;
        // This has to happen before the first network request, because the request interceptor
        // reads BaseConfig.context for the device id, the package info and the channel.
        BaseConfig.context = sInstance;
        GameVideoApplication.instance = sInstance;
        DownloadUtils.init(this);
        AppContextUtils.init(this);
        TransactionInitUtils.init(this);
        initAutoSize();
        DownloadManager.getInstance().init(this);
        AppDataUtils.init(getApplicationContext());
        DbManager.getInstance().init(this);
        SdkInitializer.init(this);
        initShareSdk();
        initTalkingData();
        initImageLoader(this);
        initModules();
        initArouter();
        initModifiers();
        // 忽略 RxJava 未处理的错误
        RxJavaPlugins.setErrorHandler(e -> ignoreRxErrorQuietly(e));

        // VideoViewManager.setConfig is static, so this configuration applies to every video view
        // created afterwards.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                //是否开启日志，建议release时关闭
                .setLogEnabled(false)
                //设置IjkPlayer为播放器
                .setPlayerFactory(IjkPlayerFactory.create(this))
                //设置开启ijkplayer的硬解
                .setEnableMediaCodec(true)
                .build());
    }

    /**
     * 闪核框架，若需修改框架中字段，需要在闪核框架未初始化前配置好，也就是在attachBaseContext()方法中提前设置
     */
    private void initModifiers() {
        final ShaheNor shaheNor = ShaheNor.getInstance();
        // The callback supplies three things: Once's initialisation, the component, process and
        // task modifiers, and then a context modifier plus a list of visible packages.
        shaheNor.initialize(new ShaheNor.InitCallback() {
            @Override
            public void onInit() { Once.initialise(SyvimexApplication.this); }
            @Override
            public void onRegisterModifiers() {
                shaheNor.setComponentModifier(new ComponentModifier());
                shaheNor.setProcessModifier(new ProcessModifier());
                shaheNor.setTaskModifier(new TaskModifier());
            }
            @Override
            public void onConfigure() {
                shaheNor.setContextModifier(new ContextModifier(SyvimexApplication.this));
                // Each call adds one package name, eight in all.
                shaheNor.addVisiblePackage("com.tencent.mobileqq");
                shaheNor.addVisiblePackage("com.tencent.mobileqqi");
                shaheNor.addVisiblePackage("com.tencent.minihd.qq");
                shaheNor.addVisiblePackage("com.tencent.qqlite");
                shaheNor.addVisiblePackage("com.facebook.katana");
                shaheNor.addVisiblePackage("com.whatsapp");
                shaheNor.addVisiblePackage("com.tencent.mm");
                shaheNor.addVisiblePackage("com.immomo.momo");
            }
        });
    }

    /**
     * 初始化阿里路由
     */
    private void initArouter() {
        RxJavaPlugins.setErrorHandler(e -> ignoreRxError(e));
        ARouter.d();
        ARouter.b();
        ARouter.init(this);
    }

    /**
     * 初始化依赖的模块
     */
    private void initModules() {
        // This turns on WebView content debugging only in debuggable builds.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        ForumInitUtils.init(this);
        CommonInitUtils.init(this);
        LoadServiceUtils.init();
        GameVideoDbManager.getInstance().init(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The level is passed through unchanged, so ForumMemoryUtils decides what to free at each
        // trim level.
        ForumMemoryUtils.trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ForumMemoryUtils.clearMemory();
    }

    // 初始化分享 SDK
    private void initShareSdk() {
        // One string resource is used as the app id here, for registerApp and for the Weixin
        // platform config, so the three always agree.
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_share_appid));
        wxApi.registerApp(getString(R.string.wx_share_appid));
        PlatformConfig.setWeixin(getString(R.string.wx_share_appid), getString(R.string.wx_share_appsecret));
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
        UMShareAPI.get(this);

    }

    private void initTalkingData() {
        // Agent logging is turned off, while reporting of uncaught exceptions stays on.
        TCAgent.LOG_ON = false;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
    }

    /**
     * Public and static so it can be called with any context; here onCreate calls it once. Decoded
     * images for the memory cache are capped at 480 by 800 pixels. Connect and read timeouts are
     * 5,000 and 30,000 ms. Queued tasks run newest first (LIFO). 2 * 1024 * 1024 is 2,097,152
     * bytes and 50 * 1024 * 1024 is 52,428,800 bytes.
     */
    public static void initImageLoader(Context context) {
        com.nostra13.universalimageloader.b.f.b(context, "imageloader/Cache");
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .a(3)
                .b(3)
                .a()
                .b(new com.nostra13.universalimageloader.a.a.b.c())
                .a(new g(2 * 1024 * 1024))
                .c(2 * 1024 * 1024)
                .f(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
                .b()
                .c();

        ImageLoader.getInstance().init(config);
    }

    private void installExceptionHandler() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Only the message is logged, and any exception thrown while logging is swallowed.
        if (e != null) {
            try {
                BmLogUtils.e(e.getMessage());
            } catch (Exception e1) {

            }
        }
    }

    private static void ignoreRxErrorQuietly(Throwable e) throws Exception {
    }

    private static void ignoreRxError(Throwable throwable) throws Exception {

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ARouter.getInstance().destroy();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Paired with onActivityDestroyed, so the stack holds each activity from creation until
        // destruction; the other lifecycle callbacks do nothing.
        ActivityStackManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStackManager.getInstance().removeActivity(activity);
    }

    public void initAutoSize() {
        AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                // Orientation 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE. For such an activity
                // the two entries of the screen size are swapped, so a pair of 1080 and 2340 gives
                // width 2340 and height 1080; any other orientation gives width 1080 and height
                // 2340.
                if (activity.getRequestedOrientation() == 0) {
                    AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[1]);
                    AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[0]);
                } else {
                    AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0]);
                    AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1]);
                }
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {

            }
        });
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * Throws ClassCastException if the application context is not a SyvimexApplication.
     */
    public static SyvimexApplication getInstanceFrom(Context context) {
        return (SyvimexApplication) context.getApplicationContext();
    }
}
