/*
 * Wraps the native titan library: it loads libtitan from a caller-supplied location or from the
 * app's native library directory, then exposes native start and stop, a port query and log
 * switches. nativeLoaded becomes true only after a successful load, and the two log switches check
 * it. start and stop pair the native engine with a connectivity broadcast receiver that pushes the
 * current network state into native code through setNetwork. Call loadNativeLibrary before start;
 * start registers the receiver after nativeStart, and stop unregisters it before nativeStop.
 */
package titan.sdk.android;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import core.Logger;
import core.NetworkUtil;

import java.io.File;

public class TitanSDK {
    static public final String TAG = "TitanSDK";

    static public boolean nativeLoaded;
    static native public int nativeGetPort();
    static native public int nativeStart(String logDir, String configs, boolean logDebug, boolean logConsole);
    static native public void nativeStop();
    static native public int setNetwork(int stat);

    /**
     * Tries libPath first, then the package's nativeLibraryDir; when both fail nothing is thrown
     * and only nativeLoaded shows the outcome. NameNotFoundException can come only from
     * getApplicationInfo in the fallback step.
     */
    static public void loadNativeLibrary(Context context, final String libPath) throws PackageManager.NameNotFoundException {
        boolean soLoaded = false;
        if (null != libPath && !"".equals(libPath)) {
            // The literal "titan" is passed to System.loadLibrary, which searches
            // java.library.path, so it is logged first.
            if ("titan".equals(libPath)) {
                try {
                    Logger.info(TAG, "loadNativeLibrary: system lib path " + System.getProperty("java.library.path"));
                }
                catch (Throwable tr) {
                    Logger.error(TAG, "loadNativeLibrary: system lib path get failed", tr);
                }
                soLoaded = loadSo(libPath);
                Logger.info(TAG, String.format("loadlibrary: tryed native so at %s -> %b", libPath, soLoaded));
            }
            else {
                // Any other value is taken as a directory, e.g. "/data/x" becomes
                // "/data/x/libtitan.so".
                String soPath = libPath + "/libtitan.so";
                File soFile = new File(soPath);
                // If the file is missing or unreadable, System.load is skipped and soLoaded stays
                // false, so the fallback below runs.
                if (soFile.exists() && soFile.isFile() && soFile.canRead()) {
                    Logger.info(TAG, "load so: try native so at " + libPath);
                    soLoaded = loadSo(soPath);
                }
                Logger.info(TAG, String.format("loadlibrary: tryed native so at %s -> %b", libPath, soLoaded));
            }
        }
        // Also reached when libPath is null or empty.
        if (!soLoaded) {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            String soPath = applicationInfo.nativeLibraryDir + "/libtitan.so";
            if (new File(soPath).exists()) {
                Logger.info(TAG, "loadlibrary: try native so at " + applicationInfo.nativeLibraryDir);
                soLoaded = loadSo(soPath);
            }
            Logger.info(TAG, String.format("loadlibrary: tryed native so at %s -> %b", applicationInfo.nativeLibraryDir, soLoaded));
        }
    }

    // "titan" is loaded by library name, anything else as an absolute file path
    @SuppressLint({"UnsafeDynamicallyLoadedCode"})
    static public boolean loadSo(String file) {
        boolean result = false;
        try {
            if ("titan".equals(file)) {
                System.loadLibrary(file);
            }
            else {
                System.load(file);
            }
            // Only a successful load sets the flag; a failed call leaves nativeLoaded as it was.
            nativeLoaded = result = true;
            Logger.info(TAG, "loadNativeLibrary: load success at " + file);
        }
        catch (Throwable tr) {
            // Catching Throwable covers UnsatisfiedLinkError, so a bad library yields false
            // instead of propagating.
            Logger.error(TAG, "loadNativeLibrary: load failed at " + file, tr);
        }
        return result;
    }

    // 注册网络状态监听器
    static public NetworkReceiver networkReceiver;
    /**
     * On each connectivity broadcast it reads the current state and hands it to native code;
     * errors, such as UnsatisfiedLinkError before the library is loaded, are logged rather than
     * thrown.
     */
    static public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                setNetwork(NetworkUtil.getNetworkState(context));
                Logger.info(TAG, String.format("[BroadcastReceiver] intent=%s", (null == intent ? "(null)" : intent.getAction())));
            }
            catch (Throwable tr) {
                Logger.error(TAG, String.format("[BroadcastReceiver] intent=%s", (null == intent ? "(null)" : intent.getAction())), tr);
            }
        }
    }
    /**
     * A non-null networkReceiver means one is already registered, so repeated calls register only
     * once.
     */
    static public void registerNetworkListener(Context activity) {
        // 注册网络状态监听器
        if (null != networkReceiver) {
            return;
        }
        networkReceiver = new NetworkReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(networkReceiver, intentFilter);
    }

    static public void logMessage(String message) {
        Logger.log(message);
    }
    static native private void setLogCallback(boolean enable);
    static native private void setLogConsole(boolean enable);

    /**
     * Without the library these calls are silently ignored instead of throwing
     * UnsatisfiedLinkError.
     */
    static public void enableLogCallback(boolean enable) { if (nativeLoaded) setLogCallback(enable); }
    static public void enableLogConsole(boolean enable) { if (nativeLoaded) setLogConsole(enable); }

    static public void start(Context context, String logDir, String configs) {
        // Not guarded like getPort, so calling start before a successful load throws.
        nativeStart(logDir, configs, Logger.isDebugEnabled(), Logger.isConsoleEnabled());
        registerNetworkListener(context);
    }
    static public void stop(Context context) {
        // Unregistering first stops broadcasts from reaching setNetwork once the native side is
        // stopped.
        unregisterNetworkListener(context);
        nativeStop();
    }

    static public void unregisterNetworkListener(Context context) {
        if (null == networkReceiver)
            return;
        try {
            context.unregisterReceiver(networkReceiver);
        }
        catch (Throwable tr) {
            Logger.error(TAG, "unregisterNetworkStatusListener: failed", tr);
        }
        finally {
            // The field is cleared even if unregistering failed, so a later
            // registerNetworkListener registers a fresh receiver.
            networkReceiver = null;
        }
    }

    /**
     * Returns 0 when the native call throws, for example when the library is not loaded.
     */
    static public int getPort() {
        try {
            return nativeGetPort();
        }
        catch (Throwable tr) {
            return 0;
        }
    }

}
