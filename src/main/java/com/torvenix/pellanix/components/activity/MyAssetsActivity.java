package com.torvenix.pellanix.components.activity;

import android.support.v4.app.Fragment;

import com.torvenix.pellanix.components.activity.base.BaseSingleFragmentActivity;
import com.torvenix.pellanix.components.fragment.MyAssetsTabFragment;
import com.zhangkongapp.joke.pellanix.R;

/** 我的资产 of the older points user (opened from OtherPagerFragment): hosts MyAssetsTabFragment under the back title bar. */
public class MyAssetsActivity extends BaseSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new MyAssetsTabFragment();
    }

    @Override
    protected String setTitleText() {
        return getResources().getString(R.string.bm_umeng_mobclick_agent_my_assets_tab);
    }
}
