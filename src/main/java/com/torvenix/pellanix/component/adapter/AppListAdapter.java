package com.torvenix.pellanix.component.adapter;

import android.content.Context;

import com.torvenix.pellanix.data.CommonClient;

import org.greenrobot.eventbus.EventBus;

/**
 * The rows of a tag's app list (the opening-table apps).
 */
public class AppListAdapter extends BaseAppAdapter {

    public AppListAdapter(Context context, String title, EventBus eventBus, CommonClient api) {
        super(context, title, eventBus, api);
    }
}
