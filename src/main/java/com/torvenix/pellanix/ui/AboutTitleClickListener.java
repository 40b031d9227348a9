package com.torvenix.pellanix.ui;

import android.app.Activity;
import android.view.View;

import com.torvenix.pellanix.R;

/**
 * The title bar of the black-screen help page: the back arrow closes the page.
 */
public class AboutTitleClickListener implements View.OnClickListener {
    private final Activity activity;

    public AboutTitleClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            activity.finish();
        }
    }
}
