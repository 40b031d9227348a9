package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;

import com.torvenix.pellanix.component.adapter.AppListAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * The rows of a category, list or tool tab of the older indicator pages, with the module type
 * and an extra (the speed-up flag, or the tab's speed).
 */
public class AdvAdapter extends AppListAdapter {

    private int advType;
    private String extra;

    public AdvAdapter(Context context, String title) {
        super(context, title, EventBus.getDefault(), null);
    }

    public AdvAdapter(Context context, String title, String titleType) {
        super(context, title, EventBus.getDefault(), null);
    }

    public void setAdvType(int advType) {
        this.advType = advType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
