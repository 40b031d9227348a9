/*
 * A bound Android service that starts, cancels and removes downloads described by AppInfo objects.
 * While a download runs it keeps a foreground notification (id 1001) and holds a partial wake lock
 * from onCreate until onDestroy. startDownload picks one of two engines. Files under
 * ApiConfig.DOWNLOAD_URL_PREFIX larger than 30 MiB go through TaskHandlerM, gated by
 * DownloadTaskRegistry capacity and DownloadWaitQueue; everything else goes through TaskHandler.
 * removeTask and cancelTask route by the TaskEntity's oldDownload flag, which startDownload sets.
 * A CloseServiceNotice posted on EventBus takes the service out of the foreground.
 */
package com.torvenix.downframework.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import listener.ProgressListener;

import app.config.ApiConfig;

import com.torvenix.pellanix.basecommons.utils.AboutLinks;
import com.torvenix.pellanix.basecommons.utils.BmLog;
import com.torvenix.pellanix.download.bean.TaskEntity;
import com.torvenix.pellanix.download.bean.TaskHandler;
import com.torvenix.pellanix.download.bean.TaskHandlerM;
import com.torvenix.pellanix.download.utils.DownloadTaskRegistry;
import com.torvenix.pellanix.download.utils.OkHttpUtils;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.CloseServiceNotice;
import com.torvenix.downloadframework.R;

import app.download.DownloadCallback;
import app.download.DownloadExecutor;
import app.download.DownloadTaskListener;
import app.download.DownloadWaitQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载service
 */
public class FileDownloadService extends Service {

    public static final String TAG = FileDownloadService.class.getSimpleName();

    /**
     * Lazily filled by getNotificationManager; read it through that getter, because the field
     * stays null until the first call.
     */
    public NotificationManager notificationManager;

    /**
     * Stays null if acquiring failed in onCreate; onDestroy checks for that before releasing.
     */
    public PowerManager.WakeLock mWakeLock = null;
    public static final String CHANNEL_ID = "pellanix_download_serivce";
    public static final String CHANNEL_NAME = "noti_pellanix_download_serivce";
    public Notification.Builder notificationBuilder;
    /**
     * Static, set in onCreate and read for the notification title, so a builder created before any
     * onCreate would get a null context.
     */
    public static Context appContext;
    @SuppressLint("CheckResult")
    public TaskHandler taskHandler;
    /**
     * Every callback is empty, so each DownloadCallback built from this listener gets no-op hooks
     * from the service itself.
     */
    public ProgressListener taskListener = new ProgressListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onStatusChanged(int status) {

        }

