/*
 * A ViewPager whose private scroller is replaced, through reflection, by FixedSpeedScroller. It
 * also consults a gesture detector when deciding whether to intercept touches. init runs from both
 * constructors. If the reflection fails, the error is printed and ViewPager keeps its own
 * scroller. onInterceptTouchEvent takes a gesture when ViewPager itself would, or when
 * YScrollDetector sees a scroll whose horizontal distance beats the vertical one by a dp-based
 * margin.
 */
package com.torvenix.pellanix.components.views.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.torvenix.pellanix.basecommons.utils.DensityUtils;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {

	private GestureDetector mGestureDetector;
	public boolean isTrue;

	public CustomViewPager(Context context) {
		super(context);

		init(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	private void init(Context context) {
		setViewPagerScrollSpeed();
		mGestureDetector = new GestureDetector(new YScrollDetector());
	}

	private void setViewPagerScrollSpeed() {

		try {
			// The name must match ViewPager's private field. Only the three listed exceptions are
			// caught; any other exception propagates out of the constructor.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(getContext());
			field.set(this, scroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	// Also intercept when the gesture scrolls mainly horizontally
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because of the short-circuit, the detector sees an event only when ViewPager declines to
		// intercept it.
		return super.onInterceptTouchEvent(ev) || mGestureDetector.onTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return super.onDown(e);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// distanceX and distanceY are the movements since the previous onScroll. For example,
			// if dp2px returns 25, then distanceX 30 and distanceY 3 give 30 - 25 = 5 > 3, so the
			// gesture is intercepted.
			return Math.abs(distanceX) - DensityUtils.dp2px(getContext(), (float) 25) > Math.abs(distanceY);
		}
	}

	class FixedSpeedScroller extends Scroller {

		/**
		 * Stays 0 unless setDuration is called.
		 */
		private int mDuration = 0;

		public FixedSpeedScroller(Context context) {
			super(context);
		}

		public FixedSpeedScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		@SuppressLint("NewApi")
		public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel) {
			super(context, interpolator, flywheel);
		}

		public void setDuration(int time) {
			mDuration = time;
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			// Both startScroll overloads use mDuration, so every caller's requested duration is
			// ignored.
			super.startScroll(startX, startY, dx, dy, mDuration);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			super.startScroll(startX, startY, dx, dy, mDuration);
		}
	}
}
