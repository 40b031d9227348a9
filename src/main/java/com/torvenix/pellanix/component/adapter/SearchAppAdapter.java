package com.torvenix.pellanix.component.adapter;

import android.content.Context;

import com.torvenix.pellanix.data.CommonClient;

import org.greenrobot.eventbus.EventBus;

/**
 * The rows of a search result, a menu's app list or an ad slot's list (advType).
 */
public class SearchAppAdapter extends BaseAppAdapter {

    private String titleType;
    private int advType;

    public SearchAppAdapter(Context context, String title, EventBus eventBus, CommonClient api) {
        super(context, title, eventBus, api);
    }

    public SearchAppAdapter(Context context, String title, String titleType, EventBus eventBus, CommonClient api) {
        super(context, title, eventBus, api);
        this.titleType = titleType;
    }

    public void setAdvType(int advType) {
        this.advType = advType;
    }
}
