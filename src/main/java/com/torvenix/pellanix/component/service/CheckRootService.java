/*
 * Runs a root-permission check on request and reports the result over the default EventBus. A
 * CheckControl event that is switched on starts a background task, unless a check is already
 * running. The task copies a checker asset chosen by SDK level into the files directory and starts
 * it through the native helper. It then polls that helper for a result and finally posts a
 * PermissionCheckerMessage. The rootCheckIdle flag is shared between the service and the task, and
 * it keeps a second check from starting while one is running.
 */
package com.torvenix.pellanix.component.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.torvenix.pellanix.business.BmRootCheckNative;
import com.torvenix.pellanix.data.eventbus.CheckControl;
import com.torvenix.pellanix.data.eventbus.CheckRootStatus;
import com.torvenix.pellanix.data.eventbus.PermissionCheckerMessage;
import com.torvenix.pellanix.util.AssetCopyUtil;
import com.torvenix.pellanix.util.RootCheckUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CheckRootService extends Service {
    public static final int RESULT_SUCCESS = 1;
    private static final int DEFAULT_STATUS = 1;
    private String filesDirPath;
    private AssetManager assetManager;
    /**
     * Set false when a task begins and true again in postResult; it is read and written on the
     * main thread, since onPreExecute and onPostExecute both run there.
     */
    private boolean rootCheckIdle = true;
    private CheckRootTask checkTask;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        assetManager = getAssets();
        filesDirPath = getFilesDir().getPath();
        // Registered here and unregistered in onDestroy, so CheckControl events only reach the
        // service while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CheckControl checkControl) {
        // A CheckControl that is switched off is ignored; it does not cancel a running task.
        if (checkControl.onOrOff) {
            if (!rootCheckIdle) {
                // While a check is running, a further request only gets the status event again,
                // and no second task starts.
                EventBus.getDefault().post(new CheckRootStatus(DEFAULT_STATUS));
            } else {
                checkTask = new CheckRootTask(CheckRootService.this);
                checkTask.execute();
            }
        }
    }

    class CheckRootTask extends AsyncTask<Void, Void, Integer> {

        private Context context;
        private int retries;

        public CheckRootTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Posts the status and marks the service busy on the main thread before doInBackground
            // starts.
            EventBus.getDefault().post(new CheckRootStatus(DEFAULT_STATUS));
            rootCheckIdle = false;
            // Gives at most 30 polls one second apart, so a check waits about 30 seconds before
            // giving up with -1.
            retries = 30;
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            try {

                // Lollipop and later get the "checker5" asset and older releases get "checker4";
                // both are written under the same name "checker", so the native start call needs
                // only the directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AssetCopyUtil.copyAsset("checker5", assetManager, filesDirPath, "checker");
                } else {
                    AssetCopyUtil.copyAsset("checker4", assetManager, filesDirPath, "checker");
                }

                int result = -1;
                // Polling only happens when the native start call returns 0; any other return
                // leaves result at -1.
                if (BmRootCheckNative.startSu(filesDirPath) == 0) {
                    // poll the native check once per second until a result arrives or retries run out
                    while ((retries > 0) && (result == (-1)) && !isCancelled()) {
                        result = BmRootCheckNative.getResult();
                        SystemClock.sleep(1000);
                        retries--;
                    }
                }
                return result;
            } catch (Exception e) {
                // Any exception, such as a failed asset copy, is reported as -1, the same as a
                // timeout.
                return (-1);
            }
        }

        @Override
        protected void onPostExecute(Integer s) {
            postResult(s);
        }

        protected void postResult(Integer result) {
            // The flag is reset before posting, so a new request can start a fresh check as soon
            // as this one has reported.
            rootCheckIdle = true;
            EventBus eventBus = EventBus.getDefault();
            // The first value is true only when the native result equals 1; for example, -1 after
            // 30 empty polls gives false. The second value comes from a separate check that uses
            // the context.
            PermissionCheckerMessage resultMsg = new PermissionCheckerMessage(result == RESULT_SUCCESS, RootCheckUtil.checkRoot(context));
            eventBus.post(resultMsg);
        }
    }
}
