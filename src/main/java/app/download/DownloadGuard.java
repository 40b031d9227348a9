/*
 * Decides whether and how an app download or install goes ahead. For some categories,
 * requestDownload first runs an age check through the anti-addiction switch, the user
 * authentication step or a real-name dialog. Every approved path ends in startDownloadTask, which
 * may first warn about a restricted installer mode on the device and then starts an
 * InstallCheckTask on a new thread with the shared DownloadDispatcher. handleUninstalledApp runs
 * after an install attempt: it either resets the cached record and shows a toast, or launches the
 * installed app and has the dispatcher start the points poll.
 */
package app.download;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.config.AppConfig;

import app.download2.InstallCheckTask;

import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.pellanix.basecommons.utils.ApkDownLoadUtils;
import com.torvenix.pellanix.basecommons.utils.BmLog;
import com.torvenix.pellanix.basecommons.utils.CacheUtils;
import com.torvenix.pellanix.basecommons.utils.ConfigManager;
import com.torvenix.pellanix.basecommons.view.dialog.AntiAddictionDialog;
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppInstallUtils;
import com.torvenix.downloadframework.R;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * 下载前准备
 */
public class DownloadGuard {

    public static DownloadGuard instance;

    public static DownloadGuard getInstance() {
        if (instance == null) {
            instance = new DownloadGuard();
        }
        return instance;
    }


    public Map<Long, Integer> downloadStates = new HashMap<>();

    /**
     * Every approved download path ends here and goes straight on to startDownloadTask.
     */
    public void startDownloadChecked(Context context, String apkPath, String packageName, long appId, long gameSize) {
        startDownloadTask(context, apkPath, packageName, appId);
    }

    /**
     * Returns without doing anything when there is no context or the Activity is finishing,
     * because the dialog and thread below need a live context.
     */
    public void startLocalDownload(Context context, String apkPath, String packageName, long reserved, long appId) {
        if (context == null) {
            BmLog.logWarnWithTag("hpz", "下载-本地-2");
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            BmLog.logWarnWithTag("hpz", "下载-本地-3");
            return;
        }


        startDownloadTask(context, apkPath, packageName, appId);
    }

