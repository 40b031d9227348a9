/*
 * Turns download callbacks into numeric states on one shared AppInfo and sticky EventBus posts,
 * and passes progress percentages to an optional BMDownloadCallBack. Each handler writes a state
 * number into appInfo and then posts an event that carries it, so a subscriber that registers late
 * still gets the latest value. onFailure checks the saved file on disk against the task's total
 * size to choose among states 5, 4 and 3, and may delete the file. onSuccess scans the manager's
 * app list and posts a CloseServiceNotice when no entry is still active.
 */
package com.torvenix.downframework.manage;

import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import com.torvenix.pellanix.download.interfaces.Callback;
import com.torvenix.pellanix.forum.event.NotifyExceptionEvent;
import com.torvenix.pellanix.forum.event.NotifyProgressEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.callback.BMDownloadCallBack;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.CloseServiceNotice;
import com.torvenix.downframework.data.entity.DeletTaskResumDownloadEvent;
import com.torvenix.downframework.service.BMDownloadService;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class FileDownloadUICallback extends Callback {

    public Service service;
    public BMDownloadCallBack callback;
    public AppInfo appInfo;

    /**
     * callback may be null, since every handler checks it; appInfo and its task entity are used
     * without checks, so both must be non-null.
     */
    public FileDownloadUICallback(BMDownloadCallBack callback, AppInfo appInfo) {
        this.callback = callback;
        this.appInfo = appInfo;
    }

    @Override
    public void onStatusChange(int statusCode) {
        // Only status 9 is acted on; any other code leaves the state unchanged and posts nothing.
        if (statusCode == 9) {
            appInfo.setState(9);
            NotifyProgressEvent notifyProgressEvent = new NotifyProgressEvent(appInfo);
            EventBus.getDefault().postSticky(notifyProgressEvent);
        }

    }

    @Override
    public void onPause() {
        appInfo.setState(4);
        // When the flag is set, a non-sticky DeletTaskResumDownloadEvent goes out before the
        // sticky exception event, so its subscribers see it first.
        if (appInfo.isDelSucceed()) {
            DeletTaskResumDownloadEvent event = new DeletTaskResumDownloadEvent(appInfo);
            EventBus.getDefault().post(event);
        }
        NotifyExceptionEvent notifyExceptionEvent = new NotifyExceptionEvent(appInfo);
        EventBus.getDefault().postSticky(notifyExceptionEvent);

    }

    @Override
    public void onFinish() {
        if (callback != null) {
            callback.onStart();
        }
        // The state is copied from the task entity's status rather than set to a fixed number.
        appInfo.setState(appInfo.getTaskEntity().getStatus());
        appInfo.setGameId(System.currentTimeMillis()+"");
        NotifyAppStartDownEvent notifyAppStartDown = new NotifyAppStartDownEvent(appInfo);
        EventBus.getDefault().postSticky(notifyAppStartDown);
    }

    @Override
    public void onProgress(long current, long total) {
        if (callback != null) {
            // The guard avoids dividing by zero when the total is unknown (0). The product is
            // taken in long before the cast: current 512 and total 2048 give 51200 / 2048 = 25.
            if (current >= 0 && total > 0) {
                int progress = (int) (current * 100 / total);
                callback.onProgress(progress);
            }
        }
        // State 2 and the progress event are posted on every call, even when no percentage could
        // be worked out.
        appInfo.setState(2);
        NotifyProgressEvent notifyProgressEvent = new NotifyProgressEvent(appInfo);
        EventBus.getDefault().postSticky(notifyProgressEvent);


    }



    @Override
    public void onFailure(Call t, int code, Exception e) {
        // Codes 302, 304 and 308 take the else branch; every other code starts from state 4.
        if (code != 308 && code != 304 && code != 302) {
            appInfo.setState(4);
            // Progress below 100: a file on disk that is non-empty and exactly the task's total
            // size counts as finished. For example, 10485760 bytes on disk against a total of
            // 10485760 sets state 5 and progress 100, then returns. A shorter file falls through
            // and is posted with state 4.
            if (appInfo.getProgress() != 100) {

                String filePath = appInfo.getApksavedpath();
                if (!TextUtils.isEmpty(filePath)) {
                    File saveFile = new File(filePath);
                    if (saveFile.exists() && saveFile.length() > 0 && saveFile.length() == appInfo.getTaskEntity().getTotalSize()) {
                        appInfo.setState(5);
                        appInfo.setProgress(100);

                        NotifyProgressEvent notifyProgressEvent = new NotifyProgressEvent(appInfo);
                        EventBus.getDefault().postSticky(notifyProgressEvent);
                        return;
                    }
                }

            } else {
                String filePath = appInfo.getApksavedpath();
                if (!TextUtils.isEmpty(filePath)) {
                    File saveFile = new File(filePath);
                    if (saveFile.exists() && saveFile.length() > 0 && saveFile.length() == appInfo.getTaskEntity().getTotalSize()) {
                        // Progress is already 100, so a post is made only if the state is not yet
                        // 5, which avoids a repeat event. The method returns either way once the
                        // file is complete.
                        if (appInfo.getState() != 5) {
                            appInfo.setState(5);
                            NotifyProgressEvent notifyProgressEvent = new NotifyProgressEvent(appInfo);
                            EventBus.getDefault().postSticky(notifyProgressEvent);
                        }
                        return;
                    }
                }
            }




        } else {
            // Code 308 with progress below 100: a complete file means state 5, and a partial file
            // against a known non-zero total keeps the file and means state 4.
            if (appInfo.getProgress() != 100&&code == 308) {
                String filePath = appInfo.getApksavedpath();
                if (!TextUtils.isEmpty(filePath)) {
                    File saveFile = new File(filePath);
                    if (saveFile.exists()) {
                        if (saveFile.length() > 0 && saveFile.length() == appInfo.getTaskEntity().getTotalSize()) {
                            appInfo.setState(5);
                            appInfo.setProgress(100);

                            NotifyProgressEvent notifyProgressEvent = new NotifyProgressEvent(appInfo);
                            EventBus.getDefault().postSticky(notifyProgressEvent);
                            return;
                        }

                        if (saveFile.length() > 0 && appInfo.getTaskEntity().getTotalSize() != 0 && saveFile.length() < appInfo.getTaskEntity().getTotalSize()) {
                            appInfo.setState(4);
                            NotifyProgressEvent notifyProgressEvent = new NotifyProgressEvent(appInfo);
                            EventBus.getDefault().postSticky(notifyProgressEvent);
                            return;
                        }

                        // Reached when the file is empty, longer than the total, or the total is
                        // 0. The file is deleted and the state becomes 3. For example, a 0-byte
                        // file is removed.
                        saveFile.delete();
                    }
                }
            } else if(!TextUtils.isEmpty(appInfo.getApksavedpath())&&code == 308){
                File saveFile = new File(appInfo.getApksavedpath());
                if (saveFile.exists()) {
                    if (saveFile.length() > 0 && saveFile.length() == appInfo.getTaskEntity().getTotalSize()) {
                        if (appInfo.getState() != 5) {
                            appInfo.setState(5);
                            NotifyProgressEvent notifyProgressEvent = new NotifyProgressEvent(appInfo);
                            EventBus.getDefault().postSticky(notifyProgressEvent);
                        }
                        return;
                    }
                    if (saveFile.length() > 0 && appInfo.getTaskEntity().getTotalSize() != 0 && saveFile.length() < appInfo.getTaskEntity().getTotalSize()) {
                        appInfo.setState(4);
                        NotifyProgressEvent notifyProgressEvent = new NotifyProgressEvent(appInfo);
                        EventBus.getDefault().postSticky(notifyProgressEvent);
                        return;
                    }

                    saveFile.delete();
                }
            }
            // Reached for codes 302 and 304, for an empty save path, or for 308 when no size check
            // returned.
            appInfo.setState(3);
        }
        // This single post covers the state-4 and state-3 outcomes that did not return early.
        NotifyProgressEvent notifyProgressEvent = new NotifyProgressEvent(appInfo);
        EventBus.getDefault().postSticky(notifyProgressEvent);
    }

    @Override
    public void onSuccess(Object t) {

        appInfo.setState(5);
        // The game name is overwritten with the current time in milliseconds, as a string.
        appInfo.setGameName(System.currentTimeMillis()+"");
        // With no static context, the close check is skipped, but the events below are still
        // posted.
        Context context = BMDownloadManager.context;
        if(context!=null) {
            BMDownloadManager downloadService = BMDownloadService.getDownloadManager(context);
            if (downloadService != null) {
                List<AppInfo> appInfos = downloadService.getAppList();
                // An empty or null list never triggers the close notice.
                if (appInfos != null && appInfos.size() != 0) {
                    // 没有正在进行的任务时才通知关闭服务
                    boolean isCanClose = true;
                    for ( AppInfo cacheAppInfo: appInfos) {
                        // An entry blocks closing when its appstatus is not 2 and its state is 0,
                        // 1 or 2. For example, state 2 with appstatus 0 blocks.
                        if (cacheAppInfo.getAppstatus() != 2 && (cacheAppInfo.getState() == 0
                                || cacheAppInfo.getState() == 2 || cacheAppInfo.getState() == 1)) {
                            isCanClose = false;
                            break;
                        }
                    }
                    if (isCanClose) {
                        CloseServiceNotice closeServiceNotice = new CloseServiceNotice();
                        EventBus.getDefault().postSticky(closeServiceNotice);
                    }
                }
            }
        }



        // Both sticky events are posted after the close check, whatever its outcome.
        NotifyProgressEvent notifyProgressEvent = new NotifyProgressEvent(appInfo);
        EventBus.getDefault().postSticky(notifyProgressEvent);
        NotifyAppStartDownEvent notifyAppStartDown = new NotifyAppStartDownEvent(appInfo);
        EventBus.getDefault().postSticky(notifyAppStartDown);


    }




}
