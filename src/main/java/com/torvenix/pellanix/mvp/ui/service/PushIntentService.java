/*
 * Handles push SDK callbacks through GTIntentService. A received client id is posted on EventBus
 * and stored as "pushClientId". A transmitted message's payload is parsed as JSON into a
 * NoticeEntity and shown as a custom notification. The click target depends on the "isAppExit"
 * preference, each notification briefly wakes the screen, and the remaining callbacks do nothing.
 */
package com.torvenix.pellanix.mvp.ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.torvenix.pellanix.basecommons.eventbus.usercenter.PushInfo;
import com.torvenix.pellanix.basecommons.utils.PreferenceStore;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.MsgDetailActivity;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import org.greenrobot.eventbus.EventBus;

public class PushIntentService extends GTIntentService {
    /**
     * Static counter shared across notifications in the process, incremented before each use, so
     * each notification id and PendingIntent request code differs and earlier notifications are
     * not replaced; starting at 1, the first one uses 2.
     */
    private static int notificationId = 1;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        EventBus.getDefault().post(new PushInfo(clientid));
        PreferenceStore.putString("pushClientId", clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        try {
            byte[] payload = msg.getPayload();
            // Decoded with the platform default charset.
            String pushMsg = new String(payload);
            Gson gson = new Gson();
            NoticeEntity noticeEntity = gson.fromJson(pushMsg, NoticeEntity.class);
            showNotification(noticeEntity, this);
        } catch (Exception e) {
            Log.e("GTIntentService","onReceiveMessageData -> err = " + e);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    /**
     * 自己实现通知
     *
     * @param mEntity 内容
     * @param context 上下文
     */
    @SuppressWarnings("deprecation")
    private void showNotification(NoticeEntity mEntity, Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 使用remoteViews管理notification视图效果
        notificationId++;
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.gexin_push_notification);

        views.setTextViewText(R.id.id_tv_notification_title, mEntity.getTitle());
        views.setTextViewText(R.id.id_tv_notification_content, mEntity.getIntroduction());

        // The service's own package name picks the launch intent when the app is marked as exited.
        Intent clickIntent = createClickIntent(context, getPackageName(),mEntity);
        Resources res = context.getResources();
        Drawable drawable = res.getDrawable(com.torvenix.forum.R.drawable.logo);
        // The cast requires the logo resource to be a bitmap drawable; any other drawable type
        // throws, which onReceiveMessageData catches.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap bitmapDrawable = bd.getBitmap();

        // 点击通知的PendingIntent使用FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Notification.Builder.build() exists from API 16 on; the branch below uses the older
            // getNotification() for earlier versions.
            Notification builder = new Notification.Builder(context)
                    .setSmallIcon(com.torvenix.forum.R.drawable.logo) // 设置通知图标
                    .setLargeIcon(bitmapDrawable)
                    .setWhen(System.currentTimeMillis())
                    .setTicker("") // 设置滚动通知内容
                    .setContentText("")
                    .setContent(views) //设置通知内容
                    .setAutoCancel(true)//通知自动消失
                    .setContentIntent(PendingIntent.getActivity(context, notificationId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build();
            nm.notify(notificationId, builder);
        } else {
            Notification.Builder builder = new Notification.Builder(context)
                    .setSmallIcon(com.torvenix.forum.R.drawable.logo) // 设置通知图标
                    .setLargeIcon(bitmapDrawable)
                    .setWhen(System.currentTimeMillis())
                    .setTicker("") // 设置滚动通知内容
                    .setContentText("")
                    .setContent(views) //设置通知内容
                    .setAutoCancel(true)//通知自动消失
                    .setContentIntent(PendingIntent.getActivity(context, notificationId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            Notification notification = builder.getNotification();
            nm.notify(notificationId, notification);
        }

        // The screen is woken only after the notification has been posted.
        wakeScreen(context);
    }

    private Intent createClickIntent(Context context, String pkName, NoticeEntity mEntity) {
        Intent clickIntent;
        // When "isAppExit" is true the app's launch intent carries the entity under "messageInfo"
        // with NEW_TASK and RESET_TASK_IF_NEEDED; otherwise MsgDetailActivity opens directly and
        // an analytics event records the title, or an empty string if none.
        if (PreferenceStore.getBoolean("isAppExit")) {
            clickIntent = context.getPackageManager().getLaunchIntentForPackage(pkName);
            clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle bundle = new Bundle();
            bundle.putSerializable("messageInfo", mEntity);
            clickIntent.putExtras(bundle);
        } else {
            TCAgent.onEvent(this, "个推消息", TextUtils.isEmpty(mEntity.getTitle())?"":mEntity.getTitle());
            clickIntent = new Intent(context, MsgDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("messageInfo", mEntity);
            clickIntent.putExtras(bundle);
        }
        return clickIntent;
    }

    /**
     * 唤醒屏幕
     *
     * @param context 上下文
     */
    private void wakeScreen(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        @SuppressWarnings("deprecation")
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and the lock is
        // released at once rather than kept.
        wl.acquire();
        wl.release();
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

}
