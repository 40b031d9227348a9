/*
 * Shows a paged list of the user's reward income records, and opens the post, comment or video
 * that a tapped record points to. initView builds the list and sends the first request. refresh
 * and loadMore move the item offset pageStart and call request. The presenter answers through the
 * EarningsContract.View callbacks below, which fill the adapter and set its load-more footer.
 * loadMoreEnd links a failed load-more to the next attempt, so a failed page is fetched again
 * instead of being skipped.
 */
package com.torvenix.forum.user.earnings.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils;
import com.torvenix.base.utils.ActivityStateUtils;
import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseForumStateBarLazyFragment;
import com.torvenix.forum.find.concerns.ui.adapter.IncomeRewardAdapter;
import com.torvenix.forum.find.ui.activity.VideoDetailsActivity;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import com.torvenix.forum.user.earnings.mvp.contract.EarningsContract;
import com.torvenix.forum.user.earnings.mvp.model.EarningsModel;
import com.torvenix.forum.user.earnings.mvp.presenter.EarningsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 收入明细-打赏收益
 */
public class IncomeRewardFragment extends BaseForumStateBarLazyFragment implements EarningsContract.View {

    /**
     * Assigned in initView; the state views use its parent as the layout parent when inflating.
     */
    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    /**
     * Kept as the raw BaseQuickAdapter type; it is cast to IncomeRewardAdapter where
     * reward-specific calls are needed.
     */
    BaseQuickAdapter adapter;

    private EarningsContract.Presenter presenter;

    /**
     * Holds the record that was tapped last; it is overwritten on every child click.
     */
    private RewardData.RewardBean selectedReward;

    /**
     * Item offset, not a page number: it goes up by PAGE_SIZE per page (0, 10, 20, …) and is sent
     * as page_start.
     */
    private int pageStart = 0;//开始条目位置
    private static final int PAGE_SIZE = 10;//每页展示数量
    /**
     * Set true only by showLoadMoreErrorView and cleared by every successful or empty answer.
     * While it is true, loadMore keeps the same offset, so the failed page is requested again.
     */
    private boolean loadMoreEnd;//上次加载更多是否失败

