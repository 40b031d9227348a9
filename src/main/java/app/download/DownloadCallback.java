/*
 * Translates download-engine callbacks into state changes on one shared AppInfo and republishes it
 * as sticky EventBus events, so later subscribers still see the latest status. Each method changes
 * appInfo first and posts afterwards, so subscribers read the updated state. onFailure compares
 * the saved file with the task's total size to decide whether a failed request left a complete
 * file, a partial file or nothing usable. onSuccess also asks the download manager whether any
 * task is still active before sending a close-service notice.
 */
package app.download;

import event.DownloadStartEvent;

import android.app.Service;
import android.text.TextUtils;

import listener.ProgressListener;

import com.torvenix.pellanix.download.bean.TaskEntity;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.CloseServiceNotice;
import com.torvenix.downframework.data.entity.DeletTaskResumDownloadEvent;
import com.torvenix.downframework.service.BMDownloadService;

import event.AppInfoEvent;
import event.ProgressEvent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

public class DownloadCallback extends download.DownloadCallback<Object> {

    /**
     * Optional: every use is null-checked, so a callback built with a null listener still updates
     * appInfo and posts events.
     */
    public ProgressListener listener;

    /**
     * Changed in place by every callback, and the same instance is wrapped in each posted event.
     */
    public AppInfo appInfo;

    public Service service;

    public DownloadCallback(ProgressListener listener, AppInfo mainGameInfo) {
        this.listener = listener;
        this.appInfo = mainGameInfo;
    }

    @Override
    public void onCancel() {
        appInfo.setState(4);
        // The resume event is posted only when the AppInfo reports a successful deletion; the
        // sticky AppInfoEvent goes out either way.
        if (appInfo.isDelSucceed()) {
            EventBus.getDefault().post(new DeletTaskResumDownloadEvent(appInfo));
        }
        EventBus.getDefault().postSticky(new AppInfoEvent(appInfo));
    }

