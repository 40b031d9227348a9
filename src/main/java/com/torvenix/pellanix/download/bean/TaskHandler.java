package com.torvenix.pellanix.download.bean;

import com.torvenix.downframework.http.okhttp.download.DownloadAsyncTask;
import com.torvenix.pellanix.download.utils.ErrorUtils;

import download.DownloadCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * 任务处理器
 */
public class TaskHandler extends DownloadAsyncTask {

    /**
     * Static pool shared by every TaskHandler. At most three downloads run at once across all
     * instances, and further ones wait in the pool's queue.
     */
    private static final ExecutorService LIMITED_TASK_EXECUTOR = Executors.newFixedThreadPool(3);

    public TaskHandler(OkHttpClient okHttpClient, TaskEntity taskEntity, DownloadCallback callback) {
        super(okHttpClient, taskEntity, callback);
    }


    /**
     * 取消任务
     */
    public void cancel() {
        // Status becomes 4 before the isCancelled check, so it changes even on an already
        // cancelled task. onCancel runs before cancel(true), and anything either call throws is
        // swallowed.
        mTaskEntity.setTaskStatus(4);
        if (!isCancelled()) {
            try {
                mCallback.onCancel();
                cancel(true);
            } catch (Throwable e) {
            }

        }
    }

    public TaskHandler download() {
        if (mTaskEntity == null) {
            ErrorUtils.fail("TaskEntity should not be null");
        }

        if (mTaskEntity.getUrl() == null) {
            ErrorUtils.fail("TaskEntity url should not be null");
        }

        if (mTaskEntity.getFilePath() == null || mTaskEntity.getFileName() == null) {
            ErrorUtils.fail("FilePath or FileName should not be null");
        }

        executeOnExecutor(LIMITED_TASK_EXECUTOR);

        return this;
    }

    public TaskEntity getTaskEntity() {
        return mTaskEntity;
    }

    /**
     * 移除任务
     */
    public void remove() {
        mTaskEntity.setTaskStatus(4);
        if (!isCancelled()) {
            try {
                // A task that is still queued or running reports the removal from onCancelled, once
                // its request has stopped writing the file (a redownload starts again only then);
                // one that has already ended reports it at once.
                if (!cancel(true)) {
                    mCallback.onCancel();
                }
            } catch (Throwable ignored) {

            }

        }
    }
}
