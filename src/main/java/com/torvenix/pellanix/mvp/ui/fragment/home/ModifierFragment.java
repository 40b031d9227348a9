/*
 * Screen that downloads, installs and launches a separate companion app, identified by a fixed
 * package name. A presenter runs version checks and fetches extra info, then reports back through
 * the view contract. On view creation it asks for the latest version with version code 0. Each
 * resume resets the button label from whether the package is installed. The one install button
 * acts on its label and state: it re-checks for updates before launching, installs an APK that was
 * already downloaded, or starts a download into the cache dir. The pendingStart flag ties a launch
 * click to the next version reply, which then shows the update dialog or launches directly.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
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

import butterknife.BindView;

import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.data.model.appinfo.RootBean;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.mvp.contract.ModifierContract;
import com.torvenix.pellanix.mvp.presenter.ModifierPresenter;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.motifier.BmPermissionCheckerActivity;
import com.torvenix.pellanix.component.activity.CourseWebViewActivity;
import com.torvenix.pellanix.mvp.ui.fragment.UpdateInfoDialogFragment;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.torvenix.pellanix.mvp.ui.view.DownloadProgressButton;
import com.torvenix.pellanix.mvp.ui.dialog.BmCommonDialog;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.DownloadLogger;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.FinalHttp;

import org.greenrobot.eventbus.Subscribe;

public class ModifierFragment extends BaseObserverFragment implements ModifierContract.View {
    /**
     * Package name of the companion app. It is used for the installed check, the update queries
     * and the explicit launch component.
     */
    private String modifierPackageName = "com.torvenix.tools.shxgq";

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
    LinearLayout modifierView;

    private ModifierContract.Presenter presenter;
    /**
     * Set when a download begins, pointing to modifier.apk in the app cache dir. A later click
     * installs from this path once the button state is 3.
     */
    private String apkPath;
    /**
     * Latest version info from the presenter. It stays null until the first successful reply, and
     * while it is null startDownload only shows a toast.
     */
    private UpdateVersion.VersionInfo versionInfo;
    UpdateInfoDialogFragment updateInfoDialog;
    /**
     * True from a launch click until the matching version reply arrives. onUpdateVersion clears
     * it, so one click leads to at most one dialog or launch.
     */
    private boolean pendingStart;
    /**
     * Tutorial video address taken from the root info reply. The hint click does nothing while it
     * is empty.
     */
    private String videoUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so that it already exists when onViewCreated calls checkUpdate.
        presenter = new ModifierPresenter(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageLoader.loadResource(activity, R.drawable.shield, modifierIcon);
        modifierInstall.setShowBorder(false);
        modifierInstall.setCurrentText(getString(R.string.install_modifier));
        modifierInstall.setButtonRadius(20);
        // pendingStart is false at this point, so the reply to this check only fills versionInfo
        // and starts no dialog or launch.
        presenter.checkUpdate(modifierPackageName,"syvimex", 0);

        // Each clickable view gets a throttled click stream. throttleFirst keeps the first click
        // and drops the rest within the window, which is 2 seconds here and 1 second for the hint.
        RxView.clicks(txtHelp).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(activity, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", "http://tutorial.example/modified/helper.html");
                bundle.putString("title", getString(R.string.use_help));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        RxView.clicks(modifierInstall).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // 状态1为下载中，此时忽略点击
                        if (modifierInstall.getState() != 1){
                            // The choice depends on the button's displayed text.
                            // refreshInstallState sets the start label only when the package is
                            // installed.
                            if (modifierInstall.currentText.toString().equals(getString(R.string.start_modifier))) {
                                PackageInfo packageInfo = AppUtil.getPackageInfo(activity, modifierPackageName);
                                if (packageInfo != null) {
                                    // The launch happens later, in onUpdateVersion, once the
                                    // server says whether this installed version code needs an
                                    // update.
                                    pendingStart = true;
                                    presenter.checkUpdate(modifierPackageName, "syvimex", packageInfo.versionCode);
                                }
                                TCAgent.onEvent(activity,"免ROOT页","启动");
                            } else if (!TextUtils.isEmpty(apkPath) && modifierInstall.getState() == 3) {
                                // Reached when a download has finished (state 3) and the path is
                                // set, so the file is installed without downloading it again.
                                installApk(new File(apkPath));
                                TCAgent.onEvent(activity,"免ROOT页","安装");
                            } else {
                                // When not on Wi-Fi, the user must confirm in a dialog whose right
                                // button starts the same download.
                                if (!NetworkUtils.isWifi(activity)) {
                                    showMobileNetworkDialog();
                                    return;
                                }
                                startDownload(versionInfo);
                                TCAgent.onEvent(activity,"免ROOT页","下载");
                            }
                        }
                    }
                });
        RxView.clicks(modifierOld).throttleFirst(2,TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                TCAgent.onEvent(activity,"免ROOT页","ROOT版八门神器");
                startActivity(new Intent(activity,BmPermissionCheckerActivity.class));
            }
        });
        RxView.clicks(modifierHint).throttleFirst(1,TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(!TextUtils.isEmpty(videoUrl)){
                    TCAgent.onEvent(getContext(),"root页","视频教程");
                    Intent intent=new Intent(getContext(), CourseWebViewActivity.class);
                    intent.putExtra("video_url",videoUrl);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The install state is re-read on every resume, so coming back from the system installer
        // switches the label to the start text.
        refreshInstallState();
        SystemUserCache userSession = SystemUserCache.getSystemUserCache();
        // Root info is fetched only for a logged-in user who has a token; otherwise the hint keeps
        // its last state.
        if (!TextUtils.isEmpty(userSession.token) && userSession.getLoginStatus()) {
            presenter.getRootInfo();
        }
    }

    private void showMobileNetworkDialog() {
        // The right button downloads with the current versionInfo. If that is still null, the
        // download stops after a toast.
        BmCommonDialog.create(activity).setContent("检测到当前处于移动网络,继续下载将消耗流量,是否继续?").setLeftButtonText("忍痛放弃").setRightButtonText("继续").setOnDialogClickListener(new BmCommonDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick(BmCommonDialog dialog, View v) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(BmCommonDialog dialog, View v) {
                startDownload(versionInfo);
                dialog.dismiss();
            }
        }).show();
    }

    private void refreshInstallState() {
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // so the catch below handles the usual not-installed case.
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(modifierPackageName, 0);
            if (info != null) {
                // Setting state 0 resets any progress display before the start label is shown.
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
     * As a sticky subscriber it also receives the last login event posted before it registered, so
     * a login that finished earlier still loads root info.
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete event) {
        if (event.complete && !TextUtils.isEmpty(SystemUserCache.getSystemUserCache().token)) {
            presenter.getRootInfo();
        }
    }

    /**
     * 下载modifier.apk
     */
    private void startDownload(UpdateVersion.VersionInfo versionInfo) {
        // Null until the first successful version reply arrives.
        if (versionInfo == null) {
            ToastUtils.show(activity, "正在获取下载信息");
            return;
        }
        // Closes the update dialog if it led here, since progress is now shown on the button.
        if (updateInfoDialog != null) {
            updateInfoDialog.dismiss();
        }
        // State 1 marks a download in progress, and the install click handler ignores clicks in
        // that state.
        modifierInstall.setState(1);
        modifierInstall.setProgressText("下载中", 0);
        FinalHttp fb = new FinalHttp();
        String fileDownloadUrl = versionInfo.getFileDownloadUrl();
        String externalLocal = activity.getCacheDir().getAbsolutePath();
        DownloadLogger.log("modifier", "download local: " + externalLocal);
        // The file name is fixed in the private cache dir, so every download targets the same
        // path.
        apkPath = externalLocal + "/modifier.apk";
        fb.download(fileDownloadUrl, apkPath, false, new net.tsz.afinal.http.AjaxCallBack<File>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                modifierInstall.setState(0);
                refreshInstallState();
                // The retry dialog gets the field versionInfo, not this method's parameter, so it
                // offers the latest info the presenter delivered.
                showDownloadFailedDialog(ModifierFragment.this.versionInfo);
            }

            @Override
            public void onLoading(long count, long current) {
                // The integer division happens before the float conversion, so progress is a whole
                // percent: 512 of 2048 bytes gives 25.0.
                float progress = current * 100L / count;
                updateDownloadProgress(progress);
            }

            @Override
            public void onSuccess(File file) {
                super.onSuccess(file);
                // The install is posted to a view with a one-second delay, so it runs on the main
                // thread.
                modifierOld.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        installApk(file);
                    }
                }, 1000);
            }
        });
    }

    /**
     * 安装下载好的apk
     */
    private void installApk(File file) {
        // Sets the cached file to mode 644 so other processes, such as the package installer, can
        // read it. On IOException the trace is printed and the install intent is still sent.
        String[] command = {"chmod", "644", file.getAbsolutePath()};
        ProcessBuilder builder = new ProcessBuilder(command);
        try {
            Process process = builder.start();
            process.waitFor();
            process.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            // Restores the thread's interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri data;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 通过FileProvider生成content类型的Uri
            data = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", file);
        } else {
            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 启动修改器
     */
    private void openModifierSplash() {
        Intent intent = new Intent();
        // Sent as a sticky broadcast, so the task id still reaches a receiver that registers after
        // it is sent.
        intent.setAction("com.fennonor.taskIdReceiver");
        DownloadLogger.log("modifier", "taskId: " + activity.getTaskId());
        intent.putExtra("taskId", activity.getTaskId());
        activity.sendStickyBroadcast(intent);
        Intent splash = new Intent();
        // The explicit component targets the companion's splash activity by class name. If that
        // package is absent, startActivity throws ActivityNotFoundException.
        splash.setComponent(new ComponentName(modifierPackageName, "com.fennonor.splash.SplashActivity"));
        splash.setAction(Intent.ACTION_MAIN);
        startActivity(splash);
    }

    /**
     * 更新下载进度
     */
    private void updateDownloadProgress(float progress) {
        // At 100 percent the button moves to state 3, ready to install, and shows the installing
        // label.
        if (progress >= 100) {
            modifierInstall.setState(3);
            modifierInstall.setCurrentText("安装中");
        }
        // States 0 and 1 show progress text. After the 100 percent branch the state is 3, so the
        // installing label stays.
        if (modifierInstall.getState() == 0 || modifierInstall.getState() == 1) {
            modifierInstall.setState(1);
            modifierInstall.setProgressText("下载中", progress);
        } else if (modifierInstall.getState() == 1) {
            modifierInstall.setState(2);
            modifierInstall.setCurrentText("继续");
        }
    }

    private void showUpdateDialog(final UpdateVersion.VersionInfo info) {
        //更新提示
        updateInfoDialog = UpdateInfoDialogFragment.newInstanceWithType(info, "modifier");
        updateInfoDialog.setClickListener(new UpdateInfoDialogFragment.UpdateClickListener() {
            //立即更新
            @Override
            public void onUpdateClick(View v) {
                startDownload(info);
            }

            //以后更新
            @Override
            public void onWaitClick(View v) {
                // For a forced update ("1"), waiting only closes the dialog without launching.
                // Otherwise the installed version is launched as it is.
                if (TextUtils.equals("1", info.getIsForceUpdate())) {
                    updateInfoDialog.dismiss();
                } else {
                    openModifierSplash();
                    updateInfoDialog.dismiss();
                }
            }

            //关闭页面
            @Override
            public void onNoStrongerClick(View v) {
                // Closing the dialog still launches the installed version.
                openModifierSplash();
                updateInfoDialog.dismiss();
            }
        });
        // Keeps the same dialog instance from being shown twice.
        if (!updateInfoDialog.isAdded()) {
            updateInfoDialog.show(getFragmentManager(), "update");
        }
    }

    /**
     * 显示下载失败的提示
     */
    private void showDownloadFailedDialog(final UpdateVersion.VersionInfo versionInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("下载失败，是否重新下载？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Uses the version info captured when this dialog was built.
                startDownload(versionInfo);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onUpdateVersion(UpdateVersion updateVersion) {
        // A successful reply with content always updates versionInfo. The package name check ties
        // the reply to a pending launch.
        if (updateVersion.isRequestSuccess() && updateVersion.getContent() != null) {
            UpdateVersion.VersionInfo versionInfo = updateVersion.getContent();
            this.versionInfo = versionInfo;
            if (pendingStart && updateVersion.getPackageName().equals(modifierPackageName)) {
                pendingStart = false;
                showUpdateDialog(this.versionInfo);
            }
        } else {
            // With no usable update info, a pending launch goes straight to the installed app.
            if (pendingStart && updateVersion.getPackageName().equals(modifierPackageName)) {
                pendingStart = false;
                openModifierSplash();
            }
        }
    }

    @Override
    public void onRootInfo(RootBean rootBean) {
        // The view may already be unbound when the reply arrives. The hint is shown only when the
        // flag is "1".
        if (modifierHint!=null) {
            modifierHint.setVisibility(TextUtils.equals("1",rootBean.getContent().getFlag()) ? View.VISIBLE : View.GONE);
        }
        // Stored even when the view is gone, so the hint click handler can use it.
        videoUrl=rootBean.getContent().getUrl();
    }
}
