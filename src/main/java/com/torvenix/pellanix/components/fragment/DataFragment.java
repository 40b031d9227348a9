/*
 * Shows one category's recommended entries as a paged list with pull-to-refresh and load-more.
 * Setup in onActivityCreated wires the RecyclerView and adapter, then starts a MyTask for page 1.
 * A swipe starts another refresh, and letting the scroll stop on the last row starts a next-page
 * task. Each MyTask sets the shared mPage when it is created, fetches that page off the UI thread,
 * and on completion merges the rows into mTotalList, which feeds the adapter. Item clicks open a
 * detail screen, a web page or a named activity, and download callbacks refresh matching rows.
 */
package com.torvenix.pellanix.components.fragment;

import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.torvenix.pellanix.business.BmRecommendBusiness;
import com.torvenix.pellanix.business.StatisticsSvc;
import com.torvenix.pellanix.components.activity.ContentDetailActivity;
import com.torvenix.pellanix.components.adapter.RecommendAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.torvenix.pellanix.components.viewholder.base.BaseViewHolder;
import com.torvenix.pellanix.components.viewholder.base.ViewType;
import com.torvenix.pellanix.components.views.common.DividerItemDecoration;
import com.torvenix.pellanix.components.views.common.RecyclerViewSupport;
import com.torvenix.downframework.data.entity.BmRecommendEntity;
import com.torvenix.pellanix.data.netbean.BmRecommendSortEntity;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据Fragment
 */
public class DataFragment extends BaseObserverFragment {
	private RecyclerViewSupport mRecyclerViewSupport;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private LinearLayoutManager mLayoutManager;

	private RecommendAdapter mAdapter;

	/**
	 * Every loaded page, in display order; refresh clears it, and the adapter is handed this same
	 * list after each successful load.
	 */
	private List<BmRecommendEntity> mTotalList = new ArrayList<BmRecommendEntity>();

	/**
	 * Page number of the latest request. MyTask's constructor sets it before the task runs, and an
	 * empty result steps it back by one.
	 */
	private int mPage = 1;
	/**
	 * Kept current by onScrolled so that onScrollStateChanged can tell whether the list stopped on
	 * its last row.
	 */
	private int mLastVisibleItemPosition;
	private BmRecommendSortEntity entity;

	/**
	 * Message 3 takes the footer away. It is sent with a 2000 ms delay after an empty page, so the
	 * "no more data" tip stays visible for two seconds first.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				if (mAdapter != null)mAdapter.removeFooter();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * With this constructor entity stays null until onAttach restores it from the arguments.
	 */
	public DataFragment() {

	}

	/**
	 * The typeid of this entity goes with every page request. The entity is kept in the arguments
	 * too, which the system hands back to a fragment it recreates.
	 */
	public DataFragment(BmRecommendSortEntity entity) {
		this.entity = entity;
		Bundle args = new Bundle();
		args.putString("entity", new Gson().toJson(entity));
		setArguments(args);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A fragment the system recreates has no caller's entity; it takes the one in its arguments.
		if (this.entity == null) {
			this.entity = new Gson().fromJson(getArguments().getString("entity"), BmRecommendSortEntity.class);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_refresh_list;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Any exception during setup is only logged, and the steps after the failing one do not
		// run.
		try {
			super.onActivityCreated(savedInstanceState);

			mSwipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(
					R.id.id_swiperefreshlayout_refreshlist);
			mRecyclerViewSupport = (RecyclerViewSupport) getView()
					.findViewById(R.id.id_recyclerviewsupport_refreshlist);

			mLayoutManager = new LinearLayoutManager(getActivity());
			mRecyclerViewSupport.setLayoutManager(mLayoutManager);
			mRecyclerViewSupport.setHasFixedSize(true);
			mRecyclerViewSupport.setItemAnimator(new DefaultItemAnimator());
			mRecyclerViewSupport.addItemDecoration(new DividerItemDecoration(
					getActivity(), 1));

			mAdapter = new RecommendAdapter(getActivity());
			// The footer row is shown while a next page loads and carries the end-of-data tip. The
			// scroll listener and MyTask add and remove it later.
			mAdapter.setFooterHolder(new BaseViewHolder(View.inflate(
					getActivity(), R.layout.view_home_footer, null),
					ViewType.FOOTER));
			mAdapter.setEmptyHolder(new BaseViewHolder(View.inflate(
					getActivity(), R.layout.view_empty, null), ViewType.EMPTY));
			mRecyclerViewSupport.setAdapter(mAdapter);
			mRecyclerViewSupport
					.addOnScrollListener(new RecyclerView.OnScrollListener() {
						@Override
						public void onScrollStateChanged(
								RecyclerView recyclerView, int newState) {
							super.onScrollStateChanged(recyclerView, newState);
							// Fires only when scrolling has come to rest with the adapter's last
							// item visible. Example: with 20 items, position 19 + 1 == 20 triggers
							// a load. The footer is added first so it shows while MyTask(1)
							// fetches page mPage + 1.
							if (newState == RecyclerView.SCROLL_STATE_IDLE
									&& mLastVisibleItemPosition + 1 == mAdapter
											.getItemCount()) {
								mAdapter.addFooter();
								new MyTask(1, entity.getTypeid())
										.execute(new String[] {});
							}
						}

						@Override
						public void onScrolled(RecyclerView recyclerView,
								int dx, int dy) {
							super.onScrolled(recyclerView, dx, dy);
							mLastVisibleItemPosition = mLayoutManager
									.findLastVisibleItemPosition();
						}
					});

			mAdapter.setOnItemClickedListener(new RecommendAdapter.OnItemClickListener() {

				@Override
				public void setOnItemLongClickListener(View view, int position) {
				}

				@Override
				public void setOnItemClickListener(View view, int position) {
					// Click positions count the header row; subtracting one maps them to an index
					// in getData(). Example: with a header, a click on position 3 reads data item
					// 2.
					if (mAdapter.hasHeader()) {
						position--;
					}
					BmRecommendEntity entity = (BmRecommendEntity) mAdapter.getData().get(position);
					int oprationType = entity.getIswebview();
					// iswebview picks the target. 0 and 1 open ContentDetailActivity with the
					// appid as the string extra "id". 2 opens BmWebViewActivity with the banner as
					// "url" and logs "pre_" plus the package name to both analytics calls. 3 opens
					// a class by name. Any other value does nothing.
					switch (oprationType) {
					case 0:
					case 1:
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("id", entity.getAppid() + "");
						intent.putExtras(bundle);
						intent.setClass(getActivity(), ContentDetailActivity.class);
						startActivity(intent);
						break;
					case 2:
						Intent intent1 = new Intent();
						Bundle bundle1 = new Bundle();
						bundle1.putString("url", entity.getBanner() + "");
						bundle1.putString("title", entity.getAppname());
						intent1.putExtras(bundle1);
						intent1.setClass(getActivity(), BmWebViewActivity.class);
						startActivity(intent1);
						
						MobclickAgent.onEvent(getActivity(), "pre_" + entity.getApppackagename());
						StatisticsSvc.record(getActivity(), "pre_" + entity.getApppackagename(), entity.getApppackagename());
						break;
					case 3:
						try {
							// the banner field holds the name of an activity class to open
							String clzName = entity.getBanner();
							// An empty name opens nothing, and a name with no matching class is
							// only logged.
							if(!TextUtils.isEmpty(clzName)){
								Class<?> clazz = Class.forName(clzName);
								Intent intent3 = new Intent();
								intent3.setClass(getActivity(), clazz);
								startActivity(intent3);
							}
						} catch (ClassNotFoundException e) {
							LogUtil.e(DataFragment.class, "" + e);
						}
						break;
					}
				}
			});

			// Places the refresh spinner's resting position 24 dp from the top, converted to
			// pixels for the current screen density.
			mSwipeRefreshLayout.setProgressViewOffset(false, 0,
					(int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
									.getDisplayMetrics()));
			mSwipeRefreshLayout
					.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							new MyTask(0,  entity.getTypeid())
									.execute(new String[] {});
						}
					});

