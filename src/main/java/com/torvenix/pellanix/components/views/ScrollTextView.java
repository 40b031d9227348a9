package com.torvenix.pellanix.components.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 中奖名单: a text view whose lines scroll upward one step at a time, starting over after the last; a tap pauses or
 * resumes the scrolling (updateScrollStatus).
 */
public class ScrollTextView extends TextView {

    private static final long STEP_MILLIS = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean scrolling;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            int end = getLayout() == null ? 0 : getLayout().getHeight() - getHeight();
            scrollTo(0, getScrollY() >= end ? 0 : getScrollY() + 1);
            handler.postDelayed(this, STEP_MILLIS);
        }
    };

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text from its first line and starts scrolling it. */
    public void setScrollText(String text) {
        setText(text);
        scrollTo(0, 0);
        scrolling = false;
        updateScrollStatus();
    }

    /** Pauses the scrolling when it runs, resumes it when it is paused. */
    public void updateScrollStatus() {
        handler.removeCallbacks(step);
        scrolling = !scrolling;
        if (scrolling) {
            handler.postDelayed(step, STEP_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
