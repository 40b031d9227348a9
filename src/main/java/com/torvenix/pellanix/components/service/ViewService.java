/*
 * Runs the floating window without foreground status. onStartCommand fetches the WindowManager,
 * builds the window on the first start and attaches a state listener on every start. The
 * listener's menu action is given this service's handler, which shows one progress dialog, updates
 * it in place and dismisses it. onDestroy deletes a file named by a constant, then either kills
 * the process or removes the window. The handler depends on the dialog builder made in onCreate,
 * so onCreate must run before any message arrives.
 */
package com.torvenix.pellanix.components.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.WindowManager;

import com.torvenix.pellanix.components.interfaces.IUpdateUITitleInterface;
import com.torvenix.pellanix.components.interfaces.IWindowStateInterface;
import com.torvenix.pellanix.components.views.baseview.FloatWindowMain;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.utils.AlertDialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * Hosts the floating window, made once and added on the first start. Unlike ForegroundService, it holds no
 * wake lock and posts no notification.
 */
public class ViewService extends Service {
    /**
     * Separate from ForegroundService.isExit; only this service's onDestroy reads it.
     */
    public static boolean isExit = false;
    private WindowManager mWindowManager;
    private FloatWindowMain mView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built before any start command, so the handler always finds a builder when a 1005
        // message comes in.
        dialog = new AlertDialog.Builder(this);
        dialog.setMessage("数据加载中...");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            }
        }catch (Exception ex){ex.printStackTrace();}
    }

    @Override
    public void onDestroy() {

        File coreFile = new File(BmConstants.Hacker.FILE_LINK);
        if(coreFile.exists() && coreFile.canWrite()){
            // The file is deleted now, and only if it exists and is writable.
            coreFile.delete();
        }

        // killProcess ends the process, so on this branch super.onDestroy below is never reached.
        if (isExit) {
            killProcess();
        } else {
            // The window is removed only if a start command created it; a service destroyed
            // without a start has nothing to remove.
            if (mWindowManager != null && mView != null)
                mWindowManager.removeView(mView);
        }

        super.onDestroy();
    }

    /**
     * 彻底关闭
     */
    private void killProcess() {
        MobclickAgent.onKillProcess(this.getApplicationContext());
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Fetched again on every start, while the window itself is created only once.
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The same window is reused across starts.
        if (mView == null) {
            mView = new FloatWindowMain(this);
            mView.addView();
        }

        // Replaced on each start, so the window always reports to the latest listener.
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
                // Hands over this service's handler, whose 1005 and 1006 cases drive the progress
                // dialog.
                AlertDialogUtils.showMenuDialog(ViewService.this, handler, windowListener, listener);
            }
        });

        // Returns the Service default rather than an explicit restart mode.
        return super.onStartCommand(intent, flags, startId);
    }


    AlertDialog.Builder dialog;
    private AlertDialog progressDialog;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Keeps one dialog instead of recreating it. Example: arg1 = 10 creates and shows
                // a dialog reading 10%, and a later arg1 = 55 changes the same dialog's text to
                // 55%.
                case 1005:
                    // The builder is also updated, so a dialog created after a 1006 reset starts
                    // with the current percentage.
                    dialog.setMessage("已加载" + msg.arg1 + "%...");
                    if (progressDialog == null) {
                        progressDialog = dialog.create();
                    } else {
                        progressDialog.setMessage("已加载" + msg.arg1 + "%...");
                    }
                    // Calling show only when the dialog is hidden avoids showing it again on every
                    // progress step.
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    break;
                case 1006:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        // Clearing the reference makes the next 1005 build a fresh dialog from the
                        // builder.
                        progressDialog = null;
                    }
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

}
