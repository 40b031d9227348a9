/*
 * Sits between a download task and another Callback. Each event copies the task entity's state
 * into the AppInfo, and most events save it through the static BMDownloadManager.dbUtils and
 * update a system notification. The event is then forwarded to the delegate. The notification id
 * is the app id cast to int, so progress, finish and cancel calls for one app reach the same
 * notification. BMDownloadManager must have created dbUtils before any saving event arrives.
 */
package com.torvenix.downframework.manage;

import android.app.Notification;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.torvenix.pellanix.basecommons.utils.ChannelUtils;
import com.torvenix.pellanix.download.bean.TaskEntity;
import com.torvenix.pellanix.download.interfaces.Callback;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.http.okhttp.utils.NotificationHelper;
import com.torvenix.downloadframework.R;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * 通知管理回调类
 */
public class FileDownloadDbCallback extends com.torvenix.pellanix.download.interfaces.Callback {
    public AppInfo appInfo;
    /**
     * May be null; every forward checks it first.
     */
    public Callback delegate;
    public Context context;
    public NotificationHelper notificationHelper;
    /**
     * Created once by getNotificationBuilder and then reused, so values set in onProgress, such as
     * the progress bar, stay on it for onFinish.
     */
    public Notification.Builder notificationBuilder;


    public FileDownloadDbCallback(Context context, AppInfo appInfo, Callback callback) {
        this.delegate = callback;
        this.appInfo = appInfo;
        this.context = context;
        notificationHelper = new NotificationHelper(context);
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {

        // When no task entity is set, the state is left as it was.
        TaskEntity taskEntity = appInfo.getTaskEntity();
        if (taskEntity != null) {
            appInfo.setState(taskEntity.getState());
        }
        //文件大小
        appInfo.setFileLength(totalBytes);
        appInfo.setGameSize(totalBytes);
        //当前文件下载数据大小
        appInfo.setFakeDownload(currentBytes);
        // Example: 250 of 1000 bytes gives 25, and a total of 0 gives 0 instead of dividing by
        // zero. The long product is divided before the cast to int.
        int percent = totalBytes > 0 ? (int) (currentBytes * 100 / totalBytes) : 0;
        appInfo.setProgress(percent);

        Log.e("LJW", "percent:" + percent);
        try {
            // The row is saved on every progress call, before the delegate hears of it.
            BMDownloadManager.dbUtils.e(appInfo);
        } catch (DbException e) {
            LogUtils.b(e.getMessage(), e);
        }

        if (delegate != null) {
            delegate.onProgress(currentBytes, totalBytes);
        }

        //通知栏显示
        notificationBuilder = getNotificationBuilder()
                .setContentTitle(appInfo.getAppname())
                .setContentText("正在下载")
                .setProgress(100, percent, false);
        notificationHelper.notify((int) appInfo.getAppid(), notificationBuilder);

    }

    @Override
    public void onPause() {
        TaskEntity taskEntity = appInfo.getTaskEntity();
        //手动删除不更新状态
        if (!appInfo.isDelSucceed() && appInfo.getState() == -1) {
            return;
        }
        // Unlike the other handlers, this reads the task entity without a null check, so one must
        // be set when a pause arrives.
        appInfo.setState(taskEntity.getState());
        try {
            BMDownloadManager.dbUtils.e(appInfo);
        } catch (DbException e) {
            LogUtils.b(e.getMessage(), e);
        }
        // The delegate is told whether or not the save threw.
        if (delegate != null) {
            delegate.onPause();
        }
        notificationHelper.cancel((int) appInfo.getAppid());
    }

    @Override
    public void onFinish() {
        // No database write here. The notification is re-posted with new text on the reused
        // builder.
        TaskEntity taskEntity = appInfo.getTaskEntity();
        if (taskEntity != null) {
            appInfo.setState(taskEntity.getState());
        }
        if (delegate != null) {
            delegate.onFinish();
        }
        //通知栏显示
        notificationBuilder = getNotificationBuilder()
                .setContentTitle(appInfo.getAppname())
                .setContentText("等待下载");

        notificationHelper.notify((int) appInfo.getAppid(), notificationBuilder);

    }

    public Notification.Builder getNotificationBuilder() {
        if (notificationBuilder == null) {
            notificationBuilder = notificationHelper.createBuilder(ChannelUtils.getChannelId(context), "准备下载");
        }
        return notificationBuilder;
    }

    @Override
    public void onFailure(Call call, int errno, Exception e) {
        if (e instanceof IOException) {
            // The no-space case is found by matching the exception text. Its toast is shown in
            // addition to any errno toast below.
            if (e.toString().contains("java.io.IOException: write failed: ENOSPC (No space left on device)")) {
                Toast.makeText(context, R.string.kongjianbuzu, Toast.LENGTH_LONG).show();
            }
        }
        // Codes 301 to 305 show toasts, and 306 and 308 to 311 are silent. Any other code,
        // including 307, only logs the exception.
        switch (errno) {
            case 301:
                Toast.makeText(context, "下载文件失败，非法的请求参数", Toast.LENGTH_LONG).show();
                break;
            case 302:
                Toast.makeText(context, "文件下载失败，请重试", Toast.LENGTH_LONG).show();
                break;
            case 303:
                Toast.makeText(context, "文件错误，下载失败", Toast.LENGTH_LONG).show();
                break;
            case 304:
                Toast.makeText(context, "下载文件失败，本地创建文件失败", Toast.LENGTH_LONG).show();
                break;
            case 305:
                Toast.makeText(context, "文件错误，下载失败", Toast.LENGTH_LONG).show();
                break;
            case 306:
                break;
            case 308:
                break;
            case 309:
                break;
            case 310:
                break;
            case 311:
                break;
            default:
                Log.e("LJW", e.toString());
                break;
        }

        TaskEntity taskEntity = appInfo.getTaskEntity();
        if (taskEntity != null) {
            appInfo.setState(taskEntity.getState());
        }
        // Here the delegate is told before the row is saved, the reverse of onProgress.
        if (delegate != null) {
            delegate.onFailure(call, errno, e);
        }
        try {
            BMDownloadManager.dbUtils.e(appInfo);
        } catch (DbException e2) {
            e2.printStackTrace();
        }
        notificationHelper.cancel((int) appInfo.getAppid());

    }

    @Override
    public void onSuccess(Object obj) {
        TaskEntity taskEntity = appInfo.getTaskEntity();
        if (taskEntity != null) {
            // The validation failure flag is copied along with the state, so the saved row carries
            // both.
            appInfo.setValidFail(taskEntity.getValidFail());
            appInfo.setState(taskEntity.getState());
        }
        try {
            BMDownloadManager.dbUtils.e(appInfo);
        } catch (DbException e) {
            LogUtils.b(e.getMessage(), e);
        }
        if (delegate != null) {
            delegate.onSuccess(obj);
        }
        notificationHelper.cancel((int) appInfo.getAppid());

    }

    @Override
    public void onStatusChange(int status) {
        // Status changes are only forwarded, with no save or notification change.
        if (delegate != null) {
            delegate.onStatusChange(status);
        }
    }

}
