package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;

import com.torvenix.pellanix.component.adapter.AppListAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * The app rows of the UC exchange list: the rows of the older paged lists; the list sends no
 * request through the adapter.
 */
public class UCExchangeAdapter extends AppListAdapter {

    public UCExchangeAdapter(Context context, String title, EventBus eventBus) {
        super(context, title, eventBus, null);
    }
}
