package com.torvenix.pellanix.components.activity;

import android.support.v4.app.Fragment;

import com.torvenix.pellanix.components.activity.base.BaseSingleFragmentActivity;
import com.torvenix.pellanix.components.fragment.ExchangeContentFragment;
import com.zhangkongapp.joke.pellanix.R;

/**
 * One goods item of the points mall, or one of my gifts: hosts ExchangeContentFragment with the intent's extras
 * ("type" names the key that holds the JifenGoods or JifenUserGoods).
 */
public class ExchangeContentActivity extends BaseSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        Fragment fragment = new ExchangeContentFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    protected String setTitleText() {
        return getResources().getString(R.string.bm_umeng_mobclick_agent_exchange_detail);
    }
}
