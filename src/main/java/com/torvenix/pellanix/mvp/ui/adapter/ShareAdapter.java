package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;

import com.torvenix.pellanix.component.adapter.AppListAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * The rows of a shared-games tab of the older indicator pages.
 */
public class ShareAdapter extends AppListAdapter {

    public ShareAdapter(Context context, String title, String titleType) {
        super(context, title, EventBus.getDefault(), null);
    }
}