    public void requestDownload(Context context, AppInfo appInfo) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        // The age check applies only when the anti-addiction flag equals AppConfig.sortMode, the
        // app is not a mod and its category id is 2 or 8; all other apps download directly.
        if (appInfo.getAntiAddictionGameFlag() == AppConfig.sortMode
                && !"mod".equals(appInfo.getModName())
                && (appInfo.getCategoryId() == 2 || appInfo.getCategoryId() == 8)) {
            // With a network connection, or a cached adult status of 1, the remote switch decides;
            // otherwise the real-name dialog is shown and no download starts.
            if (BmNetWorkUtils.isNetworkConnected() || SystemUserCache.getCommonAdultStatus() == 1) {
                ApkDownLoadUtils.INSTANCE.antiAddictionSwitch(context, (status) -> onAgeCheckResult(context, appInfo, status));
            } else {
                showRealNameDialog(context);
            }
        } else {
            startDownloadChecked(context, appInfo.getApksavedpath(), appInfo.getApppackagename(), appInfo.getAppid(), appInfo.getGameSize());
        }
    }

    /**
     * Returns Unit because it serves as the body of a Kotlin lambda. A true status requires the
     * user authentication step, whose callback starts the download; false starts it at once.
     */
    public final Unit onAgeCheckResult(Context context, AppInfo appInfo, Boolean status) {
        if (status) {
            ApkDownLoadUtils.INSTANCE.getModuleUserAuthentication(context, appInfo.getGameAgeAppropriate(), appInfo.getAppid(),
                    1, () -> startDownloadAfterAgeCheck(context, appInfo));
        } else {
            startDownloadChecked(context, appInfo.getApksavedpath(), appInfo.getApppackagename(), appInfo.getAppid(), appInfo.getGameSize());
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit for the same reason, and runs once authentication has finished.
     */
    public final Unit startDownloadAfterAgeCheck(Context context, AppInfo appInfo) {
        startDownloadChecked(context, appInfo.getApksavedpath(), appInfo.getApppackagename(), appInfo.getAppid(), appInfo.getGameSize());
        return Unit.INSTANCE;
    }

    public void handleUninstalledApp(Context context, AppInfo appInfo) {
        if (!AppInstallUtils.isInstalled(context, appInfo.getApppackagename())) {
            //本地并没有安装， 不管是安装失败返回 还是已经删除返回， 都再来一次
            AppInfo info = AppCache.getAppInfo(appInfo.getAppid());
            if (info == null) {
                //说明被删除啦
                appInfo.setAppstatus(0);
                appInfo.setToastMessage("发现您已经卸载该应用，请重新安装");
                DownloadDispatcher.getInstance().setContext(context);
                // Code 1 reposts the AppInfo as an AppInfoEvent and code 7 toasts its message;
                // setContext must come first because the toast uses the dispatcher's context.
                DownloadDispatcher.getInstance().sendMessage2(1, appInfo);
                DownloadDispatcher.getInstance().sendMessage2(7, appInfo);
            } else {
                info.setAppstatus(0);
                // The cache is updated before the messages are sent, so anyone reading the cache
                // sees the same appstatus as the event.
                AppCache.update(info);
                info.setToastMessage("发现您已经卸载该应用，请重新安装");
                DownloadDispatcher.getInstance().setContext(context);
                DownloadDispatcher.getInstance().sendMessage2(1, info);
                DownloadDispatcher.getInstance().sendMessage2(7, info);
            }
        } else {
            // 本地已经安装了， 点了我也不安装
            AppInstallUtils.launchApp(context, appInfo.getApppackagename());
            DownloadDispatcher.getInstance().setContext(context);
            // Code 6 makes the dispatcher call DownloadLauncher.startDownload, which runs the
            // points poll for this package.
            DownloadDispatcher.getInstance().sendMessage2(6, appInfo);
        }
    }

    /**
     * 开启下载任务
     */
    public void startDownloadTask(Context context, String apkPath, String packageName, long appId) {
        // The restricted-mode check runs only on devices whose manufacturer string contains the
        // checked name, and only while the saved opt-out flag is unset.
        boolean isXiaoMi = Build.MANUFACTURER.toUpperCase().contains("XIAOMI");
        boolean maybeBlock = false;
        // 如果小米手机，且未关闭相关提示，检测是否开启了纯净模式
        if (isXiaoMi && !ConfigManager.getBoolean("PURE_MODE_CLOSE")) {
            // Any of the three secure settings equal to 1 triggers the warning. A null context
            // also counts as 1 through readSecureState, while a missing setting reads as -1 and
            // does not.
            maybeBlock = readSecureState(context, "miui_safe_mode") == 1
                    || readSecureState(context, "pure_mode_state") == 1
                    || readSecureState(context, "pure_enhanced_mode_state") == 1;
        }
        if (maybeBlock) {
            BmLog.logWarnWithTag("hpz", "下载-本地-6:");
            // Nothing starts until the user picks an option; the click handler decides whether
            // installation continues.
            BmCommonDialog.create(context, 10)
                    .setTitle("温馨提示")
                    .setContentText("检测到您目前为 “纯净模式”，将导致无法正常安装应用。 可前往设置-应用设置中关闭纯净模式/安全守护。")
                    .setDescribeWithColor("前往设置>>", ContextCompat.getColor(context, R.color.color_FF4D4D))
                    .setConfirmText("继续安装")
                    .setCancelText("取消")
                    .setNoMoreTextChecked("忽略，下次不再提醒", false)
                    .withViewClickListener((dialog, which) -> onPureModeDialogClick(context, apkPath, packageName, appId, dialog, which))
                    .show();
        } else {
            // 未开启纯净模式，直接进行安装
            BmLog.logWarnWithTag("hpz", "下载-本地-7:");
            DownloadDispatcher.getInstance().setContext(context);
            // The check task runs on its own new thread and reports back through the dispatcher.
            InstallCheckTask pollTask = new InstallCheckTask(context, DownloadDispatcher.getInstance(), apkPath, packageName, appId);
            new Thread(pollTask).start();
        }
    }

    /**
     * 纯净模式提示框的点击处理
     */
    public static void onPureModeDialogClick(Context context, String apkPath, String packageName, long appId, BmCommonDialog dialog, int which) {
        // 3 continues installing, 6 opens settings and 2 only records the opt-out; in each case
        // the flag is saved only if the box is checked, and any other value does nothing.
        if (which == 3) {
            // 继续安装
            if (dialog != null && dialog.isNoMoreChecked()) {
                ConfigManager.put("PURE_MODE_CLOSE", true);
            }

            DownloadDispatcher.getInstance().setContext(context);
            InstallCheckTask pollTask = new InstallCheckTask(context, DownloadDispatcher.getInstance(), apkPath, packageName, appId);
            new Thread(pollTask).start();

        } else if (which == 6) {
            // 前往设置
            if (dialog != null && dialog.isNoMoreChecked()) {
                ConfigManager.put("PURE_MODE_CLOSE", true);
            }
            openSecureModeSettings(context);
        } else if (which == 2 && dialog != null && dialog.isNoMoreChecked()) {
            ConfigManager.put("PURE_MODE_CLOSE", true);
        }
    }

    /**
     * 前往打开系统 安全护盾
     */
    public static void openSecureModeSettings(Context context) {
        // The vendor's installer screen is tried first; if starting it throws, the general system
        // settings screen opens instead.
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("miui_packageinstaller://com.miui.packageinstaller/safe_mode?safe_mode_type=setting"));
            intent.putExtra("safe_mode_type", "setting");
            intent.setComponent(new ComponentName("com.miui.packageinstaller", "com.miui.packageInstaller.ui.secure.SecureModeActivity"));
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent("android.settings.SETTINGS"));
        }
    }

    /**
     * 检测手机是否开启了纯净模式
     */
    public static int readSecureState(Context context, String name) {
        // Returns 1 for a null context, the stored integer when the setting exists, and -1 when it
        // is missing or reading it throws.
        if (context == null) {
            return 1;
        }
        int state = -1;
        try {
            state = Settings.Secure.getInt(context.getContentResolver(), name, -1);
            Log.i("readState", "state >>> " + state);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return state;
    }

    /**
     * 显示未实名认证的弹框
     */
    public static void showRealNameDialog(Context context) {
        // The button only opens real-name verification; the download does not resume from here.
        AntiAddictionDialog.create(context, 1)
                .setTitleText(context.getString(R.string.apk_real_name_prompt))
                .setContent(context.getString(R.string.apk_small_purchase_real_content))
                .setAntiAddictionTime(CacheUtils.getString("anti_addiction_copywriting"))
                .setRealNameButtonText(context.getString(R.string.apk_go_real_name_authentication))
                .setOnGameRealNameListener((dialog) -> openRealNameAuth(context, dialog))
                .show();
    }

    /**
     * Opens the real-name activity with the common module code, the cached authentication type and
     * the stand-alone game flag set; returns Unit for the Kotlin listener.
     */
    public static Unit openRealNameAuth(Context context, AntiAddictionDialog dialog) {
        Bundle bundle = new Bundle();
        bundle.putString("moduleCode", "common_real_name_type");
        bundle.putInt("authentication_type", SystemUserCache.getCommonRealNameType2());
        bundle.putBoolean("stand_alone_game_real_name", true);
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity", context);
        return Unit.INSTANCE;
    }
}
