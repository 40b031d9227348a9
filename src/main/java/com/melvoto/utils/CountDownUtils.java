/*
 * Builds a countdown that ticks once per second, formats the remaining time as an optional day
 * count plus zero-padded hours, minutes and seconds, and hands it to a listener. The timer is
 * returned unstarted, so the caller must call start() and cancel it when no longer needed.
 */
package com.melvoto.utils;

import android.os.CountDownTimer;

public class CountDownUtils {

    /**
     * @param millisInFuture 时间差
     * @param listener       回调
     */
    public static CountDownTimer formatCountDown(long millisInFuture, OnCountDownFormat listener) {
        CountDownTimer countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 90061000 ms left gives day 1, hour 1, minute 1, second 1, so the text
                // is 1天 01:01:01; under one day the day prefix is dropped.
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                long hour = (millisUntilFinished - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                String hourStr = hour < 10 ? "0" + hour : hour + "";
                long minute = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
                String minuteStr = minute < 10 ? "0" + minute : minute + "";
                long second = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;
                String secondStr = second < 10 ? "0" + second : second + "";
                String formatDownStr = (day > 0 ? day + "天 " : "") + hourStr + ":" + minuteStr + ":" + secondStr;
                if (listener != null) {
                    listener.formatStr(formatDownStr, millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        return countDownTimer;
    }

    public interface OnCountDownFormat {
        void formatStr(String formatStr, long millisUntilFinished);

        void onFinish();
    }
}
