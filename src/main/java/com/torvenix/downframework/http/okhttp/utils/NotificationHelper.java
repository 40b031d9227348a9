/*
 * Builds and posts silent download-style notifications for the wrapped context. createBuilder
 * prepares a builder with title, text and the system download icon, first creating a
 * low-importance channel on Android 8.0 and later. notify, cancel and cancelAll then all go
 * through one NotificationManager that is fetched on first use and cached in a field.
 */
package com.torvenix.downframework.http.okhttp.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class NotificationHelper extends ContextWrapper {

    /**
     * The Android 8.0+ builder uses this same id, so notifications show only because the channel
     * with this id is created first.
     */
    public static final String CHANNEL_ID = "pellanix";
    public static final String CHANNEL_NAME = "noti_pellanix";

    public NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        super(context);
    }

    //获取管理器
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    //获取 Notification.Builder
    public Notification.Builder createBuilder(String title, String content) {
        Notification.Builder builders;
        //8.0以上获取的builder不一样
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_MIN keeps the notification quiet; creating the channel on every call
            // works because re-creating an existing channel id does not change its importance.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);
            channel.enableLights(false); //关闭提示灯
            channel.enableVibration(false);//关闭震动
            // A pattern holding only a zero delay describes no vibration at all.
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);//静音
            getNotificationManager().createNotificationChannel(channel);
            builders = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
        } else {
            // On older versions there is no channel, so silence is set on the builder itself and
            // setOnlyAlertOnce stops re-posts under the same id from alerting again.
            builders = new Notification.Builder(getApplicationContext())
                    .setOnlyAlertOnce(true)
                    .setVibrate(new long[]{0}).setSound(null);//静音
        }

        builders.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(getSmallIcon());
        return builders;
    }

    /**
     * Posting again with the same id replaces the earlier notification; cancel removes it by that
     * id.
     */
    public void notify(int id, Notification.Builder builder) {
        getNotificationManager().notify(id, builder.build());
    }

    public void cancel(int id) {
        getNotificationManager().cancel(id);
    }

    public void cancelAll() {
        getNotificationManager().cancelAll();
    }

    /**
     * A platform drawable, so no app resource is needed for the icon.
     */
    private int getSmallIcon() {
        return android.R.drawable.stat_sys_download;
    }

}
