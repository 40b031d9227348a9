package com.torvenix.pellanix.ui;

import android.view.View;

/** A tap on the one-key list's offline panel loads the list again. */
public class WebNotConnectClickListener implements View.OnClickListener {
    private final SyvimexActivity activity;

    public WebNotConnectClickListener(SyvimexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new SyvimexActivity.OneKeyTask(activity, activity.getApplicationContext()).executeLimitedTask();
    }
}
