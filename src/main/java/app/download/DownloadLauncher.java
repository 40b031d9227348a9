/*
 * Runs a PointsPollTask for an app on a new thread, tied to the shared DownloadDispatcher, and
 * passes results on to an optional install callback.
 */
package app.download;

import android.content.Context;

import app.download2.PointsPollTask;

import core.InstallCallback;

import com.torvenix.downframework.data.entity.AppInfo;

public class DownloadLauncher {

    public static DownloadLauncher instance;

    public static DownloadLauncher getInstance() {
        if (instance == null) {
            instance = new DownloadLauncher();
        }
        return instance;
    }

    /**
     * 在新线程中运行 PointsPollTask
     */
    public void startDownload(Context context, AppInfo appInfo) {
        // The dispatcher gets this context before the task is built and handed the dispatcher; the
        // task also receives the AppInfo's run minutes.
        DownloadDispatcher.getInstance().setContext(context);
        PointsPollTask pollTask = new PointsPollTask(context, appInfo.getApppackagename(), appInfo.getAppid(), appInfo.getRunMinute(), DownloadDispatcher.getInstance());
        new Thread(pollTask).start();
    }

    /**
     * 回调
     */
    public void notifyCallback(Context context, AppInfo appInfo, InstallCallback callback) {
        // A null callback is skipped.
        if (callback != null) {
            callback.onResult(context, appInfo);
        }
    }
}
