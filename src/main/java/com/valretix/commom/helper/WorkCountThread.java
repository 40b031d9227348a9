/*
 * Runs countdown timers on one shared background thread. sendMessage wraps a callback in a
 * CountDownData, stores it in a map keyed by that callback, and posts its runnable after one
 * interval. Each run adds an interval to the consumed time, reports the remaining time through
 * onTick, then either reposts itself or calls onFinish. cancel drops the map entry and sets a flag
 * that stops the reposting and suppresses onFinish.
 */
package com.valretix.commom.helper;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

public class WorkCountThread extends HandlerThread {
    private static final String THREAD_NAME = "T-CountDownTimer";
    private Handler mHandler;
    private static WorkCountThread self;

    public static interface CountDownCallback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private static class CountDownData {
        public CountDownCallback callback;
        public long millisInFuture;
        public long millisInterval;
        public Handler mHandler;
        public long consumeTime;
        public Runnable mRunnable;
        /**
         * Set by cancel, and isFinish treats it as finished. A run that is already queued still
         * calls onTick once, then stops without calling onFinish.
         */
        private volatile boolean isCancel = false;

        public CountDownData(Handler handler) {
            mHandler = handler;
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // Time is added before onTick is called. With interval 1000 and total 2500 the
                    // calls are onTick(1500), onTick(500), onTick(-500) and then onFinish, so the
                    // remaining value can go negative when the total is not a multiple of the
                    // interval.
                    tick();
                    if (callback != null) {
                        callback.onTick(restTime());
                    }
                    if (isFinish()) {
                        if (callback != null) {
                            synchronized (CountDownData.this) {
                                if (isCancel) {
                                    // 已经取消
                                    return;
                                }
                            }
                            callback.onFinish();
                        }
                    } else {
                        keepRun();
                    }
                }
            };
        }

        public void keepRun() {
            mHandler.postDelayed(mRunnable, millisInterval);
        }

        public boolean isFinish() {
            return isCancel || consumeTime >= millisInFuture;
        }

        public long restTime() {
            return millisInFuture - consumeTime;
        }

        public void tick() {
            consumeTime += millisInterval;
        }

        public void cancel() {
            synchronized (this) {
                isCancel = true;
            }
        }
    }

    /**
     * The single instance is created on the first call, and the constructor starts the thread at
     * that point.
     */
    public static WorkCountThread getInstance() {
        if (self == null) {
            synchronized (WorkCountThread.class) {
                if (self == null) {
                    self = new WorkCountThread(THREAD_NAME);
                }
            }
        }
        return self;
    }

    /**
     * Keyed by callback, so sending again with the same callback replaces the entry, and cancel
     * then reaches only the newest timer.
     */
    Map<CountDownCallback, CountDownData> callbackMaps = new HashMap<>();

    private WorkCountThread(String name) {
        super(name);
        // start() has to come before getLooper(), which returns null for a HandlerThread that has
        // not been started.
        start();
        mHandler = new Handler(getLooper());
    }

    public void cancel(CountDownCallback callback) {
        CountDownData cancelData = callbackMaps.get(callback);
        callbackMaps.remove(callback);
        if (cancelData != null) {
            cancelData.cancel();
        }
    }

    public void sendMessage(CountDownCallback callback, long interval, long millisInFuture) {
        CountDownData data = new CountDownData(mHandler);
        data.callback = callback;
        data.millisInterval = interval;
        data.millisInFuture = millisInFuture;
        callbackMaps.put(callback, data);
        data.keepRun();
    }
}
