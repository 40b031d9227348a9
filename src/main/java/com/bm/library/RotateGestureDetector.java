/*
 * Turns two-finger touch events into rotation callbacks. A pointer going down or up while exactly
 * two pointers are present records the slope of the line through them as a baseline. Each later
 * move with more than one pointer converts the new slope and the baseline to angles with atan and
 * reports their difference if it is within the limit. The midpoint of the two pointers is passed
 * as the pivot, and the new slope then becomes the baseline.
 */
package com.bm.library;

import android.view.MotionEvent;

/**
 * 旋转手势判断
 */
public class RotateGestureDetector {

    public float currentSlope;  // k1
    /**
     * Holds the baseline slope, not an angle; the move step converts it with atan before
     * subtracting.
     */
    public float previousAngle; // k2

    // 手势的第一触点 x坐标/y坐标
    public float firstX;
    public float firstY;

    //第二触点 x坐标/y坐标
    public float secondX;
    public float secondY;

    //最大旋转角度
    public static final int MAX_ROTATION_DEGREES = 120;

    public OnRotateListener listener;

    public RotateGestureDetector(OnRotateListener listener) {
        this.listener = listener;
    }

    /**
     * Overwrites the four coordinate fields from pointers 0 and 1, and the move step reuses them
     * for the pivot. When both x values are equal, the float division yields an infinite slope or
     * NaN rather than an exception.
     */
    private float computeSlope(MotionEvent event) {
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);
        //两点斜率 k=y1-y0/x1-x0
        return (secondY - firstY) / (secondX - firstX);
    }

    //处理触摸事件
    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_UP:    //多点触控
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() != 2) {
                    break;
                }

                //根据触控点 获取当前旋转斜率
                previousAngle = computeSlope(event);
                break;

            case MotionEvent.ACTION_MOVE:
                // atan maps each slope into -90..90 degrees, so a step lies within -180..180. For
                // example, a baseline slope of 0 and a current slope of 1 give 45 - 0 = 45
                // degrees, which passes the 120-degree check.
                if (event.getPointerCount() > 1) {
                    //获取当前斜率
                    currentSlope = computeSlope(event);
                    //旋转角度
                    double rotationDegree = Math.toDegrees(Math.atan(currentSlope)) - Math.toDegrees(Math.atan(previousAngle));
                    //如果角度没超过 设定的最大角度 则 触发监听
                    if (Math.abs(rotationDegree) <= MAX_ROTATION_DEGREES) {
                        // 两点中点坐标
                        float pivotX = (firstX + secondX) / 2;
                        float pivotY = (firstY + secondY) / 2;
                        listener.onRotate((float) rotationDegree, pivotX, pivotY);
                    }
                    // The baseline advances even when a step above 120 degrees is dropped, so the
                    // next move is measured from this slope.
                    previousAngle = currentSlope;
                }
                break;
        }
    }
}
