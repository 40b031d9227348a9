package com.torvenix.pellanix.ui;

import android.content.Intent;
import android.view.View;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.components.activity.SearchInSyvimexActivity;
import com.torvenix.pellanix.components.service.ViewService;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;

/**
 * The one-key list's header: 我的本地 opens the downloaded games (the download manager), 搜索 the search, and the
 * game selector the modifier's floating window, where the game to change is chosen.
 */
public class HeaderClickListener implements View.OnClickListener {
    private final SyvimexActivity activity;

    public HeaderClickListener(SyvimexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_my_local) {
            activity.startActivity(new Intent(activity, DownloadManagerActivity.class));
        } else if (id == R.id.title_search) {
            activity.startActivity(new Intent(activity, SearchInSyvimexActivity.class));
        } else if (id == R.id.title_selector) {
            activity.startService(new Intent(activity, ViewService.class));
        }
    }
}
