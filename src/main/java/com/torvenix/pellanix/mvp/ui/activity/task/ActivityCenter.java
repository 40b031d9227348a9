/*
 * Shows a paged, pull-to-refresh list of activity entries and opens a web page for entries that
 * link to one. initView wires up the list, the load-state layer and the presenter, then asks for
 * page 1. The presenter answers through showActivities, which picks the loading, timeout, error,
 * empty or content state and tells the adapter's load-more module whether more pages may follow.
 * Scrolling to the end calls initSwipePanel for the next page, while pull-to-refresh and the
 * reload screen both restart at page 1. pageIndex and loadError together make sure a failed page
 * is asked for again rather than skipped.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.mvp.contract.ActivityCenterContract.ActivityCenterPresenter;
import com.torvenix.pellanix.mvp.contract.ActivityCenterContract.ActivityCenterView;
import com.torvenix.pellanix.mvp.presenter.ActivityCenterPresenterImpl;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ActivityCenterAdapter;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import library.LoadStateHelper;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class ActivityCenter extends SyvimexActivity implements
        OnItemClickListener,
        ActivityCenterView,
        OnRefreshListener {
    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar                actionBar;
    @BindView(R.id.recycler_view)
    RecyclerView                  recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout            refreshLayout;
    private ActivityCenterAdapter adapter;
    private ActivityCenterPresenter presenter;
    /**
     * Holds the 1-based page most recently requested; showActivities reads it to tell a first page
     * from a later one.
     */
    private int                     pageIndex = 1;
    private int                     pageSize  = 10;

    private LoadService loadService;
    //加载数据失败时不累加页数
    private boolean loadError = false;

    // 初始化LoadService
    private void initLoadService() {
        // Wraps refreshLayout so that the loading, error, timeout and empty screens replace it;
        // the reload listener fires when the user taps one of those screens.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows the spinner before asking again, because the answer arrives later through
                // showActivities.
                loadService.showCallback(LoadingCallback.class);
                reloadFirstPage();
            }
        });
    }

    @Override
    public void initView() {
        initActionBar();
        // The presenter must exist before loadActivities below, and it reports back to this view.
        presenter = new ActivityCenterPresenterImpl(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data; showActivities sets the first page.
        adapter = new ActivityCenterAdapter(null);
        recyclerView.setAdapter(adapter);
        // Registration must come before showCallback on the next line, because loadService is null
        // until then.
        initLoadService();
        loadService.showCallback(LoadingCallback.class);
        presenter.loadActivities(pageIndex, pageSize);
        // The adapter's load-more module does the paging, so the refresh layout only handles
        // pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::initSwipePanel);
    }

    private void initActionBar() {
        actionBar.setTitle(R.string.activity, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_centeractivity;
    }

    /**
     * Load-more handler. After a failed page, loadError is still true, so the same page number is
     * asked for again. For example, if page 2 fails, the next call requests 2 again, not 3.
     */
    public void initSwipePanel() {
        if (!loadError) {
            pageIndex++;
        }
        presenter.loadActivities(pageIndex, pageSize);
    }

    private void reloadFirstPage() {
        // Resetting to 1 makes showActivities treat the answer as a fresh list that replaces the
        // adapter data.
        pageIndex = 1;
        presenter.loadActivities(pageIndex, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reloadFirstPage();
    }

    @Override
    public void showActivities(List<ActivityInfo.ContentBean> datas) {
        // Both indicators are stopped first, whichever one started this load.
        refreshLayout.finishRefresh();
        adapter.getLoadMoreModule().loadMoreComplete();
        // A null list means the request failed; an empty list means it succeeded with nothing to
        // show.
        if (datas == null) {
            loadError = true;
            if (pageIndex == 1) {
                // A failure on the first page takes over the whole screen, using the timeout
                // screen when there is no network. On later pages only the load-more footer shows
                // the failure.
                if (!NetworkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            loadError = false;
            if (pageIndex == 1) {
                if (datas.size() == 0) {
                    LoadStateHelper.showEmpty(loadService, "暂无活动", R.drawable.default_page_app_list_empty);
                } else {
                    loadService.showSuccess();
                    adapter.setNewData(datas);
                }
            } else {
                if (datas.size() != 0) {
                    adapter.addData(datas);
                }
            }
        }
        if (datas != null) {
            // The literal 10 matches pageSize, so a short page means this was the last one. With
            // fewer than six items in total the list ends with the footer hidden, for example a
            // first page of 4 items. Otherwise the end footer stays, for example a third page of 3
            // items on top of 20.
            if (datas.size() < 10) {
                if (adapter.getData().size() < 6) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (datas.size() == 10) {
                // A full page means more may follow, so the next load starts while six items are
                // still left before the end.
                adapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks the entry up by position in this screen's adapter data.
        ActivityInfo.ContentBean info = this.adapter.getData().get(position);
        // Only jump kind 1 opens a page; any other kind is ignored. The web activity gets the link
        // under "url" and the whole entry under "appinfo".
        if (info.getJumpKind() == 1) {
            Intent intent = new Intent(this, BmWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", info.getLinkUrl());
            bundle.putSerializable("appinfo",info);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
