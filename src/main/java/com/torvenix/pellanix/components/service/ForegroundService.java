/*
 * Keeps the app in the foreground while its floating window runs. onCreate takes a screen-bright
 * wake lock and uses reflection to pick either the startForeground/stopForeground pair or the
 * older setForeground call. Each start command then shows or removes the ongoing notification,
 * depending on the intent action. onStartCommand also creates the floating window once and hooks
 * up its listener; the menu action gets the handler that turns progress messages into a dialog.
 * onDestroy drops the notification, deletes a file named by a constant, and then either kills the
 * whole process or only removes the window. onCreate must run before any start, because the
 * reflected methods and the dialog builder are set there.
 */
package com.torvenix.pellanix.components.service;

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

import com.torvenix.pellanix.components.interfaces.IUpdateUITitleInterface;
import com.torvenix.pellanix.components.interfaces.IWindowStateInterface;
import com.torvenix.pellanix.components.views.baseview.FloatWindowMain;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.utils.AlertDialogUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ForegroundService extends Service {
    /**
     * Notification id shared by the start and stop paths, so stopForegroundCompat always removes
     * the notification that startForegroundCompat posted.
     */
    static final int ID = 4099;
    /**
     * Static and public, so any code in the process can set it before the service is destroyed;
     * only onDestroy reads it.
     */
    public static boolean isExit = false;
    /**
     * handleCommand compares the start intent's action to these two strings; any other action, or
     * none, changes nothing.
     */
    public static final String ACTION_FOREGROUND = "com.example.android.apis.FOREGROUND";
    public static final String ACTION_BACKGROUND = "com.example.android.apis.BACKGROUND";
    //前台相关的接口通过反射调用
    private NotificationManager mNM;
    /**
     * Filled only in onCreate. Either mStartForeground and mStopForeground are both set and
     * mSetForeground is left null, or both are null and mSetForeground is set.
     */
    private Method mSetForeground;
    private Method mStartForeground;
    private Method mStopForeground;
    private PowerManager.WakeLock mWakeLock;
    private PowerManager mPowerManager;
    private WindowManager mWindowManager;
    private FloatWindowMain mView;


    /**
     * Parameter lists passed to getMethod; they must match startForeground(int, Notification),
     * stopForeground(boolean) and setForeground(boolean) exactly, or the lookup fails.
     */
    private static final Class<?>[] mSetForegroundSignature = new Class[]{
            boolean.class};
    private static final Class<?>[] mStartForegroundSignature = new Class[]{
            int.class, Notification.class};
    private static final Class<?>[] mStopForegroundSignature = new Class[]{
            boolean.class};
    /**
     * Argument arrays reused on every call and overwritten just before each invoke, so no array is
     * allocated per notification change.
     */
    private Object[] mSetForegroundArgs = new Object[1];
    private Object[] mStartForegroundArgs = new Object[2];
    private Object[] mStopForegroundArgs = new Object[1];
    int mPid;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //反射调用方法
    void invokeMethod(Method method, Object[] args) {
        try {
            method.invoke(this, args);
        } catch (InvocationTargetException e) {
            // Should not happen.
        } catch (IllegalAccessException e) {
            // Should not happen.
        }
    }

    //显示Notification
    void startForegroundCompat(int id, Notification notification) {
        // If we have the new startForeground API, then use it.
        if (mStartForeground != null) {
            // Reflection needs boxed arguments, so the int id goes in as an Integer; for example,
            // id 4099 becomes Integer 4099 in slot 0.
            mStartForegroundArgs[0] = Integer.valueOf(id);
            mStartForegroundArgs[1] = notification;
            invokeMethod(mStartForeground, mStartForegroundArgs);
            return;  //注意这是普通return
        }
        // Fall back on the old API.
        mSetForegroundArgs[0] = Boolean.TRUE;
        invokeMethod(mSetForeground, mSetForegroundArgs);
        mNM.notify(id, notification);
    }

    //取消Notification显示
    void stopForegroundCompat(int id) {
        // If we have the new stopForeground API, then use it.
        if (mStopForeground != null) {
            // TRUE asks stopForeground to remove the notification as well as the foreground state.
            mStopForegroundArgs[0] = Boolean.TRUE;
            invokeMethod(mStopForeground, mStopForegroundArgs);
            return;
        }
        // Fall back on the old API.
        mNM.cancel(id);
        mSetForegroundArgs[0] = Boolean.FALSE;
        invokeMethod(mSetForeground, mSetForegroundArgs);
    }


    @Override
    public void onCreate() {
        //电源
        mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Keeps the screen on at full brightness for the whole life of the service. It is acquired
        // once here and released in onDestroy.
        mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getName());
        // Acquired with no timeout; onDestroy releases it on both of its branches.
        mWakeLock.acquire();

        mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);//获得系统通知管理器

        //进程ID
        mPid = android.os.Process.myPid();

        // Builder reused later by the handler; this first message is replaced as soon as a 1005
        // message arrives.
        dialog = new AlertDialog.Builder(this);
        dialog.setMessage("数据加载中...");

        try {
            mStartForeground = getClass().getMethod("startForeground", mStartForegroundSignature);
            mStopForeground = getClass().getMethod("stopForeground", mStopForegroundSignature);
            // Returning here skips the setForeground lookup. If stopForeground is missing after
            // startForeground was found, the catch below nulls both and the older path is used.
            return;  //注意这是普通return
        } catch (NoSuchMethodException e) {
            // Running on an older platform.
            mStartForeground = mStopForeground = null;
        }
        try {
            mSetForeground = getClass().getMethod("setForeground", mSetForegroundSignature);
        } catch (NoSuchMethodException e) {
            // With neither API present the service cannot work, so creation fails with this
            // exception.
            throw new IllegalStateException("OS doesn't have Service.startForeground OR Service.setForeground!");
        }
    }

    @Override
    public void onDestroy() {
        //释放系统资源
        stopForegroundCompat(ID);

        File coreFile = new File(BmConstants.Hacker.FILE_LINK);
        if(coreFile.exists() && coreFile.canWrite()){
            // The file is deleted immediately.
            coreFile.delete();
        }

        // isExit is static and set outside this class. When it is true, the wake lock is released
        // and the whole process is killed. Otherwise the floating view is removed and the
        // wake lock is released.
        if (isExit) {
            // killProcess does not return, so the wake lock is released before it is called.
            mWakeLock.release();
            killProcess();
        } else {
            // Both fields are set only in onStartCommand, so a service destroyed without ever
            // being started skips the removal.
            if (mWindowManager != null && mView != null)
                mWindowManager.removeView(mView);
            mWakeLock.release();
        }

    }

    /**
     * 彻底关闭
     */
    private void killProcess() {
        // Lets the analytics agent save its data before the process dies; the kill and System.exit
        // that follow end the process from two directions.
        MobclickAgent.onKillProcess(this.getApplicationContext());
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }


    @Override
    public void onStart(Intent intent, int startId) {
        if (intent != null) {
            handleCommand(intent);
        }
    }

    /**
     * Creates and adds the window only on the first call; later calls return the same instance and
     * ignore their context argument.
     */
    public FloatWindowMain getFloatWindow(Context context) {
        if (floatWindowMain == null) {
            floatWindowMain = new FloatWindowMain(context);
            floatWindowMain.addView();
        }
        return floatWindowMain;
    }

    private FloatWindowMain floatWindowMain = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart delivers a null intent, so the notification command is skipped,
        // but the window setup below still runs.
        if (intent != null) {
            handleCommand(intent);
        }


        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mView = getFloatWindow(ForegroundService.this);

        // Set on every start, replacing the previous listener on the same window.
        mView.setOnWindowStateChangedListener(new IWindowStateInterface() {

            @Override
            public void OnFullsceenClosed() {
                mView.switchView();
            }

            @Override
            public void OnAlertDialogItemClicked(FloatWindowMain.IOnTypeSelectedInterface listener, String type) {
            }

            @Override
            public void OnMenuDialogShowClicked(IWindowStateInterface windowListener, IUpdateUITitleInterface listener) {
                // Passes this service's handler, which reacts to what codes 1005 and 1006 by
                // showing or dismissing the progress dialog.
                AlertDialogUtils.showMenuDialog(ForegroundService.this, handler, windowListener, listener);
            }
        });

        // START_STICKY asks the system to recreate the service after it is killed, which leads to
        // the null-intent case handled above.
        return START_STICKY;
    }

    //处理命令。启动服务的命令和取消服务的命令。
    void handleCommand(Intent intent) {
        if (ACTION_FOREGROUND.equals(intent.getAction())) {
            CharSequence text = "八门神器";
            // Uses the icon, ticker text and timestamp constructor; the notification is then
            // handed to the start path under ID.
            Notification notification = new Notification(R.drawable.ic_main32, text, System.currentTimeMillis());//创建一个notification
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);

            //显示Notification
            startForegroundCompat(ID, notification);
        } else if (ACTION_BACKGROUND.equals(intent.getAction())) {
            stopForegroundCompat(ID);
        }
    }

    private void showProcessInfo() {
        //获取显示运行中的进程
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.pid == mPid) {
                appProcess.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }

            String info = "进程信息开始：\n";
            info += "当前进程的用户Id:" + appProcess.uid + "\n";
            info += "当前进程的名称:" + appProcess.processName + "\n";
            info += "当前进程Id:" + appProcess.pid + "\n";
            info += "进程在系统中的重要级别:" + appProcess.importance + "\n";
            info += "进程的重要原因代码:" + appProcess.importanceReasonCode + "\n";
            info += "进程中组件的描述信息:" + appProcess.importanceReasonComponent + "\n";
            info += "当前进程的子进程Id:" + appProcess.importanceReasonPid + "\n";
            info += "在同一个重要级别内的附加排序值:" + appProcess.lru + "\n";

            System.out.print(info);
        }
    }

    AlertDialog.Builder dialog;
    private AlertDialog shownDialog;

    /**
     * Created with no looper argument, so it is bound to the thread that builds the service and
     * runs handleMessage there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1005:
                    // arg1 carries the percentage; for example, arg1 = 40 puts "40%" in the text.
                    dialog.setMessage("已加载" + msg.arg1 + "%...");
                    // Each progress step dismisses the old dialog and creates and shows a new one
                    // from the updated builder.
                    if (shownDialog != null) shownDialog.dismiss();
                    shownDialog = dialog.create();
                    shownDialog.show();
                    break;
                case 1006:
                    if (shownDialog != null) shownDialog.dismiss();
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

}
