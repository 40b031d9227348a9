/*
 * Runs one static one-second Android countdown. It passes each remaining second to a single
 * optional callback, then -1 when it ends.
 */
package app.util;

import android.os.CountDownTimer;
import android.util.Log;

import download.ResultCallback;

public class SingleCountDown {
    public static ResultCallback<Integer> callback;
    public static CountDownTimer countDownTimer;// 倒计时


    public static ResultCallback getCallback() {
        return callback;
    }

    public static void cancel() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        callback = null;
    }


    public static void start2(final int counts) {
        Log.w("cdt", "countDownTimer:" + countDownTimer);
        // Calls are ignored while countDownTimer is set, and onFinish does not clear it. After a
        // finished run, only cancel allows a new countdown.
        if (null != countDownTimer) {
            return;
        }

        countDownTimer = new CountDownTimer(counts * 1000, 1000) {
            @Override
            public void onFinish() {
                if (getCallback() != null) {
                    getCallback().onResult(-1);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                //millisUntilFinished 是还剩的毫秒数
                int second = (int) (millisUntilFinished / 1000L);
                if (getCallback() != null) {
                    getCallback().onResult(second);
                }
            }
        };
        countDownTimer.start();

    }

    public static void setCallback(ResultCallback<Integer> callback) {
        SingleCountDown.callback = callback;
    }
}
