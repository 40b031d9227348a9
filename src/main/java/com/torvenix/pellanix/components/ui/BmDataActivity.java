/*
 * Shows a paged list of recommended entries for one category child id, loads each page in a
 * background task, and opens a detail, web or named screen when an entry is tapped. onCreate sets
 * up the list, adapter, footer and swipe refresh, then starts a first refresh task; scrolling to
 * the end of the list starts a load-more task. Each MyTask takes its page number from the shared
 * mPage counter when it is built, and its onPostExecute either replaces or extends mTotalList and
 * passes that list to the adapter. The download callbacks handleProgress and handleStatus only
 * refresh adapter rows whose URL is in AppCache.
 */
package com.torvenix.pellanix.components.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.torvenix.pellanix.business.BmRecommendBusiness;
import com.torvenix.pellanix.business.StatisticsSvc;
import com.torvenix.pellanix.components.activity.ContentDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.components.adapter.RecommendAdapter;
import com.torvenix.pellanix.components.viewholder.base.BaseViewHolder;
import com.torvenix.pellanix.components.viewholder.base.ViewType;
import com.torvenix.pellanix.components.views.TitleBack;
import com.torvenix.pellanix.components.views.common.DividerItemDecoration;
import com.torvenix.pellanix.components.views.common.RecyclerViewSupport;
import com.torvenix.pellanix.data.homepage.SyvimexTypeChild;
import com.torvenix.downframework.data.entity.BmRecommendEntity;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据列表界面
 */
public class BmDataActivity extends BaseObserverFragmentActivity {
	private TitleBack titleBack;
	/**
	 * 数据源
	 */
	private List<BmRecommendEntity> mTotalList;

	/**
	 * 当前页数
	 */
	private int mPage = 1;

	/**
	 * recyclerViewSupport 要用的LayoutManager
	 */
	private LinearLayoutManager mLayoutManager;
	/**
	 * recyclerView 滚动条目
	 */
	private int mLastVisibleItemPosition;

	private RecyclerViewSupport mRecyclerViewSupport;

	/**
	 * Set once in onCreate; its child id goes into every MyTask and its type name becomes the
	 * title.
	 */
	private SyvimexTypeChild entity;

	/**
	 * mTotalList is created here, so it already exists when the first task result arrives.
	 */
	public BmDataActivity() {
		super();
		mTotalList = new ArrayList<BmRecommendEntity>();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}


