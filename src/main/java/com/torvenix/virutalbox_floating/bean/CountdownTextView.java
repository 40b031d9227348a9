/*
 * A TextView that runs an Android CountDownTimer and rebuilds its own text on every tick as a
 * label, minutes and zero-padded seconds, colouring the minutes and the seconds with separate
 * spans. Callers set the duration in seconds through setTotalTimeMillis and then call start. The
 * first tick after each start notifies the CloudManager countdown callback, and every tick reports
 * the whole remaining seconds to the listener. Each tick stores the remaining time, so a view that
 * is detached and later reattached resumes from where it stopped. pause cancels the timer and
 * drops the listener.
 */
package com.torvenix.virutalbox_floating.bean;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cloud.CloudManager;

public class CountdownTextView extends TextView {
    /**
     * Precomputed two-digit strings for 0 to 59, so ticks can look them up instead of formatting.
     */
    private static final String[] SECONDS_FORMAT = new String[60];

    static {
        for (int i = 0; i < 60; i++) {
            SECONDS_FORMAT[i] = String.format("%02d", i);
        }
    }

    private CountDownTimer countDownTimer;
    private long totalTimeMillis;
    private long intervalMillis = DateUtils.SECOND_IN_MILLIS;
    private OnCountdownFinishedListener listener;
    private int timeNumberColor = Color.parseColor("#0089FF");
    private int textColor = Color.WHITE;
    private final SpannableStringBuilder textBuilder = new SpannableStringBuilder();
    private ForegroundColorSpan numberSpan;
    private final ForegroundColorSpan textSpan;
    /**
     * -1 before the first tick, then the last remaining milliseconds, and 0 after finishing;
     * onAttachedToWindow resumes only from a positive value.
     */
    private long tempTotalTimeMillis = -1;
    private boolean isShowFree = false;
    /**
     * Reset by each start and set on the first tick, so the started callback fires once per start.
     */
    private boolean isSkip = false;
    private boolean isDetachedFromWindow = false;//是否window detach

    public CountdownTextView(@NonNull Context context) {
        super(context);
        // Only this constructor forces white text. textSpan is built once from the initial colour,
        // so a later setTextColor changes the base colour but not the minutes span.
        setTextColor(Color.WHITE);
        numberSpan = new ForegroundColorSpan(timeNumberColor);
        textSpan = new ForegroundColorSpan(textColor);
    }

    public CountdownTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        numberSpan = new ForegroundColorSpan(timeNumberColor);
        textSpan = new ForegroundColorSpan(textColor);
    }

    public CountdownTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        numberSpan = new ForegroundColorSpan(timeNumberColor);
        textSpan = new ForegroundColorSpan(textColor);
    }

    private void applySpan(int start, int end, ForegroundColorSpan span) {
        textBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void updateDisplay(long millisUntilFinished) {
        // Example: 125500 ms gives 2 minutes and (125500 % 60000) / 1000 = 5 seconds, displayed as
        // 2, then 05.
        int minutes = (int) (millisUntilFinished / (1000 * 60));
        int seconds = (int) ((millisUntilFinished % (1000 * 60)) / 1000);

        // The same builder is reused on every tick, so both the text and the old spans must be
        // cleared first.
        textBuilder.clear();
        textBuilder.clearSpans();

        if (isShowFree) {
            textBuilder.append("变速使用倒计时：");
        } else {
            textBuilder.append("变速体验倒计时：");
        }
        String minuteStr = String.valueOf(minutes);
        textBuilder.append(minuteStr);
        applySpan(textBuilder.length() - minuteStr.length(), textBuilder.length(), textSpan);

        textBuilder.append(" 分 ");
        // The modulo keeps seconds within 0 to 59, so the lookup table always applies; the format
        // call is only a fallback.
        String secondStr = seconds < SECONDS_FORMAT.length ? SECONDS_FORMAT[seconds] : String.format("%02d", seconds);
        textBuilder.append(secondStr);
        applySpan(textBuilder.length() - secondStr.length(), textBuilder.length(), numberSpan);

        textBuilder.append(" 秒");

        setText(textBuilder);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only after a real detach with time left, restarting the timer from the stored
        // remaining milliseconds.
        if (tempTotalTimeMillis != -1 && tempTotalTimeMillis > 0 && isDetachedFromWindow) {
            isDetachedFromWindow = false;
            totalTimeMillis = tempTotalTimeMillis;
            start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetachedFromWindow = true;
        Log.d("devlog", "onDetachedFromWindow");
        // Cancelling the timer keeps ticks from updating a view that is off the window.
        cancelCountdown();
    }

    public void pause() {
        cancelCountdown();
        listener = null;
    }

    public void setListener(OnCountdownFinishedListener listener) {
        this.listener = listener;
    }

    public void setShowFree(boolean showFree) {
        isShowFree = showFree;
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        super.setTextColor(color);
    }

    public void setTimeNumberColor(int color) {
        timeNumberColor = color;
        numberSpan = new ForegroundColorSpan(color);
    }

    /**
     * The argument is in seconds and is stored as milliseconds, e.g. 90 becomes 90000.
     */
    public void setTotalTimeMillis(long seconds) {
        this.totalTimeMillis = seconds * 1000;
    }

    public void start() {
        // Cancels any running timer first, so at most one timer drives the text.
        cancelCountdown();
        isSkip = false;
        countDownTimer = new CountDownTimer(totalTimeMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isSkip) {
                    isSkip = true;
                    if (CloudManager.getInstance().getCountdownCallback() != null) {
                        CloudManager.getInstance().getCountdownCallback().onCountdownStarted();
                    }
                }
                updateDisplay(millisUntilFinished);
                tempTotalTimeMillis = millisUntilFinished;
                // Remaining seconds are truncated, e.g. 59800 ms reports 59.
                if (listener != null)
                    listener.onCountdownCount((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Setting 0 stops a later reattach from restarting a finished countdown.
                tempTotalTimeMillis = 0;
                updateDisplay(0);
                if (listener != null) {
                    listener.onCountdownFinished();
                }
            }
        }.start();
    }

    public interface OnCountdownFinishedListener {
        void onCountdownCount(int totalSeconds);
        void onCountdownFinished();
    }
}
