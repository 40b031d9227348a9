/*
 * Wraps CountDownTimer so that each one-second tick is split into days, hours, minutes and
 * seconds. The result is passed on as a display string together with the raw remaining
 * milliseconds. The caller must call start() on the returned timer.
 */
package com.torvenix.accounttransaction.utils;

import android.os.CountDownTimer;

public class CountDownUtils {
    public interface OnCountDownFormat{
        /**
         * 格式化倒计时
         * @param timeStr 时间拼接字符串
         * @param time 剩余毫秒数
         */

        void onFormattedTick(String timeStr,long time);
        void onFinish();
    }
         /**
     * 创建倒计时对象
     * @param totalTime 总时间
     * @param onCountDownFormat 格式化最终的时间字符串回调
     */
    public static CountDownTimer createCountDownTimer(long totalTime,OnCountDownFormat onCountDownFormat){
        // Ticks every 1000 ms, and onFinish is forwarded when totalTime runs out.
        return new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Saved because millisUntilFinished is reduced unit by unit below.
                final long timeLeft = millisUntilFinished;
                // Each unit is divided out and its share subtracted, so the next unit only sees
                // the remainder. For example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1
                // second.
                long daySec = 60 * 60 * 24 * 1000; // 天毫秒数
                long day = millisUntilFinished / daySec; // 计算差多少天
                millisUntilFinished -= daySec * day;

                long hrsSec = 60 * 60 * 1000; // 小时毫秒数
                long hrs = millisUntilFinished / hrsSec; // 计算差多少小时
                millisUntilFinished -= hrsSec * hrs;

                String strHrs = "";
                // Hours, minutes and seconds are padded to two digits; hours stay below 24 once
                // days are removed.
                if (hrs < 10) {
                    strHrs = "0" + hrs;
                } else {
                    strHrs = String.valueOf(hrs);
                }

                long minSec = 60 * 1000;// 分钟毫秒数
                long min = millisUntilFinished / minSec;// 计算差多少分钟
                millisUntilFinished -= minSec * min;

                String strMin = "";
                if (min < 10) {
                    strMin = "0" + min;
                } else {
                    strMin = String.valueOf(min);
                }

                long secSec = 1000;// 秒毫秒数
                long sec = millisUntilFinished / secSec;// 计算差多少秒
                String strSec = "";
                if (sec < 10) {
                    strSec = "0" + sec;
                } else {
                    strSec = String.valueOf(sec);
                }
                if(onCountDownFormat != null){
                    // The day part is left out when it is zero. So 90,061,000 ms prints "1天
                    // 01:01:01", and 3,661,000 ms prints "01:01:01".
                    String dayStr = day>0 ? (day + "天 ") : "";
                    onCountDownFormat.onFormattedTick(dayStr + strHrs + ":" + strMin + ":" + strSec,timeLeft);
                }
            }

            @Override
            public void onFinish() {
                if(onCountDownFormat != null){
                    onCountDownFormat.onFinish();
                }
            }
        };
    }
}
