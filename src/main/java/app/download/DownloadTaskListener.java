/*
 * Wraps another DownloadCallback. Most download events copy the task status from the AppInfo's
 * TaskEntity into that AppInfo, update or cancel a notification keyed by the app id, and forward
 * the event to the inner listener when one is set. Notification and toast work is posted through
 * MainThreadExecutor, while AppInfo writes and the database save run on the calling thread.
 * Cancel, failure and success of a task that is not an old download also remove its AppInfo from
 * DownloadWaitQueue and may start the next waiting task. The lazily built notificationBuilder is
 * shared by the progress and waiting notifications.
 */
package app.download;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.basecommons.utils.AboutLinks;
import com.torvenix.pellanix.basecommons.utils.ActivityStackManager;
import com.torvenix.pellanix.basecommons.utils.MainThreadExecutor;
import com.torvenix.pellanix.download.bean.TaskEntity;
import com.torvenix.pellanix.download.bean.TaskHandlerM;
import com.torvenix.pellanix.download.utils.DownloadTaskRegistry;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downloadframework.R;
import com.lidroid.xutils.util.LogUtils;

import download.DownloadCallback;

import notification.NotificationHelper;

import java.io.IOException;

import okhttp3.Call;

/**
 * 下载任务回调：同步任务状态到 AppInfo、通知栏和数据库，并转发给外部监听器
 *
 */
public class DownloadTaskListener extends DownloadCallback {
    /**
     * Optional inner callback; when null, events are handled here and not forwarded.
     */
    public DownloadCallback listener;
    /**
     * Must be non-null: every callback except onStart and onStatusChanged reads or writes it, and
     * saveToDB persists this same object.
     */
    public AppInfo appInfo;
    public NotificationHelper notifier;
    public Context context;
    /**
     * Created on first use by getNotificationBuilder and then reused, so text and progress set by
     * one update stay until the next update overwrites them.
     */
    public Notification.Builder notificationBuilder;


    public DownloadTaskListener(Context context, AppInfo appInfo, DownloadCallback listener) {
        this.listener = listener;
        this.appInfo = appInfo;
        this.context = context;
        notifier = new NotificationHelper(context);
    }


    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onCancel() {

        // With isDelSucceed() false and state -1, cancellation is ignored entirely: no state sync,
        // no forwarding, the notification stays and nothing is saved.
        if (!appInfo.isDelSucceed() && appInfo.getState() == -1) {
            return;
        }
        // The instanceof test also rejects null; only a task that is not an old download frees its
        // place in the wait queue.
        if (appInfo.getTaskEntity() instanceof TaskEntity) {
            TaskEntity taskEntity = (TaskEntity) appInfo.getTaskEntity();
            appInfo.setState(taskEntity.getTaskStatus());
            if (!taskEntity.isOldDownload()) {
                startNextTask();
            }
        }
        if (listener != null) {
            listener.onCancel();
        }

        // The notification is cancelled later on the main thread, while saveToDB runs now on the
        // calling thread.
        MainThreadExecutor.INSTANCE.execute(DownloadTaskListener.this::cancelNotificationOnFinish);
        saveToDB();
    }

    @Override
    public void onFailure(Call call, int code, Exception e) {
        // Matched by the exception's text, so only this exact ENOSPC message shows the toast; the
        // failure is still handled below.
        if (e instanceof IOException && (e.toString().contains("java.io.IOException: write failed: ENOSPC (No space left on device)"))) {
            MainThreadExecutor.INSTANCE.execute(DownloadTaskListener.this::showNoSpaceToast);
        }
        // Codes 301 to 305 each post a toast; 306 and 308 to 311 do nothing extra; any other code,
        // 307 included, only logs e under tag PNB.
        switch (code) {
            case 301:
                // The 301 toast appears only when a top activity exists and its simple class name
                // is not MainActivity.
                if (ActivityStackManager.INSTANCE.getTopActivity() != null && !TextUtils.equals("MainActivity", ActivityStackManager.INSTANCE.getTopActivity().getClass().getSimpleName())) {
                    MainThreadExecutor.INSTANCE.execute(DownloadTaskListener.this::showInvalidParamsToast);
                }
                break;
            case 302:
                MainThreadExecutor.INSTANCE.execute(DownloadTaskListener.this::showDownloadFailedRetryToast);
                break;
            case 303:
               MainThreadExecutor.INSTANCE.execute(DownloadTaskListener.this::showFileErrorToast);
                break;
            case 304:
                MainThreadExecutor.INSTANCE.execute(DownloadTaskListener.this::showLocalCreateFailedToast);
                break;
            case 305:
               MainThreadExecutor.INSTANCE.execute(DownloadTaskListener.this::showFileErrorToastAgain);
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

                Log.e("PNB", e.toString());
                break;

        }
        // Runs after the toast choice for every code, so state sync, queue advance, forwarding and
        // saving happen on each failure.
        if (appInfo.getTaskEntity() instanceof TaskEntity) {
            TaskEntity taskEntity = (TaskEntity) appInfo.getTaskEntity();
            appInfo.setState(taskEntity.getTaskStatus());
            if (!taskEntity.isOldDownload()) {
                startNextTask();
            }
        }
        if (listener != null) {
            listener.onFailure(call, code, e);
        }
        MainThreadExecutor.INSTANCE.execute(DownloadTaskListener.this::cancelNotificationOnError);
        saveToDB();
    }


