package com.pellanix.forum.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh of the forum's personal pages; their lists turn it off while the head is
 * collapsed (setEnabled).
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    public VpSwipeRefreshLayout(Context context) {
        super(context);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
