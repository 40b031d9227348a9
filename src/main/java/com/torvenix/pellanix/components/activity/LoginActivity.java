package com.torvenix.pellanix.components.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torvenix.pellanix.components.activity.base.BaseSingleFragmentActivity;
import com.torvenix.pellanix.components.fragment.LoginFragment;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 积分用户登录：任务列表、任务详情、截图上传和评论在未登录时打开它；hosts LoginFragment with the intent's extras
 * (its "flag" names the page that asked, none when the user page opened it).
 */
public class LoginActivity extends BaseSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        Fragment fragment = new LoginFragment();
        Bundle args = getIntent().getExtras();
        fragment.setArguments(args != null ? args : new Bundle());
        return fragment;
    }

    @Override
    protected String setTitleText() {
        return getResources().getString(R.string.bm_umeng_mobclick_agent_login);
    }
}
