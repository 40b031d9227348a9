package com.torvenix.pellanix.component.activity;

import android.support.v4.app.Fragment;

import com.torvenix.pellanix.components.activity.base.BaseSingleFragmentActivity;
import com.torvenix.pellanix.components.fragment.IntegralHistoryFragment;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 兑换记录: the user's exchanges, listed by IntegralHistoryFragment.
 */
public class BmRecordActivity extends BaseSingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		return new IntegralHistoryFragment();
	}

	@Override
	protected String setTitleText() {
		return getResources().getString(R.string.bm_exchange_mall_record);
	}
}
