package com.torvenix.downframework.android.application;

import android.content.Context;

import com.torvenix.pellanix.basecommons.utils.ErrorLogUtils;
import com.torvenix.downframework.utils.LogUtil;

import java.io.File;

/**
 * The download sample app's crash handler: an uncaught exception's trace is kept as a file under
 * the app's files dir (ErrorLogUtils), and the reports kept from earlier runs are handed on at the
 * next start. The sample names no report server, so they go to the log.
 */
public class CrashHandler {

    private static CrashHandler instance;
    private Context context;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        ErrorLogUtils.setup(this.context);
    }

    public void sendPreviousReportsToServer() {
        File[] reports = new File(context.getFilesDir(), "error_log").listFiles();
        if (reports == null) return;
        for (File report : reports) {
            LogUtil.e(this, "previous crash report: " + report.getName());
        }
    }
}
