/*
 * Keeps the app's shared floating window tied to touch callbacks while the service runs, and turns
 * those callbacks into handler messages. A one-touch callback posts message 1, which sets the exit
 * flag and kills the process. A second-touch callback posts message 2, which opens the main tabs
 * screen and the package's launch intent. On Android 16 and up, message 2 is posted only when the
 * float-window-running preference is true. On destroy the service deletes the linked file, then
 * either kills the process or removes the floating view.
 */
package com.torvenix.pellanix.services;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.WindowManager;

import com.torvenix.pellanix.SyvimexApplication;
import com.torvenix.pellanix.baseview.FloatWindowMain;
import com.torvenix.pellanix.data.DiscuzConstrant;
import com.torvenix.pellanix.ui.MainTabsActivity;

import java.io.File;

/**
 * 悬浮窗视图服务
 */
public class ViewService extends Service {
	/**
	 * Static, so it outlives any one service instance in the process; message 1 sets it and
	 * onDestroy reads it.
	 */
	public static boolean isExit = false;
	AlertDialog.Builder dialog;
	/**
	 * Set only in onStartCommand, so it is null for a service that was never started, and
	 * onDestroy checks for that.
	 */
	private WindowManager mWindowManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Any exception from the configuration handling is caught and printed, so a rotation does
		// not end the service.
		try {
			super.onConfigurationChanged(newConfig);
			if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
				int lastOrientation = getResources().getConfiguration().orientation;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		dialog = new AlertDialog.Builder(this);
		dialog.setMessage("数据加载中...");
	}

	/**
	 * The process is killed by its own pid; System.exit is reached only if the process is still
	 * alive after that call.
	 */
	private void killProcess() {
		android.os.Process.killProcess(android.os.Process.myPid()); // 结束进程
		System.exit(0);
	}

	@Override
	public void onDestroy() {
		// The file is removed only when it exists and is writable; the result of delete is
		// ignored.
		File file = new File(DiscuzConstrant.FILE_LINK);
		if (file.exists() && file.canWrite()) {
			// The file is deleted now.
			file.delete();
		}
		if (isExit) {            // 退出整个整个的应用程序
			killProcess(); // 进程退出
		} else {
			// Both fields come from onStartCommand, so removal is skipped unless a start command
			// ran.
			if (mWindowManager != null && mView != null)
				mWindowManager.removeView(mView);
		}
		super.onDestroy();
	}

	FloatWindowMain mView;
	/**
	 * A Handler built with no Looper binds to the constructing thread's Looper, so the messages
	 * below run on that thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:// 这个通知我退出
					isExit = true;
					killProcess();
					break;
				// Starts MainTabsActivity with isExternal set to "1", then starts the package's
				// launch intent. If either start throws, only the launch intent is started.
				case 2:// 当前的悬浮标被点击了
					try {
						Intent intent = new Intent();
						intent.setClass(ViewService.this,
								MainTabsActivity.class);
						intent.putExtra("isExternal", "1");
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						// NEW_TASK is needed because a service has no activity task to start into.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						PackageManager pm = getPackageManager();
						Intent intent2 = pm.getLaunchIntentForPackage("com.torvenix.pellanix");
						startActivity(intent2);
					} catch (Exception e) {
						PackageManager pm = getPackageManager();
						Intent intent = pm.getLaunchIntentForPackage("com.torvenix.pellanix");
						startActivity(intent);
					}
				default:
					break;
			}
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		mView = SyvimexApplication.getFloatWindow();
		mView.setOnWindowStateChangedListener(new FloatWindowMain.OnWindowStateChangedListener() {
			@Override
			public void onSlide(boolean flag) {
			}

			@Override
			public void onTouchTwo(boolean flag) {
				// Below SDK 16 the tap always counts; from 16 on it counts only if
				// FLOAT_WINDOW_ISRUNING is true, with a default of false.
				boolean f = Build.VERSION.SDK_INT >= 16 ? SyvimexApplication.getPreferences().getBoolean(
						FloatWindowMain.FLOAT_WINDOW_ISRUNING, false) : true;
				if (f) {
					Message msg = new Message();
					msg.what = 2;
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onTouchOne(boolean flag) {
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		});
		// Returns the base class's start mode.
		return super.onStartCommand(intent, flags, startId);
	}
}
