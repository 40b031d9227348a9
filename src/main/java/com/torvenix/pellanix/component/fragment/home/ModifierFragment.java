/*
 * Drives a screen that installs, updates or launches the separate app named by modifierPackage. On
 * view creation it requests that package's version info and wires the click handlers. Version
 * results arrive through the event bus in versionResult, which stores latestVersion and, when a
 * launch is pending, shows the update dialog or launches the app. The install button's text and
 * state (0 idle, 1 downloading, 3 downloaded) decide whether a click launches, installs the cached
 * APK or downloads; downloads report into updateProgress and install the file on success. onResume
 * and a sticky login event fetch a tutorial URL that shows or hides the hint.
 */
package com.torvenix.pellanix.component.fragment.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.a.f.g;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.account.UserSession;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.activity.WebViewActivity;
import com.torvenix.pellanix.component.activity.motifier.BmPermissionCheckerActivity;
import com.torvenix.pellanix.component.activity.motifier.CourseWebViewActivity;
import com.torvenix.pellanix.component.fragment.UpdateInfoDialogFragment;
import com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.view.DownloadProgressButton;
import com.torvenix.pellanix.data.model.appinfo.RootBean;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.data.model.appinfo.UpdateVersion.VersionInfo;
import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.torvenix.downframework.DialogBuilder;
import com.torvenix.downframework.utils.PackageUtils;
import com.torvenix.downframework.utils.LogUtil;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.c_2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 免ROOT魔改页面
 */
public class ModifierFragment extends InjectFragment {
    @BindView(R.id.txt_help)
    TextView txtHelp;
    @BindView(R.id.modifierIcon)
    ImageView modifierIcon;
    @BindView(R.id.modifierHint)
    TextView modifierHint;
    @BindView(R.id.modifierInstall)
    DownloadProgressButton modifierInstall;
    @BindView(R.id.modifierOld)
    TextView modifierOld;
    @BindView(R.id.modifier_view)
    LinearLayout modifierView; // 没用着

    /**
     * Set by getRootVideoUrl; the hint click does nothing while it is empty.
     */
    private String videoUrl;
    private String modifierPackage = "com.torvenix.tools.shxgq";
    /**
     * True only between a launch click that found the app installed and the matching version
     * result; it routes that result to the update dialog or a direct launch.
     */
    private boolean waitingForVersion;
    /**
     * Cache path of the downloaded APK, set as soon as a download starts, so the file may be
     * incomplete until the button reaches state 3.
     */
    private String apkPath;
    /**
     * Last successful version info; null until the first result arrives, and while null
     * startDownload only shows a toast.
     */
    private VersionInfo latestVersion;

    /**
     * Kept as a field so startDownload can dismiss it when the download is started from the
     * dialog.
     */
    UpdateInfoDialogFragment updateDialog;

    /**
     * 初始化视图与点击事件
     *
     * @param view               view
     * @param savedInstanceState 状态
     */
    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageLoader.load(activity, modifierIcon, R.drawable.shield);
        modifierInstall.setShowBorder(false);
        modifierInstall.setCurrentText(getString(R.string.install_modifier));
        modifierInstall.setButtonRadius(20);
        // Passes version code 0 rather than an installed one; since waitingForVersion is still
        // false, the result only stores latestVersion.
        presenter.checkAppVersion(modifierPackage, "syvimex", 0, "");// 检测魔改版本
        // 使用帮助

