/*
 * Hosts a single exchange fragment, chosen by the goods type of the JifenGoods or JifenUserGoods
 * item in the intent extras. The whole extras bundle becomes the fragment's arguments, and the
 * title comes from bm_string_exchange.
 */
package com.torvenix.pellanix.components.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torvenix.pellanix.components.activity.base.BaseSingleFragmentActivity;
import com.torvenix.pellanix.components.fragment.ExchangePhoneFragment;
import com.torvenix.pellanix.components.fragment.ExchangeQQFragment;
import com.torvenix.pellanix.components.fragment.ExchangerOtherFragment;
import com.torvenix.pellanix.data.netbean.jifen.JifenGoods;
import com.torvenix.pellanix.data.netbean.jifen.JifenUserGoods;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

public class ExchangeActivity extends BaseSingleFragmentActivity{
	String type;
	JifenGoods jifenGoods;
	JifenUserGoods jifenUserGoods;

	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.bm_umeng_mobclick_agent_exchange));
		MobclickAgent.onResume(this);
	};
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.bm_umeng_mobclick_agent_exchange));
		MobclickAgent.onPause(this);
	};

	/**
	 * JifenGoods is checked first, so it wins when both extras are present; with neither, null is
	 * returned. Types 2 and 10 give ExchangePhoneFragment, 3 and 11 give ExchangeQQFragment, and
	 * any other value gives ExchangerOtherFragment.
	 */
	@Override
	protected Fragment createFragment() {
		Fragment fragment = null ;
		int goodsType = 0 ;
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		type = bundle.getString("type");
		jifenGoods = (JifenGoods) bundle.get("JifenGoods");
		jifenUserGoods = (JifenUserGoods) bundle.get("JifenUserGoods");
		if(jifenGoods!=null){
			// byteValue narrows the type to a byte before the switch, so values outside -128..127
			// wrap around; for example, 258 becomes 2.
			goodsType = jifenGoods.getJgoodsType().byteValue();
		}else if(jifenUserGoods!=null){
			goodsType = jifenUserGoods.getJgoodsType();
		}else{
			return null;
		}
		switch (goodsType) {
			case 2:
			case 10:
				fragment = new ExchangePhoneFragment();
				fragment.setArguments(bundle);
				break;

			case 3:
			case 11:
				fragment = new ExchangeQQFragment();
				fragment.setArguments(bundle);
				break;

			default:
				fragment = new ExchangerOtherFragment();
				fragment.setArguments(bundle);
				break;
		}

		return fragment;
	}

	@Override
	protected String setTitleText() {
		return getResources().getString(R.string.bm_string_exchange);
	}

}