			// The first load shows the spinner at once and asks for page 1. onPostExecute hides
			// the spinner whatever the result.
			mSwipeRefreshLayout.setRefreshing(true);
			new MyTask(0,  entity.getTypeid()).execute(new String[] {});
		} catch (Exception e) {
			LogUtil.e(DataFragment.class, e.toString());
		}
	}

	@Override
	public int handleProgress(Object obj) {
		super.handleProgress(obj);
		AppInfo info = (AppInfo) obj;
		if (AppCache.isContain(info.getUrl())) {
			if (mAdapter != null) {
				mAdapter.updateProgress(info.getUrl());
			}
		}
		return 0;
	}

	@Override
	public void handleState(Object obj) {
		// Handles a download state change the same way as progress: a row is refreshed only when
		// AppCache holds its URL.
		AppInfo info = (AppInfo) obj;
		if (AppCache.isContain(info.getUrl())) {
			if (mAdapter != null) {
				mAdapter.updateProgress(info.getUrl());
			}
		}
	}

	/**
	 * operation 0 reloads from page 1 and operation 1 asks for the next page. Because the
	 * constructor changes mPage right away, the page is fixed when the task is created, not when
	 * it runs.
	 */
	class MyTask extends AsyncTask<String, String, List<BmRecommendEntity>> {
		public MyTask(int operation, int typeid) {
			this.operation = operation;
			this.typeid=typeid;
			switch (operation) {
			case 0:
				mPage = 1;
				break;
			case 1:
				mPage++;
				break;
			}
		}

		@Override
		protected List<BmRecommendEntity> doInBackground(String... params) {
			// Runs off the UI thread and reads mPage and typeid from there. A null or empty list
			// means no rows for that page.
			return BmRecommendBusiness.getListTypeByPage(getActivity(),typeid,mPage);
		}

		@Override
		protected void onPostExecute(List<BmRecommendEntity> result) {
			mSwipeRefreshLayout.setRefreshing(false);
			if (result != null && result.size() != 0) {
				if (operation == 0) {
					mTotalList.clear();
					// A refresh clears the old rows and reports them removed before the new page
					// is added. The load-more path takes its footer away instead.
					mAdapter.notifyItemRangeRemoved(0,
							mAdapter.getItemCount() - 1);
					mSwipeRefreshLayout.setRefreshing(false);
				} else {
					if (mAdapter != null)
						mAdapter.removeFooter();
				}
				// Rows equal to one in result (by BmRecommendEntity's equals) are dropped first
				// and then all of result is appended. A repeated entry therefore appears once, at
				// its newest position.
				mTotalList.removeAll(result);
				mTotalList.addAll(result);
				mAdapter.setData(mTotalList);
				mAdapter.notifyDataSetChanged();

			} else {
				// No rows: undo this task's page step so the next load-more asks for the same page
				// again. Example: page 3 comes back empty, mPage returns to 2, and the next scroll
				// to the end requests 3 again.
				mPage--;
				mAdapter.setFooterTips("没有更多数据了");
				mHandler.sendEmptyMessageDelayed(3, 2000);
			}
		}

		/**
		 * Both are set in the constructor. typeid is sent with the request and operation chooses
		 * the refresh or append path.
		 */
		int operation;
		int typeid;
	}
}
