/*
 * Shows a paged, pull-to-refresh list of apps for one tag, given by the "tagId" and "title"
 * extras. Requests go through AppListPresenterImpl, and each answer comes back in showPage, which
 * appends the page, advances pageIndex and decides whether loading more stays on. Refresh,
 * load-more and the retry view share pageIndex as the page to ask for next. Download progress and
 * status callbacks update matching adapter rows, and download events refresh the title bar's
 * download marker.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.ModelPageEntity;
import com.torvenix.pellanix.mvp.contract.AppListContract;
import com.torvenix.pellanix.mvp.presenter.AppListPresenterImpl;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CollectionListAdapter;
import com.torvenix.pellanix.mvp.ui.view.GameDetailTitleView;
import com.torvenix.pellanix.forum.widget.pulltorefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

import event.AppInfoEvent;
import event.DownloadStartEvent;

import org.greenrobot.eventbus.Subscribe;

public class AppListByTagActivity extends BaseObserverFragmentActivity implements AppListContract.AppListView, PullToRefreshListener {

	@BindView(R.id.id_bab_activity_appListByTag_actionBar)
	GameDetailTitleView actionBar;
	@BindView(R.id.id_ptrr_activity_appListByTag_appList)
	PullToRefreshRecyclerView recyclerView;
	@BindView(R.id.id_cpb_activity_appListByTag_progressBar)
	CommonProgressBar progressBar;
	@BindView(R.id.rankdetail_loadlose)
	LinearLayout loadlose;

	@BindView(R.id.rankdetail_offline)
	LinearLayout offline;

	private long tagId;
	private String tagName;
	private List<AppListInfo> appList;
	private AppListContract.AppListPresenter presenter;
	private CollectionListAdapter adapter;
	/**
	 * Set while a load-more request is out, so a refresh that arrives meanwhile is deferred
	 * instead of racing it.
	 */
	private boolean loadMorePending;
	/**
	 * Marks a refresh that came during load-more; showPage then throws that load-more page away
	 * and starts again from page 1.
	 */
	private boolean refreshAfterLoadMore;

	/**
	 * Starts at 1 and grows by one after each successful page that is not the last.
	 */
	private int pageIndex = 1;

	@Override
	public void initView() {
		actionBar.setBackBtnResource(com.pellanix.basecommonlib.R.drawable.back_white);
		actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		presenter = new AppListPresenterImpl(this);
		initRecyclerView();
		refreshDownloadState();
	}

	@OnClick({R.id.rankdetail_loadlose})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rankdetail_loadlose:
				loadlose.setVisibility(View.GONE);
				// Retries the same page, since a failed response leaves pageIndex unchanged.
				requestPage(pageIndex);
				break;
		}
	}

	private void initRecyclerView() {
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);

		adapter = new CollectionListAdapter(this);

		recyclerView.setLayoutManager(manager);

		progressBar.show();
		recyclerView.setAdapter(adapter);
		recyclerView.setLoadingMoreEnabled(true);
		recyclerView.setPullRefreshEnabled(true);
		recyclerView.setPullToRefreshListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tagName = getIntent().getStringExtra("title");
		// A missing "tagId" extra gives -1, which is passed to the presenter as is.
		tagId = getIntent().getLongExtra("tagId", -1L);
		// actionBar, and presenter through initView, are used right after super.onCreate, so
		// binding and initView must be done by the time it returns.
		actionBar.setTitle(tagName, com.torvenix.virtual.R.color.white_fafafa);
		// The list must exist before the first request, since showPage appends to it.
		appList = new ArrayList<>();
		requestPage(pageIndex);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_applist_by_tag;
	}

	@Override
	public void onRefresh() {
		if (loadMorePending) {
			refreshAfterLoadMore = true;
			return;
		}
		pageIndex = 1;
		requestPage(pageIndex);
	}

	@Override
	public void onLoadMore() {
		loadMorePending = true;
		// Asks for pageIndex, which showPage has already moved to the next unread page.
		requestPage(pageIndex);
	}

	@Override
	public int handleProgress(Object obj) {
		AppInfo appInfo = (AppInfo) obj;
		// Only downloads present in AppCache update the adapter; the return value is always 0.
		if (AppCache.isContain(appInfo.getDownloadUrl())) {
			LogUtils.debug("tg", appInfo.getProgress() + "_" + appInfo.getDownloadUrl());
			adapter.updateProgress(appInfo);
		}
		return 0;
	}

	@Override
	public void handleStatus(Object obj) {
		AppInfo appInfo = (AppInfo) obj;
		if (AppCache.isContain(appInfo.getDownloadUrl())) {
			adapter.updateState(appInfo);
		}
	}

	@Override
	public void handleResult(Object obj) {
		AppInfo appInfo = (AppInfo) obj;
		// Unlike the two handlers above, results update the adapter without the AppCache check.
		adapter.updateState(appInfo);
	}

	private void requestPage(int pageIndex) {
		presenter.getAppListByTag(tagId, pageIndex);
	}

	/**
	 * 查询下载状态
	 */
	private void refreshDownloadState() {
		List<AppInfo> downloadData = BMDownloadService.getInstance(getApplicationContext()).getDownloadList();
		boolean hasData = false;
		if (downloadData != null) {
			for (int i = 0; i < downloadData.size(); i++) {
				int state = downloadData.get(i).getState();
				// States 0 to 4 count as an active download, and one such entry is enough to show
				// the marker.
				if (state < 5 && state >= 0) {
					hasData = true;
				}
			}
		}
		if (hasData) {
			actionBar.setHasDownload(true);
		} else {
			actionBar.setHasDownload(false);
		}
	}

	@Subscribe
	public void onEvent(AppInfoEvent e) {
		super.onEvent(e);
		refreshDownloadState();
	}

	@Subscribe
	public void onEvent(DownloadStartEvent e) {
		refreshDownloadState();
	}

	@Override
	public void showPage(ModelPageEntity page) {
		loadMorePending = false;
		if (refreshAfterLoadMore) {
			// Drops the load-more result and restarts at page 1 for the deferred refresh.
			refreshAfterLoadMore = false;
			recyclerView.loadMoreComplete();
			pageIndex = 1;
			requestPage(pageIndex);
			return;
		}
		recyclerView.refreshComplete();
		recyclerView.loadMoreComplete();
		// Load-more is turned off first and turned on again only when more pages remain, so a
		// failed request leaves it off until a refresh or retry.
		recyclerView.setLoadingMoreEnabled(false);
		progressBar.hide();
		if (page.isReqSuccess()) {
			if (pageIndex == 1) {
				// Page 1 replaces the list, for both the first load and a refresh, and removes the
				// end-of-list footer.
				appList.clear();
				recyclerView.resetFooter();
			}

			List<AppListInfo> itemList = page.getContent();
			appList.addAll(itemList);
			// With 3 pages, the response for page 3 ends paging, so no page past the last is requested.
			if (pageIndex >= page.getPages()) {
				recyclerView.setLoadingMoreEnabled(false);
				// The end-of-list footer appears only when more than 10 apps are shown, and only
				// once.
				if (appList.size() > 10) {
					if (recyclerView.getFooterViews().size() <= 0) {
						View footView = View.inflate(this, R.layout.loadover, null);
						footView.setLayoutParams(new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT
						));
						recyclerView.addFooterView(footView);
					}
				}
			} else {
				pageIndex++;
				recyclerView.setLoadingMoreEnabled(true);
			}
			adapter.setData(appList);
		} else {
			// Shows the retry view, whose click requests the same page again.
			loadlose.setVisibility(View.VISIBLE);
		}
	}
}
