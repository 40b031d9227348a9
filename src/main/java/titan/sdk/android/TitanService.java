/*
 * Bound service that hosts the engine: the first onBind copies intent extras (library dir, token,
 * port, timeouts, header bypass keys and header lines) into TitanController and starts it, and
 * later binds get the same binder. The binder methods forward to Logger, Settings and
 * TitanController. Registering a log callback stores it in the static logCallback and installs
 * logForwarder as Logger's listener, which posts each message to that callback through TaskRunner.
 * onDestroy stops the controller and clears serviceRunning, so the next bind configures and starts
 * again.
 */
package titan.sdk.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import core.LogListener;
import core.Settings;
import core.TitanController;
import core.Logger;
import core.TaskRunner;

import java.util.ArrayList;

public class TitanService extends Service {

    static public final String TAG = "TitanService";
    static public boolean serviceRunning;

    public final IBinder binder = new ITitanService.Stub() {

        @Override
        public void registerLogCallback(ITitanLogCallback callback) {
            Logger.info("ITitanService", "[TitanSDK]: registerLogCallback. ");
            // The callback is stored before the listener is installed so the forwarder finds it; a
            // null callback removes the listener.
            setLogCallback(callback);
            Logger.setListener( null == callback ? null : getLogForwarder(), false);
        }

        @Override
        public void setLogDebug(boolean socks5) {
            // The socks5 argument is used as the Logger debug flag.
            Logger.setDebugEnabled(socks5, false);
        }

        @Override
        public void setEnabled(final boolean ok) {
            Settings.setEnabled(ok);
        }

        @Override
        public String fetchFile(String fileUrl, String option, int timeout) {
            return TitanController.fetchFile(fileUrl, option, timeout);
        }

        @Override
        public String queryFile(String fileUrl, String option, int timeout) {
            return TitanController.queryFile(fileUrl, option, timeout);
        }
    };

    public static ITitanLogCallback getLogCallback() {
        return logCallback;
    }

    public static ITitanLogCallback logCallback;
    public static ITitanLogCallback setLogCallback(ITitanLogCallback cb) {
        logCallback = cb;
        return cb;
    }

    /**
     * onLog reads logCallback for each message, so a replaced callback takes effect at once and a
     * null one drops the message; the callback is captured at log time and invoked later through
     * TaskRunner.post.
     */
    static public LogListener logForwarder = new LogListener() {

        public static void forwardLog(ITitanLogCallback callback, String message) {
            callback.onLog(message);
        }

        @Override
        public void onLog(String message) {
            ITitanLogCallback callback = getLogCallback();
            if (null != callback) {
                TaskRunner.post(() -> forwardLog(callback, message));
            }
        }
    };
    public static LogListener getLogForwarder() {
        return logForwarder;
    }

    /**
     * synchronized together with serviceRunning makes only the first bind configure and start the
     * controller; concurrent binds wait and then take the early return.
     */
    @Override
    public synchronized IBinder onBind(Intent intent) {
        if (serviceRunning) {
            Logger.info(TAG, "onBind: service running");
            return binder;
        }
        Logger.info(TAG, "onBind: start service");
        serviceRunning = true;
        // Missing int extras default to 0 and a missing string extra to null.
        TitanController.setNativeLibraryDir(intent.getStringExtra("NATIVE_LIBRARY_DIR"));
        TitanController.setToken(intent.getIntExtra("TOKEN", 0));
        TitanController.setListenPort(intent.getIntExtra("LISTEN_PORT", 0));
        TitanController.setPauseTimeout(intent.getIntExtra("PAUSE_TIMEOUT", 0));
        TitanController.setSleepTimeout(intent.getIntExtra("SLEEP_TIMEOUT", 0));
        // Each list extra is optional; a null list is skipped.
        ArrayList<String> keys = intent.getStringArrayListExtra("HTTP_REQUEST_HEADER_BYPASS_KEYS");
        if (null != keys) {
            for (String key : keys) {
                TitanController.addRequestHeaderBypassKey(key);
            }
        }
        keys = intent.getStringArrayListExtra("HTTP_RESPONSE_HEADER_BYPASS_KEYS");
        if (null != keys) {
            for (String key : keys) {
                TitanController.addResponseHeaderBypassKey(key);
            }
        }
        ArrayList<String> lines = intent.getStringArrayListExtra("HTTP_REQUEST_HEADER_LINES");
        if (null != lines) {
            for (String line : lines) {
                TitanController.addHeaderLine(HttpDirection.DIRECTION_REQUEST, line);
            }
        }
        lines = intent.getStringArrayListExtra("HTTP_RESPONSE_HEADER_LINES");
        if (null != lines) {
            for (String line : lines) {
                TitanController.addHeaderLine(HttpDirection.DIRECTION_RESPONSE, line);
            }
        }
        // Started only after every setting above is applied.
        TitanController.start(TitanService.this);
        return binder;
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "onDestroy: stop service");
        super.onDestroy();
        // A failed stop is logged as a warning so serviceRunning is still reset below.
        try {
            TitanController.stop();
        }
        catch (Throwable tr) {
            Logger.warn(TAG, "onDestroy: failed. ", tr);
        }
        serviceRunning = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info(TAG, String.format("onStartCommand: why here? startId=%d", startId));
        // Starting with startService is not used; the request is stopped at once, and
        // START_NOT_STICKY keeps the system from recreating the service for it.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.info(TAG, "onUnbind: ");
        return super.onUnbind(intent);
    }

}
