package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;

import com.torvenix.pellanix.component.adapter.AppListAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * The rows of an opening-table (开服) tab of the older indicator pages.
 */
public class AppAdapter extends AppListAdapter {

    public AppAdapter(Context context, String title) {
        super(context, title, EventBus.getDefault(), null);
    }
}
