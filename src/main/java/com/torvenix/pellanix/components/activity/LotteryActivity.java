package com.torvenix.pellanix.components.activity;

import android.support.v4.app.Fragment;

import com.torvenix.pellanix.components.activity.base.BaseSingleFragmentActivity;
import com.torvenix.pellanix.components.fragment.LotteryFragment;
import com.zhangkongapp.joke.pellanix.R;

/** 抽奖 of the older points user (opened from OtherPagerFragment): hosts LotteryFragment under the back title bar. */
public class LotteryActivity extends BaseSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new LotteryFragment();
    }

    @Override
    protected String setTitleText() {
        return getResources().getString(R.string.bm_umeng_mobclick_agent_lottery);
    }
}