	/**
	 * Message 3 is sent with a 2000 ms delay when a load returns nothing, so the footer is taken
	 * off the list about two seconds after its text changes to the no-more-data tip.
	 */
	private Handler mHandler = new android.os.Handler() {
		// 消息处理
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 3:
					if (mAdapter != null)
						mAdapter.removeFooter();
						// The if above has no braces, so this break runs whether or not the
						// adapter is null.
						break;
			}
		}
	};
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_refresh_list;
	}

	@Override
	public void initView() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The "SyvimexTypeChild" extra (or "ChildId" with "TitleName") gives the title here and the
		// child id passed to every MyTask below.
		entity = (SyvimexTypeChild) getIntent().getSerializableExtra("SyvimexTypeChild");
		// Fallback when no serialized entity was passed: a missing ChildId extra gives 0 and a
		// missing TitleName gives a null title.
		if (entity == null) {
			entity = new SyvimexTypeChild();
			entity.setChildId(getIntent().getIntExtra("ChildId", 0));
			entity.setTypeName(getIntent().getStringExtra("TitleName"));
		}
		LogUtil.e("zx", "BmDataActivity : " + entity);
		titleBack=(TitleBack) findViewById(R.id.id_recyclerviewsupport_title_back);
		titleBack.setTitle(entity.getTypeName());
		titleBack.setVisibility(View.VISIBLE);
		titleBack.back(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swiperefreshlayout_refreshlist);
		mRecyclerViewSupport = (RecyclerViewSupport) findViewById(R.id.id_recyclerviewsupport_refreshlist);

		mLayoutManager = new LinearLayoutManager(this);
		// 设置列表的格式 一个纵向列表
		mRecyclerViewSupport.setLayoutManager(mLayoutManager);
		// 这个属性可以加快加载recyclerview 大小的速度
		mRecyclerViewSupport.setHasFixedSize(true);
		// 切换方式控制 设置默认Item动画
		mRecyclerViewSupport.setItemAnimator(new DefaultItemAnimator());
		// 设置分割线（1 为纵向列表）
		mRecyclerViewSupport.addItemDecoration(new DividerItemDecoration(this, 1));

		// 初始化适配器
		mAdapter = new RecommendAdapter(this);
		// 设置加载更多布局
		mAdapter.setFooterHolder(new BaseViewHolder(View.inflate(this, R.layout.view_home_footer, null),
						ViewType.FOOTER));
		// 设置空布局
		mAdapter.setEmptyHolder(new BaseViewHolder(View.inflate(this, R.layout.view_empty, null), ViewType.EMPTY));

		// 设置适配器
		mRecyclerViewSupport.setAdapter(mAdapter);
		// 设置滑动事件
		mRecyclerViewSupport.addOnScrollListener(new RecyclerView.OnScrollListener() {

					// 滑动状态改变监听
					@Override
					public void onScrollStateChanged(RecyclerView recyclerView,int newState) {
						// When scrolling stops and the last visible position is the final row (for
						// example position 19 with getItemCount() 20), a footer is added and a
						// load-more MyTask starts. Its constructor moves mPage forward before the
						// task runs.
						super.onScrollStateChanged(recyclerView, newState);

						// 当不滑动时
						if (newState == RecyclerView.SCROLL_STATE_IDLE) {
							// 获取最后一个条目的位置与适配器中个数比较，如果相等，就加载更多

							if (mLastVisibleItemPosition + 1 == mAdapter.getItemCount()) {
								// 当滑动到最后一个条目时，添加footer
								mAdapter.addFooter();
								// 加载更多的任务
								
								new MyTask(1, entity.getChildId()).execute();
							}
						}
					}
					// 滚动监听
					@Override
					public void onScrolled(RecyclerView recyclerView,int dx, int dy) {
						// This runs on every scroll event, so the idle check above sees where the
						// list actually stopped.
						super.onScrolled(recyclerView, dx, dy);
						// 记录最后一个可见条目的位置
						mLastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
					}

				});

		// 添加item事件
		mAdapter.setOnItemClickedListener(new RecommendAdapter.OnItemClickListener() {
					@Override
					public void setOnItemClickListener(View view, int position) {
						// Click positions count the header row when the adapter has one, so one is
						// subtracted to index getData().
						if (mAdapter.hasHeader()) {
							position = position - 1;
						}
						BmRecommendEntity entity = mAdapter.getData().get(position);
						// getIswebview picks the action for the tapped entry; values other than 0
						// to 3 match no case and do nothing.
						int oprationType = entity.getIswebview();
						switch (oprationType) {
						//0 和1打开应用详情
						case 0:
						case 1:
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putString("id", entity.getAppid()+"");
							intent.putExtras(bundle);
							intent.setClass(BmDataActivity.this, ContentDetailActivity.class);
							startActivity(intent);
							break;
						//2以网页形式呈现
						case 2:
							Intent webIntent = new Intent();
							Bundle webBundle = new Bundle();
							webBundle.putString("url",entity.getBanner()+"");
							webBundle.putString("title",entity.getAppname());
							webIntent.putExtras(webBundle);
							webIntent.setClass(BmDataActivity.this, BmWebViewActivity.class);
							startActivity(webIntent);
							MobclickAgent.onEvent(BmDataActivity.this, "pre_"+ entity.getApppackagename());
							StatisticsSvc.record(BmDataActivity.this, "pre_"+ entity.getApppackagename(), entity.getApppackagename());
							break;
						//3 打开banner中指定类名的界面
						case 3:
							try {
								// The banner holds a fully qualified class name. An empty banner
								// starts nothing, and an unknown name is only logged.
								String clzName = entity.getBanner();
								if (!TextUtils.isEmpty(clzName)) {
									@SuppressWarnings("rawtypes")
									Class clazz = Class.forName(clzName);
									Intent activityIntent = new Intent();
									activityIntent.setClass(BmDataActivity.this, clazz);
									startActivity(activityIntent);
								}

							} catch (ClassNotFoundException e) {
								LogUtil.e(BmDataActivity.class,e + "");
							}
							break;
						}

					}

					@Override
					public void setOnItemLongClickListener(View view,int position) {

					}
				});

		// Places the end of the refresh spinner 24 dp down, converted to pixels for the current
		// screen density.
		mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

		// 设置刷新事件
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				new MyTask(0, entity.getChildId()).execute();
			}
		});

		// 初始化为true 下拉显示 刷新

		mSwipeRefreshLayout.setRefreshing(true);
		// The first load is a refresh (operation 0), so mPage is reset to 1, and the spinner shown
		// above is stopped in onPostExecute.
		new MyTask(0,entity.getChildId()).execute();
		

	}
	
	private RecommendAdapter mAdapter;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	
	/**
	 * Loads one page for typeid off the main thread and merges it into mTotalList on the main
	 * thread. Build and execute a new instance for each load, because the constructor itself
	 * changes mPage.
	 */
	class MyTask extends AsyncTask<String, String, List<BmRecommendEntity>> {

		// 0 下拉刷新，1 加载更多
		int operation = 0;
		int typeid = 0;
		int page = 1;

		public MyTask(int op, int typeid) {
			this.operation = op;
			this.typeid = typeid;

			switch (operation) {
			case 0:
				mPage = 1;
				break;
			case 1:
				mPage++;
				break;
			default:
				break;
			}
			// page keeps the value mPage had at construction, so later changes to mPage do not
			// alter this task's request.
			this.page = mPage;
		}

		@Override
		protected List<BmRecommendEntity> doInBackground(String ... params) {
			// Uses the page copied from mPage when the task was built.
			return BmRecommendBusiness.getListTypeByPage(BmDataActivity.this, typeid, page);
		}

		@Override
		protected void onPostExecute(List<BmRecommendEntity> result) {
			// 加载到数据
			if (result != null && result.size() != 0) {
				// 如果是下拉刷新
				if (operation == 0) {
					// A refresh that gets data drops the old rows and reports getItemCount() - 1
					// positions removed from 0, for example 20 of 21, then stops the spinner.
					mTotalList.clear();
					mAdapter.notifyItemRangeRemoved(0,
							mAdapter.getItemCount() - 1);
					mSwipeRefreshLayout.setRefreshing(false);
				} else {
					// 删除footer
					if (mAdapter != null)
						mAdapter.removeFooter();
				}
				// 添加数据
				mTotalList.removeAll(result);
				// removeAll followed by addAll moves returned rows that equal existing ones to the
				// end instead of listing them twice; equality is whatever BmRecommendEntity.equals
				// defines.
				mTotalList.addAll(result);
				// adapter设置数据

				mAdapter.setData(mTotalList);
				// 刷新数据
				mAdapter.notifyDataSetChanged();

			} else {
				// 没有加载到数据 将页数还原
				mPage--;
				// 下拉刷新时停止刷新动画
				if (operation == 0) {
					// A refresh that returns nothing only stops the spinner; mTotalList and the
					// rows already shown stay as they were.
					mSwipeRefreshLayout.setRefreshing(false);
				}
				// 如果是加载更多. footer修改文字
				mAdapter.setFooterTips("没有更多数据了");
				// 两秒后删除footer
				mHandler.sendEmptyMessageDelayed(3, 2000);
			}
		}
	}
	
	
	@Override
	public int handleProgress(Object data) {
		super.handleProgress(data);
		// data is cast to AppInfo without a check, so the observer must deliver AppInfo objects.
		// Only rows whose URL is in AppCache are updated.
		AppInfo appinfo = (AppInfo) data;
		if (AppCache.isContain(appinfo.getUrl())
				&& mAdapter != null) {
			mAdapter.updateProgress(appinfo.getUrl());
		}
		return 0;
	}

	@Override
	public void handleStatus(Object data) {
		// Same adapter refresh as handleProgress, without calling super.
		AppInfo appinfo = (AppInfo) data;
		if (AppCache.isContain(appinfo.getUrl())
				&& mAdapter != null) {
			mAdapter.updateProgress(appinfo.getUrl());
		}
	}

}
