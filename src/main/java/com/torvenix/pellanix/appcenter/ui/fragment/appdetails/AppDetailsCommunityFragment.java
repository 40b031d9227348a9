/*
 * Shows an app's community forum: a header with pinned posts, an all/essence tab pair and a sort
 * toggle, above a paged list of topics. Arguments carry the app id and forum model; onViewCreated
 * builds the views and adapters, and onResume creates the presenter and asks for the first page
 * once per view. Tab clicks and sort-popup picks clear the list, set sortOrder, essenceFlag and
 * topicFilter, and ask for page 0 of size 10; the presenter answers through showTopicList or
 * showNoData. The loading flag is set true only when a page arrives, and it gates further
 * load-more requests from the paging adapter.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jakewharton.rxbinding2.view.RxView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.ui.adapter.CommunityAdapter;
import com.torvenix.pellanix.appcenter.ui.adapter.GameForumAdapter;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.forum.base.BaseLoadMoreAdapter;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.vm.FootprintVm;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;
import com.torvenix.downframework.ui.activity.base.SyvimexFragment;

import com.torvenix.pellanix.forum.view.BoradDetailView;

import com.torvenix.pellanix.basecommons.utils.ARouterUtils;

import com.torvenix.pellanix.forum.mvp.presenter.AppDetailsCommunityPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 应用详情的社区tab
 */
public class AppDetailsCommunityFragment extends SyvimexFragment implements BoradDetailView {
    /**
     * Read from the "bForumInfo" argument; its list_top_post fills the pinned-post header.
     */
    public ForumsInfo.ForumModel forumModel;
    public GameForumAdapter topPostAdapter;
    public CommunityAdapter communityAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Set in bindClicks to the list that communityAdapter.getData() returned then; item clicks
     * index into it.
     */
    public List<TopicInfo> topics;
    public BaseLoadMoreAdapter<TopicInfo> topicAdapter;
    public ArrayList<TopicInfo> nextPageTopics;
    public ArrayList<TopicInfo> firstPageTopics;
    public String appId;
    public AppDetailsCommunityPresenter topicPresenter;
    /**
     * True once a page has arrived through showTopicList; tab switches, sort picks and no-data
     * replies set it false, which stops loadMoreTopics from querying.
     */
    public boolean loading;
    /**
     * Kept from the latest load-more request so that showTopicList and showNoData can report the
     * outcome back to the paging adapter.
     */
    public BaseLoadMoreAdapter.LoadCallback loadCallback;
    /**
     * "1" goes with the reply-time label and "0" with the post-time label on sortButton.
     */
    public String sortOrder = "1";
    /**
     * "0" on the all tab; "2" after switching to the essence tab and "1" after a sort pick on it.
     */
    public String essenceFlag = "0";
    /**
     * Starts empty, so the first query sends no filter; tab switches set it to "1" (all) or "2"
     * (essence), and sort picks keep it.
     */
    public String topicFilter = "";
    /**
     * Holds the view id of the selected tab, so clicking the tab that is already selected does
     * nothing.
     */
    public int currentTab = R.id.tv_topic_all;
    /**
     * Last page index passed in by the paging adapter; showTopicList replaces the list for 0 to 9
     * and appends otherwise.
     */
    public int pageIndex = 0;
    /**
     * Created on the thread that builds the fragment; load-more queries are posted through it.
     */
    public Handler handler = new Handler();
    /**
     * showNoData compares the presenter's message text against these two strings to choose the
     * empty or the end state.
     */
    public String emptyMessage = "帖子数目为空";
    public String endMessage = "我也是有底线的";

    //顶部区域
    public TextView allTab;
    public TextView essenceTab;
    public TextView sortButton;
    public ImageView expandView;
    public PageRecyclerView topPostRecycler;

