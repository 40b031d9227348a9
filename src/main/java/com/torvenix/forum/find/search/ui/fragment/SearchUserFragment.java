/*
 * Shows a paged list of users that match a search keyword and lets the user follow or unfollow
 * each one from the list. The keyword comes in through a sticky EventBus event. refresh and
 * loadMore set the page, and request sends the public params, page and keyword to the presenter.
 * The presenter answers through the view callbacks, which fill the adapter, end or fail the
 * load-more footer, or swap in a loading, empty or error page. A follow click sends alterAttention
 * with the row position, and showAttentionResult uses that position to update the row's button and
 * follow_state.
 */
package com.torvenix.forum.find.search.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseForumStateBarLazyFragment;
import com.torvenix.forum.find.search.bean.KeyWordEvent;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.ui.adapter.SearchUserAdapter;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.torvenix.base.utils.ActivityStateUtils;
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.pellanix.basecommonlib.utils.NumberUtils;
import com.torvenix.forum.find.search.mvp.contract.SearchUserContract;
import com.torvenix.forum.find.search.mvp.model.SearchUserModel;
import com.torvenix.forum.find.search.mvp.presenter.SearchUserPresenter;
import com.torvenix.forum.common.FollowConstants;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索-用户
 */
public class SearchUserFragment extends BaseForumStateBarLazyFragment implements SearchUserContract.View {
    
    /**
     * Sent as page_max. A refresh that returns fewer rows than this ends load-more.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * One-based page number. refresh resets it to 1 and loadMore advances it.
     */
    public int page = 1;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public SearchUserAdapter adapter;
    public SearchUserContract.Presenter presenter;
    /**
     * Keyword from the latest KeyWordEvent. It stays null until an event arrives.
     */
    public String searchContent;
    /**
     * Only showLoadMoreError sets this to true, and the other result callbacks set it back to
     * false. While it is true, loadMore asks for the same page again instead of the next one.
     */
    public boolean isLastPage;
    
