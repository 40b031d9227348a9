package com.torvenix.gamevideo.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The strip over a feed video's progress bar: a finger drawn along it reports how far across it
 * is (0 to 1) to the slide listener, and lifting the finger calls onUp.
 */
public class VideoTouchView extends View {

    public interface OnTouchSlideListener {
        void onSlide(float percent);

        void onUp();
    }

    private OnTouchSlideListener listener;

    public VideoTouchView(Context context) {
        super(context);
    }

    public VideoTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchSlideListener(OnTouchSlideListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                listener.onSlide(Math.max(0f, Math.min(1f, event.getX() / getWidth())));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onUp();
                return true;
            default:
                return true;
        }
    }
}
