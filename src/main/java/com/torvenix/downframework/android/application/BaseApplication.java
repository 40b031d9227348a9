/*
 * At process start, initializes AppCache with the application context, then initializes
 * CrashHandler and asks it to send earlier reports.
 */
package com.torvenix.downframework.android.application;

import android.app.Application;

import com.torvenix.downframework.data.AppCache;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppCache.init(getApplicationContext());

        CrashHandler crashHandler = CrashHandler.getInstance();

        crashHandler.init(getApplicationContext());
        crashHandler.sendPreviousReportsToServer();

    }
}
