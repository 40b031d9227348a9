/*
 * Shows the cached user's shared apps as a paged list, fetched through SharePresenterImpl with the
 * user's token and a page size of 10. loadData either shows the offline panel or asks the
 * presenter for currentPage. The presenter answers through showShareList, which merges the page
 * into shareList, hands it to MyShareAdapter and toggles the empty view, refresh, load-more and a
 * "load over" footer. Pull-to-refresh resets currentPage to 1 and load-more increments it, and a
 * failed later page rolls the increment back. onStart and onStop add and remove the footer while
 * the last page is showing, and the retry button reloads after a short delay.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.mvp.bean.ReportShareBean;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.appinfo.MyShareAppBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.ShareListContract;
import com.torvenix.pellanix.mvp.presenter.SharePresenterImpl;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.MyShareAdapter;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.forum.widget.pulltorefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyShareActivity extends SyvimexActivity implements ShareListContract.ShareView, PullToRefreshListener {

    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;

    @BindView(R.id.id_myshare_recyclerView)
    PullToRefreshRecyclerView recyclerView;

    /**
     * Created in initRecyclerView; its item click listener is set again on each loadData call that
     * takes the request branch.
     */
    public MyShareAdapter adapter;

    /**
     * Last page response from the presenter; null until the first showShareList call.
     */
    ModelPageInfo<MyShareAppBean> pageInfo;

    @BindView(R.id.id_cpb_activity_myshare_progressBar)
    CommonProgressBar progressBar;

    @BindView(R.id.id_bab_activity_myshare_emptyView)
    LinearLayout emptyView;

    @BindView(R.id.id_bab_activity_myshare_loadlose)
    LinearLayout loadlose;

    @BindView(R.id.id_bab_activity_myshare_offline)
    LinearLayout offlineView;

    private ShareListContract.SharePresenter presenter;

    /**
     * Accumulates items across pages, and adapter positions index into this list, so it must stay
     * in the order handed to adapter.setData.
     */
    public List<MyShareAppBean> shareList = new ArrayList<>();

    /**
     * 1-based page number sent to the presenter; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int currentPage = 1;

    @Override
    public void initView() {
        initActionBar();
        initRecyclerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_share_activity;
    }

    /**
     * The presenter is created before loadData because loadData calls it, and the adapter is
     * attached only after the first request is issued. Pull refresh and load-more start disabled,
     * and showShareList turns them on once a response arrives.
     */
    public void initRecyclerView() {
        presenter = new SharePresenterImpl(this);
        adapter = new MyShareAdapter(MyShareActivity.this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.displayLastRefreshTime(true);
        recyclerView.setPullToRefreshListener(this);
        loadData();
        recyclerView.setAdapter(adapter);
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.my_share, "#fafafa");
        actionBar.setRightTitle(R.string.drafts, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(com.pellanix.basecommonlib.R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyShareActivity.this,DraftsActivity.class));
            }
        });
    }

    public void loadData() {
        // Being offline with nothing listed yet is the only case that skips the request; offline
        // with items already shown still calls the presenter and leaves the existing list on
        // screen.
        if (!NetworkUtils.isNetworkAvailable(this) && !(shareList.size() > 0)) {
            // The null checks let this run even when the view fields are not bound.
            if (offlineView != null) {
                offlineView.setVisibility(View.VISIBLE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (progressBar != null) {
                progressBar.hide();
            }
        } else {
            if (offlineView != null) {
                offlineView.setVisibility(View.GONE);
            }
            SystemUserCache userSession = SystemUserCache.getSystemUserCache();
            // Requests ten items per page; the result comes back through showShareList.
            presenter.getShareList(userSession.token, currentPage, 10);
            // Each load replaces the listener. The click reads shareList by position, so that
            // position must exist in the list.
            adapter.setOnItemClickListener(new MyShareAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(MyShareActivity.this, BmAppShareDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The app id is passed as a string under the "appId" key, so an id of 42 is
                    // sent as "42".
                    bundle.putString("appId", String.valueOf(shareList.get(position).getAppId()));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The footer applies only when at least six items are listed and the current page is the
        // last one; for example, 5 items on a single page get no footer.
        if (shareList.size() >= 6) {
            if (currentPage == pageInfo.getPages() ) {
                View loadMoreComplete = View.inflate(MyShareActivity.this,R.layout.loadover,null);
                loadMoreComplete.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                recyclerView.addFooterView(loadMoreComplete);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (shareList.size() >= 6) {
            // Uses the same condition as onStart, so a footer added on start is removed on stop.
            if (pageInfo != null && currentPage == pageInfo.getPages() ) {
                recyclerView.removeFooterView();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 makes showShareList replace shareList with the response instead of appending to
        // it.
        currentPage = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; showShareList decrements it again if that page comes
        // back unsuccessful.
        currentPage++;
        loadData();
    }

    @OnClick( R.id.id_tv_defaultPage_noConnectNetwork_reTry)
    public void onclick(View view) {
        switch (view.getId()) {
            case com.melvoto.R.id.id_tv_defaultPage_noConnectNetwork_reTry://重试
                offlineView.setVisibility(View.GONE);
                progressBar.show();
                // Emits one empty string after a 100 ms sleep on a new thread and observes it on
                // the main thread, so loadData runs on the UI thread about 100 ms after the tap.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                        Thread.sleep(100);
                        emitter.onNext("");
                    }
                },BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscriber() {

                    @Override
                    public void onNext(Object s) {
                        reloadData((String) s);
                    }
                });
                break;
        }
    }


    /**
     * The string argument is unused; it only adapts the subscriber callback to loadData.
     */
    private void reloadData(String s) {
        loadData();
    }

    /**
     * 显示数据
     */
    @Override
    public void showShareList(ModelPageInfo<MyShareAppBean> modelPageInfo) {
        // Stored so onStart, onStop and later pages can compare currentPage with the total page
        // count.
        pageInfo = modelPageInfo;
        progressBar.hide();
        recyclerView.setPullRefreshEnabled(true);
        if (pageInfo.isRequestSuccess()) {
            List<MyShareAppBean> content = pageInfo.getContent();
            // Load-more is enabled only when more than one page exists.
            if (pageInfo.getPages() > 1) {
                recyclerView.setLoadingMoreEnabled(true);
            }
            // The new page is appended before the footer check, so the check sees the total count
            // including this page.
            shareList.addAll(content);
            recyclerView.removeFooterView();
            if (shareList.size() >= 6) {
                if (currentPage == pageInfo.getPages() ) {
                    View loadMoreComplete = View.inflate(MyShareActivity.this,R.layout.loadover,null);
                    loadMoreComplete.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                    recyclerView.addFooterView(loadMoreComplete);
                }
            }
            // On the first page the list is rebuilt from this response alone, so a refresh
            // discards earlier pages; for example, 30 items listed plus a refresh returning 10
            // gives 40, then clearing leaves 10. The footer is also removed in this branch.
            if (currentPage == 1) {
                shareList.clear();
                shareList.addAll(content);
                recyclerView.setRefreshComplete();
                recyclerView.removeFooterView();
            } else {
                recyclerView.setLoadMoreComplete();
                // Load-more is turned off on the last page; with 3 pages, currentPage 3 disables
                // it and currentPage 2 keeps it on.
                if (currentPage == pageInfo.getPages()) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
            }

            // The empty view shows only when the merged list has no items.
            if (shareList.size() > 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setPullRefreshEnabled(true);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter.setData(shareList);
        } else {
            // On failure the list is left as it is, and only the refresh or load-more indicator is
            // stopped.
            if (currentPage == 1) {
                recyclerView.setRefreshComplete();
            } else {
                recyclerView.setLoadMoreComplete();
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again.
                currentPage--;
            }
            // Pull refresh is disabled when nothing is listed, which leaves the empty view as the
            // visible state.
            if (!(shareList.size() > 0)) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setPullRefreshEnabled(false);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setPullRefreshEnabled(true);
            }
        }
    }

    /**
     * Part of the ShareView contract; this screen leaves it with no body.
     */
    @Override
    public void showReportInfo(ModelPageInfo<ReportShareBean> reportShareBeanModelPageInfo) {

    }

    @Override
    public void showCommonSuccess(CommonSuccessBean commonSuccessBean) {

    }
}
