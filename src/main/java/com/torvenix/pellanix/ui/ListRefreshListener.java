package com.torvenix.pellanix.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** A pull on the one-key list loads it again; the task ends the refresh. */
public class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final SyvimexActivity activity;

    public ListRefreshListener(SyvimexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        new SyvimexActivity.OneKeyTask(activity, activity.getApplicationContext()).executeLimitedTask();
    }
}
