/*
 * Shows a paged list of the user's video earnings with pull-to-refresh and load-more. initView
 * builds the list and sends the first request. refresh and loadMore set the item offset pageStart
 * before calling request. The presenter answers through the EarningsContract.View callbacks, and
 * only the video-list and shared state callbacks do anything here. loadMoreEnd links a failed
 * load-more to the next attempt, so the same offset is fetched again.
 */
package com.torvenix.forum.user.earnings.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils;
import com.torvenix.base.utils.ActivityStateUtils;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseForumStateBarLazyFragment;
import com.torvenix.forum.find.concerns.ui.adapter.VideoEarningsAdapter;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import com.torvenix.forum.user.earnings.mvp.contract.EarningsContract;
import com.torvenix.forum.user.earnings.mvp.model.EarningsModel;
import com.torvenix.forum.user.earnings.mvp.presenter.EarningsPresenter;
import com.torvenix.forum.utils.CheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频收益
 */
public class VideoEarningsFragment extends BaseForumStateBarLazyFragment implements EarningsContract.View {

    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    BaseQuickAdapter adapter;

    private EarningsContract.Presenter presenter;

    /**
     * Item offset sent as page_start; it goes up by PAGE_SIZE per page (0, 10, 20, …), not by 1.
     */
    private int pageStart = 0;//开始条目位置
    private static final int PAGE_SIZE = 10;//每页展示数量
    /**
     * True only after showLoadMoreErrorView; every successful or empty answer clears it.
     */
    private boolean loadMoreEnd;//上次加载更多是否失败

    public static VideoEarningsFragment newInstance() {
        Bundle args = new Bundle();
        VideoEarningsFragment fragment = new VideoEarningsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_earnings;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Requests bound with this converter are disposed at ON_DESTROY, so answers that arrive
        // after the view is gone are dropped.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void setPresenter(EarningsContract.Presenter presenter) {
        // Stores the given presenter; initView assigns its own presenter afterwards, so that one
        // is used after view setup.
        this.presenter = CheckUtils.requireNonNull(presenter);
    }

    @Override
    public void initView(View view) {

        // A new presenter is built on each view setup and replaces any one set before.
        presenter = new EarningsPresenter(this, new EarningsModel());

        recyclerView = view.findViewById(R.id.rv_video_earnings);
        refreshLayout = view.findViewById(R.id.srl_video_earnings);
        //创建布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        //创建适配器
        adapter = new VideoEarningsAdapter(getHostActivity(), R.layout.item_video_earnings, null);
        //设置加载更多监听事件
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        //设置加载更多样式
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        //设置适配器
        recyclerView.setAdapter(adapter);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        //请求接口，获取数据
        request();
    }

    /**
     * 设置空页面
     */
    private void setEmptyView(View view) {
        // Removes old rows so the given state view shows, then turns load-more back on for the
        // next result.
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(view);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * 重新加载
     */
    private void refresh() {
        // The loading view clears the list before offset 0 is requested, so the answer replaces
        // the list.
        showLoadingView();
        pageStart = 0;
        // Load-more stays off during the reload so the footer cannot fetch a page at the old
        // offset.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        request();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Example: if the page at offset 20 failed, loadMoreEnd is true and 20 is requested again.
        // After a success, the next call asks for 30.
        if (!loadMoreEnd) {
            pageStart += PAGE_SIZE;
        }
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    /**
     * 请求接口
     */
    private void request() {
        Map<String, String> params = new HashMap<>();
        // Only the token comes from the shared public parameters. platform_id is the fixed 1, and
        // page_max always equals PAGE_SIZE.
        params.put("token", PublicParamsUtils.INSTANCE.getPublicParams(getContext()).get("token"));
        params.put("platform_id", String.valueOf(1));
        params.put("statistics_no", AppChannelUtils.getStatisticsNo(getContext()));
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(PAGE_SIZE));
        // The presenter answers through showVideoEarningsList, showNoDataView or one of the error
        // callbacks.
        presenter.getVideoEarningsList(params);
    }

    @Override
    public void showEarningsAmount(EarningsData model) {


    }

    @Override
    public void showVideoEarningsList(boolean isRefresh, VideoEarningsEntity entity) {
        // Clears the retry flag, so the next loadMore moves to a new offset.
        loadMoreEnd = false;
        refreshLayout.finishRefresh(true);
        if (adapter == null) {
            return;
        }

        if (isRefresh) {//加载刷新
            // The rows are in entity.getData().getList(). A refresh replaces the list, while a
            // later page is added only if it is non-empty.
            adapter.setNewData(entity.getData().getList());
        } else {
            if (entity.getData().getList().size() > 0) {
                adapter.addData(entity.getData().getList());
            }
        }
        int size = entity.getData() == null ? 0 : entity.getData().getList().size();
        // A page shorter than PAGE_SIZE is the last one. isRefresh is passed through, so the
        // library gets true on a refresh and false on later pages. Example: a refresh with 3 items
        // takes the first branch; a later page with 3 takes the second.
        if (isRefresh && size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else if (size < PAGE_SIZE) {
            //如果不够一页,显示没有更多数据布局
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            // Only a full page of 10 leaves load-more open for the next offset.
            adapter.getLoadMoreModule().loadMoreComplete();
        }


    }

    @Override
    public void showExpensesList(boolean isRefresh, RewardData data) {

    }

    @Override
    public void showIncomeList(boolean isRefresh, RewardData data) {

    }

    @Override
    public void showLoadMoreNoDataView() {
        // An empty load-more is treated as the end of the data, not as a failure, so the retry
        // flag stays clear.
        loadMoreEnd = false;
        refreshLayout.finishRefresh(true);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void showLoadMoreErrorView() {
        // Makes the next loadMore request the same offset again.
        loadMoreEnd = true;
        refreshLayout.finishRefresh(false);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showErrorView() {
        // Stopped before the host check, so the refresh indicator ends even when no failure view
        // is added.
        refreshLayout.finishRefresh(false);
        if (ActivityStateUtils.isInvalid(getHostActivity())) return;
        if (recyclerView != null) {
            View failureView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
            setEmptyView(failureView);
            TextView tv = failureView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reloads from offset 0 through refresh.
                    refresh();
                }
            });
        }
    }

    @Override
    public void showNoDataView() {
        // Treated as a normal answer: the retry flag is cleared and the refresh counts as
        // successful.
        loadMoreEnd = false;
        refreshLayout.finishRefresh(true);
        View noDataView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);
        if (adapter != null) {
            adapter.getData().clear();
            adapter.setEmptyView(noDataView);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void showLoadingView() {
        // recyclerView is null until initView runs, so before that no loading view is shown.
        if (recyclerView != null) {
            View loadingView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) recyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }
}
