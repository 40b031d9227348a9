/*
 * Shows a paged list of resource posts with bulletin headers, search shortcuts and inline video
 * playback. A refresh clears the list to a loading view, requests page offset 0 and re-requests
 * the bulletins. Scrolling to the end requests the next offset, and the presenter answers through
 * the show* callbacks, which fill the adapter and set the noMore flag. Video state is shared
 * through playingBean and the "forum" tag in VideoViewManager. Scrolling a row away, dragging the
 * refresh header, pausing or changing visibility all stop the current player, which reports watch
 * time before its players are released.
 */
package com.torvenix.forum.find.resources.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.pellanix.forum.widget.BmScrollingBehavior;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseForumStateBarLazyFragment;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;
import com.torvenix.forum.find.resources.ui.adapter.ResourcesAdapter;
import com.torvenix.forum.find.search.ui.activity.SearchActivity;
import com.torvenix.gamevideo.mvp.view.fragment.VideoFragment;
import com.torvenix.gamevideo.weiget.dialog.WifiCheckDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.base.utils.ActivityStateUtils;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.pellanix.basecommonlib.utils.NumberUtils;
import app.common.base.widget.listener.AppBarOffsetListener;
import com.torvenix.forum.find.resources.mvp.ResourcesContract;
import com.torvenix.forum.find.resources.mvp.ResourcesModel;
import com.torvenix.forum.find.resources.mvp.ResourcesPresenter;
import com.torvenix.forum.find.resources.ui.listener.ForumPostMoreListener;
import com.torvenix.forum.helper.PlayerStateListener;
import com.torvenix.forum.utils.OnVideoReleasePurposeListener;
import com.torvenix.forum.popup.PostMorePopupWindow;
import app.common.video.launcher.VideoLauncher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * @description 资源贴
 */
public class ResourcesFragment extends BaseForumStateBarLazyFragment implements ResourcesContract.View, UMShareListener {

    /**
     * Set in initView before setupAdapter, because the adapter is built with this presenter;
     * setPresenter can replace it later.
     */
    public ResourcesContract.Presenter presenter;
    public BaseQuickAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView floatingSearch;
    public ImageView floatingTop;
    public LinearLayout searchLayout;
    public SmartRefreshLayout refreshLayout;
    /**
     * Holds the dy of the previous scroll event, not a total offset, so the search button reacts
     * to changes in scroll speed between events.
     */
    public int scrollOffset;
    /**
     * The one post marked as playing. playVideo replaces it, and stopPlaying clears its flag and
     * reports how long it played.
     */
    public ResourcesBean.SelectedPostListBean playingBean;
    /**
     * An item offset sent as page_start. refresh sets it to 0 and loadMore advances it by
     * PAGE_SIZE.
     */
    public int pageStart = 0;
    public static final int PAGE_SIZE = 10;
    public final int pageMax = PAGE_SIZE;
    /**
     * Set by the load-more-end and load-more-error callbacks and cleared by the list and no-data
     * callbacks; while set, loadMore keeps the same offset.
     */
    public boolean noMore;

    public static ResourcesFragment newInstance() {
        return new ResourcesFragment();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load runs on first visibility rather than at view creation, so a fragment that
        // is never shown sends no request.
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resources;
    }

