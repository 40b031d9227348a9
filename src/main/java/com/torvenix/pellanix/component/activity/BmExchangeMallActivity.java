/*
 * Runs the points exchange mall screen: a title bar, a points balance, a link to exchange records,
 * an image slideshow and a grid of goods. onCreate finds the views, then starts two independent
 * background tasks, one loading the goods list and one loading slideshow images; either may finish
 * first. Each task fills its view on the UI thread, or shows a toast when its result is null.
 * Tapping a goods item opens the detail screen with that item serialized into the intent. onResume
 * refreshes the balance from the cached user every time the screen comes back.
 */
package com.torvenix.pellanix.component.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.component.adapter.JifenGoodsAdapter;
import com.torvenix.pellanix.components.views.view.BmActionBarView;
import com.torvenix.pellanix.baseview.SlideShowView;
import com.torvenix.pellanix.data.netbean.jifen.JifenGoods;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener only for the exchange record link; grid item taps use a separate
 * listener set in showGoods.
 */
public class BmExchangeMallActivity extends Activity implements View.OnClickListener{
	// 滚动view 公告
	private SlideShowView slideShowView;
	// 详细信息界面
	private GridView goodsGrid;
	// 设置自定义adapter
	private JifenGoodsAdapter adapter;
	// top bar
	private BmActionBarView topBarView;
	//scrollview
	private ScrollView scrollView;
	//积分剩余
	private TextView jifenTextView;
	//跳转兑换记录
	private TextView recordTextView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bm_activity_exchange_mall);
		setupTopBar("兑换商城");
		// initViews must run before the tasks start, since their onPostExecute writes to goodsGrid
		// and slideShowView.
		initViews();
		// The single empty string travels through doInBackground into loadGoods, which never reads
		// it.
		new GoodsLoadTask().execute(new String[]{""});
		new SlideImageLoadTask(this).execute();
		// Keeps the screen scrolled to the top rather than to a child that takes focus.
		scrollView.smoothScrollTo(0, 0);
	}
	
	/*********************************************************************************************************************************
	 * @param title
	 * 功能：设置当前标题栏
	 ********************************************************************************************************************************/
	private void setupTopBar(String title) {
		topBarView = (BmActionBarView) findViewById(R.id.id_mall_top_bar);
		topBarView.setOnLeftAndRightClickListener(new BmActionBarView.OnLeftAndRightClickListener() {
			
			@Override
			public void onRightButtonClick() {

				
			}
			
			@Override
			public void onLeftButtonClick() {
				finish();

			}

			@Override
			public void onBackButtonClick() {
				finish();

			}

		});
		topBarView.setMiddleTextViewAndRightTextViewValue(title,null);
		topBarView.setLeftButtonAndRightButtonVisibility(true, false);
	}

	/*********************************************************************************************************************************
	 * 功能：实例化控件
	 ********************************************************************************************************************************/
	private void initViews() {
		scrollView = (ScrollView) findViewById(R.id.id_scrollView);
		goodsGrid = (GridView)findViewById(R.id.id_btn_exchange_mall_product);
		slideShowView = (SlideShowView)findViewById(R.id.id_integralmall_view_slideshowView);
		recordTextView = (TextView)findViewById(R.id.id_integralmall_top_item_middle);
		// onResume writes jifenTextView, and it is safe to do so because onCreate always runs
		// before the first onResume.
		jifenTextView = (TextView)findViewById(R.id.id_integralmall_top_item_left);
		
		//兑换记录跳转
		recordTextView.setOnClickListener(this);
	}

	//显示商品列表 数据类
	private void showGoods(final List<JifenGoods>goods) {
		goodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> view, View itemView,
					int position, long id) {
				// 通过Intent 传递参数跳转到BmExchangeMallDetailActivity
				Intent intent = new Intent(BmExchangeMallActivity.this, BmExchangeMallDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "JifenGoods");
				// The cast to Serializable throws ClassCastException at tap time if JifenGoods
				// does not implement it.
				bundle.putSerializable("JifenGoods", (Serializable) goods.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		// A fresh adapter is built on each call; showGoods runs once per GoodsLoadTask.
		adapter = new JifenGoodsAdapter(this);
		goodsGrid.setAdapter(adapter);
		adapter.setData(goods);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		// Only the record link registers this listener, so this is the only case.
		case R.id.id_integralmall_top_item_middle:
			//跳转兑换记录信息
			startActivity(new Intent(this, BmRecordActivity.class));
			break;
		}
	}
	
	/*********************************************************************************************************************************
	 * 
	 * 功能 : 使用友盟 SDK, onPageStart()
	 * 代表返回此页面 onResume 代表回到主页面
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(
				R.string.bm_umeng_mobclick_exchangemall));
		MobclickAgent.onResume(this);

		// Both a missing cached user and a null count show "0". Otherwise the count is
		// stringified, so a count of 120 becomes "120" with the currency suffix. Because this runs
		// on every resume, a balance spent on the detail screen shows here on return.
		String jifenCount = "0";
		if (BmCache.User.cacheUser == null) {
			jifenCount = "0";
		} else {
			if (BmCache.User.cacheUser.getJifencount() == null) {
				jifenCount = "0";
			} else {
				jifenCount = BmCache.User.cacheUser.getJifencount()+"";
			} 
		}
		LogUtil.e("gl", "jifen  text = "+jifenCount);
		jifenTextView.setText(jifenCount + "八门币");
	}

	/*********************************************************************************************************************************
	 * 
	 * 功能 : 使用友盟 SDK, onPageEnd
	 * 代表暂停 onPause 代表暂停该界面 切记不可少
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.bm_umeng_mobclick_exchangemall));
		MobclickAgent.onPause(this);
	}

	/*********************************************************************************************************************************
	 * 功能：加载商品列表
	 ********************************************************************************************************************************/
	class GoodsLoadTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object[] params) {
			// The cast succeeds because onCreate passes a real String[] as the varargs array.
			return loadGoods((String[])params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showGoods((List<JifenGoods>)result);
		}

		protected List<JifenGoods>loadGoods(String... params) {
			List<JifenGoods>goods = null;
			// Any exception leaves goods null, which onPostExecute treats as a load failure.
			try {
				goods = IntegralMallBusiness.getGoodsLists(BmExchangeMallActivity.this);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return goods;
		}

		protected void showGoods(List<JifenGoods>goods){
			// Only null triggers the toast; an empty list still goes to the grid and simply shows
			// nothing.
			if(goods == null){
				Toast.makeText(BmExchangeMallActivity.this, "加载数据错误，请重新加载", Toast.LENGTH_LONG).show();
			}else{
				BmExchangeMallActivity.this.showGoods(goods);
			}
		}
	}

	/*********************************************************************************************************************************
	 * 功能：滚动广告加载数据
	 ********************************************************************************************************************************/
	public class SlideImageLoadTask extends AsyncTask<String, Integer, Object> {
		Context context;
		@Override
		protected Object doInBackground(String... params) {
			return loadImages(params);
		}

		public SlideImageLoadTask(Context context){
			this.context = context;
		}
		
		//传递上下文参数，执行获取server数据逻辑
		protected Object loadImages(String... params) {
			// Runs on the worker thread; unlike loadGoods, it catches nothing here.
			return IntegralMallBusiness.getViewFlowLists(context);
		}

		// 广告加载成功则显示广告，否则提示数据错误
		@Override
		protected void onPostExecute(Object result) {
			if (result == null) {
				Toast.makeText(BmExchangeMallActivity.this, "数据错误", Toast.LENGTH_LONG)
						.show();
			} else {
				// The raw cast assumes getViewFlowLists returns an ArrayList; any other type
				// throws ClassCastException here on the UI thread.
				ArrayList list = (ArrayList) result;
				slideShowView.setImageList(list);
				// 滚动广告不设置点击监听
				slideShowView.setOnItemClickedListener(null);
			}
		}
	}
}