    @Override
    public void onProgress(long currentByte, long totalBytes) {

        // Either branch sets file length and game size to totalBytes and fakeDownload to
        // currentByte, and sets progress as an integer percent computed in long before the cast,
        // e.g. 30 of 120 bytes gives 3000 / 120 = 25; totalBytes of 0 or less leaves it 0.
        if (this.appInfo.getTaskEntity() instanceof TaskEntity) {
            TaskEntity taskEntity = (TaskEntity) this.appInfo.getTaskEntity();
            if (taskEntity != null) {
                if (taskEntity.isOldDownload()) {
                    this.appInfo.setFileLength(totalBytes);
                    this.appInfo.setGameSize(totalBytes);
                    this.appInfo.setFakeDownload(currentByte);
                    int progress = 0;
                    if (totalBytes > 0) {
                        progress = (int) (100 * currentByte / totalBytes);
                    }

                    this.appInfo.setProgress(progress);
                } else {
                    this.appInfo.setFileLength(totalBytes);
                    this.appInfo.setGameSize(totalBytes);
                    this.appInfo.setFakeDownload(currentByte);
                    int progress = 0;
                    if (totalBytes > 0) {
                        progress = (int) (100 * currentByte / totalBytes);
                    }

                    this.appInfo.setProgress(progress);
                }
            }
            this.appInfo.setState(taskEntity.getTaskStatus());
        }
        if (listener != null) {
            listener.onProgress(currentByte, totalBytes);
        }

        // The argument order matters here: updateProgressNotification takes totalBytes first.
        MainThreadExecutor.INSTANCE.execute(() -> {
            updateProgressNotification(totalBytes, currentByte);
        });
        // Every progress event writes the AppInfo to the database.
        saveToDB();

    }

    @Override
    public void onSuccess(Object t) {

        // validFail and state are copied for every task; only a task that is not an old download
        // is forced to 100% with fakeDownload set to its total size, and then advances the queue.
        if (this.appInfo.getTaskEntity() instanceof TaskEntity) {
            TaskEntity taskEntity = (TaskEntity) this.appInfo.getTaskEntity();
            appInfo.setValidFail(taskEntity.isValidFail());
            appInfo.setState(taskEntity.getTaskStatus());
            if (!taskEntity.isOldDownload()) {
                appInfo.setFakeDownload(taskEntity.getTotalSize());
                appInfo.setProgress(100);
                startNextTask();
            }
        }
        if (listener != null) {
            listener.onSuccess(t);
        }

        // showCompleteNotification removes the app's notification.
        MainThreadExecutor.INSTANCE.execute(DownloadTaskListener.this::showCompleteNotification);
        saveToDB();
    }

    @Override
    public void onFinish() {
        // Syncs state only; onFinish neither saves to the database nor advances the queue, and it
        // leaves a waiting notification shown.
        if (this.appInfo.getTaskEntity() instanceof TaskEntity) {
            TaskEntity taskEntity = (TaskEntity) this.appInfo.getTaskEntity();
            appInfo.setState(taskEntity.getTaskStatus());
        }

        if (listener != null) {
            listener.onFinish();
        }

        MainThreadExecutor.INSTANCE.execute(DownloadTaskListener.this::showWaitingNotification);
    }

    @Override
    public void onStatusChanged(int code) {
        if (listener != null) {
            listener.onStatusChanged(code);
        }
    }

    @Override
    public void onSpeed(long fileLen, long speed) {
        // Only fileLen is kept in the AppInfo; speed is just forwarded, and nothing is saved.
        appInfo.setLoadNum(fileLen);
        if (listener != null) {
            listener.onSpeed(fileLen, speed);
        }
    }

