/*
 * Gesture listener whose scroll callback reports true only when the horizontal distance exceeds
 * the vertical one.
 */
package com.torvenix.pellanix.baseview;

import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;

/**
 * 横向移动大于纵向移动时才拦截事件的手势检测器
 * */
public class HScrollGestureListener extends SimpleOnGestureListener {

	public HScrollGestureListener(CustomHScrollView horizontalScrollView) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// For example, distanceX -12 and distanceY 5 give 12 > 5, so the result is true. Equal
		// distances give false.
		return Math.abs(distanceX) > Math.abs(distanceY);
	}
}
