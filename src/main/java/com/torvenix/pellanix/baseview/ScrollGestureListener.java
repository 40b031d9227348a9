/*
 * Gesture listener whose scroll callback reports true only for moves that are more vertical than
 * horizontal.
 */
package com.torvenix.pellanix.baseview;

import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;

/**
 * 纵向移动大于横向移动时才拦截事件的手势检测器
 * */
public class ScrollGestureListener extends SimpleOnGestureListener {

	public ScrollGestureListener(CustomScrollView scrollView) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// For example, distanceY 9 and distanceX -4 give true, and equal distances give false.
		return Math.abs(distanceY) > Math.abs(distanceX);
	}
}