    /**
     * 判断队列中新任务是否能够执行，启动新任务
     */
    public void startNextTask() {
        // Removes this AppInfo from the waiting list, with no effect if it is absent, then
        // considers only the head. The head starts when its handler is a TaskHandlerM, its state
        // is 0 and DownloadTaskRegistry reports capacity, so at most one task starts per call. For
        // example, with waiting list [this, B], B in state 0 and capacity available, this is
        // removed, B.download() runs and B is removed, leaving [].
        DownloadWaitQueue queueMgr = DownloadWaitQueue.INSTANCE;

        // Logs the list size before this AppInfo is removed.
        Log.w("tqw", "TaskRun:" + queueMgr.getWaitingTasks().size());
        queueMgr.getWaitingTasks().remove(appInfo);
        boolean isAllowStart;
        if (!queueMgr.getWaitingTasks().isEmpty()) {
            AppInfo headInfo = queueMgr.getWaitingTasks().get(0);
            if (headInfo.getTaskHandler() != null && headInfo.getTaskHandler() instanceof TaskHandlerM) {
                if (headInfo.getState() == 0) {
                    isAllowStart = DownloadTaskRegistry.INSTANCE.hasCapacity();
                    if (isAllowStart) {
                        TaskHandlerM headHandler = (TaskHandlerM) (headInfo.getTaskHandler());
                        headHandler.download();
                        // The head leaves the queue only after download() was called; without
                        // capacity it stays first for a later call.
                        queueMgr.getWaitingTasks().remove(headInfo);
                    }
                }

            }
        }
    }

    /**
     * insertOrReplace writes a new row or overwrites the one with the same key, so repeated saves
     * keep one row per key.
     */
    private void saveToDB() {
        SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao().insertOrReplace(appInfo);
    }

    /**
     * The first call builds the builder with AboutLinks.get(context) and the text 准备下载; later
     * calls return that same instance. Callers in this class reach it through the main-thread
     * executor.
     */
    public Notification.Builder getNotificationBuilder() {
        if (notificationBuilder == null) {
            notificationBuilder = notifier.createBuilder(AboutLinks.get(
                    this.context), "准备下载");
        }
        return notificationBuilder;
    }


    /**
     * 显示带进度条的下载通知
     *
     * @param currentByte 当前文件长度
     * @param totalBytes     下载文件总长度
     */
    public final void updateProgressNotification(long totalBytes, long currentByte) {
        // For example, 50 of 200 bytes gives 25, and totalBytes of 0 or less shows 0; the bar is
        // determinate with a maximum of 100.
        int progress = 0;
        if (totalBytes > 0) {
            progress = (int) ((currentByte * 100) / totalBytes);
        }
        notificationBuilder = getNotificationBuilder().setContentTitle(appInfo.getAppname()).setContentText("正在下载").setProgress(100, progress, false);

        // The long app id is narrowed to int, keeping its low 32 bits; the same id is used by
        // every show and cancel call here.
        notifier.showNotification((int) appInfo.getAppid(), notificationBuilder);

    }

    /**
     * 下载完成后取消通知
     */
    public final void showCompleteNotification() {
        // Exceptions from cancelling are logged and swallowed so they do not escape the
        // main-thread task.
        try {
            notifier.cancelNotification((int) appInfo.getAppid());
        } catch (Exception e) {
            Log.w("tqw", "进度下载完成：" + e);
            LogUtils.d(e.getMessage(), e);
        }


    }

    /**
     * 显示下载等待的通知
     */
    public final void showWaitingNotification() {
        notificationBuilder = getNotificationBuilder().setContentTitle(appInfo.getAppname()).setContentText("等待下载");

        notifier.showNotification((int) appInfo.getAppid(), notificationBuilder);
    }


    /**
     * Removes the notification on the cancel path, using the same id and error handling as the
     * failure path.
     */
    public final void cancelNotificationOnFinish() {
        try {
            notifier.cancelNotification((int) appInfo.getAppid());
        } catch (Exception e) {
            LogUtils.d(e.getMessage(), e);
        }
    }

    public final void cancelNotificationOnError() {
        try {
            notifier.cancelNotification((int) appInfo.getAppid());
        } catch (Exception e) {
            LogUtils.d(e.getMessage(), e);
        }
    }

    /**
     * Toasts are created only through MainThreadExecutor in this class.
     */
    public final void showNoSpaceToast() {
        Toast.makeText(context, R.string.kongjianbuzu, Toast.LENGTH_LONG).show();
    }


    public final void showInvalidParamsToast() {
        Toast.makeText(context,"下载文件失败，非法的请求参数", Toast.LENGTH_LONG).show();
    }

    public final void showDownloadFailedRetryToast() {
        Toast.makeText(context, "文件下载失败，可切换网络尝试", Toast.LENGTH_LONG).show();
    }

    public final void showFileErrorToast() {
        Toast.makeText(context, "文件错误，下载失败", Toast.LENGTH_LONG).show();
    }

    public final void showLocalCreateFailedToast() {
        Toast.makeText(context, "下载文件失败，本地创建文件失败", Toast.LENGTH_LONG).show();
    }

    /**
     * Same text as showFileErrorToast, used for failure code 305.
     */
    public final void showFileErrorToastAgain() {
        Toast.makeText(context, "文件错误，下载失败", Toast.LENGTH_LONG).show();
    }

}
