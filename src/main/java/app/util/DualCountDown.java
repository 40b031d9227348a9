/*
 * Runs one shared one-second countdown and sends each tick to two optional listeners. All of its
 * state lives in static fields, so every caller sees the same timer. start3 builds an Android
 * CountDownTimer whose ticks record the seconds left and pass them to the second listener, then
 * the first. On finish both listeners receive -1. cancel stops the timer and drops both listeners,
 * so they must be set again before the next run.
 */
package app.util;

import android.os.CountDownTimer;
import android.util.Log;

import download.ResultCallback;

public class DualCountDown {
    public static ResultCallback<Integer> firstCallback;
    public static ResultCallback<Integer> secondCallback;
    /**
     * Updated on every tick and left untouched by cancel, so start3 with continueFromLast resumes
     * from the last reported second.
     */
    public static int remainingSeconds;//视为静态变量保存
    public static CountDownTimer countDownTimer;

    public static ResultCallback getSecondCallback() {
        return secondCallback;
    }

    public static ResultCallback getFirstCallback() {
        return firstCallback;
    }

    public static void cancel() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        firstCallback = null;
        secondCallback = null;
    }

    public static void start3(int counts, boolean continueFromLast) {
        Log.w("cdt", "countDownTimer:" + countDownTimer);

        // While a timer exists, a plain call is ignored. A continuing call restarts from
        // remainingSeconds: a 60-second run that last ticked 42 becomes a new 42-second countdown.
        // The old timer is cancelled first so it cannot tick alongside the new one.
        if (countDownTimer != null) {
            if (!continueFromLast) {
                return;
            }
            counts = remainingSeconds;
            countDownTimer.cancel();
        }

        Log.w("cdt", "countDownTimer_counts" + counts);

        countDownTimer = new CountDownTimer(counts * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 41999 ms left reports 41.
                int second = (int) (millisUntilFinished / 1000);
                setRemainingSeconds(second);
                if (getSecondCallback() != null) {
                    getSecondCallback().onResult(second);
                }

                if (getFirstCallback() != null) {
                    getFirstCallback().onResult(second);
                }
            }

            @Override
            public void onFinish() {
                // Clears the shared field only if it still holds this timer, so a finished timer
                // never wipes out a newer one started by a continuing call.
                if (countDownTimer == this) {
                    countDownTimer = null;
                }
                if (getSecondCallback() != null) {
                    getSecondCallback().onResult(-1);
                }
                if (getFirstCallback() != null) {
                    getFirstCallback().onResult(-1);
                }
            }
        };

        countDownTimer.start();
    }


    public static void setSecondCallback(ResultCallback<Integer> callback) {
        DualCountDown.secondCallback = callback;
    }

    public static void setFirstCallback(ResultCallback<Integer> callback) {
        DualCountDown.firstCallback = callback;
    }

    public static CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public static int setRemainingSeconds(int remainingSeconds) {
        DualCountDown.remainingSeconds = remainingSeconds;
        return remainingSeconds;
    }
}
