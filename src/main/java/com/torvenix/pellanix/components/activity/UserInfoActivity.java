package com.torvenix.pellanix.components.activity;

import android.support.v4.app.Fragment;

import com.torvenix.pellanix.components.activity.base.BaseSingleFragmentActivity;
import com.torvenix.pellanix.components.fragment.UserInfoFragment;
import com.zhangkongapp.joke.pellanix.R;

/** 用户信息 of the older points user (opened from OtherPagerFragment): hosts UserInfoFragment under the back title bar. */
public class UserInfoActivity extends BaseSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new UserInfoFragment();
    }

    @Override
    protected String setTitleText() {
        return getResources().getString(R.string.bm_umeng_mobclick_agent_user_info);
    }
}
