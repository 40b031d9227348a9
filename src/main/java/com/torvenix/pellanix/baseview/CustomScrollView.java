/*
 * A ScrollView with no fading edges that intercepts touches only when the base class would and a
 * ScrollGestureListener sees a mostly vertical scroll.
 */
package com.torvenix.pellanix.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 只在手势检测器同意时才拦截触摸事件的垂直滚动视图
 */

public class CustomScrollView extends ScrollView {
	/**
	 * The listener's onScroll result decides whether a move is intercepted.
	 */
	private GestureDetector mGestureDetector = new GestureDetector(
			new ScrollGestureListener(this));

	public CustomScrollView(Context context) {
		super(context);
		this.setFadingEdgeLength(0);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFadingEdgeLength(0);
	}

	public CustomScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The detector is consulted only when the base class would intercept, so a horizontal move
		// stays with the children.
		return super.onInterceptTouchEvent(ev)
				&& mGestureDetector.onTouchEvent(ev);
	}
}
