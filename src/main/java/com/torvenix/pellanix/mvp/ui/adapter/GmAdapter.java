package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;

import com.torvenix.pellanix.component.adapter.AppListAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * The rows of a GM-games tab of the older indicator pages; extra is the tab's code.
 */
public class GmAdapter extends AppListAdapter {

    private String extra;

    public GmAdapter(Context context, String title, String titleType) {
        super(context, title, EventBus.getDefault(), null);
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