    @Override
    public void onFailure(Call call, int responeCode, Exception exception) {
        //出现各种错误就是要要暂停，要失败。
        TaskEntity task = null;
        // task stays null when the entity has another type, and every size comparison below then
        // fails, so the file checks fall through to delete or to the default state.
        if (appInfo.getTaskEntity() instanceof TaskEntity) {
            task = (TaskEntity) appInfo.getTaskEntity();
        }

        // 308、304、302 单独处理，其中只有 308 会按本地文件大小校正状态
        if (responeCode == 308 || responeCode == 304 || responeCode == 302) {
            // For a 308 on an unfinished download, the saved file is compared with the task total.
            // With a total of 1000, a 1000-byte file gives state 5 and forces progress to 100, and
            // an 800-byte file gives state 4. A zero-length file, a null task or a file larger
            // than the total is deleted and falls through to state 3.
            if (appInfo.getProgress() != 100 && responeCode == 308) {
                if (!TextUtils.isEmpty(appInfo.getApksavedpath())) {
                    File file = new File(appInfo.getApksavedpath());
                    //要比对大小， 需要先判空。
                    if (file.exists()) {
                        if ((file.length() > 0 && task != null && file.length() == task.getTotalSize())) {
                            appInfo.setState(5);
                            appInfo.setProgress(100);
                            EventBus.getDefault().postSticky(new ProgressEvent(appInfo));
                            return;
                        } else if (file.length() > 0 && task != null && task.getTotalSize() != 0 && file.length() < task.getTotalSize()) {
                            appInfo.setState(4);
                            EventBus.getDefault().postSticky(new ProgressEvent(appInfo));
                            return;

                        } else {
                            file.delete();
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(appInfo.getApksavedpath()) && responeCode == 308) {
                File file = new File(appInfo.getApksavedpath());
                //要比对大小， 需要先判空。
                if (file.exists()) {
                    if (file.length() > 0 && task != null && file.length() == task.getTotalSize()) {
                        if (appInfo.getState() != 5) {
                            appInfo.setState(5);
                            EventBus.getDefault().postSticky(new ProgressEvent(appInfo));
                        }
                        return;
                    } else if (file.length() > 0 && task != null && task.getTotalSize() != 0 && file.length() < task.getTotalSize()) {
                        appInfo.setState(4);
                        EventBus.getDefault().postSticky(new ProgressEvent(appInfo));
                        return;
                    } else {
                        file.delete();
                    }
                }
            }
            // Reached by 304, by 302, or by a 308 whose file was missing or was just deleted; the
            // final sticky post below publishes it.
            appInfo.setState(3);
        } else {
            // Any other response code starts at state 4. A file matching the total overrides that
            // with state 5 before returning; otherwise state 4 is posted at the end.
            appInfo.setState(4);
            if (appInfo.getProgress() == 100) {
                if (!TextUtils.isEmpty(appInfo.getApksavedpath())) {
                    File file = new File(appInfo.getApksavedpath());
                    //要比对大小， 需要先判空。
                    if (file.exists() && file.length() > 0 && task != null && file.length() == task.getTotalSize()) {
                        if (appInfo.getState() != 5) {
                            appInfo.setState(5);
                            EventBus.getDefault().postSticky(new ProgressEvent(appInfo));
                        }
                        return;
                    }
                }
            } else {
                if (!TextUtils.isEmpty(appInfo.getApksavedpath())) {
                    File file = new File(appInfo.getApksavedpath());
                    //要比对大小， 需要先判空。
                    if (file.exists() && file.length() > 0 && task != null && file.length() == task.getTotalSize()) {
                        // Progress was below 100, but the file already matches the total, so
                        // progress is corrected to 100 together with the state.
                        appInfo.setState(5);
                        appInfo.setProgress(100);
                        EventBus.getDefault().postSticky(new ProgressEvent(appInfo));
                        return;
                    }
                }
            }
        }
        EventBus.getDefault().postSticky(new ProgressEvent(appInfo));
    }


    @Override
    public void onProgress(long currentbytes, long totalBytes) {
        // The percentage is truncated to an integer: 512 of 2048 bytes gives 25. A zero total is
        // skipped so there is no division by zero, and the multiplication happens in long before
        // the cast.
        if (listener != null && currentbytes >= 0 && totalBytes > 0) {
            listener.onProgressUpdate((int) (currentbytes * 100 / totalBytes));
        }

        // Every progress tick sets state 2 and posts, whether or not a listener exists.
        appInfo.setState(2);
        EventBus.getDefault().postSticky(new ProgressEvent(appInfo));

        // This second listener call runs after the event is posted and needs only a positive
        // total.
        if (listener != null && totalBytes > 0) {
            listener.onProgress((int) (currentbytes * 100 / totalBytes));
        }
    }

    @Override
    public void onSpeed(long currentbytes, long totalBytes) {
        // Speed ticks are republished only while the state is 2 or 0; in any other state they
        // produce no event.
        if (appInfo.getState() == 2 || appInfo.getState() == 0) {
            ProgressEvent event = new ProgressEvent(appInfo);
            EventBus.getDefault().postSticky(event);
        }
    }

    @Override
    public void onSuccess(Object o) {
        appInfo.setState(5);
        appInfo.setGameName("" + System.currentTimeMillis());

        // The close-service check needs the static application context and a manager; without
        // either, only the progress and start events are posted.
        if (AppDownloadManager.appContext != null) {
            AppDownloadManager manager = BMDownloadService.getDownloadManager(AppDownloadManager.appContext);
            if (manager != null) {
                List<AppInfo> infos = manager.getAppInfos();
                // A null or empty list sends no close notice at all.
                if (infos != null && infos.size() != 0) {
                    boolean hasActiveTask = false;
                    // A task counts as active when its appstatus is not 2 and its state is 0, 1 or
                    // 2; the first such task ends the scan.
                    for (AppInfo info : infos) {
                        if (info.getAppstatus() == 2) {
                            continue;
                        }
                        if (info.getState() != 0 && info.getState() != 2 && info.getState() != 1) {
                            continue;
                        }
                        hasActiveTask = true;
                        break;
                    }
                    // 没有符合条件的任务时才通知关闭服务
                    if (!hasActiveTask) {
                        EventBus.getDefault().postSticky(new CloseServiceNotice());
                    }
                }
            }
        }
        // Both events are sticky and carry state 5.
        EventBus.getDefault().postSticky(new ProgressEvent(appInfo));
        EventBus.getDefault().postSticky(new DownloadStartEvent(appInfo));
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }

        // The state is copied from the task entity's own status when there is one; otherwise the
        // previous state is kept.
        if (appInfo.getTaskEntity() instanceof TaskEntity) {
            TaskEntity task = (TaskEntity) appInfo.getTaskEntity();
            appInfo.setState(task.getTaskStatus());
        }
        appInfo.setGameId("" + System.currentTimeMillis());
        EventBus.getDefault().postSticky(new DownloadStartEvent(appInfo));
    }

    @Override
    public void onStatusChanged(int i) {
        // Only status 9 is handled; any other value is ignored and nothing is posted.
        if (i == 9) {
            appInfo.setState(9);
            EventBus.getDefault().postSticky(new ProgressEvent(appInfo));
        }
    }
}
