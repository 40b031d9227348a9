/*
 * Shows a given user's collected topics as a paged list. newInstance stores the user id and token
 * as arguments. onViewCreated reads them back, finds the activity's refresh layout and app bar,
 * creates a TopicUserCollectPresenter, requests the first ten collections and builds a
 * PersonalCollectAdapter wrapped in a LoadMoreAdapter. showCollectedTopics accumulates results and
 * keeps loadedCount as the start of the next request. showCollectToast stops paging on an empty or
 * exhausted result, and taps open TopicActivity.
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;

import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.PersonalCollectAdapter;
import com.pellanix.forum.ui.presenter.impl.TopicUserCollectPresenter;
import com.pellanix.forum.ui.base.BaseRecyclerAdapter;
import com.pellanix.forum.ui.base.LoadMoreAdapter;
import com.pellanix.forum.ui.view.TopicUserCollectView;
import com.pellanix.forum.utils.StatUtils;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

public class TopicUserCollectFragment extends SyvimexFragment implements AppBarLayout.OnOffsetChangedListener, TopicUserCollectView {
    private String token;
    private String userId;
    /**
     * Values go into the arguments bundle so they survive fragment recreation. onViewCreated reads
     * them back under the same b_user_id and token keys.
     */
    public static TopicUserCollectFragment newInstance(String userId, String token) {
        Bundle bundle = new Bundle();
        TopicUserCollectFragment fragment = new TopicUserCollectFragment();
        bundle.putString("b_user_id", userId);
        bundle.putString("token",token);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Assigned by TopicUserCollectFragment_ViewBinding from rv_personal_collect. setupAdapter
     * needs it to be non-null.
     */
    @BindView(R.id.rv_personal_collect)
    RecyclerView mRv_personal_collect;
    /**
     * Stays 0 in this class because the load callback sends loadedCount instead, so
     * showCollectedTopics takes its first-page branch.
     */
    private int offset = 0;
    private int requestCount = 1;
    public boolean loading = false;
    /**
     * Starts empty and gathers every page, so adapter.setData receives the whole list collected so
     * far.
     */
    private ArrayList<TopicInfo> topics = new ArrayList<>();
    private ArrayList<TopicInfo> moreTopics;
    private TopicUserCollectPresenter presenter;
    private LoadMoreAdapter<TopicInfo> loadMoreAdapter;
    private PersonalCollectAdapter adapter;
    private Handler handler = new Handler();
    private LoadMoreAdapter.LoadController loadController;
    private List<TopicInfo> topicList;
    private String emptyTip = "收藏数目为空";
    private String noMoreTip = "没有更多啦";
    private VpSwipeRefreshLayout refreshLayout;
    private AppBarLayout appBarLayout;
    private LinearLayoutManager layoutManager;
    /**
     * Number of items gathered so far. The next request starts at loadedCount, so after 10
     * items it asks from 10.
     */
    private int loadedCount;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = getArguments().getString("b_user_id");
        token = getArguments().getString("token");
        refreshLayout = (VpSwipeRefreshLayout) getActivity().findViewById(R.id.sf_personal_refresh);
        appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.al_personal_bar);
        initData();
    }


    /**
     * requestCount starts at 1, so the first call builds the presenter and asks for ten items from
     * 0. It is never reset here, so a recreated view on the same instance rebuilds the adapter
     * without fetching again.
     */
    private void initData() {
        //第一进入本页面，加载数据
        if (requestCount == 1) {
            presenter = new TopicUserCollectPresenter(getActivity(), this);
            presenter.loadCollections(userId, 0, 10);
        }
        requestCount++;
        setupAdapter();
    }

    private void setupAdapter() {
        layoutManager = new LinearLayoutManager(getContext());
        mRv_personal_collect.setLayoutManager(layoutManager);
        SimpleItemAnimator animator = (SimpleItemAnimator) mRv_personal_collect.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        appBarLayout.addOnOffsetChangedListener(this);
        adapter = new PersonalCollectAdapter(getContext(), presenter);
        loadMoreAdapter = new LoadMoreAdapter<TopicInfo>(adapter, "");
        loadMoreAdapter.setOnLoadListener(new LoadMoreAdapter.OnLoadListener() {
            @Override
            public void load(final int offset, final int count, LoadMoreAdapter.LoadController controller) {
                loadController = controller;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loading) {
                            presenter.loadCollections(userId, loadedCount, count);
                        }
                    }
                });
            }
        });
        mRv_personal_collect.setAdapter(loadMoreAdapter);
        setupListeners();
    }

    private void setupListeners() {
        topicList = adapter.getData();

        //点击事件监听
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StatUtils.recordClick();
                Intent intent = new Intent(getContext(), TopicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("topicId", topicList.get(position).id);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });

        //recyclerView滚动监听
        mRv_personal_collect.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            }
        });
    }

    public LoadMoreAdapter getLoadMoreAdapter() {
        return loadMoreAdapter;
    }

    @Override
    public void showCollectedTopics(TopicListInfo topicListInfo) {
        loading = true;
        if (offset >= 0 && offset < 10) {
            if (topicListInfo.data == null) {
                loadController.onEmpty();
            } else if (topicListInfo.data.size() > 0) {
                topics.addAll(topicListInfo.data);
                loadedCount = topics.size();
                loadController.onLoadComplete();
                adapter.setData(topics);
            } else {
                loadController.onEmpty();
            }
        } else {
            moreTopics = topicListInfo.data;
            adapter.addData(moreTopics);
            loadController.onLoadComplete();
        }
    }


    public void onSubmitFailed(String s) {

    }

    public void onSubmitSuccess(String s) {

    }

    public void onDeleteFailed(String s) {

    }

    public void onDeleteSuccess(String s) {

    }

    public void onRefreshComplete() {

    }

    @Override
    public void showCollectToast(String result) {
        loading = false;
        if (result.equals(emptyTip)) {
            adapter.getData().clear();
            loadController.onEmpty();
            loadMoreAdapter.notifyDataSetChanged();
        } else if (result.equals(noMoreTip)) {
            loadController.onNoMore();
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        refreshLayout.setEnabled(verticalOffset == 0);
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the activity-owned app bar before the view goes away. The presenter
        // stays attached until onDestroy.
        appBarLayout.removeOnOffsetChangedListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null-checked because onDestroy can run even though onViewCreated never
        // built it.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dz_fragment_user_collect;
    }

    /**
     * These have no body, so warnings, errors and loading states are not shown on this screen.
     */
    @Override
    public void showCollectWarning(String msg) {
    }

    @Override
    public void showCollectError(String msg) {
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showLoading(String s) {
    }

    @Override
    public void hideLoading() {
    }
}
