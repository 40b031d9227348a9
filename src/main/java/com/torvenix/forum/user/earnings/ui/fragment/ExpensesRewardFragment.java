package com.torvenix.forum.user.earnings.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.base.utils.ActivityStateUtils;
import com.torvenix.forum.find.concerns.ui.adapter.IncomeRewardAdapter;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import com.torvenix.forum.user.earnings.mvp.contract.EarningsContract;
import com.torvenix.forum.user.earnings.mvp.model.EarningsModel;
import com.torvenix.forum.user.earnings.mvp.presenter.EarningsPresenter;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils;
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseForumStateBarLazyFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 支出明细-打赏收益: the rewards the user gave, paged by item offset as the income page is.
 */
public class ExpensesRewardFragment extends BaseForumStateBarLazyFragment implements EarningsContract.View {

    private static final int PAGE_SIZE = 10;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private IncomeRewardAdapter adapter;
    private EarningsContract.Presenter presenter;
    private int pageStart = 0;
    private boolean loadMoreFailed;

    public static ExpensesRewardFragment newInstance() {
        ExpensesRewardFragment fragment = new ExpensesRewardFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reward_income;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void initView(View view) {
        presenter = new EarningsPresenter(this, new EarningsModel());
        recyclerView = view.findViewById(R.id.rv_reward_income);
        refreshLayout = view.findViewById(R.id.srl_reward_income);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new IncomeRewardAdapter(getHostActivity(), R.layout.item_reward_income, null);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (!loadMoreFailed) {
                pageStart += PAGE_SIZE;
            }
            request();
        });
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> refresh());
        request();
    }

    private void refresh() {
        showLoadingView();
        pageStart = 0;
        request();
    }

    private void request() {
        Map<String, String> params = new HashMap<>();
        params.put("token", PublicParamsUtils.INSTANCE.getPublicParams(getContext()).get("token"));
        params.put("platform_id", String.valueOf(1));
        params.put("statistics_no", AppChannelUtils.getStatisticsNo(getContext()));
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(PAGE_SIZE));
        presenter.getExpensesList(params);
    }

    private void setEmptyView(int layoutId) {
        View view = getLayoutInflater().inflate(layoutId, (ViewGroup) recyclerView.getParent(), false);
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(view);
        View retry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
        if (retry != null) {
            retry.setOnClickListener(v -> refresh());
        }
    }

    @Override
    public void showExpensesList(boolean isFirstLoad, RewardData data) {
        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);
        if (isFirstLoad) {
            adapter.setNewData(data.getData());
        } else {
            adapter.addData(data.getData());
        }
        if (data.getData().size() < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(isFirstLoad);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showLoadingView() {
        if (recyclerView != null) {
            setEmptyView(R.layout.view_default_page_loading);
        }
    }

    @Override
    public void showErrorView() {
        refreshLayout.finishRefresh(false);
        if (ActivityStateUtils.isInvalid(getHostActivity())) return;
        setEmptyView(R.layout.view_default_page_load_failure);
    }

    @Override
    public void showNoDataView() {
        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);
        setEmptyView(R.layout.view_default_page_no_data);
    }

    @Override
    public void showLoadMoreErrorView() {
        loadMoreFailed = true;
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showLoadMoreNoDataView() {
        loadMoreFailed = false;
        adapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void setPresenter(EarningsContract.Presenter presenter) {
    }

    @Override
    public void showEarningsAmount(EarningsData data) {
    }

    @Override
    public void showIncomeList(boolean isFirstLoad, RewardData data) {
    }

    @Override
    public void showVideoEarningsList(boolean isFirstLoad, VideoEarningsEntity data) {
    }
}
