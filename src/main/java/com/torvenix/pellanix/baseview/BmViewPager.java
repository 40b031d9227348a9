/*
 * A ViewPager that lets an embedded SlideShowView keep horizontal drags instead of turning them
 * into page swipes.
 */
package com.torvenix.pellanix.baseview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class BmViewPager extends ViewPager {

	public BmViewPager(Context context) {
		super(context);

	}

	public BmViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
		// Reporting that a SlideShowView child can scroll stops the pager from starting a page
		// drag over it.
		if (view != this && view instanceof SlideShowView) {
			return true;
		}
		return super.canScroll(view, checkV, dx,
				 x, y);
	}
}
