package com.torvenix.gamevideo.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Hosts the video feed and takes the horizontal swipes over it: a swipe to the left calls the
 * left-move listener, one to the right the right-move listener. Vertical moves stay with the
 * children (the feed's pages).
 */
public class InterceptingFrameLayout extends FrameLayout {

    public interface OnLeftMoveListener {
        void onLeftMove();
    }

    public interface OnRightMoveListener {
        void onRightMove();
    }

    private final int minSwipe;
    private OnLeftMoveListener leftMoveListener;
    private OnRightMoveListener rightMoveListener;
    private float downX;
    private float downY;

    public InterceptingFrameLayout(Context context) {
        this(context, null);
    }

    public InterceptingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        minSwipe = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    public void setOnLeftMoveListener(OnLeftMoveListener listener) {
        leftMoveListener = listener;
    }

    public void setOnRightMoveListener(OnRightMoveListener listener) {
        rightMoveListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return isHorizontalSwipe(ev);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isHorizontalSwipe(event)) {
            if (event.getX() < downX) {
                if (leftMoveListener != null) leftMoveListener.onLeftMove();
            } else if (rightMoveListener != null) {
                rightMoveListener.onRightMove();
            }
        }
        return true;
    }

    private boolean isHorizontalSwipe(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        return dx > minSwipe && dx > Math.abs(event.getY() - downY) * 2;
    }
}
