/*
 * Turns a tap on an app entry into a download action. startDownload first handles install statuses
 * through MessageManage. It then dispatches at once, or, on a mobile network with checkWifi set,
 * asks the user through a dialog first. dispatchDownload checks free space, wraps a callback and
 * chooses the BMDownloadManager call from the entry's download state. Any exception there sets the
 * entry to state 4, posts the event and updates AppCache.
 */
package com.torvenix.downframework.manage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.download.utils.BmSetting;
import com.torvenix.pellanix.forum.event.NotifyProgressEvent;
import com.torvenix.downframework.callback.BMDownloadCallBack;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downloadframework.R;
import com.lidroid.xutils.exception.DbException;

import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载管理类
 */
public class DownManage{
    public static DownManage instance;
    public ExecutorService  executor;

    /**
     * Creates the shared instance on the first call and returns it afterwards.
     */
    public static DownManage getInstance() {
        if (null == instance) {
            instance =new DownManage();
        }
        return instance;
    }

    /**
     * 对于APP的点击事件控制
     *
     * @param context
     * @param appInfo
     */
    public void startDownload(final Context context, final AppInfo appInfo,boolean checkWifi) {

        // Install status is checked before the download state. Status 2 sends message 3, and
        // status 1 shows a waiting toast via message 7; neither starts a download.
        if (appInfo.getAppstatus() == 2) {
            MessageManage.getInstance().setContext(context);
            MessageManage.getInstance().sendMessage( 3, appInfo);
            return;
        } else if (appInfo.getAppstatus() == 1) {
            appInfo.setToastMessage("正在安装，请稍后");
            MessageManage.getInstance().setContext(context);
            MessageManage.getInstance().sendMessage( 7, appInfo);
            return;
        }

        // Only warns; the method goes on to dispatch even without a network.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            Toast.makeText(context, "网络已断开，请检查网络", Toast.LENGTH_SHORT).show();
        }
        Log.i("LJW", "down:" + appInfo.getState());

        // States 4, 3, 0 and 1 skip the mobile-network prompt. dispatchDownload then pauses for 3
        // and 4 and does nothing for 0 and 1.
        if (appInfo.getState() == 4
                || appInfo.getState() == 3
                || appInfo.getState() == 0
                || appInfo.getState() == 1) {
            dispatchDownload(context, appInfo);
        } else {
            // 移动网络下需要用户确认是否继续下载
            if (checkWifi&&BmNetWorkUtils.isMobileNetwork()) {
                // A restart request on a mobile network is dispatched without asking.
                if (appInfo.isRestartDownload()) {
                    dispatchDownload(context, appInfo);
                }else if (BmSetting.isWifiOnly(context)) {
                    BMDialogUtils.createConfirmDialog(context, "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?",
                    (dialog, which) -> {
                        // Button code 3 turns the Wi-Fi-only setting off, marks the entry for
                        // mobile download and dispatches. Code 2 leaves the setting on.
                        if (which == 3) {
                            BmSetting.setWifiOnly(context, false);
                            appInfo.setIs4GDownload(true);
                            dispatchDownload(context, appInfo);
                        } else if (which == 2) {
                            // The state is read when the button is pressed. Only an entry in state
                            // 1 or 2 is moved to state 4, published and cached; others are left as
                            // they are.
                            if (appInfo.getState() == 1||appInfo.getState() == 2 ) {
                                appInfo.setIs4GDownload(false);
                                appInfo.setState(4);
                                EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfo));
                                AppCache.updateAppInfo(appInfo);
                            }
                        }
                    }).show();
                } else {
                    // Same button handling as the dialog above, but the Wi-Fi-only setting is not
                    // changed.
                    BMDialogUtils.createTwoButtonDialog(context, "检测到当前处于移动网络,继续下载将消耗流量,是否继续?",
                    "等待WLAN", "继续", (dialog, which) -> {
                        if (which == 3) {
                            appInfo.setIs4GDownload(true);
                            dispatchDownload(context, appInfo);
                        } else if (which == 2) {
                            if (appInfo.getState() == 1||appInfo.getState() == 2 ) {
                                appInfo.setIs4GDownload(false);
                                appInfo.setState(4);
                                EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfo));
                                AppCache.updateAppInfo(appInfo);
                            }
                        }
                    }).show();
                }

            } else {
                // No prompt when checkWifi is false or the network is not mobile.
                dispatchDownload(context, appInfo);
            }


        }
    }

    public void dispatchDownload(Context context, AppInfo appInfo) {
        // State -1 clears the downloaded byte count, so the space check below asks for the full
        // size.
        if(appInfo.getState() ==-1){
            appInfo.setFakeDownload(0);
        }
        //判断空间是否足够装载当前下载的APK
        if (FileUtil.getAvailableSize() < appInfo.getGameSize() - appInfo.getFakeDownload()) {
            if (appInfo.getTaskHandler() != null) {
                try {
                    BMDownloadService.getDownloadManager(context).pauseDownload(appInfo);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else {
                appInfo.setState(4);
                EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfo));
                AppCache.updateAppInfo(appInfo);
            }
            Toast.makeText(context, R.string.kongjianbuzu, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            BMDownloadCallBack downloadCallBack = new BMDownloadCallBack() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onProgress(int percent) {
                }

                @Override
                public void onError(int error) {
                }
            };
            // The empty callback is wrapped together with appInfo into the callback passed to
            // resume and add.
            FileDownloadUICallback fileDownloadUICallback = new FileDownloadUICallback(downloadCallBack, appInfo);
            BMDownloadManager downloadManager = BMDownloadService.getDownloadManager(context);
            // Choice by state: 0 and 1 do nothing, 2 and 7 resume, and 3 and 4 pause. Any other
            // value, such as -1, adds a new download.
            switch (appInfo.getState()) {
                case 0:
                case 1:
                    break;
                case 2:
                    appInfo.setAutoRename(false);
                    downloadManager.resumeDownload(appInfo, fileDownloadUICallback);
                    break;
                case 3:
                case 4:
                    appInfo.setAutoRename(true);
                    downloadManager.pauseDownload(appInfo);
                    break;
                case 7:
                    // 没有保存路径时生成一个，否则先处理已有文件
                    if (TextUtils.isEmpty(appInfo.getApksavedpath())) {
                        // The generated path uses the row id from getId, while resumeDownload
                        // names the task file by app id.
                        appInfo.setApksavedpath(FileUtil.downloadDir
                                + BuildAppInfoBiz.buildFileName(appInfo.getAppname(), appInfo.getId()) + ".apk");
                    } else {
                        FileUtil.deleteFile(appInfo.getApksavedpath());
                    }
                    appInfo.setAutoRename(false);
                    downloadManager.resumeDownload(appInfo, fileDownloadUICallback);
                    break;

                default:
                    Log.i("LJW", "addnew");
                    appInfo.setAutoRename(false);
                    downloadManager.addDownload(appInfo, fileDownloadUICallback);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the manager calls lands here, leaving the entry in state 4 and
            // showing a retry toast.
            appInfo.setState(4);
            EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfo));
            AppCache.updateAppInfo(appInfo);
            Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }


}
