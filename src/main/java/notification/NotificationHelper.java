/*
 * Builds and posts download notifications through the system NotificationManager, which it fetches
 * lazily and caches in a field. createBuilder returns a builder with a title, text and the system
 * download icon. On Android O and above it uses a silent, minimal-importance channel; below that,
 * sound and vibration are suppressed on the builder. Callers post it through either
 * showNotification overload, optionally with a PendingIntent from downloadCompletePendingIntent
 * that opens the system installer for an APK through a FileProvider.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 通知帮助类
 */
public class NotificationHelper extends ContextWrapper {
    /**
     * Null until first needed; every method that uses it fetches it on demand, so the methods can
     * be called in any order.
     */
    public NotificationManager notificationManager;
    public static final String channelName = "noti_pellanix";
    public static final String channelId = "pellanix";

    public NotificationHelper(Context context) {
        super(context);
    }

    public void cancelNotification(int id) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.cancel(id);
    }

    public void cancelAll() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.cancelAll();
    }


    public final NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public final int getSmallIcon() {
        return android.R.drawable.stat_sys_download;
    }

    public Notification.Builder createBuilder(String title, String text) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel with an existing id does not change its importance, so a later
            // importance change needs a new channel id.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN);
            //设置控制指示灯onLED
            channel.enableLights(false);
            //设置是否震动
            channel.enableVibration(false);
            // A one-element pattern of 0 asks for no vibration, alongside enableVibration(false).
            channel.setVibrationPattern(new long[]{0});
            //设置声音
            channel.setSound(null, null);
            getNotificationManager().createNotificationChannel(channel);
            //创建通知对象
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext())
                    .setOnlyAlertOnce(true)
                    .setVibrate(new long[]{0})
                    .setSound(null);
        }
        //必须被设置
        builder.setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(getSmallIcon());
        return builder;
    }

    /**
     * 显示通知
     */
    public void showNotification(int notificationId, Notification.Builder builder) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        notificationManager.notify(notificationId, builder.build());
    }

    /** Shows the builder's notification under id; tapping it opens intent. */
    public void showNotification(Notification.Builder builder, int id, PendingIntent intent, boolean autoCancel) {
        builder.setContentIntent(intent).setAutoCancel(autoCancel);
        getNotificationManager().notify(id, builder.build());
    }

    /** Opens the system installer for the downloaded APK. */
    public PendingIntent downloadCompletePendingIntent(File apk) {
        // NEW_TASK allows the installer activity to start from a non-activity context, and the
        // read grant lets it read the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With a null file, the intent carries no data or type.
        if (apk != null) {
            // The authority is the package name plus ".FileProvider", and it has to match a
            // FileProvider declared by the app.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", apk);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // With request code 0, intents that differ only in extras share one PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes that intent, and FLAG_IMMUTABLE supplies the mutability
        // flag that Android 12 requires.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
