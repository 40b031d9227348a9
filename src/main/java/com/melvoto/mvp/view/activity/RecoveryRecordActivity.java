package com.melvoto.mvp.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melvoto.mvp.adapter.RecoveryRecordAdapter;
import com.melvoto.mvp.bean.RecoveryRecordBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.RecoveryRecordContract;
import com.melvoto.mvp.presenter.RecoveryRecordPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.utils.PriceFormatter;
import com.melvoto.weiget.SyvimexActionBar;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.basecommonres.utils.LoadServiceUtils;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.torvenix.downframework.DialogBuilder;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.d;
import com.scwang.smartrefresh.layout.b.e;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回收记录
 */
public class RecoveryRecordActivity extends AtBaseActivity implements
        RecoveryRecordContract.View, d, e {
    /**
     * Only the list and the header totals in this screen are filled from code below. The refresh,
     * load-more and empty/error states all act on these views.
     */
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
     * This is registered over the list in initLoadSir. Tapping an error or timeout page shows
     * loading again and reloads from page 1.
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
     * Call this only after the presenter exists. The reload listener ends in refreshRecords, which
     * uses both the presenter and the adapter.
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
     * Pages are 1-based. refreshRecords resets this to 1 and loadNextPage increments it.
     * showRecords reads it to choose between replacing and appending.
     */
    private int pageNum = 1;

    private int pageSize = 10;

    /**
     * Order matters. The adapter must exist before refreshRecords, which calls
     * adapter.setEnableLoadMore. The load service must be registered before the loading callback
     * is shown.
     */
    public void loadData() {
        records = new ArrayList<>();
        presenter = new RecoveryRecordPresenter(this);
        initLoadSir();
        loadService.showCallback(LoadingCallback.class);
        adapter = new RecoveryRecordAdapter(records);
        //设置RecyclerView 布局管理器为垂直布局
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(RecoveryRecordActivity.this);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recoveryRecycleView.setLayoutManager(gridLayoutManager);
        recoveryRecycleView.setAdapter(adapter);
        recoveryRecycleView.setHasFixedSize(false);
        recoveryRecycleView.setNestedScrollingEnabled(false);
        refreshLayout.a(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.b(true);
        refreshLayout.a(this);

        //适配器
        recoveryRecycleView.setAdapter(adapter);
        refreshRecords();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // A non-empty "money" extra means the screen was opened right after a recovery. The amount
        // is formatted into the recovery_money string and shown in a dialog on top of the list.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("money"))) {
            DialogBuilder.with(this).title(resources.getString(com.melvoto.R.string.recovery_success))
                    .content(String.format(resources.getString(com.melvoto.R.string.recovery_money),
                            getIntent().getStringExtra("money"))).show();
        }
    }

    @Override
    public void showStatistics(RecoveryRecordStatisticsBean statistics) {
        // A null result leaves the previous totals on screen.
        if (statistics != null) {
            tvRecyclingTrumpetCount.setText(String.valueOf(statistics.getTotalRecycleAccount()));
            tvGetEightCoins.setText(PriceFormatter.format(Long.valueOf(statistics.getTotalRecycleAmount())));
        }
    }


    /**
     * A null list means the request failed. Only a first-page failure replaces the list with a
     * timeout page (no network) or an error page. A failed later page keeps what is already shown.
     */
    @Override
    public void showRecords(List<RecoveryRecordBean> recordBeans) {
        refreshLayout.c();
        refreshLayout.d();
        if (recordBeans == null) {//请求失败
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        } else {
            if (pageNum == 1) {
                if (recordBeans.size() == 0) {
                    // An empty first page shows the empty state. An empty later page adds nothing.
                    LoadServiceUtils.showEmpty(loadService, 11);
                } else {
                    loadService.showSuccess();
                    adapter.setNewData(recordBeans);
                }
            } else if (recordBeans.size() != 0) {
                adapter.addData(recordBeans);
            }
        }
        // The switch below depends on whether the page came back full (10 items, equal to
        // pageSize). A null result leaves it unchanged.
        if (recordBeans != null) {
            if (recordBeans.size() < 10) {
                refreshLayout.b(false);
            } else {
                refreshLayout.b(true);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshRecords();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        pageNum += 1;
        requestRecords();
    }

    /**
     * 刷新回收记录
     */
    private void refreshRecords() {
        // Statistics and page 1 are requested together. The 1 and 4 passed here match platformId
        // and productId in requestRecords.
        pageNum = 1;
        adapter.setEnableLoadMore(false);
        presenter.loadStatistics(this, 1, 4);
        requestRecords();
    }


    /**
     * Sends the current pageNum, so the caller must set pageNum first.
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
