package com.torvenix.pellanix.component.adapter;

import android.content.Context;

import com.torvenix.pellanix.data.CommonClient;

import org.greenrobot.eventbus.EventBus;

/**
 * The rows of the apps that share a detail page's tag.
 */
public class AppDetailTagAdapter extends BaseAppAdapter {

    public AppDetailTagAdapter(Context context, String title, EventBus eventBus, CommonClient api) {
        super(context, title, eventBus, api);
    }
}
