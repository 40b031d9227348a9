/*
 * Shows a paged list of cash coupons and fills it through CashFlowPresenter. init wires a vertical
 * RecyclerView to a CashCouponAdapter, places a LoadSir overlay over the refresh layout and
 * requests page 1. Pull-to-refresh and the overlay's reload both restart at page 1, and the
 * adapter's load-more callback asks for the next page. Every request carries the token, a page
 * size of 10 and the "flag" extra this screen was opened with. The presenter answers through
 * showCoupons, which reads pageNum and loadFailed to choose the overlay state, replace or append
 * data, and decide whether more pages remain.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.data.model.DataObject;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.RequestParamUtils;
import com.pellanix.basecommonlib.utils.ScreenUtils2;
import com.pellanix.basecommonlib.utils.UserInfoUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.CashFlowContract;
import com.torvenix.pellanix.mvp.presenter.CashFlowPresenter;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CashCouponAdapter;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.basecommonres.utils.LoadServiceUtils;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhangkongapp.joke.pellanix.R;

import java.util.Map;

/**
 * One instance serves as the presenter's view, the adapter's item-click listener and the
 * pull-to-refresh listener, so every callback of this screen arrives here.
 */
public class AllCashCouponActivity extends SyvimexActivity implements BaseQuickAdapter.OnItemClickListener, CashFlowContract.View, OnRefreshListener {


    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private CashCouponAdapter adapter;
    /**
     * 1-based page index of the latest request: loadFirstPage resets it, and loadNextPage advances
     * it only when the previous load did not fail.
     */
    private int pageNum = 1;

    private CashFlowContract.Presenter presenter;

    private LoadService loadService;

    private void initLoadService() {
        // LoadSir calls onReload from the overlay it puts over refreshLayout, which is why
        // onReload restarts at page 1.
        loadService = LoadSir.getDefault().register(refreshLayout, this::onReload);
    }

    private void onReload(View v) {
        loadService.showCallback(LoadingCallback.class);
        loadFirstPage();
    }

    @Override
    public void init() {
        initActionBar();
        presenter = new CashFlowPresenter(this);
        adapter = new CashCouponAdapter(null, 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // loadService must exist before the showCallback call below and before any showCoupons
        // result, because both use it.
        initLoadService();
        loadService.showCallback(LoadingCallback.class);
        loadFirstPage();
        refreshLayout.b(false);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        // Load-more is tied to recyclerView and, like pull-to-refresh, goes through loaders that
        // share pageNum with showCoupons.
        adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
    }

    private void initActionBar() {
        ScreenUtils2.setStatusBarColor(this, context.getColor(com.torvenix.downloadframework.R.color.main_color), 0);
        actionBar.setMiddleTitle(R.string.voucher, "#fafafa");
        actionBar.setRightTitle(R.string.explain, "#fafafa");
        actionBar.setActionBarBackgroundColor("");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(this::onBackClicked);
        actionBar.getRightTitle().setOnClickListener(this::onExplainClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onExplainClicked(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The explanation page is opened in WebViewActivity through its webUrl extra.
        intent.putExtra("webUrl", BmConstants.VOUCHER_EXPLAIN_URL);
        intent.putExtra("title", "");
        startActivity(intent);
    }

    // when the last request failed, the next load retries the same page
    private boolean loadFailed;

    public void loadFirstPage() {
        pageNum = 1;
        // Example: with flag extra X this sends pageNum=1, pageSize=10 and flag=X with the token;
        // a missing extra is concatenated as the text flag=null.
        Map<String, String> params = RequestParamUtils.buildParams(this, UserInfoUtils.getToken(), "pageNum=" + pageNum, "pageSize=" + 10, "flag=" + getIntent().getStringExtra("flag"));
        presenter.getCashCouponList(params);
    }

    public void loadNextPage() {
        // A failed load keeps the counter, so a retry asks for the same page: if page 3 fails, the
        // next call sends pageNum=3 again instead of 4.
        if (!loadFailed) {
            pageNum++;
        }
        Map<String, String> params = RequestParamUtils.buildParams(this, UserInfoUtils.getToken(), "pageNum=" + pageNum, "pageSize=" + 10, "flag=" + getIntent().getStringExtra("flag"));
        presenter.getCashCouponList(params);
    }

    @Override
    public void showCoupons(ModelPageInfo<CashCouponBean> pageInfo) {
        refreshLayout.c();
        // The load-more state is cleared first; loadMoreFail or loadMoreEnd further down may then
        // replace it.
        adapter.loadMoreComplete();
        // A null page or null content counts as a failure. On page 1 the overlay shows timeout
        // when no network is available and a generic error otherwise; on later pages only the
        // load-more footer reports the failure.
        if (pageInfo == null || pageInfo.getContent() == null) {
            loadFailed = true;
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                adapter.loadMoreFail();
            }
        } else {
            loadFailed = false;
            if (pageNum == 1) {
                if (pageInfo.getContent().size() == 0) {
                    LoadServiceUtils.showEmptyView(loadService, "", com.torvenix.forum.R.drawable.default_page_app_list_empty);
                } else {
                    loadService.showSuccess();
                    adapter.setNewData(pageInfo.getContent());
                }
            } else {
                // An empty later page appends nothing, and the size check below then ends
                // load-more.
                if (pageInfo.getContent().size() != 0) {
                    adapter.addData(pageInfo.getContent());
                }
            }
        }
        // A page with fewer than 10 items means there are no more pages. Example: a first page of
        // 4 leaves 4 items, under 6, so loadMoreEnd(true) hides the end footer. A third page of 3
        // after two full pages leaves 23 items, so the footer stays.
        if (pageInfo != null && pageInfo.getContent() != null) {
            if (pageInfo.getContent().size() < 10) {
                if (adapter.getData().size() < 6) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreEnd(false);
                }

            } else if (pageInfo.getContent().size() == 10) {
                // After a full page of 10, the next page is preloaded once the list scrolls within
                // 6 items of its end.
                adapter.setPreLoadNumber(6);
            }
        }
    }

    /**
     * Required by CashFlowContract.View. This screen only requests coupons, so card results are
     * ignored.
     */
    @Override
    public void showBmCards(ModelPageInfo<BmCardBean> bmCards) {

    }

    @Override
    public void showDataObject(DataObject dataObject) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadFirstPage();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the tapped coupon's id and relationId as strings, together with this list's flag
        // extra. It reads from this.adapter, which is the same adapter that was registered for
        // clicks.
        startActivity(new Intent(this, VoucherDetailsActivity.class)
                .putExtra("", String.valueOf(this.adapter.getData().get(position).getId()))
                .putExtra("flag", getIntent().getStringExtra("flag"))
                .putExtra("relationId", String.valueOf(this.adapter.getData().get(position).getRelationId())));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_allcashcoupon;
    }

}
