package com.torvenix.pellanix.component.activity;

import android.support.v4.app.Fragment;

import com.torvenix.pellanix.components.activity.base.BaseSingleFragmentActivity;
import com.torvenix.pellanix.components.fragment.ExchangeContentFragment;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 商品详情: the goods picked in BmExchangeMallActivity ("type" and "JifenGoods" in the extras),
 * shown and exchanged by ExchangeContentFragment.
 */
public class BmExchangeMallDetailActivity extends BaseSingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		Fragment fragment = new ExchangeContentFragment();
		fragment.setArguments(getIntent().getExtras());
		return fragment;
	}

	@Override
	protected String setTitleText() {
		return getResources().getString(R.string.bm_string_exchange);
	}
}