    public RecyclerView communityRecycler;
    public boolean dataLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_details_community;
    }


    /**
     * Stores the forum model with putSerializable, so ForumsInfo.ForumModel must be Serializable;
     * onViewCreated reads both values back under the same keys.
     */
    public static AppDetailsCommunityFragment newInstance(String appId, ForumsInfo.ForumModel bForumInfo) {
        AppDetailsCommunityFragment handlerGroup = new AppDetailsCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bForumInfo", bForumInfo);
        bundle.putString("appId", appId);
        handlerGroup.setArguments(bundle);
        return handlerGroup;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            appId = getArguments().getString("appId");
            forumModel = (ForumsInfo.ForumModel) getArguments().getSerializable("bForumInfo");
        }
        // The order below matters: bindViews finds topPostRecycler in the header, initAdapters
        // needs it, and bindClicks needs both the tab views and communityAdapter.
        communityRecycler = view.findViewById(R.id.rv_community);

        // Inflated with no parent and later added as the paging adapter's header, so it scrolls
        // with the topic list.
        View headerView = getLayoutInflater().inflate(R.layout.item_community_fragment,null);
        bindViews(headerView);
        initAdapters(headerView);
        refreshTopPosts();
        bindClicks();
    }

    public final void bindViews(View headerView) {
        allTab = headerView.findViewById(R.id.tv_topic_all);
        allTab.setSelected(true);
        essenceTab = headerView.findViewById(R.id.tv_essence);

        sortButton = headerView.findViewById(R.id.reverse_order);
        expandView = headerView.findViewById(R.id.tv_expand);

        topPostRecycler = headerView.findViewById(R.id.rv_top_post_recycler);

    }

    /**
     * Runs after initAdapters, so topPostAdapter exists here; a null list_top_post leaves the
     * current rows unchanged.
     */
    public final void refreshTopPosts() {
        if (topPostAdapter != null){
            if (forumModel.list_top_post != null){
                topPostAdapter.getDataList().clear();
                topPostAdapter.getDataList().addAll(forumModel.list_top_post);
                topPostAdapter.notifyDataSetChanged();
            }
        }
    }


    private void initAdapters(View headerView) {
        FootprintVm footprintVm=new FootprintVm();
        footprintVm.setType(2);
        topPostAdapter = new GameForumAdapter();
        topPostRecycler.setup(new LinearLayoutManager(getContext()),false, topPostAdapter);
        // The pinned-post list sits inside the outer list's header, so it does not scroll by
        // itself.
        topPostRecycler.setNestedScrollingEnabled(false);

        layoutManager = new LinearLayoutManager(getContext());
        communityRecycler.setLayoutManager(layoutManager);
        // Turning off change animations stops rows from cross-fading when the adapter reports item
        // changes.
        RecyclerView.ItemAnimator animator = communityRecycler.getItemAnimator();
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        communityAdapter = new CommunityAdapter(getActivity());

        communityAdapter.setPresenter(topicPresenter);
        // Wraps communityAdapter so the paging adapter adds the header and asks for more pages
        // through onLoadMoreRequested.
        topicAdapter = new BaseLoadMoreAdapter<>(communityAdapter, "sign");
        topicAdapter.setOnLoadMoreListener(this::onLoadMoreRequested);
        communityRecycler.setAdapter(topicAdapter);
        topicAdapter.addHeaderView(headerView);

    }

    /**
     * Saves the callback and page index for the reply handlers, then posts the query so it runs
     * after the current adapter pass.
     */
    public final void onLoadMoreRequested(int pageIndex, int pageSize, BaseLoadMoreAdapter.LoadCallback callback) {
        loadCallback = callback;
        this.pageIndex = pageIndex;
        handler.post(() -> loadMoreTopics(pageSize));

    }

    public final void loadMoreTopics(int takeSize) {
        // No query is sent until a page has arrived; after a tab switch or sort pick, paging waits
        // for the new first page.
        if (loading) {
            topicPresenter.loadTopicList(sortOrder, essenceFlag, pageIndex, takeSize, topicFilter);
        }
    }


    public final void onTopicItemClick(View view, int position) {
        // The size check skips clicks whose position lies past the end of the list.
        if(topics!=null && topics.size()>position){
            Bundle bundle = new Bundle();
            bundle.putString("topicId", topics.get(position).id);
            ARouterUtils.navigate(bundle,"/ui/TopicActivity",getContext());
        }
    }

    @SuppressLint("CheckResult")
    private void bindClicks() {
        // throttleFirst passes the first click in each window and drops the rest, so one-second
        // bursts start at most one reload.
        RxView.clicks(allTab).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onAllTabClick);
        RxView.clicks(essenceTab).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onEssenceTabClick);
        // The sort label opens the popup anchored to expandView; clicks on expandView call
        // sortButton's click, so both open the same popup.
        RxView.clicks(sortButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onExpandClick);
        RxView.clicks(expandView).throttleFirst(0, TimeUnit.SECONDS).subscribe(this::onReverseClick);
        topics = communityAdapter.getData();
        communityAdapter.setOnItemClickListener(this::onTopicItemClick);

        // 滚动监听
        communityRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // These values are read on every scroll but not used further.
                int childCount = layoutManager.getChildCount();//显示的item条目数
                int firstItem = layoutManager.findFirstVisibleItemPosition(); //第一条item的位置

            }
        });

    }


    /**
     * callOnClick fires the listener RxView put on sortButton, which leads to onExpandClick.
     */
    public final void onReverseClick(Object o) throws Exception {
        sortButton.callOnClick();
    }

    public final void onExpandClick(Object o) throws Exception {
        showSortPopup(expandView);
    }

    /**
     * Clears the list and resets loading before requesting page 0 of 10. The current sort label
     * picks sortOrder; if the label matches neither string, no query is sent, but the tab still
     * changes.
     */
    public final void onAllTabClick(Object o) throws Exception {
        if (currentTab != R.id.tv_topic_all) {
            updateTabSelection(R.id.tv_topic_all);
            communityAdapter.getData().clear();
            loading = false;
            if (sortButton.getText().equals(getString(R.string.reply_time_sort))) {
                sortOrder = "1";
                // Switching tabs sets the filter to "1" for all and "2" for essence. The essence
                // flag sent here matches the one the sort popup sends for the same tab.
                essenceFlag = "0";
                topicFilter = "1";
                topicPresenter.loadTopicList("1", "0", 0, 10, "1");
            } else if (sortButton.getText().equals(getString(R.string.post_time_sort))) {
                sortOrder = "0";
                essenceFlag = "0";
                topicFilter = "1";
                topicPresenter.loadTopicList("0", "0", 0, 10, "1");
            }
            currentTab = R.id.tv_topic_all;
        }
    }

    /**
     * Mirrors onAllTabClick, but sends "2" as both the essence flag and the filter.
     */
    public final void onEssenceTabClick(Object o) throws Exception {
        if (currentTab != R.id.tv_essence) {
            updateTabSelection(R.id.tv_essence);
            communityAdapter.getData().clear();
            loading = false;
            if (sortButton.getText().equals(getString(R.string.reply_time_sort))) {
                sortOrder = "1";
                essenceFlag = "2";
                topicFilter = "2";
                topicPresenter.loadTopicList("1", "2", 0, 10, "2");
            } else if (sortButton.getText().equals(getString(R.string.post_time_sort))) {
                sortOrder = "0";
                essenceFlag = "2";
                topicFilter = "2";
                topicPresenter.loadTopicList("0", "2", 0, 10, "2");
            }
            currentTab = R.id.tv_essence;
        }
    }

    /**
     * Clears both tabs first, so exactly one ends up selected; an unknown id leaves both
     * unselected.
     */
    public final void updateTabSelection(int id) {

        allTab.setSelected(false);
        essenceTab.setSelected(false);

        if (id == R.id.tv_topic_all) {
            allTab.setSelected(true);
        } else if (id == R.id.tv_essence) {
            essenceTab.setSelected(true);
        }

    }

    @SuppressLint("CheckResult")
    public final PopupWindow showSortPopup(View anchor) {
        //创建排序弹出框
        View popupView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.dz_popwindow_sort, null);
        //测量弹出框尺寸
        popupView.measure(0, 0);
        // Passing 0 for both measure specs means UNSPECIFIED, so the measured size is the
        // content's natural size, which then sizes the window.
        PopupWindow window = new PopupWindow(
                popupView,
                popupView.getMeasuredWidth(),
                popupView.getMeasuredHeight(),
                false);
        //设置偏移值
        int x = 80 - popupView.getMeasuredWidth();
        // With a measured width of 200 px, x is 80 - 200 = -120, so the popup's right edge ends up
        // 80 px right of the anchor's left edge, just below it.
        int y = 0;
        //监听事件

        popupView.setOnKeyListener((v, keyCode, event) -> onPopupKey(window, v, keyCode, event));
        //切换排序方式的选项
        TextView replyText = popupView.findViewById(R.id.reply);
        // The popup offers the order not currently shown; picking it swaps the label in
        // onSortSelected.
        if (sortButton.getText().equals(getString(R.string.reply_time_sort))) {
            replyText.setText(getString(R.string.post_time_sort));
        } else if (sortButton.getText().equals(getString(R.string.post_time_sort))) {
            replyText.setText(getString(R.string.reply_time_sort));
        }
        // The three-second throttle drops repeated taps while the window is closing and the reload
        // starts.
        RxView.clicks(replyText).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> onSortSelected(window, replyText, o));
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true); //点击外部消失
        window.setTouchable(true); //设置可以点击
        window.setFocusable(true); //设置焦点
        //设置触摸拦截
        window.setTouchInterceptor(AppDetailsCommunityFragment::onPopupTouch);
        window.showAsDropDown(anchor, x, y);
        return window;
    }

    /**
     * Dismisses first, then clears the list and requests page 0 of 10 with the chosen order,
     * keeping topicFilter. If currentTab matches neither tab, only the dismissal happens.
     */
    public final void onSortSelected(PopupWindow window, TextView replyText, Object o) throws Exception {
        window.dismiss();
        if (currentTab == R.id.tv_topic_all) {
            communityAdapter.getData().clear();
            loading = false;
            if (replyText.getText().equals(getString(R.string.reply_time_sort))) {
                sortButton.setText(getString(R.string.reply_time_sort));
                sortOrder = "1";
                essenceFlag = "0";
                topicPresenter.loadTopicList("1", "0", 0, 10, topicFilter);
            } else if (replyText.getText().equals(getString(R.string.post_time_sort))) {
                sortButton.setText(getString(R.string.post_time_sort));
                sortOrder = "0";
                essenceFlag = "0";
                topicPresenter.loadTopicList("0", "0", 0, 10, topicFilter);
            }
        } else if (currentTab == R.id.tv_essence) {
            communityAdapter.getData().clear();
            loading = false;
            if (replyText.getText().equals(getString(R.string.reply_time_sort))) {
                sortButton.setText(getString(R.string.reply_time_sort));
                sortOrder = "1";
                essenceFlag = "1";
                topicPresenter.loadTopicList("1", "1", 0, 10, topicFilter);
            } else if (replyText.getText().equals(getString(R.string.post_time_sort))) {
                sortButton.setText(getString(R.string.post_time_sort));
                sortOrder = "0";
                essenceFlag = "1";
                topicPresenter.loadTopicList("0", "1", 0, 10, topicFilter);
            }
        }
    }

    /**
     * Returning false means the interceptor consumes nothing, so touches reach the popup as usual.
     */
    public static boolean onPopupTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Only a back key-down closes a showing popup and consumes the event; all other keys pass
     * through.
     */
    public static boolean onPopupKey(PopupWindow window, View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && window.isShowing()) {
            window.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void showMsgInfo(MsgInfo msgInfo) {

    }

    @Override
    public void showVideoBrowse(String str) {
        System.out.println("应用详情的社区tab的视频点击的统计-成功了");
    }

    @Override
    public void showVideoBrowseError(String str) {
        System.out.println("应用详情的社区tab的视频点击的统计-失败了");
    }

    /**
     * Page index 0 to 9 replaces the list and anything higher appends; for example, index 0 calls
     * setData and index 10 calls addData. Loading turns true so later load-more requests query
     * again.
     */
    @Override
    public void showTopicList(TopicListInfo topicListInfo) {
        if (communityAdapter != null) {
            loading = true;
            if ((pageIndex >= 0 && pageIndex < 10)) {
                firstPageTopics = topicListInfo.data;
                communityAdapter.setData(firstPageTopics);
            } else {
                nextPageTopics = topicListInfo.data;
                communityAdapter.addData(nextPageTopics);
            }
            if (loadCallback != null) {
                loadCallback.onSuccess();
            }
        }

    }

    @Override
    public void showNoData(String msg) {
        if (communityAdapter != null) {
            if (loadCallback != null) {
                if (topicAdapter != null) {
                    loading = false;
                    if (msg.equals(emptyMessage)) {
                        communityAdapter.getData().clear();
                        loadCallback.loadEmpty();
                        topicAdapter.notifyDataSetChanged();
                    } else if (msg.equals(endMessage)) {
                        loadCallback.loadEnd();
                        topicAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void showAuditInfo(AuditBean auditBean) {

    }

    @Override
    public void showForumsInfo(ForumsInfo forumsInfo) {

    }

    @Override
    public void showLoading(String tag) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msgInfo) {

    }

    public BaseLoadMoreAdapter getTopicAdapter() {
         return topicAdapter;
     }

    @Override
    public void onResume() {
        super.onResume();
        // dataLoaded stops a repeat query on every resume; a hidden fragment waits until a later
        // resume while visible.
        if (!dataLoaded && !isHidden()) {
            loadData();
            dataLoaded = true;
        }
    }

    public final void loadData() {
        // A null or empty appId falls back to "0".
        if (appId != null && !TextUtils.isEmpty(appId)){
            topicPresenter = new AppDetailsCommunityPresenter(appId, "1", "", getContext(), this);
        } else {
            // 没有appId时传"0"
            topicPresenter = new AppDetailsCommunityPresenter("0", "1", "", getContext(), this);
        }
        // The list's likes go through this presenter, which exists only from here on.
        communityAdapter.setPresenter(topicPresenter);
        // Uses the current field values, so the first request goes out with an empty topicFilter.
        topicPresenter.loadTopicList(sortOrder, essenceFlag, 0, 10, topicFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag makes a re-created view load its data again on the next resume.
        dataLoaded = false;
    }
}
