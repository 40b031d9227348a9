/*
 * Shows the user's coin balance and three pages of coin details. onCreate first fills the balance
 * from the cached user, using 0 when the count is null. It then starts UserInfoLoadTask and builds
 * one CoinDetailFragment per tab title, passing ALL, INCOME or DISBURSE as requestParams. A reply
 * with status 1 and a non-empty result replaces BmCache.User.cacheUser and redraws the balance;
 * any other reply shows a network-error toast. The rule link opens BmCoinRuleActivity.
 */
package com.torvenix.pellanix.component.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.component.fragment.CoinDetailFragment;
import com.torvenix.pellanix.components.views.view.BmActionBarView;
import com.torvenix.pellanix.components.views.view.BmActionBarView.OnLeftAndRightClickListener;
import com.torvenix.pellanix.mvp.ui.adapter.BmDynamicPageAdapter;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexUser;
import com.torvenix.pellanix.widget.PagerSlidingTab;
import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的资产
 */
public class BmAssetsActivity extends FragmentActivity implements View.OnClickListener {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.bm_activity_assets);
		
		//init views
		initViews();
		
		// onPostExecute is posted to the UI thread, so it runs only after onCreate returns and
		// coinCountView already exists.
		new UserInfoLoadTask(this).execute("");
		
		//init fragments
		initTabs();
	}//end onCreate()
	
	/**
	 * Tab titles double as request keys: fragment i gets tabTitles[i] as requestParams, e.g. index
	 * 1 gets INCOME. An offscreen limit of 2 keeps both neighbours of any page, so with three tabs
	 * all fragments stay created.
	 */
	private void initTabs() {
		fragments = new ArrayList<Fragment>();
		tabTitles = new String[] {"ALL", "INCOME", "DISBURSE"};
		for (int i = 0; i < tabTitles.length; i++) {
			CoinDetailFragment fragment = new CoinDetailFragment();
			Bundle data = new Bundle();
			data.putString("requestParams", tabTitles[i]);
			fragment.setArguments(data);
			fragments.add(fragment);
		}
		BmDynamicPageAdapter tabsAdapter = new BmDynamicPageAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(tabsAdapter);
		viewPager.setOffscreenPageLimit(2);
		viewPager.setCurrentItem(0);
		tabLayout.setViewPager(viewPager);
	}
	
	private String[] tabTitles;
	
	/**
	 * 初始化views
	 */
	private void initViews() {
		actionBar = (BmActionBarView) findViewById(R.id.id_babv_activity_bmAssetsBackBar);
		coinCountView = (TextView) findViewById(R.id.id_tv_activity_bmAssets_bmCoin);
		//页面初始化
		String coinCountStr;
		if (BmCache.User.cacheUser.getJifencount() == null) {
			coinCountStr = "0";
		} else {
			coinCountStr = "" + BmCache.User.cacheUser.getJifencount();
		}
		coinCountView.setText(String.format(getResources().getString(R.string.bm_string_bamencoins_overage), coinCountStr));
		
		coinRuleView = (TextView) findViewById(R.id.id_tv_activity_bmAssets_bmCoinRule);
		coinRuleView.setOnClickListener(this);
		tabLayout = (PagerSlidingTab) findViewById(R.id.id_pst_activity_bmAssets_bmCoinDetail);
		viewPager = (ViewPager) findViewById(R.id.id_vp_activity_bmAssets_fragmentContainer);
		
		actionBar.setOnLeftAndRightClickListener(new OnLeftAndRightClickListener() {
			@Override
			public void onRightButtonClick() {
			}
			@Override
			public void onLeftButtonClick() {
				onBackPressed();
			}
			@Override
			public void onBackButtonClick() {
				onBackPressed();
			}
		});
		actionBar.setMiddleTextViewAndRightTextViewValue("我的资产", null);
		actionBar.setLeftButtonAndRightButtonVisibility(true, false);
	}//end initViews()
	
	/**
	 * The coin-rule text is the only view registered with this listener; any other id falls to
	 * default.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_tv_activity_bmAssets_bmCoinRule :
			Intent intent = new Intent(this, BmCoinRuleActivity.class);
			startActivity(intent);
			break;
			
		default :
			break;
		}
	}//end onClick()
	
	class UserInfoLoadTask extends AsyncTask<String, Void, ResponseEntity> {
		
    	private Context context;
    	
    	public UserInfoLoadTask (Context context) {
    		this.context = context;
    	}
    	
    	@Override
    	protected ResponseEntity doInBackground(String... params) {
    		return loadCachedUser(params);
    	}
    	
    	@Override
    	protected void onPostExecute(ResponseEntity result) {
    		handleUserResult(result);
    	}
    	
    	protected ResponseEntity loadCachedUser(String... params) {
    		String uid = BmCache.User.getUid(context);
    		return IntegralMallBusiness.postUserInfoResponse(context, uid);
    	}
    	
    	/**
    	 * Success needs status 1 and a non-empty result. Any exception while parsing or formatting
    	 * shows a server-busy toast, and every other reply shows a network-error toast.
    	 */
    	protected void handleUserResult(ResponseEntity responseEntity) {
    		if (responseEntity != null && responseEntity.getStatus() == 1 && !TextUtils.isEmpty(responseEntity.getResult())) {
				try{
					String result = responseEntity.getResult();
					Gson gson = new Gson();
					Type type = new TypeToken<SyvimexUser>() {}.getType();
					
					// The parsed user replaces the shared cache, so later readers of
					// BmCache.User.cacheUser get this data. A JSON literal null makes it null, and
					// the count read below then lands in the catch.
					BmCache.User.cacheUser = gson.fromJson(result, type);
					LogUtil.e("gl", "cacheUser  zz  " + BmCache.User.cacheUser);
					
					String coinCountStr;
					if (BmCache.User.cacheUser.getJifencount() == null) {
						coinCountStr = "0";
					} else {
						coinCountStr = "" + BmCache.User.cacheUser.getJifencount();
					}
					
					if (null != coinCountView) {
						coinCountView.setText(String.format(getResources().getString(R.string.bm_string_bamencoins_overage), coinCountStr));
					}
				}catch(Exception e){
					Toast.makeText(context, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
				}
    			
			} else {
				//异常处理
				Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
			}
    	}
    }//end UserInfoLoadTask
	
	private TextView coinCountView;
	private TextView coinRuleView;
	private PagerSlidingTab tabLayout;
	private ViewPager viewPager;
	private BmActionBarView actionBar;
	/**
	 * Built in initTabs and handed to the adapter, in the same order as tabTitles.
	 */
	private List<Fragment> fragments;
}//end class
