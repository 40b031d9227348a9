/*
 * Moves a floating overlay window by touch, adding finger travel to its WindowManager.LayoutParams
 * x and y and calling updateViewLayout. attachDragToWindow moves the window in steps of at least
 * 10 px and turns short, unmoved taps into performClick. attachMoveListener follows every move
 * through moveWindow, forwards each event to a DragCallback, and consumes the release only once
 * travel has passed a 5 dp slop. Both listeners keep gesture state in this object's public fields,
 * and each replaces the view's touch listener, so the later call wins.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class FloatingDrag{

    public float startRawY;
    public float trackRawX;
    public float trackRawY;
    public float startRawX;
    public boolean dragging;
    public float downRawX;
    public float downRawY;
    public float lastRawX;
    public float lastRawY;
    public float lastMoveX;
    public float lastMoveY;

    public float viewStartX = 0;
    public float touchOffsetX = 0;
    public float viewStartY = 0;
    public float touchOffsetY = 0;
    public boolean dragged = false;

    // 是否允许拖动
    public static boolean enabled = true;

    /**
     * Converts 5 dp with the system display metrics, so the slop is 10 px at density 2.0 and 15 px
     * at 3.0.
     */
    public float getTouchSlop() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, Resources.getSystem().getDisplayMetrics());
    }

    // 获取系统状态栏的高度
    public int getVisibleTop(View view) {
        // Returns the top edge, in screen pixels, of the part of the window not covered by system
        // decorations, rather than a measured bar height.
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    public int getVisibleLeft(View view) {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        return rect.left;
    }

    /**
     * Either axis alone reaching the slop is enough; with a 15 px slop, travel of 12 and 16 px
     * passes on Y.
     */
    public boolean exceedsTouchSlop(float startX, float currentX, float startY, float currentY) {
        float slop = getTouchSlop();
        return Math.abs(startX - currentX) >= slop || Math.abs(startY - currentY) >= slop;
    }

    /**
     * params must be the layout params dragHandle was added with, since each accepted move
     * rewrites their x and y and passes them back for dragHandle.
     */
    public void attachDragToWindow(View view, View dragHandle, WindowManager windowManager, WindowManager.LayoutParams params, DragCallback callback) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!enabled) return false;
                switch (event.getActionMasked()) {
                    // Returning true claims the gesture, so the following MOVE and UP events reach
                    // this listener; dragged is reset here for the new gesture.
                    case MotionEvent.ACTION_DOWN: {
                        dragged = false;
                        touchOffsetX = v.getX() - event.getRawX();
                        touchOffsetY = v.getY() - event.getRawY();
                        viewStartX = v.getX();
                        viewStartY = v.getY();
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        return true;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Deltas are measured from the previous event and truncated to whole
                        // pixels: moving from (100,200) to (115.7,203) gives 15 and 3, so the
                        // window moves.
                        int deltaRawX = (int) (event.getRawX() - lastRawX);
                        int deltaRawY = (int) (event.getRawY() - lastRawY);
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        // Because lastRawX/Y are already updated, a dropped step under 10 px is
                        // not added to later ones, so travel made only of such small steps never
                        // moves the window.
                        if (Math.abs(deltaRawX) < 10 && Math.abs(deltaRawY) < 10) {
                            return true;
                        }
                        if(windowManager != null && params != null && dragHandle!= null) {
                            int updatedX = params.x;
                            int updatedY = params.y;
                            params.x = updatedX + deltaRawX;
                            params.y = updatedY + deltaRawY;
                            windowManager.updateViewLayout(dragHandle, params);
                            if (callback != null) {
                                callback.onWindowMoved(v);
                            }
                            dragged = true;
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        // A click fires when the window was not moved and total travel from DOWN
                        // is under 10 px on both axes; e.g. down (100,200), up (106,195) gives 6
                        // and -5, so click.
                        int totalDeltaX = (int) (event.getRawX() - downRawX);
                        int totalDeltaY = (int) (event.getRawY() - downRawY);
                        if (Math.abs(totalDeltaX) < 10 && Math.abs(totalDeltaY) < 10 && !dragged) {
                            v.performClick();
                        }
                        return true;
                    }
                    default:break;
                }
                return false;
            }
        });
    }
    // 将OnTouchListener附加到你的视图上
    public void attachMoveListener(View view, WindowManager windowManager, WindowManager.LayoutParams params, DragCallback callback) {
        // Anchors the window at START|TOP through moveWindow and moves it on every MOVE, with no
        // minimum step.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (callback != null) {
                    callback.onTouchEvent(event);
                }
                switch (event.getAction()) {
                    // Returning false lets the view's own onTouchEvent take DOWN; later events
                    // reach this listener only if that handler consumes DOWN, as a clickable view
                    // does.
                    case MotionEvent.ACTION_DOWN: {
                        trackRawX = event.getRawX();
                        trackRawY = event.getRawY();
                        startRawX = event.getRawX();
                        startRawY = event.getRawY();
                        dragging = false;
                        return false;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        float currentRawX = event.getRawX();
                        float currentRawY = event.getRawY();
                        // With params.x at 50 and a 20.6 px step, moveWindow receives 70; the 0.6
                        // is dropped, not carried to the next step.
                        float deltaRawX = currentRawX - trackRawX;
                        float deltaRawY = currentRawY - trackRawY;
                        trackRawX = currentRawX;
                        trackRawY = currentRawY;
                        float nextX = params.x + deltaRawX;
                        float nextY = params.y + deltaRawY;
                        moveWindow(view,windowManager, params, (int) nextX, (int) nextY);
                        // Slop is measured from the DOWN point, so slow travel still counts. MOVE
                        // always returns false, which lets the view's own handler see it too.
                        if (!dragging && exceedsTouchSlop(startRawX, currentRawX, startRawY, currentRawY)) {
                            dragging = true;
                            return false;
                        }
                        return false;
                    }
                    // Returning dragging consumes the release after a drag, so the view's
                    // onTouchEvent never sees UP and no click fires.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        return dragging;
                }
                return false;
            }
        });
    }

    // 更新窗口在屏幕上的位置
    public void moveWindow(View view, WindowManager windowManager, WindowManager.LayoutParams params, int newX, int newY) {
        // The early return only skips a redundant update; a different gravity still forces an
        // update to switch the anchor.
        if (params.gravity == (Gravity.START | Gravity.TOP) && params.x == newX && params.y == newY) {
            return;
        }
        params.x = newX;
        params.y = newY;
        params.gravity = Gravity.START | Gravity.TOP;
        try {
            windowManager.updateViewLayout(view, params);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * onWindowMoved comes only from attachDragToWindow, after each accepted move; onTouchEvent
     * comes only from attachMoveListener, for every event.
     */
    public interface DragCallback {
        void onWindowMoved(View view);
        void onTouchEvent(MotionEvent event);
    }
}
