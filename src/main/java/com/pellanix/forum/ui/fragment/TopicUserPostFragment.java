/*
 * Shows a given user's topics as a paged list. newInstance stores the user id and token as
 * arguments. onViewCreated reads them, finds the activity's refresh layout and app bar, creates a
 * TopicUserPostPresenter, requests ten posts from 0 and wraps a PersonalPostAdapter in a
 * LoadMoreAdapter whose footer asks for more. showUserPosts replaces or extends the list by the
 * requested offset and opens paging. showPostNotice closes paging on an empty or exhausted result,
 * and taps open TopicActivity.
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
import com.pellanix.forum.ui.adapter.PersonalPostAdapter;
import com.pellanix.forum.ui.presenter.impl.TopicUserPostPresenter;
import com.pellanix.forum.ui.base.BaseRecyclerAdapter;
import com.pellanix.forum.ui.base.LoadMoreAdapter;
import com.pellanix.forum.ui.view.TopicUserPostView;
import com.pellanix.forum.utils.StatUtils;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心片段--帖子
 */
public class TopicUserPostFragment extends SyvimexFragment implements AppBarLayout.OnOffsetChangedListener, TopicUserPostView {
    private String token;
    private String userId;

    /**
     * Arguments survive fragment recreation. onViewCreated reads them back under the b_user_id and
     * token keys.
     */
    public static TopicUserPostFragment newInstance(String userId, String token) {
        Bundle bundle = new Bundle();
        TopicUserPostFragment fragment = new TopicUserPostFragment();
        bundle.putString("b_user_id", userId);
        bundle.putString("token", token);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Assigned by TopicUserPostFragment_ViewBinding from rv_personal_post. setupAdapter needs it
     * to be non-null.
     */
    @BindView(R.id.rv_personal_post)
    RecyclerView mRv_personal_Post;
    private PersonalPostAdapter adapter;
    private LoadMoreAdapter<TopicInfo> loadMoreAdapter;
    private LoadMoreAdapter.LoadController loadController;
    private ArrayList<TopicInfo> topics;
    private ArrayList<TopicInfo> moreTopics;
    private List<TopicInfo> topicList;
    private Handler handler = new Handler();
    /**
     * Offset the footer last asked for. It stays 0 for the first fetch, and showUserPosts reads 0
     * to 9 as the first page.
     */
    private int offset = 0;
    private int requestCount = 1;
    /**
     * False until showUserPosts runs, and cleared again by showPostNotice. The posted footer
     * request only goes out while it is true.
     */
    public boolean loading = false;
    private TopicUserPostPresenter presenter;
    private String emptyTip = "帖子数目为空";
    private String noMoreTip = "没有更多啦";


    /**
     * Both belong to the host activity's layout and are looked up through getActivity in
     * onViewCreated.
     */
    VpSwipeRefreshLayout refreshLayout;
    AppBarLayout appBarLayout;

    private LinearLayoutManager layoutManager;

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
     * The presenter is built and the first ten posts from offset 0 are fetched only while
     * requestCount is 1. Because nothing resets it, a recreated view on the same instance only
     * rebuilds the adapter.
     */
    private void initData() {
        //第一进入本页面，加载数据
        if (requestCount == 1) {
            presenter = new TopicUserPostPresenter(getActivity(), this);
            presenter.loadUserPosts(userId, 0, 10);
        }
        requestCount++;
        setupAdapter();
    }

    private void setupAdapter() {
        layoutManager = new LinearLayoutManager(getContext());
        mRv_personal_Post.setLayoutManager(layoutManager);
        SimpleItemAnimator animator = (SimpleItemAnimator) mRv_personal_Post.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        appBarLayout.addOnOffsetChangedListener(this);

        adapter = new PersonalPostAdapter(getContext(), presenter);
        loadMoreAdapter = new LoadMoreAdapter<TopicInfo>(adapter, "");
        loadMoreAdapter.setOnLoadListener(new LoadMoreAdapter.OnLoadListener() {
            @Override
            public void load(final int offsets, final int count, LoadMoreAdapter.LoadController controller) {
                // The controller and offset are stored for showUserPosts. The request runs on a
                // later handler message and goes out only if loading is then true.
                loadController = controller;
                offset = offsets;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loading) {
                            presenter.loadUserPosts(userId, offset, count);
                        }
                    }
                });
            }
        });
        mRv_personal_Post.setAdapter(loadMoreAdapter);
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
        mRv_personal_Post.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
    public void showUserPosts(TopicListInfo topicListInfo) {
        loading = true;
        if (offset >= 0 && offset < 10) {
            topics = topicListInfo.data;
            adapter.setData(topics);
            loadController.onLoadComplete();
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
    public void showPostNotice(String result) {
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
        return R.layout.dz_fragment_user_post;
    }

    @Override
    public void showPostError(String msg) {
    }

    @Override
    public void showPostWarning(String msg) {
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
