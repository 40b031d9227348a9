// Part of a stand-in for the Titan file-acceleration SDK (packages core.* and titan.sdk.android.*), which no registry
// serves: the SDK's log, written to logcat and handed to the one listener set.
package core;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Titan";
    private static volatile LogListener listener;
    private static volatile boolean debugEnabled;
    private static volatile boolean consoleEnabled = true;

    private Logger() {
    }

    /** The listener gets every line from now on; null stops the forwarding. */
    public static void setListener(LogListener logListener, boolean console) {
        listener = logListener;
        consoleEnabled = console;
    }

    /** The second flag asks to keep the setting across starts; nothing is kept across starts here. */
    public static void setDebugEnabled(boolean debug, boolean keep) {
        debugEnabled = debug;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean isConsoleEnabled() {
        return consoleEnabled;
    }

    public static void log(String message) {
        if (consoleEnabled) Log.i(TAG, message);
        LogListener l = listener;
        if (l != null) l.onLog(message);
    }

    public static void info(String tag, String message) {
        log("[" + tag + "] " + message);
    }

    public static void warn(String tag, String message, Throwable tr) {
        log("[" + tag + "] " + message + (tr == null ? "" : Log.getStackTraceString(tr)));
    }

    public static void error(String tag, String message, Throwable tr) {
        warn(tag, message, tr);
    }
}
