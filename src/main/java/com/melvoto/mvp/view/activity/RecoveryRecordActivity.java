/*
 * Shows the user's recovery records as a paged list with pull-to-refresh and load-more, with
 * totals shown above the list. initialize sets up the action bar and then calls loadData. loadData
 * creates the presenter, the LoadSir wrapper and the adapter before the first refreshRecords call;
 * that order matters because refreshing and reloading use all three. Each request goes through
 * requestRecords, which sends the shared pageNum to the presenter, and the presenter answers
 * through showStatistics and showRecords. showRecords reads the same pageNum to choose between
 * replacing the list, appending to it, or showing a full-screen error, timeout or empty state.
 */
package com.melvoto.mvp.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvenix.accounttransaction.ui.rvadapter.RecoveryRecordAdapter;
import com.torvenix.accounttransaction.bean.RecoveryRecordBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.RecoveryRecordContract;
import com.melvoto.mvp.presenter.RecoveryRecordPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.torvenix.pellanix.basecommons.utils.DataFormatUtils;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.forum.utils.LoadSirUtils;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhangkongapp.joke.pellanix.R;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回收记录
 */
public class RecoveryRecordActivity extends AtBaseActivity implements
        RecoveryRecordContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recovery_recycleView)
    RecyclerView recoveryRecycleView;
    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.tv_recycling_trumpet_count)
    TextView tvRecyclingTrumpetCount;
    @BindView(R.id.tv_get_eight_coins)
    TextView tvGetEightCoins;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RecoveryRecordAdapter adapter;
    private List<RecoveryRecordBean> records;
    private RecoveryRecordPresenter presenter;
    /**
     * Wraps the RecyclerView so that loading, error, timeout and empty states can cover it. It is
     * created in initLoadSir, so it stays null until loadData has run.
     */
    private LoadService loadService;

    @Override
    public void initialize() {
        initActionBar();
        loadData();
    }


    @Override
    public int getLayoutId() {
        return com.melvoto.R.layout.recovery_record_activity;
    }


    /**
     * The reload action on an error or timeout state shows loading again and restarts from page
     * one, refreshing the totals as well.
     */
    private void initLoadSir() {
        loadService = LoadSir.getDefault().register(recoveryRecycleView,
                (com.kingja.loadsir.callback.Callback.OnReloadListener) view -> {
                    loadService.showCallback(LoadingCallback.class);
                    refreshRecords();
                });
    }

    private void initActionBar() {
        StatusBarUtils.setColor(this, resources.getColor(com.melvoto.R.color.main_color), 0);
        actionBar.setMiddleTitle(com.melvoto.R.string.recovery_record, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(com.melvoto.R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        finish();
    }



    /**
     * One-based page index sent with every request. refreshRecords resets it to 1, loadNextPage
     * raises it before asking, and showRecords steps it back when a later page fails.
     */
    private int pageNum = 1;

    private int pageSize = 10;

    /**
     * Must run before any refresh or reload, because it creates the presenter, loadService and
     * adapter that refreshRecords and showRecords use.
     */
    public void loadData() {
        records = new ArrayList<>();
        presenter = new RecoveryRecordPresenter(this);
        initLoadSir();
        // Covers the list with the loading state until showRecords gets the first page.
        loadService.showCallback(LoadingCallback.class);
        adapter = new RecoveryRecordAdapter();
        //设置RecyclerView 布局管理器为垂直布局
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(RecoveryRecordActivity.this);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recoveryRecycleView.setLayoutManager(gridLayoutManager);
        recoveryRecycleView.setAdapter(adapter);
        recoveryRecycleView.setHasFixedSize(false);
        recoveryRecycleView.setNestedScrollingEnabled(false);
        // Load-more starts enabled; showRecords turns it on or off after each successful page.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        //适配器
        recoveryRecycleView.setAdapter(adapter);
        // Starts both the totals request and the page-one request.
        refreshRecords();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });
        // When the screen is opened with a non-empty "money" extra, that value is formatted into
        // the recovery_money string and shown in a success dialog over the list.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("money"))) {
            BMDialogUtils.createCommonDialog2(this, resources.getString(com.melvoto.R.string.recovery_success),
                    String.format(resources.getString(com.melvoto.R.string.recovery_money),
                            getIntent().getStringExtra("money")), null).show();
        }
    }

    @Override
    public void showStatistics(RecoveryRecordStatisticsBean statistics) {
        // A null result leaves the previous totals on screen.
        if (statistics != null) {
            tvRecyclingTrumpetCount.setText(String.valueOf(statistics.getTotalRecycleAccount()));
            // The total amount is turned into a Long before DataFormatUtils formats it with two
            // decimals.
            tvGetEightCoins.setText(DataFormatUtils.INSTANCE.formatFenAsTwoDecimals(Long.valueOf(statistics.getTotalRecycleAmount())));
        }
    }


    /**
     * A null list means the request failed; an empty list means it succeeded with no rows.
     */
    @Override
    public void showRecords(List<RecoveryRecordBean> recordBeans) {
        // Both spinners are stopped, because this method does not know whether a refresh or a
        // load-more started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (recordBeans == null) {//请求失败
            // When the first page fails, a full-screen state replaces the list: timeout if there
            // is no network, error otherwise.
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                // When a later page fails, pageNum is stepped back so the next load-more asks for
                // the same page again. For example, a failed page 3 sets pageNum to 2, and the
                // next load-more asks for 3 again.
                pageNum -= 1;
            }
        } else {
            if (pageNum == 1) {
                // An empty first page shows the empty state of the trade-record type; otherwise
                // the rows replace whatever the adapter held.
                if (recordBeans.size() == 0) {
                    LoadSirUtils.showEmptyCallbackByType(loadService, LoadSirUtils.EMPTY_TRADE_RECORD);
                } else {
                    loadService.showSuccess();
                    adapter.setList(recordBeans);
                }
            } else if (recordBeans.size() != 0) {
                adapter.addData(recordBeans);
            }
        }
        // Only successful responses change load-more. A page of 10 or more rows keeps it on, while
        // a shorter page, such as 7 rows, turns it off. A failure leaves it as it was.
        if (recordBeans != null) {
            if (recordBeans.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshRecords();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadNextPage();
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // The page number is raised before the request, so showRecords sees the page it is
        // handling.
        pageNum += 1;
        requestRecords();
    }

    /**
     * 刷新回收记录
     */
    private void refreshRecords() {
        // Back to page one, so showRecords will replace the list instead of appending to it.
        pageNum = 1;
        // Turns off the adapter's own load-more module, leaving paging to the refresh layout's
        // listeners.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        // Totals are asked for with platform 1 and product 4, the same ids that requestRecords
        // sends.
        presenter.loadStatistics(this, 1, 4);
        requestRecords();
    }


    /**
     * Builds the query from the current pageNum and pageSize; the answer comes back through
     * showRecords.
     */
    private void requestRecords() {
        Map<String, Object> params = new HashMap<>();
        params.put("platformId", 1);
        params.put("productId", 4);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        presenter.loadRecords(RecoveryRecordActivity.this, params);
    }
}
