package com.torvenix.pellanix.ui;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** The one-key list comes whole (no pages): its last row tells the user there is no more. */
public class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private final SyvimexActivity activity;

    public LastItemVisibleListener(SyvimexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (SyvimexActivity.adapter != null && SyvimexActivity.adapter.getCount() > 0) {
            Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
        }
    }
}