    public static SearchUserFragment newInstance() {
        return new SearchUserFragment();
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.search_user_fragment;
    }
    
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Bound requests are disposed when this fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
    
    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
    }
    
    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    
    @Override
    public void initView(View parentView) {
        // With a sticky event already posted, register delivers it at once, before the views,
        // presenter and adapter below exist. refresh then skips the null adapter, and request
        // builds its own presenter.
        EventBus.getDefault().register(this);
        refreshLayout = parentView.findViewById(R.id.refreshLayout);
        recyclerView = parentView.findViewById(R.id.rlv_fragment_search_user);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter = new SearchUserPresenter(this, new SearchUserModel());
        initAdapter();
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh reloads from page 1 with the current keyword.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> refreshFragment(this));
    }
    
    private void initAdapter() {
        // Starts with no data. The presenter is handed to the adapter as well.
        adapter = new SearchUserAdapter(getActivity(), R.layout.search_user_item, null,presenter);
        // Only taps on these two child ids reach the listener below.
        adapter.addChildClickViewIds(R.id.ll_root_container, R.id.btn_follow);
        adapter.getLoadMoreModule().setOnLoadMoreListener( () -> {
            loadMore();
        });
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            SearchUserBean item = adapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.ll_root_container) {
                // A row with no user id does not open the profile.
                if(item.getUser_id()!=null) {
                    startActivity(new Intent(getContext(), ForumUserActivity.class)
                            .putExtra("byUserId", item.getUser_id()));
                }
            } else if (id == R.id.btn_follow) {
                // Follow state "0" sends flag "1" to follow, and "1" or "2" send flag "2" to
                // unfollow. Any other state sends no flag. The position lets showAttentionResult
                // find the row again.
                Map params = PublicParamsUtils.INSTANCE.getPublicParams(getActivity());
                params.put("by_user_id", item.getUser_id());
                if ("0".equals(item.getFollow_state())) {
                    params.put("flag", "1");
                } else if ("1".equals(item.getFollow_state())||"2".equals(item.getFollow_state())) {
                    params.put("flag", "2");
                }
                presenter.alterAttention(params,position);
            }
        });
    }
    
    
    /**
     * Being sticky, the latest keyword posted before registration is still delivered. Each keyword
     * starts a fresh search.
     */
    @Subscribe(sticky = true)
    public void getKeyWord(KeyWordEvent keyWordEvent) {
        searchContent = keyWordEvent.keyWord;
        refreshFragment(this);
    }
    
    /**
     * 刷新状态
     */
    public static void refreshFragment(SearchUserFragment fragment) {
        fragment.refresh();
    }
    
    /**
     * For example, if page 3 failed, isLastPage is true, so page stays 3 and the same page is
     * fetched again. Otherwise it becomes 4.
     */
    private void loadMore() {
        if (!isLastPage) {
            page++;
        }
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }
    
    
    /**
     * Load-more is turned off so that reaching the list end cannot fire a second request while
     * page 1 is loading.
     */
    private void refresh() {
        showLoadingView();
        page = 1;
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();
    }

    private void request() {
        // Every search request carries the public params plus page_start, page_max and
        // search_content.
        Map allParams = PublicParamsUtils.INSTANCE.getPublicParams(getContext());
        allParams.put("page_start", String.valueOf(page));
        allParams.put("page_max", String.valueOf(PAGE_SIZE));
        allParams.put("search_content", searchContent);
        if (presenter == null) {
            presenter = new SearchUserPresenter(this, new SearchUserModel());
        }
        presenter.searchUserList(allParams);
    }
    
    
    @Override
    public void showLoadingView() {
        if (recyclerView != null) {
            // Through setEmptyView, this also clears the current rows so that the loading page is
            // visible.
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) this.recyclerView.getParent(), false));
        }
    }
    
    
    @Override
    public void showNoDataView() {
        isLastPage = false;
        // Stops the pull-to-refresh spinner as successful.
        refreshLayout.finishRefresh(true);
        if (recyclerView != null) {
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) this.recyclerView.getParent(), false));
        }
    }
    
    
    @Override
    public void setPresenter(SearchUserContract.Presenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void showNoMoreData() {
        // Closes the footer as ended, so scrolling to the bottom requests nothing more.
        isLastPage = false;
        refreshLayout.finishRefresh(true);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }
    
    
    @Override
    public void showError(String msg) {
        // The spinner is stopped before the activity check, so it ends even if the screen is no
        // longer valid.
        refreshLayout.finishRefresh(false);
        if (ActivityStateUtils.isInvalid(getActivity())) return;

        if (recyclerView != null) {
            View emptyView;
            // A message about the keyword length shows a toast and the no-data page, with no retry
            // button.
            if (!TextUtils.isEmpty(msg) && msg.contains("搜索内容不能小于2个字符或者大于15个字符")) {
                ToastUtils.showText(getActivity(), msg);
                emptyView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) this.recyclerView.getParent(), false);
            } else if (!NetworkUtils.isNetworkAvailable()) {
                emptyView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) this.recyclerView.getParent(), false);
                TextView reload = emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                reload.setOnClickListener(v -> refresh());
            } else {
                // Any other error shows the server message and a load-failure page whose button
                // also refreshes.
                ToastUtils.show(getActivity(), msg);
                emptyView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) this.recyclerView.getParent(), false);
                TextView reload = emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                reload.setOnClickListener(v -> refresh());
            }
            setEmptyView(emptyView);
        }
    }
    
    /**
     * Clears the rows so the adapter shows the given empty view, then turns load-more back on.
     */
    private void setEmptyView(View view) {
        
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(view);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }
    
    
    @Override
    public void showSearchUsers(boolean isRefresh, List<SearchUserBean> list) {
        isLastPage = false;
        refreshLayout.finishRefresh(true);
        if (adapter == null){
            return;
        }
        // A refresh replaces all rows. A later page is appended only when it has rows.
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
          if (list.size() > 0) {
                adapter.addData(list);
            }
        }
        int size = list != null ? list.size() : 0;
        // For example, a refresh returning 7 of 10 rows ends the footer, passing isRefresh, which
        // is true here. Later pages always complete, so their end is reached through
        // showNoMoreData.
        if (isRefresh && size < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
    
    
    @Override
    public void showLoadMoreError() {
        // Makes the next loadMore retry this page rather than skip it.
        isLastPage = true;
        refreshLayout.finishRefresh(false);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
    
    @Override
    public void showAttentionResult(GVDataObject gvDataObject, int position) {
        // Returns null when the row is not currently laid out.
        BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        SearchUserBean item = adapter.getData().get(position);
        // When the row is not laid out, only follow_state is updated and the row is rebound later.
        if (viewHolder == null) {
            applyFollowState(item, gvDataObject);
            adapter.notifyItemChanged(position);
            return;
        }

        Button btn = viewHolder.getViewOrNull(R.id.btn_follow);
        if (btn == null) {
            return;
        }
        // Only a state equal to FOLLOW_STATE changes anything. From state "0", data 1 gives "已关注"
        // with follow_state "1", and data 2 gives "相互关注" with follow_state "2". Any other data
        // changes the background and shows the toast but leaves the state at "0".
        if (gvDataObject != null && TextUtils.equals(FollowConstants.FOLLOW_STATE, gvDataObject.getState())) {
            if ("0".equals(item.getFollow_state())) {
                ToastUtils.show(getActivity(), "关注成功");
                btn.setBackground(getResources().getDrawable(R.drawable.follow_btn_gray_bg));
                if(NumberUtils.parseInt(String.valueOf(gvDataObject.getData()),0) == 1){
                    btn.setText("已关注");
                    item.setFollow_state("1");
                } else if( NumberUtils.parseInt(String.valueOf(gvDataObject.getData()),0) == 2) {
                    btn.setText("相互关注");
                    item.setFollow_state("2");

                }
            } else if ("1".equals(item.getFollow_state())||"2".equals(item.getFollow_state())) {
                // From "1" or "2", the row goes back to the follow button and state "0".
                ToastUtils.show(getActivity(), "取消关注");
                btn.setBackground(getResources().getDrawable(R.drawable.follow_btn_bg));
                btn.setText("+ 关注");
                item.setFollow_state("0");
            }
        }
    }
    
    /**
     * Applies the same state rules as showAttentionResult without touching views. For example,
     * state "0" with data "2" becomes "2", and data that does not parse falls back to 0 and leaves
     * the state unchanged.
     */
    private void applyFollowState(SearchUserBean item, GVDataObject gvDataObject) {
        if (gvDataObject == null || !TextUtils.equals(FollowConstants.FOLLOW_STATE, gvDataObject.getState())) {
            return;
        }
        if ("0".equals(item.getFollow_state())) {
            int data = NumberUtils.parseInt(String.valueOf(gvDataObject.getData()), 0);
            if (data == 1 || data == 2) {
                item.setFollow_state(String.valueOf(data));
            }
        } else if ("1".equals(item.getFollow_state()) || "2".equals(item.getFollow_state())) {
            item.setFollow_state("0");
        }
    }
}