    /**
     * The Bundle is empty, so every instance starts the same way.
     */
    public static IncomeRewardFragment newInstance() {
        Bundle args = new Bundle();
        IncomeRewardFragment fragment = new IncomeRewardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reward_income;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Requests bound with this converter are disposed at ON_DESTROY, so late answers do not
        // reach views that are already gone.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void initView(View view) {

        // A fresh presenter is made on each view setup; setPresenter below does nothing, so this
        // is the only presenter the fragment ever uses.
        presenter = new EarningsPresenter(this, new EarningsModel());

        recyclerView = view.findViewById(R.id.rv_reward_income);
        refreshLayout = view.findViewById(R.id.srl_reward_income);

        //创建布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        //创建适配器
        adapter = new IncomeRewardAdapter(getHostActivity(), R.layout.item_reward_income, null);
        IncomeRewardAdapter rewardAdapter = (IncomeRewardAdapter) adapter;
        // Taps are only reported for layout_income_body, which is the view id the click listener
        // checks.
        rewardAdapter.addChildClickViewIds(R.id.layout_income_body);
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
        // Registered after request() has been sent. Taps can only hit items that are already
        // shown, so a tap cannot arrive before the listener exists.
        rewardAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's own adapter field, not from the listener parameter;
                // both refer to the same adapter here.
                selectedReward = (RewardData.RewardBean) IncomeRewardFragment.this.adapter.getData().get(position);
                // The state codes are strings compared with equals, so a null state from the
                // server would throw here. Any code other than 0–5 does nothing.
                if (view.getId() == R.id.layout_income_body) {//打赏内容
                    //类型(0-帖子;1、2-评论;3、4、5-视频)
                    if (selectedReward.getState().equals("3") || selectedReward.getState().equals("4") || selectedReward.getState().equals("5")) {
                        //跳转视频详情页
                        Intent intent = new Intent(getContext(), VideoDetailsActivity.class);
                        // Video details take the target id under video_id. Posts take it as
                        // topicId and comments as b_comment_id, each sent through ARouter routes.
                        intent.putExtra("video_id", selectedReward.getTarget_id());
                        startActivity(intent);

                    } else if (selectedReward.getState().equals("0")) {
                        //跳转帖子
                        Bundle bundle = new Bundle();
                        bundle.putString("topicId", selectedReward.getTarget_id());
                        ARouterUtils.navigate(bundle, "/ui/TopicActivity");
                    } else if (selectedReward.getState().equals("1") || selectedReward.getState().equals("2")) {
                        //跳转评论
                        Bundle bundle = new Bundle();
                        bundle.putString("b_comment_id", selectedReward.getTarget_id());
                        ARouterUtils.navigate(bundle, "/forum/CommentDetailActivity");
                    }
                }
            }
        });
    }

    /**
     * 设置空页面
     */
    private void setEmptyView(View view) {
        // Clearing the data before setting the empty view lets the loading, failure or no-data
        // view show instead of old rows. Load-more is switched back on for the next result.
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
        // The list is cleared and the loading view is shown first. Offset 0 then makes the
        // presenter's answer stand for the first page.
        showLoadingView();
        pageStart = 0;
        // Load-more is turned off during the reload so the footer cannot ask for a page at the old
        // offset at the same time.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        request();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Example: after a successful page at offset 10 the next call asks for 20. If the page at
        // 20 failed, loadMoreEnd is true and the call asks for 20 again.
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
        // Only the token is taken from the shared public parameters. The platform id is the fixed
        // value 1, and page_max always equals PAGE_SIZE.
        params.put("token", PublicParamsUtils.INSTANCE.getPublicParams(getContext()).get("token"));
        params.put("platform_id", String.valueOf(1));
        params.put("statistics_no", AppChannelUtils.getStatisticsNo(getContext()));
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(PAGE_SIZE));
        presenter.getIncomeList(params);
    }

    @Override
    public void showIncomeList(boolean isRefresh, RewardData data) {
        // Clears the retry flag first, so the next loadMore moves on to a new offset.
        loadMoreEnd = false;
        refreshLayout.finishRefresh(true);
        if (adapter == null) {
            return;
        }

        if (isRefresh) {//加载刷新
            // On refresh the list is replaced with this page. Otherwise a non-empty page is added
            // to the end, and an empty one leaves the list as it is.
            adapter.setNewData(data.getData());
        } else {
            if (data.getData().size() > 0) {
                adapter.addData(data.getData());
            }
        }
        int size = data.getData() == null ? 0 : data.getData().size();
        // A page shorter than PAGE_SIZE means the last page was reached. isRefresh is passed to
        // loadMoreEnd, so the library gets true on a refresh and false on later pages. Example: a
        // refresh that returns 4 items takes the first branch; a later page of 4 takes the second.
        if (isRefresh && size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else if (size < PAGE_SIZE) {
            //如果不够一页,显示没有更多数据布局
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            // A full page of 10 leaves load-more active, so scrolling to the bottom fetches the
            // next offset.
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showLoadMoreNoDataView() {
        // Marks an empty load-more answer as the end of the data. Since this is not a failure, the
        // next offset is not kept for a retry.
        loadMoreEnd = false;
        refreshLayout.finishRefresh(true);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void showLoadMoreErrorView() {
        // Setting this makes the next loadMore ask for the same offset again.
        loadMoreEnd = true;
        refreshLayout.finishRefresh(false);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showErrorView() {
        // The refresh indicator is stopped before the host check, so it stops even when no failure
        // view is shown.
        refreshLayout.finishRefresh(false);
        if (ActivityStateUtils.isInvalid(getHostActivity())) return;
        if (recyclerView != null) {
            View failureView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
            setEmptyView(failureView);
            TextView tv = failureView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry runs a full refresh from offset 0, not a retry of one page.
                    refresh();
                }
            });
        }
    }

    @Override
    public void showNoDataView() {
        loadMoreEnd = false;
        refreshLayout.finishRefresh(true);
        // The inflated view is only attached when an adapter exists.
        View noDataView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);
        if (adapter != null) {
            adapter.getData().clear();
            adapter.setEmptyView(noDataView);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void showLoadingView() {
        if (recyclerView != null) {
            View loadingView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) recyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    @Override
    public void showEarningsAmount(EarningsData model) {
    }

    /**
     * Does nothing; the presenter comes from initView instead.
     */
    @Override
    public void setPresenter(EarningsContract.Presenter presenter) {
    }

    @Override
    public void showExpensesList(boolean isRefresh, RewardData data) {
    }

    @Override
    public void showVideoEarningsList(boolean isRefresh, VideoEarningsEntity entity) {
    }
}
