/*
 * Sets up the sandbox host side at startup: init copies a bundled asset into the app's files
 * directory once, registers three SandBoxCore.Receiver callbacks with their intent filters, starts
 * media observation once write-storage permission is held, and logs a URI passed through two proxy
 * conversions. mReceiver logs badge-style extras or prunes the folder of a newly set wallpaper,
 * alarmReceiver turns an alarm alert into an activity launch or a snooze/dismiss dialog, and
 * receiver only logs. onDestroy unregisters the same three receiver objects that init registered,
 * so these fields must stay the same instances between the two calls.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.ly.shahe.stub.OutsideProxyContentProvider;

import com.bmsq.monitor.MediaObserver;
import com.bmsq.zs.VAppPermissionManager;
import com.torvenix.pellanix.sandbox.R;
import com.sandbox.joke.d.core.SandBoxCore;
import com.sandbox.joke.d.ipc.SActivityManager;

import h.a0.a.d.i.i_2;
import h.a0.a.e.e.a;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class SandboxHomeReciver {

    /**
     * Handles the two actions of the filter built in init: the first only logs its userId,
     * packageName and badgerCount extras (the int extras log as -1 when missing), the second keeps
     * only the chosen wallpaper file in its folder.
     */
    public SandBoxCore.Receiver mReceiver = new SandBoxCore.Receiver() {
        @Override
        public void onReceive(Context context, Intent intent, int userId) {
            if (a.v.equals(intent.getAction())) {
                Log.d("kk-test", "onReceive:" + intent);
                Log.d("kk-test", "userId:" + intent.getIntExtra("userId", -1));
                Log.d("kk-test", "packageName:" + intent.getStringExtra("packageName"));
                Log.d("kk-test", "badgerCount:" + intent.getIntExtra("badgerCount", -1));
            } else if ("virtual.android.intent.action.WALLPAPER_CHANGED".equals(intent.getAction())) {
                String data = intent.getStringExtra("android.intent.extra.STREAM");
                // Deletion runs only when i_2.e accepts the path taken from the STREAM extra;
                // otherwise nothing on disk is touched.
                if (i_2.e(data)) {
                    Log.e("MethodInvocationStub", "setBackground:" + data);
                    //只保留当前设置的背景图片
                    File file = new File(data);
                    // Every other regular file in the same parent directory is deleted, e.g. with
                    // a.jpg, b.jpg and a subfolder present and b.jpg chosen, only a.jpg is removed
                    // and the subfolder is skipped; listFiles gives null when the directory cannot
                    // be listed, which the check below covers.
                    File[] files = file.getParentFile().listFiles();
                    if (files != null) {
                        for (File file1 : files) {
                            if (file1.isFile()) {
                                if (!TextUtils.equals(file1.getPath(), file.getPath())) {
                                    file1.delete();
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Reacts only to the alarm alert action; the time shown in the dialog is taken when the
     * broadcast arrives, not from the intent.
     */
    public SandBoxCore.Receiver alarmReceiver = new SandBoxCore.Receiver() {
        @SuppressLint("DefaultLocale")
        @Override
        public void onReceive(Context context, Intent intent, int userId) {
            long currentTime = System.currentTimeMillis();
            if ("com.android.deskclock.ALARM_ALERT".equals(intent.getAction())) {
                // When the sender supplies an intent under showUI it is started instead of the
                // dialog; FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an
                // activity.
                if (intent.hasExtra("showUI")) {
                    Intent show = intent.getParcelableExtra("showUI");
                    show.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SActivityManager.j().b(show, 0);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(currentTime);
                    // Hour and minute are printed with two digits each, e.g. 7:05 shows as 07:05;
                    // the negative button sends a snooze action and the positive a dismiss action,
                    // each bound to one target package and passed to SActivityManager.j().a with
                    // 0.
                    new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog_Alert)
                            .setMessage(String.format("闹钟：%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)))
                            .setNegativeButton("继续睡会", (dialog, which) -> SActivityManager.j().a(new Intent("com.android.deskclock.ALARM_SNOOZE").setPackage("com.bmsq.deskclock"), 0))
                            .setPositiveButton("取消", (dialog, which) -> SActivityManager.j().a(new Intent("com.android.deskclock.ALARM_DISMISS").setPackage("com.bmsq.deskclock"), 0))
                            .show();
                }
            }
        }
    };

    /**
     * Used by two registrations in init, so both the removecall action and package-added
     * broadcasts end up in this single log line, along with any test string extra.
     */
    public SandBoxCore.Receiver receiver = new SandBoxCore.Receiver() {
        @Override
        public void onReceive(Context context, Intent intent, int userId) {
            Log.i("kk", "intent=" + intent + ",userId=" + userId + ",test=" + intent.getStringExtra("test"));
        }
    };

    /**
     * The asset copy runs first and, when the file is missing, blocks the caller for at least half
     * a second before any receiver is registered.
     */
    public void init(Context context) {

        initMagic(context);

        SandBoxCore.O().a(context, receiver, new IntentFilter("com.bmsq.dialer.removecall"));

        // PACKAGE_ADDED broadcasts carry a package: data URI, so without the package scheme this
        // filter would match none of them.
        IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        filter.addDataScheme("package");
        SandBoxCore.O().a(context, receiver, filter);



        // Runtime permissions exist only from API 23, so older devices start observing at once; on
        // newer ones a missing grant leads to a request and observation is not started in this
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission(context)) {
                MediaObserver.observe(context);
            } else {
                // requestPermission casts context to Activity, so init must receive an Activity
                // whenever this branch can run.
                requestPermission(context);
            }
        } else {
            MediaObserver.observe(context);
        }



        IntentFilter ff1 = new IntentFilter("com.android.deskclock.ALARM_ALERT");
        SandBoxCore.O().a(context, alarmReceiver, ff1);


        // One filter carries both actions that mReceiver tells apart by comparing the intent
        // action.
        IntentFilter ff2 = new IntentFilter(a.v);
        ff2.addAction("virtual.android.intent.action.WALLPAPER_CHANGED");
        SandBoxCore.O().a(context, mReceiver, ff2);

        // Round-trips a sample content URI through the two OutsideProxyContentProvider conversions
        // and logs all three forms side by side.
        String call = "content://123456/1/2/3?a=1&b=2";
        Uri u1 = Uri.parse(call);
        Uri u2 = OutsideProxyContentProvider.a(u1);
        Uri u3 = OutsideProxyContentProvider.b(u2);
        Log.e("V++", "u1=" + u1);
        Log.e("V++", "u2=" + u2);
        Log.e("V++", "u3=" + u3);

        SandBoxCore.O().I();
        VAppPermissionManager.get().setThirdAppInstallationEnable(true);

    }

    /**
     * Unregistering receiver once drops both of the filters it was registered with in init.
     */
    public void onDestroy(Context context) {
        context.unregisterReceiver(alarmReceiver);
        context.unregisterReceiver(receiver);
        context.unregisterReceiver(mReceiver);
    }

    /**
     * 解压magic到magic.mgc文件中
     *
     * @param context
     * @throws IOException
     */
    private void copyBigDataToSD(Context context, String strOutFileName)
            throws IOException {
        // Try-with-resources closes both streams even when a read or write fails; the IOException
        // still reaches initMagic.
        try (OutputStream myOutput = new FileOutputStream(strOutFileName);
             InputStream myInput = context.getAssets().open("magic.mgc")) {
            byte[] buffer = new byte[1024];
            int length = myInput.read(buffer);

            // Copies in 1024-byte chunks until read returns -1 at end of stream, e.g. a 2500-byte
            // asset is written as 1024, 1024 and 452 bytes.
            while (length > 0) {
                myOutput.write(buffer, 0, length);
                length = myInput.read(buffer);
            }

            myOutput.flush();
        }
    }


    /**
     * Copies the asset only when the target file does not exist yet, so an existing file is left
     * as it is.
     */
    private void initMagic(Context context) {
        String rootdir = context.getApplicationContext().getFilesDir()
                .getAbsolutePath();
        String filename_new = rootdir + "/magic.mgc";
        try {
            File file_new = new File(filename_new);
            if (!file_new.exists()) {
                File file2 = new File(rootdir);
                file2.mkdirs();
                // sleep is a static method, so the calling thread itself waits 500 ms before the
                // copy starts.
                Thread t = new Thread();
                t.sleep(500);
                copyBigDataToSD(context, filename_new);
            }

        } catch (IOException e) {
            // Copy failures are only logged, so init goes on with receiver setup either way.
            Log.e("initMagic", "copy magicto sdcard is failed!");
            e.printStackTrace();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
    }


    private void requestPermission(Context context) {
        // When the user has refused before, a long toast explains the need instead of asking
        // again; otherwise the system dialog is requested with request code 6, whose answer
        // arrives in that Activity's onRequestPermissionsResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(context, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
        }
    }

    private boolean checkPermission(Context context) {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }
}
