/*
 * Shows a paged list of share rewards for the target passed in the launching intent under
 * targetId, fetched through RewardRecordPresenterImpl. initView wires the list and asks for page
 * 1. Load-more raises pageIndex and asks again, and the presenter answers through showRecords,
 * which merges the page into records and hands that list to the adapter. records, pageIndex and
 * loadOverFooter carry state between requests, and the offline, empty and progress views are
 * switched from them. Pull-to-refresh stays off until the first answer arrives.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torvenix.pellanix.data.model.appinfo.ShareRewardBean;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.RewardRecordContract;
import com.torvenix.pellanix.mvp.presenter.RewardRecordPresenterImpl;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.RewardRecordAdapter;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.forum.widget.pulltorefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

public class RewardRecordActivity extends SyvimexActivity implements RewardRecordContract.RewardRecordView, PullToRefreshListener {

    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;

    @BindView(R.id.id_reward_recyclerView)
    PullToRefreshRecyclerView recyclerView;

    @BindView(R.id.id_cpb_activity_reward_progressBar)
    CommonProgressBar progressBar;

    @BindView(R.id.id_bab_activity_reward_offline)
    LinearLayout offlineView;

    @BindView(R.id.id_bab_activity_reward_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.id_bab_activity_reward_emptyView)
    LinearLayout emptyView;

    private RewardRecordContract.RewardRecordPresenter presenter;

    private RewardRecordAdapter adapter;

    /**
     * Every page received so far, in order; page 1 replaces the contents and later pages append.
     */
    private List<ShareRewardBean> records = new ArrayList<>();

    /**
     * The end-of-list footer once it has been added; non-null means it is already attached.
     */
    private View loadOverFooter;

    /**
     * Page number of the last request, starting at 1; a failed later page rolls it back by one.
     */
    private int pageIndex = 1;

    @Override
    public void initView() {
        initActionBar();

        presenter = new RewardRecordPresenterImpl(this);

        // Starts with no data; showRecords supplies the list through setRewards.
        adapter = new RewardRecordAdapter(null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(true);
        // Kept off until showRecords first runs, so the user cannot refresh before page 1 has
        // answered.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.displayLastRefreshTime(true);
        recyclerView.setPullToRefreshListener(this);

        loadData();
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.reward_record, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_record;
    }

    public void loadData() {
        // With no network and nothing shown yet, the offline view replaces the list and no request
        // is made; if records are already on screen the request is still sent.
        if (!NetworkUtils.isNetworkAvailable(this) && records.size() <= 0) {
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
            // Asks for 10 items of type APP_SHARE; a missing targetId extra is sent as -1.
            presenter.requestRecords("APP_SHARE",getIntent().getLongExtra("targetId", -1),pageIndex,10);
        }
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes showRecords replace records rather than append to them.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; showRecords undoes this if the page fails.
        pageIndex++;
        loadData();
    }

    @Override
    public void showRecords(ModelPageInfo<ShareRewardBean> entity) {
        progressBar.hide();
        recyclerView.setPullRefreshEnabled(true);
        if (entity.isRequestSuccess()) {
            List<ShareRewardBean> list = entity.getContent();

                // Every page is appended here. For page 1 the block below clears and re-adds, so
                // page 1 content appears once. Example: with 4 old records, a page 1 of 3 items
                // first gives 7, then the clear and re-add leave 3.
                records.addAll(list);
                recyclerView.setRefreshComplete();
            // Once 6 or more records are held and a later page comes back empty, load-more stops and
            // the end-of-list footer is added once.
            if (pageIndex > 1 && records.size()>=6&&list.size()==0){
                // Example: at pageIndex 3 with 12 records held, an empty page turns load-more off;
                // with only 5 records held it stays on.
                recyclerView.setLoadingMoreEnabled(false);
                if (loadOverFooter == null) {
                    View footerViewone = View.inflate(this, R.layout.loadover, null);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    footerViewone.setLayoutParams(layoutParams);
                    recyclerView.addFooterView(footerViewone);
                    loadOverFooter = footerViewone;
                }
            }
            if (pageIndex == 1) {
                records.clear();
                records.addAll(list);
                recyclerView.resetLoadMore();
                recyclerView.setRefreshComplete();
                recyclerView.setLoadingMoreEnabled(true);
            } else {
                recyclerView.setLoadMoreComplete();
            }

            // An empty result after a successful page shows the empty view and stops load-more,
            // since there is nothing to page past.
            if (records.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setLoadingMoreEnabled(false);
            }else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setPullRefreshEnabled(true);
            }
            adapter.setRewards(records);
        } else {
            // On failure nothing is merged. For a later page, pageIndex goes back so the next
            // load-more asks for the same page again. Example: a failed page 4 leaves pageIndex at
            // 3, and the next onLoadMore requests 4.
            if (pageIndex == 1) {
                recyclerView.setRefreshComplete();
            } else {
                recyclerView.setLoadMoreComplete();
                pageIndex--;
            }
            // If nothing is shown after a failure, the empty view appears and pull-to-refresh is
            // turned off.
            if (records.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setPullRefreshEnabled(false);
            }else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setPullRefreshEnabled(true);
            }
        }
    }
}