    @Override
    public void initView(View fragmentRootView) {
        refreshLayout = fragmentRootView.findViewById(R.id.refreshLayout);
        recyclerView = fragmentRootView.findViewById(R.id.rlv_resources);
        searchLayout = fragmentRootView.findViewById(R.id.ll_resources_search);
        floatingSearch = fragmentRootView.findViewById(R.id.iv_floating_search);
        floatingTop = fragmentRootView.findViewById(R.id.iv_floating_top);
        // Shared by the inline search bar and the floating search button, so both open the same
        // search screen.
        View.OnClickListener clickListener = v -> startActivity(new Intent(getContext(), SearchActivity.class));
        BmScrollingBehavior.compactRecyclerView(recyclerView, null, null, floatingTop);
        floatingTop.setOnClickListener(v -> recyclerView.smoothScrollToPosition(0));
        searchLayout.setOnClickListener(clickListener);
        floatingSearch.setOnClickListener(clickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This has to come before setupAdapter, which passes the presenter into the adapter's
        // constructor.
        presenter = new ResourcesPresenter(this, new ResourcesModel());
        setupAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        /**
         * ---------------------------------------------视频功能---------------------------------------------
         */
        // item 移出屏幕时释放其中的播放器
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Rows without a dk_player view are ignored, so only video rows are released.
                VideoView videoPlayer = view.findViewById(R.id.dk_player);
                // A full-screen player is skipped, so leaving the row does not end full-screen
                // playback.
                if (videoPlayer != null && !videoPlayer.isFullScreen()) {
                    // Watch time is reported only when the view is really playing and playingBean
                    // is still flagged, which prevents a second report for a post already stopped.
                    if (videoPlayer.isPlaying() && playingBean != null && playingBean.isPlaying()) {
                        stopPlaying(playingBean);
                    }
                    videoPlayer.release();
                }
            }
        });
        // 下拉刷新以后，停止视频播放
        refreshLayout.setOnMultiPurposeListener(new OnVideoReleasePurposeListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Acts as soon as the user starts pulling, before the refresh fires, so no video
                // keeps playing while the list is replaced.
                if (newState.isDragging) {
                    if (playingBean != null && playingBean.isPlaying()) {
                        stopPlaying(playingBean);
                    }
                    VideoViewManager.instance().releaseByTag("forum");
                }
            }
        });
        /**
         * ---------------------------------------------视频功能---------------------------------------------
         */

        /**
         * 顶部浮动搜索页
         */
        AppBarLayout appBarLayout = fragmentRootView.findViewById(R.id.al_fragment_resources);
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // A fully expanded app bar already shows the inline search bar, so the floating
                // copy is hidden.
                if (state == State.EXPANDED) {
                    floatingSearch.setVisibility(View.GONE);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    // Compares this dy with the previous one. For example, a previous dy of 15 and
                    // a new dy of 2 differ by 13, so the button hides; 15 then 12 differ by 3, so
                    // nothing changes.
                    if (Math.abs(dy - scrollOffset) > 10) {
                        floatingSearch.setVisibility(View.GONE);
                    }
                }
                if (dy < 0) {
                    // After scrolling down at dy 15, a scroll up at dy -5 differs by 20 and shows
                    // the button again.
                    if (Math.abs(dy - scrollOffset) > 10) {
                        floatingSearch.setVisibility(View.VISIBLE);
                    }
                }
                scrollOffset = dy;
            }
        });
    }

    public void releasePlayers() {
        // Releases every player registered under the "forum" tag in the click handler.
        VideoViewManager.instance().releaseByTag("forum");
    }

    @Override
    public void onPause() {
        // Releases the players before the superclass pause, so none keep playing in the
        // background.
        releasePlayers();
        super.onPause();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Subscriptions bound with this converter are disposed when the fragment reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // Runs on both hiding and showing, so a switch between tabs always ends playback; the
        // tracking event is sent only when the fragment becomes visible.
        if (playingBean != null && playingBean.isPlaying()) {
            stopPlaying(playingBean);
        }
        VideoViewManager.instance().releaseByTag("forum");
        if (isVisibleToUser) {
            TrackUtils.onEvent(getContext(), "社区页面点击", "资源");
        }
    }

    @Override
    public void showResourcesBulletin(List<ResourcesBulletinBean> list) {
        if (null == adapter) return;
        // The divider is added first. Each bulletin is then inserted at index 0, so the divider
        // stays at the bottom of the header area.
        View v = createDividerView();
        adapter.addHeaderView(v);
        for (int i = 0, len = list.size(); i < len; i++) {
            // Copied into a final local so each click listener opens the post of its own bulletin.
            final int position = i;
            String notifyContentStr = list.get(position).getB_notice_name();
            View view = createBulletinView(notifyContentStr, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", list.get(position).getB_post_id());
                    ARouterUtils.navigate(bundle, "/ui/TopicActivity");
                }
            });
            // Inserting at index 0 reverses the order. For [A, B, C] the headers end as C, B, A,
            // then the divider, so the first bulletin sits just above the divider.
            adapter.addHeaderView(view, 0);
            if (i == 0) {
                // The first bulletin is the one next to the divider, so its own divider line is
                // hidden.
                view.findViewById(R.id.view_bulletin_divider).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so it can deliver onResult, onError or onCancel to
        // this listener.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        TrackUtils.onEvent(getContext(), "帖子详情-分享取消", platform.name());
        showShareCancelToast(getActivity());
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
        TrackUtils.onEvent(getContext(), "帖子详情_分享失败", platform.name());
        // On failure the user only sees a hint when the chosen app is not installed; other
        // failures show nothing.
        showInstallHint(getActivity(), platform);
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        TrackUtils.onEvent(getContext(), "帖子详情_分享成功", platform.name());
        showShareSuccessToast(getActivity());
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        TrackUtils.onEvent(getContext(), "帖子详情_分享拉起", platform.name());
    }

    @Override
    public void showErrorView() {
        // Finishes the pull-to-refresh as failed, even when the activity is gone and the empty
        // view is skipped.
        refreshLayout.finishRefresh(false);
        if (ActivityStateUtils.isInvalid(getActivity())) return;
        if (recyclerView != null) {
            View view;
            // No connection gives the network error page; any other failure gives the generic load
            // failure page.
            if (!NetworkUtils.isConnected(getContext()))
                view = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) recyclerView.getParent(), false);
            else
                view = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
            // setEmptyView also clears the current rows, so an error replaces the list instead of
            // sitting below it.
            setEmptyView(view);
            ((TextView) view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry)).setOnClickListener(v -> refresh());
        }
    }

    @Override
    public void showLoadingView() {
        if (recyclerView != null)
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) recyclerView.getParent(), false));
    }

    @Override
    public void showNoDataView() {
        // This path, along with showResourcesList, clears noMore so the next load-more
        // advances the offset again. showLoadMoreErrorView sets it so a retry reuses the same offset.
        noMore = false;
        refreshLayout.finishRefresh(true);
        if (recyclerView != null)
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false));
    }

    @Override
    public void showLoadMoreNoDataView() {
        noMore = true;
        // Finishes any running refresh as failed and marks load-more as ended, so the footer shows
        // its end state.
        refreshLayout.finishRefresh(false);
        if (adapter != null)
            adapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void showLoadMoreErrorView() {
        noMore = true;
        refreshLayout.finishRefresh(true);
        if (adapter != null)
            adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showResourcesList(boolean isRefresh, List<ResourcesBean.SelectedPostListBean> list) {
        // A list arriving is a success, so the next loadMore advances the offset again.
        noMore = false;
        refreshLayout.finishRefresh(true);
        if (adapter == null) return;
        if (isRefresh) {
            // A refresh replaces all rows, while a load-more appends only a non-empty page.
            adapter.setNewData(list);
        } else {
            if (list.size() > 0) adapter.addData(list);
        }
        int size;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        // For example, a refresh returning 7 posts ends load-more right away; a refresh returning
        // 10 completes it, so scrolling down asks for offset 10. Load-more pages always complete
        // here, whatever their size.
        if (isRefresh && size < PAGE_SIZE) {
            //如果不够一页,显示结束布局
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void setPresenter(ResourcesContract.Presenter presenter) {
        // A null presenter throws NullPointerException here instead of failing later at a call
        // site.
        this.presenter = Objects.requireNonNull(presenter);
    }

    /**
     * 创建分割线
     */
    private View createDividerView() {
        View view = new View(getActivity());
        // The height of 16 is in pixels, because plain LayoutParams take raw pixel sizes.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 16));
        view.setBackgroundColor(Color.parseColor("#F3F3F3"));
        return view;
    }

    private View createBulletinView(String content, View.OnClickListener listener) {
        // The RecyclerView's parent is passed only to build matching layout params; the view is
        // not attached to it.
        View view = getLayoutInflater().inflate(R.layout.layout_item_bulletin_board, (ViewGroup) recyclerView.getParent(), false);
        TextView tvBulletinContent = view.findViewById(R.id.tv_bulletin_content);
        tvBulletinContent.setText(content);
        view.setOnClickListener(listener);
        return view;
    }

    private void setupAdapter() {
        // Starts with no data. Rows arrive through showResourcesList, and the presenter is shared
        // with the adapter.
        adapter = new ResourcesAdapter(getActivity(), R.layout.layout_item_forum_post, null, presenter);
        ((ResourcesAdapter) adapter).addChildClickViewIds(R.id.root_layout, R.id.iv_post_content_more_point,
                R.id.iv_post_belongs, R.id.tv_post_belongs, R.id.img_gv_common_item_cover, R.id.img_gv_common_item_play
                , R.id.tv_replay, R.id.dk_player);
        // The adapter calls loadMore when the list is scrolled to its end, unless load-more has
        // ended.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            ResourcesBean.SelectedPostListBean postBean = ((ResourcesBean.SelectedPostListBean) adapter.getData().get(position));
            //获取RecylerView的ViewHolder
            BaseViewHolder holder;
            // All header views live in one header layout that takes adapter position 0, so a data
            // index shifts by one. For example, item 3 is at adapter position 4 once bulletins
            // exist.
            if (adapter.getHeaderLayoutCount() > 0) {
                holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position + 1);
            } else {
                holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            }
            int width;
            int height;
            int id = view.getId();
            if (id == R.id.img_gv_common_item_cover || id == R.id.img_gv_common_item_play) {
                //判断是否有网络
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.show(getContext(), "网断了，请检查网络");
                } else {
                    //正常播放逻辑
                    VideoView videoPlayer = holder.getViewOrNull(R.id.dk_player);
                    if (videoPlayer != null) {
                        // Registering under the "forum" tag lets releasePlayers and the refresh
                        // listener release this player later.
                        VideoViewManager.instance().add(videoPlayer, "forum");
                        checkWifiAndPlay(position, holder);
                    }
                }
            } else if (id == R.id.dk_player) {
                VideoView currentPlayer = holder.getViewOrNull(R.id.dk_player);
                // Tapping the player opens the full video screen only while it is playing; a tap
                // on a stopped player does nothing here.
                if (currentPlayer != null && currentPlayer.isPlaying()) {
                    if (postBean != null && postBean.getList_b_video() != null && postBean.getList_b_video().size() > 0) {
                        // 视频播放事件
                        width = NumberUtils.toInt(postBean.getList_b_video().get(0).getB_img_width(), 300);
                        height = NumberUtils.toInt(postBean.getList_b_video().get(0).getB_img_height(), 200);
                        VideoLauncher.launch(getActivity(), String.valueOf(postBean.getId()), "2", postBean.getList_b_video().get(0).getB_video_url(),
                                postBean.getList_b_video().get(0).getB_img_url(), holder.getViewOrNull(R.id.dk_player), width, height,
                                String.valueOf(postBean.getId()), postBean.getPost_name(), postBean.getPost_content_introduction(),
                                postBean.getList_b_video().get(0).getB_img_url(), postBean.getShare_url());
                    }
                }
            } else if (id == R.id.tv_replay) {
                VideoView videoView = holder.getViewOrNull(R.id.dk_player);
                if (videoView != null) {
                    // Restarts the row's current video; the row's player is reused, not rebuilt.
                    videoView.replay(true);
                }
            } else if (id == R.id.root_layout) {//跳转详情
                TrackUtils.onEvent(getContext(), "社区_资源_进入详情");
                Bundle bundle = new Bundle();
                bundle.putString("topicId", String.valueOf(postBean.getId()));
                ARouterUtils.navigate(bundle, "/ui/TopicActivity");
            } else if (id == R.id.iv_post_content_more_point) {//弹出更多操作框
                ImageView iv_post_content_more_point = view.findViewById(R.id.iv_post_content_more_point);
                if (iv_post_content_more_point != null) {
                    // The popup gets the post id and the type "2". Its listener gets this
                    // fragment, the post and the tapped view, so actions chosen in it can reach
                    // this list.
                    PostMorePopupWindow delCirclePopupWindow = new PostMorePopupWindow(getContext(), String.valueOf(postBean.getId()), "2");
                    delCirclePopupWindow.show(iv_post_content_more_point);
                    delCirclePopupWindow.setListener(new ForumPostMoreListener(this, postBean, view));
                }
            } else if (id == R.id.iv_post_belongs || id == R.id.tv_post_belongs) {
                Bundle bundle1 = new Bundle();
                // The board screen is opened with the post's board id and name.
                bundle1.putString("forumId", postBean.getB_forum_id());
                bundle1.putString("forumName", postBean.getB_forum_name());
                ARouterUtils.navigate(bundle1, "/forum/BoradDetailActivity");
            }
        });
    }

    // 刷新控件处于空闲状态时才允许播放
    private boolean isRefreshIdle() {
        boolean loading = refreshLayout.getState().isFinishing;
        boolean dragging = refreshLayout.getState().isHeader;
        boolean releaseing = refreshLayout.getState().isFooter;
        boolean finish = refreshLayout.getState().isOpening;
        boolean settleing = refreshLayout.getState().isDragging;
        // Playback is allowed only when the refresh header and footer are not opening, finishing
        // or being dragged.
        return refreshLayout != null && !releaseing && !dragging && !finish && !loading && !settleing;
    }

    private void stopPlaying(ResourcesBean.SelectedPostListBean bean) {
        // A null bean returns without reporting anything.
        if (bean == null) {
            return;
        }
        bean.setPlaying(false);
        // Both times are whole epoch seconds. For example, a start at 1000 and a stop at 1007 give
        // 7, while a stop within the same second gives 0, which is not reported.
        long playTime = System.currentTimeMillis() / 1000 - bean.getVideoStartTime();
        if (playTime > 0) {
            // Builds on the shared request parameters; the presenter sends the watched seconds for
            // this post.
            Map paramsMap = PublicParamsUtils.INSTANCE.getPublicParams(getContext());
            paramsMap.put("relationId", String.valueOf(bean.getId()));
            paramsMap.put("relationType", "2");
            paramsMap.put("playPositionType", "0");
            paramsMap.put("videoSecondWatched", String.valueOf(playTime));
            presenter.reportVideoPlayTime(paramsMap);
        }
    }

    public void playVideo(final int position, BaseViewHolder helper) {
        // Each guard returns without touching playingBean, so a refused start leaves the current
        // state as it was.
        if (!isRefreshIdle())
            return;
        if (helper == null)
            return;
        VideoView newVideoPlayer = helper.getViewOrNull(R.id.dk_player);
        if (newVideoPlayer == null)
            return;
        // A new state listener is added to the row's player on every call.
        newVideoPlayer.addOnStateChangeListener(new PlayerStateListener(helper));
        ResourcesBean.SelectedPostListBean bean = ((ResourcesBean.SelectedPostListBean) adapter.getData().get(position));
        if (bean.getList_b_video() != null && bean.getList_b_video().size() > 0) {
            // The earlier video is stopped and its time reported before the new URL is set, so at
            // most one post is flagged as playing.
            if (playingBean != null && playingBean.isPlaying()) {
                stopPlaying(playingBean);
            }
            newVideoPlayer.setUrl(bean.getList_b_video().get(0).getB_video_url());
            newVideoPlayer.start();
            playingBean = bean;
            playingBean.setPlaying(true);
            // The start time is taken after start() and in seconds, to match the subtraction in
            // stopPlaying.
            playingBean.setVideoStartTime(System.currentTimeMillis() / 1000);
        }
    }

    private void checkWifiAndPlay(final int position, final BaseViewHolder helper) {
        if (NetworkUtils.isWifi(getContext())) {
            playVideo(position, helper);
        } else {
            // wifiPlayAllowed is a static flag on VideoFragment, so a choice made here also holds
            // for other video screens in the same process.
            if (!VideoFragment.wifiPlayAllowed) {
                WifiCheckDialog.Callback callback = new WifiCheckDialog.Callback() {
                    @Override
                    public void rightClick() {
                        VideoFragment.wifiPlayAllowed = true;
                        playVideo(position, helper);
                    }

                    @Override
                    public void leftClick() {
                        // Declining keeps the flag false, so the dialog appears again on the next
                        // play outside Wi-Fi.
                        VideoFragment.wifiPlayAllowed = false;
                    }

                };
                WifiCheckDialog dialog = new WifiCheckDialog(getActivity(), callback);
                dialog.show();
            } else {
                playVideo(position, helper);
            }
        }
    }

    public static void showShareSuccessToast(Activity activity) {
        ToastUtils.show(activity, "分享成功");
    }

    public static void showInstallHint(Activity activity, SHARE_MEDIA platform) {
        if (SHARE_MEDIA.WEIXIN.equals(platform)) {
            // Each branch checks the app for the failed platform itself, so the hint shows only
            // when that app is missing.
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.show(activity, "未安装微信");
            }
        } else if (SHARE_MEDIA.QQ.equals(platform)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtils.show(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.QZONE.equals(platform)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE)) {
                ToastUtils.show(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(platform)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastUtils.show(activity, "未安装微信");
            }
        }
    }

    public static void showShareCancelToast(Activity activity) {
        ToastUtils.show(activity, "分享取消");
    }

    private void loadMore() {
        // pageStart is an item offset, not a page number: 0, 10, 20. After showLoadMoreNoDataView sets
        // noMore, it stops advancing, so a further load-more asks for the same offset again.
        if (!noMore)
            pageStart = pageStart + PAGE_SIZE;
        if (adapter != null)
            adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        request();
    }

    private void refresh() {
        // Goes through setEmptyView, which empties the list before the new first page arrives.
        showLoadingView();
        pageStart = 0;
        if (adapter != null)
            adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        request();
        // The bulletin request goes out together with the post request.
        resetBulletins();
    }

    private void request() {
        // ---贴子---
        Map paramsMap = PublicParamsUtils.INSTANCE.getPublicParams(getContext());
        // page_start carries the item offset and page_max the page size, both as strings.
        paramsMap.put("page_start", String.valueOf(pageStart));
        paramsMap.put("page_max", String.valueOf(pageMax));
        paramsMap.put("post_show_state", "1");
        paramsMap.put("channelNumber", AppChannelUtils.getChannel(getContext()));
        paramsMap.put("versionNumber", String.valueOf(AppChannelUtils.getVersionCode(getContext())));
        if (presenter != null)
            presenter.getResourcesList(paramsMap);
    }

    private void resetBulletins() {
        if (presenter != null)
            presenter.getResourcesBulletin(new HashMap());
        if (adapter != null)
            adapter.removeAllHeaderView();
    }

    private void setEmptyView(View emptyView) {
        if (adapter != null) {
            // The backing list is cleared in place and the adapter notified, so the empty, loading
            // or error view replaces every row.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(emptyView);
            adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        }
    }

}
