/*
 * Home tab with a pull-to-refresh list of recommendations under a header that holds three title
 * buttons and an image slideshow. On create it measures the screen and the header, then starts two
 * async tasks. One loads the banners; the other loads entries (op 3) into a static adapter or, on
 * failure, shows a no-connection panel sized to the space below the header. Each onStart
 * reconnects the one-key socket when its status is not 1, refreshes the adapter and registers a
 * fresh package receiver.
 */
package com.torvenix.pellanix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvenix.pellanix.R;
import com.torvenix.pellanix.adapter.MyAsyncTask;
import com.torvenix.pellanix.adapter.OneKeyAdapter;
import com.torvenix.pellanix.basecommons.utils.ConvertUtils;
import com.torvenix.pellanix.baseview.SlideShowView;
import com.torvenix.pellanix.business.BmRecommendBusiness;
import com.torvenix.pellanix.data.biz.ExRecommendSvc;
import com.torvenix.pellanix.data.biz.OnKeyModifyBz;
import com.torvenix.pellanix.data.entity.ExRecommendEntity;
import com.torvenix.pellanix.ui.base.BaseTabActivity;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class SyvimexActivity extends BaseTabActivity {
	PullToRefreshListView mPullRefreshListView;
	LinearLayout webNotConnect;
	/**
	 * Static, so forceRefresh and resetAdapter can reach it without an instance; it holds the
	 * adapter from the most recent initViews.
	 */
	static OneKeyAdapter  adapter;
	private int screenWidth; // 屏幕宽
	/**
	 * headerHeight is measured in initViews, and OneKeyTask uses it to size the no-connection
	 * panel.
	 */
	int screenHeight,headerHeight; // 屏幕高和列表头的高
	Activity mActivity=this;
	SlideShowView mSlideShowView;
	/**
	 * Holds the last non-empty list delivered by OneKeyTask.
	 */
	ArrayList<ExRecommendEntity> curList;
	ViewFlowTask mViewFlowTask;// 视图轮播
	OneKeyTask  mOneKeyTask; //一键求助（服务机制）
	/**
	 * Re-created on every onStart; any earlier one is unregistered first, so only one stays
	 * registered.
	 */
	private PackageChangeReceiver  receiver;
	/**
     * activity view 初始化工作
     */
	private void initViews() {
		webNotConnect = (LinearLayout) findViewById(R.id.webNotConnect);
		webNotConnect.setOnClickListener(new WebNotConnectClickListener(this));
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.listView);
		mPullRefreshListView.setOnRefreshListener(new ListRefreshListener(this));
		mPullRefreshListView.setOnLastItemVisibleListener(new LastItemVisibleListener(this));
		ListView actualListView = mPullRefreshListView.getRefreshableView();
		View headerView = initListHeader();
		// Measuring with UNSPECIFIED specs before the header is attached gives its natural height,
		// which is available before any layout pass.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		headerView.measure(w, h);
		headerHeight=headerView.getMeasuredHeight(); // 更新当前视图的高度
		// The header is added before the adapter is set, which older ListView versions require.
		actualListView.addHeaderView(headerView);
		adapter=new OneKeyAdapter(this);
		mPullRefreshListView.setAdapter(adapter);
		actualListView.setOnItemClickListener(new ListItemClickListener(this));
	}
	
	private View initListHeader() {
		View headerView = View.inflate(this, R.layout.view_home_headers, null);
		HeaderClickListener clickListener = new HeaderClickListener(this);
		headerView.findViewById(R.id.title_my_local).setOnClickListener(clickListener);
		headerView.findViewById(R.id.title_search).setOnClickListener(clickListener);
		headerView.findViewById(R.id.title_selector).setOnClickListener(clickListener);
		mSlideShowView = (SlideShowView) headerView.findViewById(R.id.slideshowView);
		return headerView;
	}
	
	/**
	 * A null entity refreshes the whole list; otherwise the adapter is told about that entity
	 * first. Both cases do nothing while no adapter exists.
	 */
	public static void forceRefresh(ExRecommendEntity entity) {
		if (entity == null){  // 更新所有的系统列表信息
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			return;
		}else {
			if (adapter != null) {
				adapter.notifyItem(entity);
				adapter.notifyDataSetChanged();
				return;
			}
		}
	}

	/**
	 * 初始化屏幕的宽和高
	 */
	private void initWindowManager(){
		@SuppressWarnings("deprecation")
		WindowManager localWindowManager = getWindowManager();
		// The deprecated display getters give pixel sizes; OneKeyTask later subtracts headerHeight
		// from screenHeight.
		screenWidth = localWindowManager.getDefaultDisplay().getWidth();
		screenHeight = localWindowManager.getDefaultDisplay().getHeight();
	}

	public static void resetAdapter(){
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWindowManager();
		setContentView(R.layout.activity_syvimex);
		initViews();
		mViewFlowTask = new ViewFlowTask(this,
				getApplicationContext());
		// The two tasks start one after the other, and neither waits for the other's result.
		mViewFlowTask.executeLimitedTask();
		mOneKeyTask = new OneKeyTask(this,getApplicationContext());
		mOneKeyTask.executeLimitedTask();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 1: 已连接
		if (OnKeyModifyBz.getSocketCtrl().getConnectStatus() != 1) {
			// Any status other than 1 triggers a connect on each onStart.
			OnKeyModifyBz.connect();// 每次进行重连接一键服务机制
		}
		resetAdapter();  // 清理适配器的更新操作
		
		if (receiver != null) {
			this.unregisterReceiver(receiver);
		}
		receiver=new PackageChangeReceiver(this);
	    IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addAction("com.torvenix.pellanix.REFRESH_ACTION");
		// Package broadcasts carry a package: URI, so this scheme is needed to match them. Because
		// of it, the refresh action also matches only intents that carry a package: URI.
		filter.addDataScheme("package");
		// Android 14 refuses an app receiver without an export flag; NOT_EXPORTED still gets the system's package broadcasts.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);   // 注册安装包安装卸载广播监听
		} else {
			this.registerReceiver(receiver, filter);   // 注册安装包安装卸载广播监听
		}
	}
	
	@Override
	protected void onDestroy() 
	{
		// Unregisters the receiver from the latest onStart.
		this.unregisterReceiver(receiver);
		super.onDestroy();
	}

  // 一键求助 异步操作 有可能有多条目
  public static class OneKeyTask extends MyAsyncTask<String, String, Object>
  { 
    final SyvimexActivity activity;
    Context mContext;
    public OneKeyTask(SyvimexActivity activity,Context context){
      this.activity=activity;
      this.mContext=context;
    }

    @Override
    protected Object doInBackground(String... params) {
      // Runs off the main thread; the op value 3 is passed to the service as is.
      return ExRecommendSvc.getExRecommendDataByOp(3);
    }

    @Override
    protected void onPostExecute(Object result) {
      // The cast runs before the null check; a null result casts without error, and size is read
      // only when the result is non-null.
      ArrayList<ExRecommendEntity> list = (ArrayList<ExRecommendEntity>) result;
      if(result!=null && list.size()!=0)
      {
        activity.webNotConnect.setVisibility(View.GONE);     
        activity.curList=list;
        SyvimexActivity.adapter.setList(list);
        activity.mPullRefreshListView.onRefreshComplete();
        SyvimexActivity.adapter.notifyDataSetChanged();
      }else
      {   // 使得 web 异常信息的显示 跟 适配器的信息实现共存
        activity.webNotConnect.setVisibility(View.VISIBLE);
        // The panel fills the height left under the header minus 90dp. Example: if screenHeight is
        // 1920, headerHeight is 600 and dip2px gives 270, the panel is 1050 px tall, aligned to
        // the bottom.
        int sc=activity.screenHeight-activity.headerHeight-ConvertUtils.INSTANCE.dip2px(activity,90);
        RelativeLayout.LayoutParams  layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,sc);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        activity.webNotConnect.setLayoutParams(layoutParams);
        // onRefreshComplete runs in both branches, so the pull indicator always stops.
        activity.mPullRefreshListView.onRefreshComplete();
        SyvimexActivity.adapter.notifyDataSetChanged();
      }
    }
  }

  // 轮播图加载
  public static class ViewFlowTask extends MyAsyncTask<String, Integer, Object> {
    final SyvimexActivity activity;
    Context mContext;

    public ViewFlowTask(SyvimexActivity pActivity, Context context) {
      activity = pActivity;
      this.mContext = context;
    }

    @Override
    protected Object doInBackground(String... params) {
      // The banners of the recommendation server (the older DataLoadSvc is that call under another name).
      return BmRecommendBusiness.getViewFlowLists(mContext);
    }

    @Override
    protected void onPostExecute(Object result) {
      // A null result only shows a toast, and the slideshow keeps its previous images.
      if (result == null) {
        Toast.makeText(activity.getApplicationContext(), "轮播图加载失败",
            Toast.LENGTH_LONG).show();
      } else {
        // The same list feeds the slideshow and its click listener, so a click looks up an entry
        // in the list being shown.
        ArrayList list = (ArrayList) result;
        activity.mSlideShowView.setImageList(list);
        activity.mSlideShowView
            .setOnItemClickedListener(new SlideItemClickListener(
                activity,list));
      }
    }
  }
}
