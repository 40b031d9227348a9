/*
 * A ListView that has no dividers and, on platforms newer than Gingerbread, no overscroll effect.
 * Every constructor applies these settings through initViews and registers the list as its own
 * scroll listener. The scroll callbacks and computeScroll add no behavior beyond ListView's.
 */
package com.torvenix.pellanix.components.views.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

public class CustomListView extends ListView implements AbsListView.OnScrollListener {

	@SuppressWarnings("unused")
	private Scroller mScroller;
	private View mHeaderView;
	private View mFooterView;

	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public CustomListView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		// The SDK check sits in a separate method so that the NewApi suppression covers only that
		// call.
		setOverScrollModeForVersion(this);
		this.setFooterDividersEnabled(false);
		// A null divider removes the line between rows. The header and footer divider flags are
		// also switched off.
		this.setDivider(null);
		this.setHeaderDividersEnabled(false);

		mScroller = new Scroller(context, new DecelerateInterpolator());
		// Registers through super, so the list itself receives its own scroll callbacks.
		super.setOnScrollListener(this);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
	}

	@SuppressLint("NewApi")
	private void setOverScrollModeForVersion(View view) {
		// The check is strictly greater than GINGERBREAD, so Gingerbread itself keeps the default
		// overscroll mode.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			view.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
