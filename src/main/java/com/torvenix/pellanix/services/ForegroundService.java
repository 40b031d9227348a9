package com.torvenix.pellanix.services;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.view.WindowManager;

import com.torvenix.pellanix.SyvimexApplication;
import com.torvenix.pellanix.R;
import com.torvenix.pellanix.baseview.FloatWindowMain;
import com.torvenix.pellanix.data.DiscuzConstrant;
import com.torvenix.pellanix.ui.MainTabsActivity;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Service that can run in the foreground. startForeground/stopForeground are
 * looked up by reflection; if they are missing, the older setForeground API is used.
 */
public class ForegroundService extends Service {
    /**
     * Static, so it outlives this service instance. Message 1 sets it, and onDestroy reads it to
     * choose between ending the whole process and only removing the floating view.
     */
    public static boolean isExit = false;
    /**
     * Both compat wrappers use this notification id. The old-API path cancels by id, so start and
     * stop must pass the same value.
     */
    static final int ID = 4099;
    int mPid;
    private NotificationManager mNM;
    /**
     * Parameter types for the reflective lookups in onCreate. They must match
     * setForeground(boolean), startForeground(int, Notification) and stopForeground(boolean)
     * exactly, or getMethod throws NoSuchMethodException.
     */
    private final static Class<?>[] mSetForegroundSignature = new Class[]{
            boolean.class};
    private final static Class<?>[] mStartForegroundSignature = new Class[]{
            int.class, Notification.class};
    private final static Class<?>[] mStopForegroundSignature = new Class[]{
            boolean.class};
    private Method mSetForeground;
    private Method mStartForeground;
    private Method mStopForeground;
    /**
     * These argument arrays are reused and filled just before each invoke. Calls from two threads
     * at once would overwrite each other's arguments.
     */
    private Object[] mSetForegroundArgs = new Object[1];
    private Object[] mStartForegroundArgs = new Object[2];
    private Object[] mStopForegroundArgs = new Object[1];
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    private WindowManager mWindowManager;
    FloatWindowMain mView;
    /**
     * Intent action that puts the service into the foreground.
     */
    public static final String ACTION_FOREGROUND = "com.example.android.apis.FOREGROUND";
    /**
     * Intent action that takes the service out of the foreground.
     */
    public static final String ACTION_BACKGROUND = "com.example.android.apis.BACKGROUND";
    AlertDialog.Builder dialog;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, so
     * listener callbacks are handled there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Only records the exit request. The process is ended later, in onDestroy.
                case 1:// 这个通知我退出
                    isExit = true;
                    break;
                case 2:// 当前的悬浮标被点击了
                    Intent intent = new Intent();
                    intent.setClass(ForegroundService.this,
                            MainTabsActivity.class);
                    intent.putExtra("isExternal", "1");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // A Service has no activity task of its own, so NEW_TASK is required to start
                    // an activity from here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                default:
                    break;
            }
        }
    };

    /**
     * Only the two actions above are handled; any other action is ignored. The intent must be
     * non-null, and both callers check for this.
     */
    void handleCommand(Intent intent) {
        if (ACTION_FOREGROUND.equals(intent.getAction())) {
            // In this sample, we'll use the same text for the ticker and the expanded notification
            CharSequence icon = "八门神器";
            // Set the icon, scrolling text and timestamp. Note that in this example,
            // we use the same string for the ticker and the expanded notification text.
            Notification notification = new Notification(R.drawable.icon, icon,
                    System.currentTimeMillis());
            // The PendingIntent to launch our activity if the user selects this notification
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, MainTabsActivity.class), 0);
            // Set the info for the views that show in the notification panel.
            CharSequence contentTitle = "八门神器";
            CharSequence contentText = "八门神器";
            notification.setLatestEventInfo(this, contentTitle,
                    contentText, contentIntent);
            startForegroundCompat(ID, notification);
        } else if (ACTION_BACKGROUND.equals(intent.getAction())) {
            stopForegroundCompat(ID);
        }
    }

    /**
     * Exceptions thrown by the reflected call are swallowed. A failed start or stop leaves the
     * foreground state unchanged and gives the caller no signal.
     */
    void invokeMethod(Method method, Object[] args) {
        try {
            method.invoke(this, args);
        } catch (InvocationTargetException e) {
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * This is a wrapper around the new stopForeground method, using the older
     * APIs if it is not available.
     */
    void stopForegroundCompat(int id) {
        if (mStopForeground != null) {
            // TRUE makes stopForeground remove the notification as well.
            mStopForegroundArgs[0] = Boolean.TRUE;
            invokeMethod(mStopForeground, mStopForegroundArgs);
        } else {
			/* Fall back on the old API. Note to cancel BEFORE changing the
			 foreground state, since we could be killed at that point.*/
            mNM.cancel(id);
            mSetForegroundArgs[0] = Boolean.FALSE;
            invokeMethod(mSetForeground, mSetForegroundArgs);
        }
    }

    /**
     * This is a wrapper around the new startForeground method, using the older
     * APIs if it is not available.
     */
    void startForegroundCompat(int id, Notification notification) {
        // If we have the new startForeground API, then use it.
        if (mStartForeground != null) {
            // Arguments must stay in the order of mStartForegroundSignature: int, then
            // Notification.
            mStartForegroundArgs[0] = Integer.valueOf(id);
            mStartForegroundArgs[1] = notification;
            invokeMethod(mStartForeground, mStartForegroundArgs);
            // Returning here keeps the old-API path from also running.
            return;
        }
		/* Fall back on the old API. */
        mSetForegroundArgs[0] = Boolean.TRUE;
        invokeMethod(mSetForeground, mSetForegroundArgs);
        // setForeground posts no notification itself, so it is posted here under the same id that
        // stopForegroundCompat cancels.
        mNM.notify(id, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Held from creation. SCREEN_BRIGHT keeps the screen on at full brightness while held. In
        // this class it is released in onDestroy.
        mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getName());
        mWakeLock.acquire();

		/* Look up startForeground/stopForeground by reflection. */
        mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Kept so that showProcessInfo can pick out this process.
        mPid = android.os.Process.myPid();
        try {
            // getMethod also searches inherited public methods, so this finds the platform's
            // Service methods.
            mStartForeground = getClass().getMethod("startForeground",
                    mStartForegroundSignature);
            mStopForeground = getClass().getMethod("stopForeground",
                    mStopForegroundSignature);
        } catch (NoSuchMethodException e) {
			/* Running on an older platform. */
            mStartForeground = mStopForeground = null;

			/* Fall back on setForeground. */
            try {
                mSetForeground = getClass().getMethod("setForeground",
                        mSetForegroundSignature);
            } catch (NoSuchMethodException e1) {
                // Should not happen.
                throw new IllegalStateException(
                        "OS doesn't have Service.startForeground OR Service.setForeground!");

            }
            // The dialog builder is created only on this fallback path and stays null when
            // startForeground exists.
            dialog = new AlertDialog.Builder(this);
            dialog.setMessage("数据加载中...");
        }
    }

    @Override
    public void onDestroy() {
        stopForegroundCompat(ID);//清楚当前的通知
        File file = new File(DiscuzConstrant.FILE_LINK);
        if (file.exists() && file.canWrite()) {
            // The file is deleted now.
            file.delete();
        }
        if (isExit) {
            // Tell the system to release the wake lock
            mWakeLock.release();
            // The wake lock is released first, because the process ends here.
            killProcess(); // 进程退出
        } else {
            // Both fields are set only in onStartCommand, so they are null if no start command
            // arrived.
            if (mWindowManager != null && mView != null)
                mWindowManager.removeView(mView);
            mWakeLock.release();
        }
    }

    /**
     * This is the old onStart method that will be called on the pre-2.0
     * platform.  On 2.0 or later we override onStartCommand() so this
     * method will not be called.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        // The intent is null when the system restarts a sticky service.
        if (intent != null)
            handleCommand(intent);
    }

    /**
     * 进程退出操作
     */
    private void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid()); // 结束进程
        System.exit(0);
    }

    /**
     * 打印当前手机运行中的进程信息
     */
    @SuppressWarnings("unused")
    private void showProcessInfo() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == mPid) { //当前进程
                // Changes only this snapshot, for printing. 100 is IMPORTANCE_FOREGROUND, and the
                // process's real priority is unchanged.
                info.importance = 100;
            }
            String msg = "进程信息开始：\n";
            msg += "当前进程的用户Id:" + info.uid + "\n";
            msg += "当前进程的名称:" + info.processName + "\n";
            msg += "当前进程Id:" + info.pid + "\n";
            msg += "进程在系统中的重要级别:" + info.importance + "\n";
            msg += "进程的重要原因代码:" + info.importanceReasonCode + "\n";
            msg += "进程中组件的描述信息:" + info.importanceReasonComponent + "\n";
            msg += "当前进程的子进程Id:" + info.importanceReasonPid + "\n";
            msg += "在同一个重要级别内的附加排序值:" + info.lru + "\n";
            System.out.print(msg);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null)
            handleCommand(intent);
        // The listener is registered again on every start command.
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mView = SyvimexApplication.getFloatWindow();
        mView.setOnWindowStateChangedListener(new FloatWindowMain.OnWindowStateChangedListener() {
            @Override
            public void onSlide(boolean flag) {
                // False marks the end of a slide; the view then snaps to x 0 or to the screen
                // width. Example: getX() 120 on a 1080-wide screen is below 540, so it moves
                // left.
                if (!flag) {
                    // 当前窗口自动向窗口边框处理
                    Float left = mView.getX();
                    if (left < (mView.getScreenWidth() / 2))
                        mView.animate().x(0);
                    else
                        mView.animate().x(mView.getScreenWidth());
                }
            }

            @Override
            public void onTouchTwo(boolean flag) {
                // Opens the main screen only while this preference is true; the default is false.
                boolean f = SyvimexApplication.getPreferences().getBoolean(FloatWindowMain.FLOAT_WINDOW_ISRUNING, false);
                if (f) {
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onTouchOne(boolean flag) {
                // Any single-touch event requests exit.
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });
        // The system restarts the service after killing it and passes a null intent, hence the
        // null checks above.
        return START_STICKY;
    }
}
