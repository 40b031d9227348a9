/*
 * Stand-in for the SwipePanel library (com.blankj:swipe-panel), which no registry serves: the members
 * the app calls, written from its callers. It wraps a page's content; a horizontal drag that starts
 * within the edge size of an enabled side shows that side's drawable and, once pulled past a third
 * of the width, reports a full swipe with the side (LEFT or RIGHT).
 */
package com.blankj.swipepanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class SwipePanel extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    public interface OnFullSwipeListener {
        void onFullSwipe(int direction);
    }

    private final Drawable[] drawables = new Drawable[4];
    private final int[] edgeSizes = new int[4];
    private final boolean[] enabled = new boolean[4];
    private OnFullSwipeListener listener;
    private int dragging = -1;
    private float downX;
    private float progress;

    public SwipePanel(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setLeftEdgeSize(int size) {
        edgeSizes[LEFT] = size;
    }

    public void setRightEdgeSize(int size) {
        edgeSizes[RIGHT] = size;
    }

    public void setLeftDrawable(int drawableRes) {
        drawables[LEFT] = ContextCompat.getDrawable(getContext(), drawableRes);
        enabled[LEFT] = true;
    }

    public void setRightDrawable(int drawableRes) {
        drawables[RIGHT] = ContextCompat.getDrawable(getContext(), drawableRes);
        enabled[RIGHT] = true;
    }

    public void setRightEnabled(boolean enable) {
        enabled[RIGHT] = enable;
    }

    public void setOnFullSwipeListener(OnFullSwipeListener listener) {
        this.listener = listener;
    }

    /** Puts this panel in the view's place and the view inside it. */
    public void wrapView(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            parent.removeView(view);
            parent.addView(this, index, lp);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Ends the swipe on that side and hides its drawable. */
    public void close(int direction) {
        if (dragging == direction || direction < 0) {
            dragging = -1;
            progress = 0;
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = -1;
            if (enabled[LEFT] && downX <= edgeSizes[LEFT]) {
                dragging = LEFT;
            } else if (enabled[RIGHT] && downX >= getWidth() - edgeSizes[RIGHT]) {
                dragging = RIGHT;
            }
        }
        return dragging != -1 && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragging == -1) {
            return super.onTouchEvent(event);
        }
        float dx = dragging == LEFT ? event.getX() - downX : downX - event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                progress = Math.max(0f, Math.min(1f, dx / Math.max(1, getWidth() / 3f)));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int side = dragging;
                if (progress >= 1f && listener != null) {
                    listener.onFullSwipe(side);
                } else {
                    close(side);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                close(dragging);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragging == -1 || progress <= 0 || drawables[dragging] == null) {
            return;
        }
        Drawable d = drawables[dragging];
        int size = Math.max(1, (int) (edgeSizes[dragging] * 2 * progress));
        int top = getHeight() / 2 - size / 2;
        int left = dragging == LEFT ? 0 : getWidth() - size;
        d.setBounds(left, top, left + size, top + size);
        d.draw(canvas);
    }
}
