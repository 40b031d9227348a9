/*
 * Handles callbacks from the push SDK. The client id is posted on the default EventBus and saved
 * under "pushClientId", and the login flow reads that key to send the id to the server. Each data
 * message is parsed from JSON into a NoticeEntity and shown as a custom notification. Tapping the
 * notification opens either the app's launch activity or the message detail screen, depending on
 * the saved "isAppExit" flag. The screen is then briefly woken. The other callbacks only write log
 * lines.
 */
package com.torvenix.pellanix.component.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.torvenix.pellanix.component.activity.messageCenter.MsgDetailActivity;
import com.torvenix.pellanix.data.model.course.PushInfo;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.torvenix.downframework.util.PreferenceUtil;
import com.zhangkongapp.joke.pellanix.R;

import org.greenrobot.eventbus.EventBus;

public class PushIntentService extends GTIntentService {

    /**
     * Static, so the counter is shared by all notifications in this process and starts again at 1
     * when the process restarts.
     */
    private static int notificationId = 1;

    @Override
    public void onReceiveServicePid(Context context, int i) {
        LogUtils.debug("GTIntentService", "onReceiveServicePid -> i = " + i);
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        EventBus.getDefault().post(new PushInfo(s));
        PreferenceUtil.putString("pushClientId", s);
        LogUtils.debug("GTIntentService", "onReceiveClientId -> clientid = " + s);

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        LogUtils.info("GTIntentService", "onReceiveMessageData -> payload = " + gtTransmitMessage.getPayload().toString());
        try {
            // The payload bytes are decoded with the platform default charset; a JSON parse
            // failure is logged and shows no notification.
            byte[] payload = gtTransmitMessage.getPayload(); // 解析消息
            String msg = new String(payload);
            NoticeEntity noticeEntity = new Gson().fromJson(msg, NoticeEntity.class);
            showNotification(noticeEntity, this);
        } catch (Exception e) {
            Log.e("GTIntentService", "onReceiveMessageData -> err = " + e);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        LogUtils.info("GTIntentService", "onReceiveOnlineState -> b = " + b);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        LogUtils.info("GTIntentService", "onReceiveCommandResult -> gtCmdMessage = " + gtCmdMessage.getAction());
    }

    private void showNotification(NoticeEntity noticeEntity, Context context) {
        // Incremented before use, so the first notification gets id 2. The same number is the
        // PendingIntent request code, so each notification keeps its own intent extras instead of
        // overwriting an earlier one.
        notificationId++;
        // 自定义通知栏
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.gexin_push_notification);

        mRemoteViews.setTextViewText(R.id.id_tv_notification_title, noticeEntity.getTitle());
        mRemoteViews.setTextViewText(R.id.id_tv_notification_content, noticeEntity.getIntroduction());

        Intent intent = buildIntent(context, getPackageName(), noticeEntity);
        // The large icon is taken from the logo drawable as a bitmap.
        Bitmap bitmap = ((BitmapDrawable) (context.getResources().getDrawable(R.drawable.logo))).getBitmap();
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.logo)
                .setLargeIcon(bitmap)
                .setWhen(System.currentTimeMillis())
                .setTicker("")
                .setContentText("")
                .setContent(mRemoteViews)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, notificationId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
        // Before Jelly Bean, build() does not exist on the builder, so the older getNotification
        // call is used.
        Notification notification = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                ? builder.build() : builder.getNotification();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, notification);
        wakeScreen(context);
    }

    private Intent buildIntent(Context context, String packageName, NoticeEntity noticeEntity) {

        Intent intent;
        // 获取app进程存活状态
        boolean isAppExit = PreferenceUtil.getBoolean("isAppExit");
        // When the saved flag says the app process has exited, the app is started through its
        // launch activity with the notice attached; otherwise the detail screen is opened
        // directly.
        if (isAppExit) {
            LogUtils.debug("GTIntentService", "the app process is dead");
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // NEW_TASK is needed to start an activity from outside one, and RESET_TASK_IF_NEEDED
            // brings the app's task to a clean state when it is started.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle bundle = new Bundle();
            bundle.putSerializable("messageInfo", noticeEntity);
            intent.putExtras(bundle);
        } else {
            LogUtils.debug("GTIntentService", "the app process is alive");
            intent = new Intent(context, MsgDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("messageInfo", noticeEntity);
            intent.putExtras(bundle);
        }
        return intent;
    }

    @SuppressWarnings("deprecation")
    private void wakeScreen(Context context) {
        //点亮屏幕
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is acquired; releasing it right
        // away leaves the system to dim and sleep as usual.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright"); //亮屏
        wl.acquire();
        wl.release();
    }
}