        RxView.clicks(txtHelp)
                .m(2L, TimeUnit.SECONDS)
                .j(new g<Object>() {
                    @Override
                    public void a(Object o) throws Exception {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("webUrl", "http://tutorial.app.example/modified/helper.html");
                        bundle.putString("title", getString(R.string.use_help));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
        // 安装或启动魔改
        RxView.clicks(modifierInstall)
                .m(2L, TimeUnit.SECONDS)
                .j(new g<Object>() {
                    @Override
                    public void a(Object o) throws Exception {
                        // 下载中不响应点击
                        if (modifierInstall.getState() == 1) return;
                        // Launch path, chosen by the button text that updateButtonState sets for
                        // an installed package. If the package lookup returns null, nothing is
                        // launched and only the event is recorded.
                        if (modifierInstall.currentText.toString().equals(getString(R.string.start_modifier))) {
                            PackageInfo modifierInstalledInfo = PackageUtils.getPackageInfo(activity, modifierPackage);
                            if (modifierInstalledInfo != null) {
                                waitingForVersion = true;
                                // 检查已安装的魔改是否有新版本
                                presenter.checkAppVersion(modifierPackage, "syvimex", modifierInstalledInfo.versionCode, "");
                            }
                            TCAgent.onEvent(activity, "免ROOT页", "启动");
                        } else if (!TextUtils.isEmpty(apkPath) && modifierInstall.getState() == 3) {
                            installApk(new File(apkPath));
                            TCAgent.onEvent(activity, "免ROOT页", "安装");
                        } else {
                            // On mobile data the user must confirm first; the dialog's right
                            // button calls startDownload with the same latestVersion.
                            if (!NetworkUtils.isWifi(activity)) {
                                showMobileDataDialog();
                            } else {
                                startDownload(latestVersion);
                                TCAgent.onEvent(activity, "免ROOT页", "下载");
                            }
                        }
                    }
                });
        // 旧版神器
        RxView.clicks(modifierOld)
                .m(2L, TimeUnit.SECONDS)
                .j(new g<Object>() {
                    @Override
                    public void a(Object o) throws Exception {
                        TCAgent.onEvent(activity, "免ROOT页", "ROOT版八门神器");
                        startActivity(new Intent(activity, BmPermissionCheckerActivity.class));
                    }
                });
        // 跳转视频教程
        RxView.clicks(modifierHint)
                .m(1L, TimeUnit.SECONDS)
                .j(new g<Object>() {
                    @Override
                    public void a(Object o) throws Exception {
                        // Without a URL from getRootVideoUrl the click is ignored.
                        if (!TextUtils.isEmpty(videoUrl)) {
                            TCAgent.onEvent(getContext(), "root页", "视频教程");
                            Intent intent = new Intent(getContext(), CourseWebViewActivity.class);
                            intent.putExtra("video_url", videoUrl);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks installation on every resume, so returning from the installer switches the
        // button to the launch text.
        updateButtonState();
        // 获取视频教程地址
        UserSession session = com.torvenix.pellanix.account.UserSession.getInstance();
        // Requested only with a non-empty token; otherwise the sticky LoginComplete event requests
        // it after login.
        if (!TextUtils.isEmpty(session.token)) {
            presenter.getRootVideoUrl(session.token);
        }

    }


    private void showMobileDataDialog() {
        DialogBuilder.create(activity)
                .setMessage("检测到当前处于移动网络,继续下载将消耗流量,是否继续?")
                .setLeftButton("忍痛放弃")
                .setRightButton("继续")
                .setListener(new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onLeftClick(DialogBuilder dialog, View clickView) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(DialogBuilder dialog, View clickView) {
                        startDownload(latestVersion);
                        dialog.dismiss();
                    }
                }).show();
    }

    private void updateButtonState() {
        // 检测魔改是否安装
        try {
            // getApplicationInfo throws NameNotFoundException for an absent package, so the catch
            // branch is the usual not-installed path.
            if (activity.getPackageManager().getApplicationInfo(modifierPackage, 0) != null) {
                modifierInstall.setState(0);
                modifierInstall.setCurrentText(getString(R.string.start_modifier));

            } else {
                modifierInstall.setCurrentText(getString(R.string.install_modifier));
            }
        } catch (PackageManager.NameNotFoundException e) {
            modifierInstall.setCurrentText(getString(R.string.install_modifier));
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.modifier;
    }

    /**
     * 接收登录完成事件 开始联网请求获取视频地址
     *
     * @param event 事件
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete event) {
        // Being sticky, an event posted before this fragment registered is still delivered once it
        // subscribes.
        if (event.complete) {
            UserSession session = com.torvenix.pellanix.account.UserSession.getInstance();
            presenter.getRootVideoUrl(session.token);
        }

    }

    /**
     * 版本信息回调
     *
     * @param updateInfo 版本信息
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void versionResult(UpdateVersion updateInfo) {
        // Every successful result updates latestVersion, but only a result for modifierPackage
        // with a launch pending opens the dialog.
        if (updateInfo.isRequestSuccess() && updateInfo.getContent() != null) {
            latestVersion = updateInfo.getContent();
            if (waitingForVersion && updateInfo.getPackageName().equals(modifierPackage)) {
                waitingForVersion = false;
                showUpdateDialog(latestVersion);
            }
        } else {
            // A failed or empty result for a pending launch falls back to launching the installed
            // app, so a failed check does not block it.
            if (waitingForVersion && updateInfo.getPackageName().equals(modifierPackage)) {
                waitingForVersion = false;
                launchModifier();
            }
        }

    }


    /**
     * 开始下载魔改apk
     */
    private void startDownload(VersionInfo info) {
        // A null info means no version result has arrived yet, so the user is told to wait and the
        // button is left unchanged.
        if (info == null) {
            ToastUtils.show(activity, "正在获取下载信息");
            return;
        }
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        // State 1 makes the install click return early until the download finishes or fails.
        modifierInstall.setState(1);
        modifierInstall.setProgressText("下载中", 0);
        c_2 finalHttp = new c_2();
        String url = info.getFileDownloadUrl();
        String local = activity.getCacheDir().getAbsolutePath();
        LogUtil.e("modifier download local: " + local);
        // Fixed file name: each download overwrites the previous APK at the same path.
        apkPath = local + "/" + "modifier.apk";
        finalHttp.a(url, apkPath, false, new net.tsz.afinal.f.a_2<File>() {
            @Override
            public void a(Throwable t, int errorNo, String strMsg) {
                super.a(t, errorNo, strMsg);
                // On failure the button returns to state 0, its text is recomputed from the
                // installed state, and a retry dialog offers latestVersion.
                modifierInstall.setState(0);
                updateButtonState();
                showRetryDialog(latestVersion);
            }

            @Override
            public void a(long count, long current) {
                // Integer percent: for count 2000 and current 500, 500 * 100 / 2000 = 25.
                updateProgress(current * 100 / count);
            }

            @Override
            public void a(final File t) {
                super.a(t);
                // 安装apk
                modifierOld.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        installApk(t);
                    }
                }, 1000);
            }
        });
    }

    /**
     * 安装apk
     *
     * @param file 下载好的apk
     */
    private void installApk(File file) {
        // Makes the cache file readable by other users before the installer opens it; an IO
        // failure is only printed and the intent is sent anyway, and an interrupt restores the
        // thread's flag.
        String[] command = {"chmod", "644", file.getAbsolutePath()};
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
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // From Android N a file Uri may not leave the app, so a content Uri from the FileProvider
        // with authority packageName + ".FileProvider" is used, and the read grant lets the
        // installer open it.
        intent.setDataAndType(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", file)
                        : Uri.fromFile(file),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 启动魔改
     */
    private void launchModifier() {
        android.content.Intent intent = new android.content.Intent();
        // A sticky broadcast carrying this activity's task id is sent first, so it stays available
        // to the launched app after it starts.
        intent.setAction("com.fennonor.taskIdReceiver");
        LogUtil.e("taskId: " + activity.getTaskId());
        intent.putExtra("taskId", activity.getTaskId());
        activity.sendStickyBroadcast(intent);
        intent = new android.content.Intent();
        // The app is then started through an explicit component inside modifierPackage.
        ComponentName componentName = new ComponentName(modifierPackage, "com.fennonor.splash.SplashActivity");
        intent.setComponent(componentName);
        intent.setAction("android.intent.action.MAIN");
        startActivity(intent);
    }

    private void updateProgress(float percent) {
        // At 100 percent the button becomes state 3 with installing text; the next check then sees
        // state 3 and skips both branches, so the final value is not redrawn as progress.
        if (percent >= 100) {
            modifierInstall.setState(3);
            modifierInstall.setCurrentText("安装中");
        }
        // Below 100 percent from state 0 or 1, the button stays in state 1 and shows the
        // percentage, for example 40 with the downloading label.
        if (modifierInstall.getState() == 0
                || modifierInstall.getState() == 1)
        {
            modifierInstall.setState(1);
            modifierInstall.setProgressText("下载中", percent);
        } else if (modifierInstall.getState() == 1) {
            modifierInstall.setState(2);
            modifierInstall.setCurrentText("继续");
        }
    }

    /**
     * 展示更新弹窗
     *
     * @param versionInfo 版本信息
     */
    private void showUpdateDialog(final VersionInfo versionInfo) {
        updateDialog = UpdateInfoDialogFragment.newInstance(versionInfo, "modifier");
        updateDialog.setListener(new UpdateInfoDialogFragment.UpdateDialogListener() {
            @Override
            public void onConfirm(View view) {
                // startDownload dismisses this dialog itself once the info is non-null.
                startDownload(versionInfo);
            }

            @Override
            public void onCancel(View view) {
                // 检查是否强制更新,若是则只关闭弹窗
                if (TextUtils.equals("1", versionInfo.getIsForceUpdate())) {
                    updateDialog.dismiss();
                } else {
                    // 否则无视更新,启动魔改
                    launchModifier();
                    updateDialog.dismiss();
                }
            }
        });
        // Avoids showing an instance that is already added; the cast requires the host activity to
        // be MainActivity.
        if (!updateDialog.isAdded()) {
            updateDialog.show(((MainActivity) activity).getSupportFragmentManager(), "update");
        }
    }

    /**
     * 下载失败
     *
     * @param info 版本信息
     */
    private void showRetryDialog(final VersionInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("下载失败，是否重新下载？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Retries with the info captured when the failure was reported.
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
    public void getRootVideoUrl(RootBean event) {
        // Flag "1" shows the tutorial hint and any other value hides it; the URL is stored either
        // way.
        modifierHint.setVisibility(TextUtils.equals("1", event.getContent().getFlag()) ? View.VISIBLE : View.GONE);
        videoUrl = event.getContent().getUrl();
    }

}
