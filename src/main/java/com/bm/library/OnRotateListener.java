package com.bm.library;

/**
 * 旋转手势的回调：旋转角度（度）与两触点的中点
 */
public interface OnRotateListener {
    void onRotate(float degrees, float focusX, float focusY);
}
