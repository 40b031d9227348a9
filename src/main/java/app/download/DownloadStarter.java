/*
 * Decides how to start, resume or hold a download for one AppInfo. startDownload first checks
 * appstatus 2 or 1 and sends those cases to DownloadDispatcher. Otherwise it either calls
 * startDownloadTask directly or, on a mobile network, shows a dialog whose callbacks continue the
 * download or set the record to state 4. startDownloadTask compares free space with the remaining
 * size, may run AbiUtils checks, and then chooses an AppDownloadManager call from the state. If
 * any of those calls throws, the record is set to state 4 and the user sees a toast.
 */
package app.download;

import abi.AbiUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import listener.ProgressListener;

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog;
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs;
import com.torvenix.pellanix.download.bean.TaskHandler;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.download.utils.SettingsPrefs;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.FileUtils;
import com.torvenix.downloadframework.R;
import com.lidroid.xutils.exception.DbException;

import event.ProgressEvent;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;

public class DownloadStarter {

    public ExecutorService executor;
    public static DownloadStarter instance;

    /**
     * Created lazily on first call and reused after that.
     */
    public static DownloadStarter getInstance() {
        if (instance == null) instance = new DownloadStarter();
        return instance;
    }

    /**
     * 启动下载
     */
    public void startDownload(final Context context, final AppInfo appInfo, boolean confirmMobileData) {

        // Appstatus 2 and 1 are handed to DownloadDispatcher with codes 3 and 7 and return before
        // any state or network logic runs.
        if (appInfo.getAppstatus() == 2) {
            DownloadDispatcher.getInstance().setContext(context);
            DownloadDispatcher.getInstance().sendMessage2(3, appInfo);
            return;
        } else if (appInfo.getAppstatus() == 1) {
            appInfo.setToastMessage("正在安装，请稍后");
            DownloadDispatcher.getInstance().setContext(context);
            DownloadDispatcher.getInstance().sendMessage2(7, appInfo);
            return;
        }

        // Only warns; the method goes on with the download path even when offline.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            Toast.makeText(context, "网络已断开，请检查网络", Toast.LENGTH_SHORT).show();
        }
        Log.i("DownStart", "down:" + appInfo.getState());
        // States 4, 3, 0 and 1 skip the mobile-data prompt; any other state, such as -1, 2 or 7,
        // goes through the confirmMobileData branch.
        if (appInfo.getState() == 4 || appInfo.getState() == 3 || appInfo.getState() == 0 || appInfo.getState() == 1) {
            startDownloadTask(context, appInfo);
        } else {
            if (confirmMobileData && BmNetWorkUtils.isMobileNetwork()) {
                // A restart download bypasses both dialogs on a mobile network.
                if (appInfo.isRestartDownload()) {
                    startDownloadTask(context, appInfo);
                } else {
                    // With the Wi-Fi-only setting on, the dialog offers to turn it off; otherwise
                    // it only warns about data usage.
                    if (SettingsPrefs.isDownloadOverWifiOnly(context)) {
                        BmDialogs.showWarmPromptDialog(context,
                                "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?",
                                (dialog, which) -> onMobileDataChoice(context, appInfo, dialog, which))
                                .show();
                    } else {
                        BmDialogs.INSTANCE.showTwoButtonDialog(context, null, "检测到当前处于移动网络,继续下载将消耗流量,是否继续?",
                                "等待WLAN", "继续",
                                (dialog, which) -> onCellularChoice(appInfo, context, dialog, which))
                                .show();
                    }
                }
            } else {
                startDownloadTask(context, appInfo);
            }
        }
    }
    /**
     * which 3 clears the Wi-Fi-only setting, marks the download as cellular and starts it; which 2
     * sets state 4 only if the state is 1 or 2; any other value does nothing.
     */
    public final void onMobileDataChoice(Context context, AppInfo appInfo, BmCommonDialog dialog, int which) {

        if (which == 3) {//继续
            SettingsPrefs.setDownloadOverWifiOnly(context, false);
            appInfo.setIs4GDownload(true);
            startDownloadTask(context, appInfo);
        } else if
        (which == 2) {

            if ((appInfo.getState() == 1 || appInfo.getState() == 2)) {
                appInfo.setIs4GDownload(false);
                appInfo.setState(4);
                EventBus.getDefault().post(new ProgressEvent(appInfo));
                AppCache.updateAppInfo(appInfo);
            }
        }

    }
    /**
     * Same outcome as onMobileDataChoice, except that choosing to continue leaves the Wi-Fi-only
     * setting unchanged.
     */
    public final void onCellularChoice(AppInfo appInfo, Context context, BmCommonDialog dialog, int which) {


        if (which == 3) {//继续
            appInfo.setIs4GDownload(true);
            startDownloadTask(context, appInfo);
        } else if (which == 2) {

            if ((appInfo.getState() == 1 ||
                    appInfo.getState() == 2)) {
                appInfo.setIs4GDownload(false);
                appInfo.setState(4);
                EventBus.getDefault().post(new ProgressEvent(appInfo));
                AppCache.updateAppInfo(appInfo);

            }
        }
    }

    /**
     * 启动下载任务
     */
    public void startDownloadTask(final Context context, final AppInfo appInfo) {

        // A fresh record (state -1) has fakeDownload reset, so the full game size is compared with
        // the free space.
        if (appInfo.getState() == -1) {
            appInfo.setFakeDownload(0);
        }


        // Stops when free space is below the remaining size; for example gameSize 100 and
        // fakeDownload 40 need at least 60 available, so 50 available aborts.
        if (FileUtils.getAvailableSize() < appInfo.getGameSize() -
                appInfo.getFakeDownload()) {


            // A TaskHandler entity is paused through the manager, which cancels it and sets state
            // 4; otherwise state 4 is set and saved directly.
            if (appInfo.getTaskEntity() instanceof TaskHandler) {
                try {
                    BMDownloadService.getDownloadManager(context).pauseDownload(appInfo);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else {
                appInfo.setState(4);
                AppCache.updateAppInfo(appInfo);
                EventBus.getDefault().post(new ProgressEvent(appInfo));
            }

            Toast.makeText(context, R.string.kongjianbuzu, Toast.LENGTH_LONG).show();
            return;
        } else {
            // These checks run only for a fresh record whose appstatus is not 2, and the dispatch
            // below still proceeds after them.
            if (appInfo.getSecondPlay() == 1 && !appInfo.getResetUrl()) {
                if (appInfo.getState() == -1 && appInfo.getAppstatus() != 2) {

                    AbiUtils.Companion.checkSecondPlay(context, appInfo, false);
                }
            } else if (Objects.equals(appInfo.getSign(), "0")) {
                if ((appInfo.getCategoryId() == 2 || appInfo.getCategoryId() == 8)) {
                    if (appInfo.getState() == -1 && appInfo.getAppstatus() != 2) {

                        AbiUtils.Companion.checkApp(context, appInfo);
                    }
                }
            }
        }


        try {

            // Every listener method is empty; the callback is only passed on to the manager.
            DownloadCallback downloadCallback = new DownloadCallback(new ProgressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onStatusChanged(int status) {

                }

                @Override
                public void onRetry(int retryCount) {
                }
            }, appInfo);


            AppDownloadManager downloadManager = BMDownloadService.getDownloadManager(context);
            switch (appInfo.getState()) {
                // States 0 and 1 do nothing here.
                case 0:
                case 1:
                    break;
                case 2:
                    appInfo.setAutoRename(false);
                    downloadManager.resumeDownload(appInfo, downloadCallback);
                    break;
                // States 3 and 4 go to pauseDownload, which cancels any task and stores state 4.
                case 3:
                case 4:
                    appInfo.setAutoRename(true);
                    downloadManager.pauseDownload(appInfo);
                    break;
                case 7:

                    // The path is built from getId(), while addDownload builds its default path
                    // from getAppid().
                    if (TextUtils.isEmpty(appInfo.getApksavedpath())){
                        appInfo.setApksavedpath(AppDownloadManager.buildSavePath(appInfo.getAppname(), appInfo.getId(), appInfo.getDownloadUrl()));
                    }else{
                        FileUtils.checkPath(appInfo.getApksavedpath());
                    }

                    appInfo.setAutoRename(false);
                    downloadManager.resumeDownload(appInfo, downloadCallback);
                    break;
                // Any other state, including -1, is added as a new download.
                default:
                    Log.i("DownStart", "addnew");
                    appInfo.setAutoRename(false);
                    downloadManager.addDownload(appInfo, downloadCallback);
                    break;
            }
        } catch (Exception e) {
            // Any exception from the manager, DbException included, sets state 4, saves and
            // announces it, and shows a retry toast.
            e.printStackTrace();
            appInfo.setState(4);
            AppCache.updateAppInfo(appInfo);
            EventBus.getDefault().post(new ProgressEvent(appInfo));
            Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }



}
