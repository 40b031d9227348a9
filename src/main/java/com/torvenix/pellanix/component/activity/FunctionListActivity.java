/*
 * Hosts one of two screens chosen by the "style" intent extra, "modifier" or "cloud"; getLayoutId
 * and initView both switch on that extra, so the layout and the view wiring must match. On the
 * modifier screen, a version check fills versionInfo. The install button then does one of three
 * things: it downloads the package's APK into the cache directory, hands a finished download to
 * the system installer, or, when the package is already installed, checks the installed version
 * again and either shows an update dialog or launches the package. On the cloud screen, one home
 * view is added once login is known, either from onStart or from a sticky UserDetail event.
 * Event-bus handlers deliver version results, tutorial-video data, login completion and exit
 * requests.
 */
package com.torvenix.pellanix.component.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalongtech.cloudpcsdk.cloudpc.bean.UserDetail;
import com.dalongtech.cloudpcsdk.cloudpc.utils.sdkhelp.CloudpcSdkProvider;
import com.dalongtech.cloudpcsdk.cloudpc.wiget.view.HomeView1;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.InjectActivity;
import com.torvenix.pellanix.mvp.ui.activity.motifier.BmPermissionCheckerActivity;
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.fragment.UpdateInfoDialogFragment;
import com.torvenix.pellanix.mvp.ui.dialog.BmCommonDialog;
import com.torvenix.pellanix.mvp.ui.view.DownloadProgressButton;
import com.torvenix.pellanix.mvp.ui.view.GameDetailTitleView;
import com.torvenix.pellanix.data.model.appinfo.RootBean;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.data.model.course.ExitEvent;
import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.downframework.utils.AppUtil;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FunctionListActivity extends InjectActivity {

    GameDetailTitleView titleView;
    HomeView1 homeView;

    RelativeLayout cloudView;
    View cloudProgress;

    TextView helpText;
    ImageView modifierIcon;
    TextView modifierHint;
    DownloadProgressButton installButton;
    TextView oldVersionText;
    LinearLayout modifierView;

    UpdateInfoDialogFragment updateDialog;

    private String style;
    private String modifierStyle = "modifier";
    private String cloudStyle = "cloud";
    private String videoUrl;
    private boolean waitingForVersion;
    private String modifierPackage = "com.torvenix.tools.shxgq";
    private UpdateVersion.VersionInfo versionInfo;
    private String apkPath;

    /**
     * Closes this screen when an exit event arrives with its flag set; events with exit false are
     * ignored.
     */
    @Subscribe
    public void onEvent(ExitEvent event) {
        if (event.exit) {
            finish();
        }
    }

    @Override
    public void initView() {
        //解析不同页面的布局和数据初始化
        style = getIntent().getStringExtra("style");
        // Only "modifier" and "cloud" wire any views; any other style leaves every view field
        // null. The later lifecycle methods compare style again before touching those fields.
        switch (style) {
            case "modifier":
                findViewById(R.id.modifier_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Result code 1 is returned to the caller on the back button; the cloud
                        // screen's back button does the same.
                        setResult(1);
                        finish();
                    }
                });
                helpText = (TextView) findViewById(R.id.txt_help);
                modifierIcon = (ImageView) findViewById(R.id.modifierIcon);
                modifierHint = (TextView) findViewById(R.id.modifierHint);
                installButton = (DownloadProgressButton) findViewById(R.id.modifierInstall);
                oldVersionText = (TextView) findViewById(R.id.modifierOld);
                modifierView = (LinearLayout) findViewById(R.id.modifier_view);
                //设置图标
                ImageLoader.loadResource(this, R.drawable.shield, modifierIcon);
                //设置进度条按钮
                installButton.setShowBorder(false);
                // The label is set to the install text first; onResume then replaces it through
                // updateModifierButton once it knows whether the package is installed.
                installButton.setCurrentText(getString(R.string.install_modifier));
                installButton.setButtonRadius(20f);
                //请求版本号
                commonClient.checkAppVersion(modifierPackage, "syvimex", 0, "");
                //使用帮助栏监听
                RxView.clicks(helpText).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(FunctionListActivity.this, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        // Each click is throttled to one per two seconds by throttleFirst, so a
                        // double tap opens the help page only once.
                        bundle.putString("webUrl", "http://docs.example/modified/helper.html");
                        bundle.putString("title", getString(R.string.use_help));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                //安装按钮栏监听
                RxView.clicks(installButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //下载中时不处理点击
                        if (installButton.getState() != 1) {
                            //判断按钮的文字是否是"启动",是就启动免ROOT
                            if (installButton.currentText.toString().equals(getString
                                (R.string.start_modifier))) {//waitingForVersion,去请求版本code
                                // Reads the installed version so that versionResult can compare it
                                // with the server's; waitingForVersion tells versionResult to act
                                // on the answer rather than only store it. If the package is gone,
                                // the flag stays unchanged and no request is sent.
                                PackageInfo packageInfo = AppUtil.getPackageInfo(FunctionListActivity.this, modifierPackage);
                                if (packageInfo != null) {
                                    waitingForVersion = true;
                                    commonClient.checkAppVersion(modifierPackage, "syvimex", packageInfo
                                            .versionCode, "");
                                }
                                TCAgent.onEvent(FunctionListActivity.this, "免ROOT页", "启动");
                            } else if (!TextUtils.isEmpty(apkPath) && installButton.getState() == 3) {
                                //如果download已经完成,执行安装流程
                                installApk(new File(apkPath));
                                TCAgent.onEvent(FunctionListActivity.this, "免ROOT页", "安装");
                            } else if (!NetworkUtils.isWifi(FunctionListActivity.this)) {
                                //检查网络
                                showMobileNetworkDialog();
                            } else { //否则,进行下载操作
                                startDownload(versionInfo);
                                TCAgent.onEvent(FunctionListActivity.this, "免ROOT页", "下载");
                            }
                        }
                    }
                });
                //旧版本监听框
                RxView.clicks(oldVersionText).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        TCAgent.onEvent(FunctionListActivity.this, "免ROOT页", "ROOT版八门神器");
                        startActivity(new Intent(FunctionListActivity.this, BmPermissionCheckerActivity.class));
                    }
                });
                //root权限文字框监听
                RxView.clicks(modifierHint).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // videoUrl is filled only by getRootVideoUrl, so until that response
                        // arrives, tapping the hint does nothing.
                        if (!TextUtils.isEmpty(videoUrl)) {
                            TCAgent.onEvent(FunctionListActivity.this, "root页", "视频教程");
                            Intent intent = new Intent(FunctionListActivity.this, CourseWebViewActivity.class);
                            intent.putExtra("video_url", videoUrl);
                            startActivity(intent);
                        }
                    }
                });
                break;
            case "cloud":
                cloudView = (RelativeLayout) findViewById(R.id.cloud_view);
                cloudProgress = findViewById(R.id.cloud_progress);
                titleView = (GameDetailTitleView) findViewById(R.id.home_detail_title);
                titleView.getDetalisTitleBg().setBackgroundColor(getResources().getColor(com.torvenix.downloadframework.R.color.green_00b6ec));
                titleView.setBackBtnResource(R.drawable.back);
                titleView.setTitleText(getString(R.string.cloud), com.torvenix.downloadframework.R.color.color_white);
                titleView.setHasDownload(false);
                titleView.getBackBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(1);
                        FunctionListActivity.this.finish();
                    }
                });
                // An empty phone number in the user cache gives the title bar a bind-phone icon
                // and also shows a prompt dialog immediately; with a number present, the
                // right-hand view is hidden.
                if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                    titleView.getRightView().setImageResource(R.drawable.bindtel);
                    titleView.getRightView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(FunctionListActivity.this, BindTelActivity.class);
                            startActivity(intent);
                        }
                    });
                    BmCommonDialog.create(this)
                            .setContent(getString(R.string.cloudtelhint))
                            .setLeftButtonText(getString(R.string.cloudtelhint_no))
                            .setRightButtonText(getString(R.string.cloudtelhint_ok))
                            .setOnDialogClickListener(new BmCommonDialog.OnDialogClickListener() {
                                @Override
                                public void onLeftClick(BmCommonDialog dialog, View view) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onRightClick(BmCommonDialog dialog, View view) {
                                    Intent intent = new Intent(FunctionListActivity.this, BindTelActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    titleView.getRightView().setVisibility(View.GONE);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Returns 0 for any style other than the two known ones.
     */
    @Override
    public int getLayoutId() {
        int id = 0;
        switch (getIntent().getStringExtra("style")) {
            case "modifier"://免ROOT
                id = R.layout.modifier;
                break;
            case "cloud"://云电脑
                id = R.layout.cloud_layout;
                break;
            default:
                break;
        }
        return id;
    }

    /**
     * A sticky subscriber, so a UserDetail posted before this screen subscribed is still
     * delivered. The null check keeps onStart and this handler from both adding a view.
     */
    @Subscribe(sticky = true)
    public void cloudLogin(UserDetail userDetail) {
        Log.i("cloud_test", "cloudLogin: userDetail " + userDetail + " homeView1 " + homeView);
        if (homeView == null) {
            homeView = new HomeView1(this);
            cloudProgress.setVisibility(View.GONE);
            cloudView.addView(homeView);
        }
        // Removing the sticky event stops it from being delivered again to later subscribers.
        EventBus.getDefault().removeStickyEvent(userDetail);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Covers a login that finished before the sticky event arrived: if the SDK already reports
        // a login, the view is added here, again at most once because homeView must be null.
        if (style.equals(cloudStyle)) {
            if (CloudpcSdkProvider.isLogin() == true && homeView == null) {
                homeView = new HomeView1(this);
                cloudProgress.setVisibility(View.GONE);
                cloudView.addView(homeView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the button label follows an install or uninstall that happened
        // while this screen was in the background.
        if (style.equals(modifierStyle)) {
            //显示按钮状态
            updateModifierButton();
            //设置视频教程显示状态
            SystemUserCache userSession = SystemUserCache.getSystemUserCache();
            // The video-URL request needs a token; with no logged-in token it is skipped here and
            // made later by the LoginComplete handler.
            if (!TextUtils.isEmpty(userSession.token)) {
                commonClient.getRootVideoUrl(userSession.token);
            }
        }

    }


    /**
     * Confirming starts the download with the latest versionInfo; cancelling only dismisses, so
     * the button stays in its current state.
     */
    private void showMobileNetworkDialog() {
        BmCommonDialog.create(this)
                .setContent("检测到当前处于移动网络,继续下载将消耗流量,是否继续?")
                .setLeftButtonText("忍痛放弃")
                .setRightButtonText("继续")
                .setOnDialogClickListener(new BmCommonDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick(BmCommonDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(BmCommonDialog dialog, View view) {
                        startDownload(versionInfo);
                        dialog.dismiss();
                    }
                }).show();
    }

    //更新按钮信息
    private void updateModifierButton() {
        // getApplicationInfo throws NameNotFoundException for a missing package, so the catch
        // block is the usual "not installed" path. State 0 is reset only when the package is
        // installed.
        try {
            if (getPackageManager().getApplicationInfo(modifierPackage, 0) != null) {
                installButton.setState(0);
                installButton.setCurrentText(getString(R.string.start_modifier));
            } else {
                installButton.setCurrentText(getString(R.string.install_modifier));
            }
        } catch (PackageManager.NameNotFoundException e) {
            installButton.setCurrentText(getString(R.string.install_modifier));
        }
    }

    /**
     * Sticky, so a login that completed before this screen subscribed still triggers the video-URL
     * request, but only on the modifier screen.
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete complete) {
        if (complete.complete && style.equals(modifierStyle)) {
            SystemUserCache userSession = SystemUserCache.getSystemUserCache();
            commonClient.getRootVideoUrl(userSession.token);
        }
    }

    /**
     * Handles both version requests. The first, sent with version code 0 from initView, only
     * stores versionInfo for a later download. After a tap on start, waitingForVersion is true: a
     * success with content shows the update dialog, while a failure or empty content launches the
     * installed package directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void versionResult(UpdateVersion result) {
        if (result.isRequestSuccess() && result.getContent() != null) {
            versionInfo = result.getContent();
            if (waitingForVersion && result.getPackageName().equals(modifierPackage)) {
                showUpdateDialog(versionInfo);
            }
        } else {
            if (waitingForVersion && result.getPackageName().equals(modifierPackage)) {
                launchModifier();
            }
        }
    }

    //下载按钮逻辑
    //按钮点击时调用
    private void startDownload(final UpdateVersion.VersionInfo info) {
        // A null info means the version response has not arrived yet; a toast is shown and the
        // button state is left unchanged.
        if (info == null) {
            ToastUtils.show(this, "正在获取下载信息");
            return;
        }
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        //正在下载
        installButton.setState(1);
        //进行按钮数据更新
        installButton.setProgressText("下载中", 0);
        //网络请求,传参,地址,本地安置地址,联网了就下载,否则报错
        FinalHttp finalHttp = new FinalHttp();
        String url = info.getFileDownloadUrl();
        String target = getCacheDir().getAbsolutePath();
        LogUtils.log("modifier download local: " + target);
        // Every download writes to the same fixed file name in the app's cache directory, and
        // apkPath is kept so that a later click in state 3 can install it.
        apkPath = target + "/modifier.apk";
        //请求Afianl的请求参数
        finalHttp.download(url, apkPath, false, new AjaxCallBack<File>() {
            //父类方法重写,当出错的时候调用
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                installButton.setState(0);
                installButton.setCurrentText(getString(R.string.install_modifier));
                showDownloadFailedDialog(versionInfo);
            }
            //请求时传过来进度,率
            @Override
            public void onLoading(long count, long current) {
                // Progress is computed with long arithmetic and truncated before the float
                // conversion; for example, count 2048 and current 512 give 512*100/2048 = 25.
                // count must not be zero.
                updateProgress(current * 100 / count);
            }
            //下载完成,自动调用
            @Override
            public void onSuccess(final File file) {
                super.onSuccess(file);
                // The install is posted on the main thread one second after success, using the
                // view's handler.
                oldVersionText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        installApk(file);
                    }
                }, 1000);

            }
        });
    }

    //安装方法
    private void installApk(File target) {
        // 放开文件权限,让安装器能读取缓存目录中的apk
        String[] command = {"chmod", "644", target.getAbsolutePath()};
        // chmod 644 makes the file readable by other processes, because the installer must read it
        // from this app's private cache directory. The call blocks until the process exits; an
        // IOException is only printed, and an interrupt restores the thread's interrupt flag
        // before installing anyway.
        ProcessBuilder builder = new ProcessBuilder(command);
        try {
            Process process = builder.start();
            process.waitFor();
            process.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The read-grant flag lets the installer open the content URI that FileProvider issues on
        // API 24 and above.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri contentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            contentUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", target);
        } else {
            contentUri = Uri.fromFile(target);
        }
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    // 把当前任务栈id广播给修改器,再启动修改器
    private void launchModifier() {
        Intent intent = new Intent();
        intent.setAction("com.torvenix.modifier.taskIdReceiver");
        LogUtils.log("taskId: " + getTaskId());
        intent.putExtra("taskId", getTaskId());
        // The task id is sent as a sticky broadcast, so a receiver registered after the broadcast
        // was sent can still read it. The explicit component launch of the package's splash
        // activity follows.
        sendStickyBroadcast(intent);
        Intent mani = new Intent();
        mani.setComponent(new ComponentName(modifierPackage, "com.fennonor.splash.SplashActivity"));
        mani.setAction(Intent.ACTION_MAIN);
        startActivity(mani);
    }

    //进度条更新
    private void updateProgress(float newProgress) {
        //到达100%安装中
        if (newProgress >= 100) {
            // Reaching 100 sets state 3 and the "installing" label. The next check then finds
            // neither state 0 nor 1, so the progress text is not written over the label.
            installButton.setState(3);
            installButton.setCurrentText("安装中");
        }
        //进度条升级
        if (installButton.getState() == 0 ||
                installButton.getState() == 1) {
            // With state 0 or 1, the button becomes (or stays) state 1 and shows the downloading
            // text with the current percentage.
            installButton.setState(1);
            installButton.setProgressText("下载中", newProgress);
        } else if (installButton.getState() == 1) {
            installButton.setState(2);
            installButton.setCurrentText("继续");
        }
    }

    private void showUpdateDialog(final UpdateVersion.VersionInfo info) {
        //创建更新对话框,设置信息
        updateDialog = UpdateInfoDialogFragment.newInstanceWithType(info, "modifier");
        updateDialog.setClickListener(new UpdateInfoDialogFragment.UpdateClickListener() {
            @Override
            public void onUpdateClick(View view) {
                //下载按钮的监听器
                startDownload(info);
            }

            @Override
            public void onWaitClick(View view) {
                onNoStrongerClick(view);
            }

            @Override
            public void onNoStrongerClick(View view) {
                // When the force-update flag is "1", closing the dialog only dismisses it and does
                // not launch the old version; otherwise the installed package is launched. The
                // wait button takes the same path.
                if (TextUtils.equals("1", info.getIsForceUpdate())) {
                    updateDialog.dismiss();
                } else {
                    launchModifier();
                    updateDialog.dismiss();
                }
            }
        });
        // The isAdded check keeps a second version response from adding the same fragment again
        // while it is showing.
        if (!updateDialog.isAdded()) {
            updateDialog.show(getSupportFragmentManager(), "update");
        }
    }

    /**
     * Retry calls startDownload with the info passed in; cancel only dismisses. The button was
     * already reset to state 0 and the install label by onFailure.
     */
    private void showDownloadFailedDialog(final UpdateVersion.VersionInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("下载失败，是否重新下载？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startDownload(info);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Subscribe
    public void getRootVideoUrl(RootBean rootBean) {
        // The hint, which opens the video tutorial, is shown only when the response flag is "1";
        // the URL is stored either way for the hint's click handler.
        modifierHint.setVisibility(TextUtils.equals("1", rootBean.getContent().getFlag()) ? View.VISIBLE : View.GONE);
        videoUrl = rootBean.getContent().getUrl();
    }

}
