/*
 * Handles push broadcasts whose extras carry an int "action". For 10001 the byte payload is parsed
 * as JSON into PushInfo and saved through PushStore on a worker thread. On the main thread it then
 * sends a system-message broadcast, posts a custom notification that opens PushContentActivity,
 * and briefly wakes the screen. The receiver fields context and pushStore are set in onReceive and
 * read later by PushTask, so onReceive must run before the task.
 */
package com.torvenix.pellanix.component.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.torvenix.pellanix.db.dao.PushStore;
import com.torvenix.pellanix.component.activity.PushContentActivity;
import com.torvenix.pellanix.data.netbean.PushInfo;
import com.zhangkongapp.joke.pellanix.R;

public class PushReceiver extends BroadcastReceiver {
	private PushStore pushStore;
	private Context context;

	/**
	 * Static, so it keeps rising across receiver instances in the same process; each notification
	 * gets its own id and PendingIntent request code, and earlier ones are not replaced.
	 */
	private static int notificationId = 1;
	private long lastPushId;

	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		this.context = context;
		pushStore = new PushStore(context.getApplicationContext());
		// Only action 10001 leads to a stored push and a notification.
		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");

			if (payload != null) {
				// The bytes are decoded with the platform default charset before Gson parses them.
				String data = new String(payload);
				Gson gson = new Gson();
				PushInfo pushInfo = gson.fromJson(data, PushInfo.class);
				new PushTask(pushInfo).execute();
			}

			break;
		case 10002:
			// 获取ClientID(CID)
			bundle.getString("clientid");
			break;
		default:
			break;
		}
	}

	/**
	 * Acquires and at once releases a wake lock with ACQUIRE_CAUSES_WAKEUP, which turns the screen
	 * on when the notification arrives without keeping it on.
	 */
	private void wakeScreen(Context context) {
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wl = pm.newWakeLock(
				PowerManager.ACQUIRE_CAUSES_WAKEUP |PowerManager.SCREEN_DIM_WAKE_LOCK,
				"bright");
		wl.acquire();
		wl.release();
	}

	class PushTask extends AsyncTask<Void, Void, Long> {
		private PushInfo pushInfo;

		public PushTask(PushInfo pushInfo) {
			this.pushInfo = pushInfo;
		}

		@Override
		protected Long doInBackground(Void... params) {
			return savePush(params);
		}

		@Override
		protected void onPostExecute(Long result) {
			showPushNotification(result);
		}

		protected Long savePush(Void... params) {
			// The id returned by the store is kept both in lastPushId and as the task result
			// handed to showPushNotification.
			lastPushId = pushStore.savePush(pushInfo);
			return lastPushId;
		}

		protected void showPushNotification(Long pushId) {
			// The store is dropped after the save; a new one is created on the next onReceive.
			pushStore = null;
			if (pushInfo != null) {
				// Incremented before use, so the first notification in a process gets id 2.
				notificationId++;

				// The stored id is narrowed to int and set on PushInfo, so the opened activity
				// receives the saved record's id.
				pushInfo.setPushinfoId(pushId.intValue());

				Intent intent = new Intent();
				intent.setAction("com.zhangkongapp.joke.pellanix.add.systemmsg");
				if (Build.VERSION.SDK_INT >= 12) {
					// From API 12 on, this flag lets the broadcast also reach packages in the
					// stopped state.
					intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				}
				context.sendBroadcast(intent);

				RemoteViews rv = new RemoteViews(context.getPackageName(),
						R.layout.gexin_push_notification);
				rv.setTextViewText(R.id.id_tv_notification_title,
						pushInfo.getPiTitle());
				rv.setTextViewText(R.id.id_tv_notification_content,
						pushInfo.getPiBreif());

				Intent pushIntent = new Intent(context,
						PushContentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("pushInfo", pushInfo);
				pushIntent.putExtras(bundle);
				// NEW_TASK is required because the activity is started from a non-activity
				// context; SINGLE_TOP reuses an instance already on top.
				pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);

				// The cast works only while ic_main32 resolves to a bitmap drawable.
				BitmapDrawable iconDrawable = (BitmapDrawable) context
						.getResources().getDrawable(R.drawable.ic_main32);
				Bitmap icon = iconDrawable.getBitmap();
				Notification.Builder localBuilder = new Notification.Builder(
						context);
				
				localBuilder
						.setSmallIcon(R.drawable.ic_main16)
						// 设置通知小ICON
						.setLargeIcon(icon).setWhen(System.currentTimeMillis())
						.setTicker("")
						// 通知首次出现在通知栏，带上升动画效果的
						.setContentText("")
						// 设置通知内容
						.setContent(rv)
						.setAutoCancel(true)
						.setContentIntent(
								PendingIntent.getActivity(context,
										notificationId, pushIntent,
										PendingIntent.FLAG_UPDATE_CURRENT)); // 设置PendingIntent

				// FLAG_UPDATE_CURRENT together with the per-notification request code keeps each
				// notification's PendingIntent carrying its own PushInfo.
				Notification localNotification = localBuilder.build();

				NotificationManager nm = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);

				nm.notify(notificationId, localNotification);
				wakeScreen(context);
			}
		}
	}
}
