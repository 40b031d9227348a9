package com.torvenix.pellanix.core.messagemgr;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A worker thread of its own with a handler on it, for work that must not run on the main thread.
 */
public class ThreadMessageHandler {

    private final Handler handler;

    public ThreadMessageHandler() {
        HandlerThread thread = new HandlerThread("ThreadMessageHandler");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public Handler getHandler() {
        return handler;
    }
}
