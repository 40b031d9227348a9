package com.torvenix.pellanix.mvp.ui.activity.task;

import android.view.View;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.zhangkongapp.joke.pellanix.R;

/** The welfare centre's record of claimed rewards ("领取记录"). */
public class ReceiveRecordActivity extends SyvimexActivity {

    @Override
    public void initView() {
        SyvimexActionBar actionBar = findViewById(R.id.mvpact_action_bar);
        actionBar.setMiddleTitle("领取记录");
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
