package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.component.adapter.AppListAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * The rows of a ranking tab of the older indicator pages, each name after its place ("4. name").
 */
public class AppTitleAdapter extends AppListAdapter {

    public AppTitleAdapter(Context context, String title, String titleType) {
        super(context, title, EventBus.getDefault(), null);
    }

    @Override
    protected CharSequence nameOf(AppListInfo app, int position) {
        return (position + 1) + ". " + app.getName();
    }
}