        @Override
        public void onFinish() {
        }
    };
    public final NotificationManager getNotificationManager() {
        if (notificationManager == null)
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager;
    }

    /**
     * Returned by onBind; a client calls getService and then invokes methods directly, so they run
     * on the caller's thread.
     */
    public class FileDownloadBinder extends Binder {
        public FileDownloadService getService() {
            return FileDownloadService.this;
        }
    }

    /**
     * Requires a non-null download URL, since startsWith is called on it. Foreground comes first,
     * then a TaskEntity if no handler exists, then the engine chosen by URL prefix and size.
     */
    public final void startDownload(AppInfo appInfo, String appName, String downloadPah) {
        // The builder is built once and reused; later calls only re-enter the foreground. A
        // startForeground failure is logged and the download still proceeds.
        if (notificationBuilder != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(1001, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                } else {
                    startForeground(1001, notificationBuilder.build());
                }
            } catch (Exception e) {
                Log.w("lxy_down", "下载_16:" + e);

            }
        } else {
            // On Android 8 and later the builder needs a channel, created silent with
            // IMPORTANCE_NONE. Older versions set silence on the builder itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_NONE);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});
                channel.setSound(null, null);
                getNotificationManager().createNotificationChannel(channel);
                notificationBuilder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
            } else {
                notificationBuilder = new Notification.Builder(getApplicationContext())
                        .setOnlyAlertOnce(true)
                        .setVibrate(new long[]{0})
                        .setSound(null);
            }

            notificationBuilder
                    .setContentTitle(AboutLinks.getAppName(appContext))
                    .setContentText("正在运行")
                    .setSmallIcon(R.drawable.logo)
                    .setAutoCancel(true);

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(1001, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                } else {
                    startForeground(1001, notificationBuilder.build());
                }
            } catch (Exception e) {
                Log.w("lxy_down", "下载_16:" + e);
            }
        }

        // The test is on the handler, not the entity, so an AppInfo with an entity but no handler
        // gets a fresh entity.
        if (appInfo.getTaskHandler() == null) {
            TaskEntity taskEntity = new TaskEntity();
            taskEntity.setFileMd5(appInfo.getFileMd5());
            taskEntity.setTaskStatus(appInfo.getState());
            taskEntity.setFileName(appName);
            taskEntity.setFilePath(downloadPah);
            taskEntity.setUrl(appInfo.getDownloadUrl());
            BmLog.logInfoWithTag("lxy", "TaskHandler："+appInfo.getGameSize());
            // The threshold is 30*1024*1024 = 31,457,280 bytes. A 40 MiB file under the prefix
            // gives oldDownload=false; a 20 MiB file, or any other URL, gives true. The test at
            // the next branch is the same, so the flag matches the engine used.
            if (appInfo.getDownloadUrl().startsWith(ApiConfig.DOWNLOAD_URL_PREFIX) && appInfo.getGameSize() > 30 * 1024 * 1024){
                taskEntity.setOldDownload(false);
            }else{
                taskEntity.setOldDownload(true);
            }
            taskEntity.setTotalSize(appInfo.getGameSize());

            appInfo.setTaskEntity(taskEntity);
        }

        BmLog.logInfoWithTag("lxy", "TaskHandler url："+appInfo.getDownloadUrl());
        if (appInfo.getDownloadUrl().startsWith(ApiConfig.DOWNLOAD_URL_PREFIX) && appInfo.getGameSize() > 30 * 1024 * 1024) {
            // An existing TaskHandlerM is resumed only if it is valid, progress is below 99, and
            // the state is not 8, 7 or -1. Otherwise a new task is scheduled.
            if (appInfo.getTaskHandler() != null &&
                    appInfo.getTaskHandler() instanceof TaskHandlerM &&
                    appInfo.getProgress() < 99 &&
                    ((TaskHandlerM) appInfo.getTaskHandler()).isValid() &&
                    appInfo.getState() != 8 &&
                    appInfo.getState() != 7 &&
                    appInfo.getState() != -1) {
                // With no free slot, state 0 is written and the AppInfo is queued instead of
                // resumed.
                if (DownloadTaskRegistry.INSTANCE.hasCapacity()) {
                    Log.e("lxy","TaskHandler url - 走这里 开始");
                    ((TaskHandlerM) appInfo.getTaskHandler()).download();
                }else {
                    Log.e("lxy","TaskHandler url - 走这里 等待");
                    appInfo.setState(0);
                    DownloadWaitQueue.INSTANCE.getWaitingTasks().add(appInfo);
                }
            } else {
                /*此处启动下载*/
                DownloadCallback callback = new DownloadCallback(taskListener, appInfo);
                // Casts the entity, so it relies on one having been set above or by an earlier
                // call.
                TaskHandlerM handler = OkHttpUtils.getInstance().scheduleTask(((TaskEntity) appInfo.getTaskEntity()), new DownloadTaskListener(this,appInfo,callback));
                if (handler != null) {
                    appInfo.setTaskHandler(handler);
                    // appInfo's state is copied from the handler. If the handler reports it is not
                    // downloading yet, the AppInfo is queued.
                    appInfo.setState(handler.getTaskEntity().getTaskStatus());
                    if (!handler.getIsdownload()){
                        DownloadWaitQueue.INSTANCE.getWaitingTasks().add(appInfo);
                    }
                } else {
                    // When scheduling returns null, appInfo keeps its previous handler and state.
                    Log.e("lxy", "TaskHandler 初始化网络请求：handler == null");
                }

            }
        } else {
            Log.e("lxy","TaskHandler url - 走这里-老的");
            // Statuses 0, 1 and 2 count as running, so no second task is started for the same
            // entity.
            if (appInfo.getTaskEntity()!=null&&appInfo.getTaskEntity() instanceof TaskEntity&&(((TaskEntity) appInfo.getTaskEntity()).getTaskStatus() == 2
                    || ((TaskEntity) appInfo.getTaskEntity()).getTaskStatus() == 1 || ((TaskEntity) appInfo.getTaskEntity()).getTaskStatus() == 0)) {
                Log.e("LJW", "Service startDownload: is running");
            } else {
                DownloadCallback callback = new DownloadCallback(taskListener, appInfo);
                // The start state reaches appInfo through the listener's onStart, before the task runs:
                // a state read here, after the start, could overwrite a finished download's 5.
                TaskHandler handler = OkHttpUtils.getInstance().startTaskHandler(appInfo, downloadPah, appName, new DownloadTaskListener(this,appInfo,callback));
                // Stored so that removeTask and cancelTask can reach this handler later.
                appInfo.setTaskHandler(handler);
            }

        }
    }

    /**
     * Routes on the entity's oldDownload flag: old downloads call TaskHandler.remove, the others
     * call TaskHandlerM.cancel. A missing entity or a handler of the other type does nothing.
     */
    public void removeTask(AppInfo appInfo) {

        if (appInfo.getTaskEntity() instanceof TaskEntity) {

            if (((TaskEntity) appInfo.getTaskEntity()).isOldDownload()) {

                if (appInfo.getTaskHandler() instanceof TaskHandler) {
                    ((TaskHandler) appInfo.getTaskHandler()).remove();
                }

            } else {

                if (appInfo.getTaskHandler() instanceof TaskHandlerM) {
                    ((TaskHandlerM) appInfo.getTaskHandler()).cancel();
                }
            }

        }

    }

    /**
     * Hands startDownload to DownloadExecutor.execute, so the caller does not run it on its own
     * thread.
     */
    public void startDownloadAsync(AppInfo appInfo, String appName, String downloadPah) {
        DownloadExecutor.execute(()->startDownload(appInfo,downloadPah,appName));

    }

    /**
     * Same routing as removeTask, but the old engine gets cancel instead of remove. For
     * TaskHandlerM both methods call cancel.
     */
    public void cancelTask(AppInfo appInfo) {

        if (appInfo.getTaskEntity() instanceof TaskEntity) {

            if (((TaskEntity) appInfo.getTaskEntity()).isOldDownload()) {

                if (appInfo.getTaskHandler() instanceof TaskHandler) {
                    ((TaskHandler) appInfo.getTaskHandler()).cancel();
                }

            } else {

                if (appInfo.getTaskHandler() instanceof TaskHandlerM) {
                    ((TaskHandlerM) appInfo.getTaskHandler()).cancel();
                }
            }

        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind");
        return new FileDownloadBinder();
    }

    /**
     * Runs on the main thread. It leaves the foreground and then cancels notification 1001; the
     * service and its wake lock stay alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseServiceNotice closeServiceNotice) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(Service.STOP_FOREGROUND_DETACH);
        } else {
            stopForeground(true);
        }

        getNotificationManager().cancel(1001);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Registration is needed for onCloseEvent to receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        appContext = getApplicationContext();
        try {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // Acquired with no timeout, so the lock is held until onDestroy. Any exception is
            // swallowed and leaves mWakeLock null.
            mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, FileDownloadService.class.getName());
            mWakeLock.acquire();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
        // cancelAll removes every notification this app has posted, not only 1001.
        getNotificationManager().cancelAll();

        EventBus.getDefault().unregister(this);
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind");
        return super.onUnbind(intent);
    }


}
