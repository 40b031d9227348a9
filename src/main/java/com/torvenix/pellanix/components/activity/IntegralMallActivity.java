package com.torvenix.pellanix.components.activity;

import android.support.v4.app.Fragment;

import com.torvenix.pellanix.components.activity.base.BaseSingleFragmentActivity;
import com.torvenix.pellanix.components.fragment.IntegralMallFragment;
import com.zhangkongapp.joke.pellanix.R;

/** 积分商城 of the older points user (opened from OtherPagerFragment): hosts IntegralMallFragment under the back title bar. */
public class IntegralMallActivity extends BaseSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new IntegralMallFragment();
    }

    @Override
    protected String setTitleText() {
        return getResources().getString(R.string.bm_umeng_mobclick_agent_integral_mall);
    }
}
