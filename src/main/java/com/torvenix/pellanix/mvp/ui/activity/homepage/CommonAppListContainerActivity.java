package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.view.View;

import com.pellanix.basecommonlib.AppConstants;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.zhangkongapp.joke.pellanix.R;

/**
 * The older home's app list page of a category (its floating ball opens it with the list's name,
 * category id and target id); it shows the list's name as its title.
 */
public class CommonAppListContainerActivity extends SyvimexActivity {

    @Override
    public void initView() {
        SyvimexActionBar actionBar = findViewById(R.id.mvpact_action_bar);
        actionBar.setMiddleTitle(getIntent().getStringExtra(AppConstants.KEY_NAME));
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mvpact_titled_list;
    }
}
