package com.torvenix.pellanix.sandbox.utils;

import android.os.RemoteException;
import android.os.SystemClock;

import com.fennonor.aidl.IResultListener;

/**
 * Times one use of the in-game speed-up, from the plug-in's start of it to its stop, and hands
 * the seconds back to the plug-in ("speed_time").
 */
public class SpeedTimeReport {
    private final IResultListener listener;
    private long start;

    public SpeedTimeReport(IResultListener listener) {
        this.listener = listener;
    }

    public void startTime() {
        start = SystemClock.elapsedRealtime();
    }

    public void stopTime() {
        long seconds = (SystemClock.elapsedRealtime() - start) / 1000;
        try {
            listener.netDataCallBack("speed_time", String.valueOf(seconds));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
