/*
 * Receives push broadcasts. For a pass-through message (action 10001) it decodes the payload bytes
 * as a JSON PushInfo and stores it through SystemMsgDao on a background thread. It then broadcasts
 * an update action, posts a custom-layout notification that opens PushContentActivity, and briefly
 * wakes the screen. Action 10002 only reads the client id into a local, and other actions are
 * ignored. The context and DAO are kept in fields because the async task uses them after onReceive
 * returns.
 */
package com.torvenix.pellanix.components.receiver;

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
import com.torvenix.pellanix.components.activity.PushContentActivity;
import com.torvenix.pellanix.data.netbean.PushInfo;
import com.torvenix.pellanix.database.dao.SystemMsgDao;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 处理个推推送的回调
 */
public class PushReceiver extends BroadcastReceiver {
	private SystemMsgDao systemMsgDao;
	private long result;
	private Context context;
	/**
	 * Static, so notification ids keep rising across receiver instances; it is incremented before
	 * use, so the first notification gets 2. It doubles as the PendingIntent request code, which
	 * keeps each notification's extras apart under FLAG_UPDATE_CURRENT.
	 */
	private static int NOTIFICATION_ID = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		this.context = context;
		String clientId;
		systemMsgDao = new SystemMsgDao(context.getApplicationContext());
		switch (bundle.getInt("action")) {
			//收到推送的透传消息
			case 10001:
				byte[] payload = bundle.getByteArray("payload");
				if (payload != null) {
					// Decoded with the platform's default charset before being parsed as JSON.
					String data = new String(payload);
					Gson gson = new Gson();
					PushInfo pushInfo = gson.fromJson(data, PushInfo.class);
					new AddDataAsyncTask(pushInfo)
							.execute();
				}
				break;
			//获取到 clientId
			case 10002:
				clientId = bundle.getString("clientid");
				break;
			default:
				break;
		}
	}


	/**
	 * 点亮屏幕
	 */
	private void bright(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock mLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
				PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
		// ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired; releasing it right
		// away lets the screen go off again after the normal timeout.
		mLock.acquire();
		mLock.release();
	}


	/**
	 * 异步添加系统消息并发送广播更新整个应用UI
	 */
	class AddDataAsyncTask extends AsyncTask<Void, Void, Long> {
		private PushInfo pushInfo;

		public AddDataAsyncTask(PushInfo pushInfo) {
			this.pushInfo = pushInfo;
		}

		@Override
		protected Long doInBackground(Void... params) {
			// The insert result is stored in the receiver's result field as well as returned to
			// onPostExecute.
			result = systemMsgDao.insert(pushInfo);
			return result;
		}

		@Override
		protected void onPostExecute(Long result) {
			// Drops the DAO once the insert is done; onReceive creates a new one for each
			// broadcast.
			systemMsgDao = null;
			if (pushInfo != null) {
				NOTIFICATION_ID = NOTIFICATION_ID + 1;
				// The long insert result is narrowed to an int for the push info id, e.g. 42L
				// becomes 42.
				pushInfo.setPushinfoId(((int) ((long) result)));
				Intent intent = new Intent();
				intent.setAction("com.zhangkongapp.joke.pellanix.add.systemmsg");
				// FLAG_INCLUDE_STOPPED_PACKAGES lets the update broadcast reach stopped apps as
				// well; it is only set from API 12, where the flag exists.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
					intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				context.sendBroadcast(intent);
				RemoteViews rvPushNotification = new RemoteViews(context.getPackageName(), R.layout.gexin_push_notification);
				rvPushNotification.setTextViewText(R.id.id_tv_notification_title,
						pushInfo.getPiTitle());
				rvPushNotification.setTextViewText(R.id.id_tv_notification_content,
						pushInfo.getPiBreif());
				Intent niToPushMsgContent = new Intent(context, PushContentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("pushInfo", pushInfo);
				niToPushMsgContent.putExtras(bundle);
				niToPushMsgContent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				// The drawable is cast to BitmapDrawable, so ic_main32 has to be a bitmap resource
				// rather than a vector or shape.
				Bitmap bmp = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_main32)).getBitmap();
				Notification.Builder builder = new Notification.Builder(context);
				builder.setSmallIcon(
						R.drawable.ic_main16)
						.setLargeIcon(bmp).
						setWhen(System.currentTimeMillis()).setTicker("")
						.setContentText("").
						setContent(rvPushNotification).
						setAutoCancel(true).
						setContentIntent(PendingIntent.getActivity(
								context, NOTIFICATION_ID, niToPushMsgContent,
								PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

				Notification notification = builder.build();
				NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				nm.notify(NOTIFICATION_ID, notification);

				// 点亮屏幕
				bright(context);
			}
		}
	}
}
