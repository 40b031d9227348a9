// Stand-in for the GDT ad SDK, which no registry serves: initialization. It keeps the app id and reports a started SDK; no ad is ever served.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String appId;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception error);
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        if (listener == null) return;
        if (appId == null) listener.onStartFailed(new IllegalStateException("initWithoutStart was not called"));
        else listener.onStartSuccess();
    }
}
