/*
 * Shows a paged, pull-to-refresh list of apps for one tag and keeps download progress and a
 * download badge current. onCreate reads the tag id and title and asks commonClient for page 1.
 * Each page reply arrives through the EventBus subscriber onResponse, which replaces or extends
 * the list, advances the page counter and decides whether more can be loaded. Refresh and
 * load-more share the page field, and two flags keep them in order, so a refresh started during a
 * load-more waits for that reply. Download events update item progress and state in the adapter
 * and re-check whether any task is active for the badge.
 */
package com.torvenix.pellanix.component.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.adapter.AppListAdapter;
import com.torvenix.pellanix.component.view.BmHomepageDetailTitleView;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.ModelPageEntity;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.forum.widget.pulltorefresh.PullToRefreshListener;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.android.event.DownloadProgressEvent;
import com.torvenix.downframework.android.event.DownloadTaskEvent;
import com.torvenix.downframework.data.DownloadStore;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.zhangkongapp.joke.pellanix.R;

import com.pellanix.basecommonlib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 通过标签查询应用列表
 */
public class AppListByTagActivity extends InjectActivity implements PullToRefreshListener {
    @BindView(R.id.id_bab_activity_appListByTag_actionBar)
    BmHomepageDetailTitleView actionBar;
    @BindView(R.id.id_ptrr_activity_appListByTag_appList)
    PullToRefreshRecyclerView recyclerView;
    @BindView(R.id.id_cpb_activity_appListByTag_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.rankdetail_loadlose)
    LinearLayout loadlose;//加载失败视图;
    @BindView(R.id.rankdetail_offline)
    LinearLayout offline;//离线加载;
    private AppListAdapter adapter;
    /**
     * Holds the next page to request. It advances only after a successful reply, so a retry asks
     * for the same page again.
     */
    private int page = 1;//加载页数
    private String tagTitle;//当前标签名字
    private List<AppListInfo> appList;//apk信息集合
    private long tagId;//APP标签id
    /**
     * True from onLoadMore until the next reply arrives; while it is set, onRefresh only records
     * refreshAfterLoadMore.
     */
    private boolean loadMorePending;
    private boolean refreshAfterLoadMore;

    @Override
    public void initView() {
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecyclerView();
        updateDownloadBadge();
    }

    @OnClick(R.id.rankdetail_loadlose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rankdetail_loadlose:
                loadlose.setVisibility(View.GONE);
                // The failed reply did not advance page, so this repeats the same request.
                requestPage(page);
                break;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(OrientationHelper.VERTICAL);
        adapter = new AppListAdapter(this);
        recyclerView.setLayoutManager(layoutManage);
        progressBar.show();
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setPullToRefreshListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagTitle = getIntent().getStringExtra("title");
        // Falls back to -1 when the caller passed no tagId.
        tagId = getIntent().getLongExtra("tagId", -1);
        // actionBar must already be bound when super.onCreate returns, or this line fails.
        actionBar.setTitleText(tagTitle, com.torvenix.virtual.R.color.white_fafafa);
        appList = new ArrayList<AppListInfo>();
        requestPage(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_applist_by_tag;
    }

    @Override
    public void onRefresh() {
        // Requesting page 1 now would let the pending load-more reply be appended to the fresh
        // list, so the reply handler restarts from page 1 instead.
        if (loadMorePending) {
            refreshAfterLoadMore = true;
            return;
        }
        page = 1;
        requestPage(page);
    }

    @Override
    public void onLoadMore() {
        loadMorePending = true;
        requestPage(page);
    }

    /**
     * Only downloads known to DownloadStore update the adapter; the method always returns 0.
     */
    @Override
    public int handleDownloadEvent(Object object) {
        AppInfo event = (AppInfo) object;
        String downloadUrl = event.getDownloadUrl();
        if (DownloadStore.contains(downloadUrl)) {
            LogUtils.debug("tg", event.getProgress() + "_" + event.getDownloadUrl());
            adapter.updateProgress(event);
        }
        return 0;
    }

    @Override
    public void handleTaskEvent(Object object) {
        AppInfo event = (AppInfo) object;
        String downloadUrl = event.getDownloadUrl();
        if (DownloadStore.contains(downloadUrl)) {
            adapter.updateDownloadState(event.getDownloadUrl());
        }
    }

    @Override
    public void onEventHandled(Object object) {
        AppInfo event = (AppInfo) object;
        // The reset runs for every URL, without the DownloadStore check that the other two
        // handlers use.
        adapter.resetDownloadState(event.getDownloadUrl());
    }

    @Subscribe
    public void onResponse(ModelPageEntity entity) {
        loadMorePending = false;
        // The load-more reply is discarded and page 1 is requested, which completes the deferred
        // refresh.
        if (refreshAfterLoadMore) {
            refreshAfterLoadMore = false;
            recyclerView.loadMoreComplete();
            page = 1;
            requestPage(page);
            return;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Load-more stays off unless a later page remains, so a failed reply also leaves it
        // disabled until a refresh or a retry.
        recyclerView.setLoadingMoreEnabled(false);
        progressBar.hide();
        if (entity.isReqSuccess()) {
            if (page == 1) {
                appList.clear();
                // Clearing footers on page 1 keeps repeated refreshes from stacking end-of-list
                // footers.
                recyclerView.removeAllFooterViews();
            }
            List<AppListInfo> list = entity.getContent();
            appList.addAll(list);
            // Example with getPages() = 3: the response for page 3 ends loading and may add the
            // footer, so no page past the last is requested.
            if (page >= entity.getPages()) {
                recyclerView.setLoadingMoreEnabled(false);//没有数据
                // For example, 8 apps in total show no footer while 25 show one; the footer-count
                // check below adds it at most once.
                if (appList.size() <= 10) {//不到10条不显示没有更多了;
                } else {//显示
                    if (recyclerView.getFooterViews().size() <= 0) {
                        View footView = View.inflate(this, R.layout.loadover, null);
                        ViewGroup.LayoutParams layoutParams =
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        footView.setLayoutParams(layoutParams);
                        recyclerView.addFooterView(footView);
                    }
                }
            } else {
                page++;
                recyclerView.setLoadingMoreEnabled(true);
            }
            adapter.setData(appList);
        } else {
            //加载失败显示;
            loadlose.setVisibility(View.VISIBLE);
        }
    }

    private void requestPage(int page) {
        commonClient.getTagAppList(tagId, page);
    }

    //更新下载角标
    private void updateDownloadBadge() {
        List<AppInfo> list = BMDownloadService.getInstance(getApplicationContext()).getAllTasks();
        boolean hasActivity = false;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                AppInfo appInfo = list.get(i);
                int localStatus = appInfo.getState();
                // Any task with a state from 0 to 4 turns the badge on; for example, a state of 5
                // or -1 does not.
                if (localStatus < 5 && localStatus >= 0) {
                    hasActivity = true;
                }
            }
        }
        if (hasActivity) {
            actionBar.setHasDownload(true);
        } else {
            actionBar.setHasDownload(false);
        }
    }

    @Subscribe
    public void onEvent(DownloadProgressEvent progressEvent) {
        // Every progress or task event rescans all tasks.
        updateDownloadBadge();
    }

    @Subscribe
    public void onEvent(DownloadTaskEvent newTaskEvent) {
        updateDownloadBadge();
    }
}
