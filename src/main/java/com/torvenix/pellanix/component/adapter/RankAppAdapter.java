package com.torvenix.pellanix.component.adapter;

import android.content.Context;

import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * The rows of a ranking, each name after its place ("4. name").
 */
public class RankAppAdapter extends BaseAppAdapter {

    private final String titleType;

    public RankAppAdapter(Context context, String title, String titleType, EventBus eventBus, CommonClient api) {
        super(context, title, eventBus, api);
        this.titleType = titleType;
    }

    @Override
    protected CharSequence nameOf(AppListInfo app, int position) {
        return (position + 1) + ". " + app.getName();
    }
}
