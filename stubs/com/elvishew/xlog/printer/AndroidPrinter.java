/* Stand-in for the XLog logging library (com.elvishew.xlog), which no registry serves: the members BmLog calls, written from its callers. */
package com.elvishew.xlog.printer;

import android.util.Log;

/** Prints to logcat; with auto-split, long messages go out in chunks logcat accepts. */
public class AndroidPrinter implements Printer {
    private static final int MAX_CHUNK = 4000;
    private final boolean autoSplit;

    public AndroidPrinter(boolean autoSplit) {
        this.autoSplit = autoSplit;
    }

    @Override
    public void println(int logLevel, String tag, String msg) {
        String text = String.valueOf(msg);
        if (!autoSplit || text.length() <= MAX_CHUNK) {
            Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, logLevel)), tag, text);
            return;
        }
        for (int start = 0; start < text.length(); start += MAX_CHUNK) {
            Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, logLevel)), tag,
                    text.substring(start, Math.min(text.length(), start + MAX_CHUNK)));
        }
    }
}
