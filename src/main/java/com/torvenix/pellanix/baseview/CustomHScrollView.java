/*
 * A HorizontalScrollView with no fading edges that takes over a touch stream only when the base
 * class would intercept and an HScrollGestureListener sees a mostly horizontal scroll.
 */
package com.torvenix.pellanix.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 只在手势检测器同意时才拦截触摸事件的水平滚动视图
 */

public class CustomHScrollView extends HorizontalScrollView {
	/**
	 * The listener's onScroll result is what decides interception.
	 */
	private GestureDetector mGestureDetector = new GestureDetector(
			new HScrollGestureListener(this));

	public CustomHScrollView(Context context) {
		super(context);
		this.setFadingEdgeLength(0);
	}

	public CustomHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFadingEdgeLength(0);
	}

	public CustomHScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because && short-circuits, the detector sees an event only when the base class already
		// wants it. Then interception also needs the detector to report a mostly horizontal move.
		return super.onInterceptTouchEvent(ev)
				&& mGestureDetector.onTouchEvent(ev);
	}
}
