/*
 * Shows a vertical feed of short videos, one full-screen page per item, and plays whichever item
 * the PagerSnapHelper has settled on through a single MediaPlayerTool obtained in initData. List
 * requests go out through the presenter, and the results return through showVideoList, which fills
 * the adapter and schedules playback. playWithWifiCheck gates every play request and passes it to
 * playSnappedVideo, which binds the player to the snapped view holder and reports how many seconds
 * the previous video was watched. EventBus handlers patch adapter items and drive an upload banner
 * whose progress and status events count only while uploadActive is set and the identification
 * matches.
 */
package com.torvenix.gamevideo.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.eventbus.gamevideo.VideoFragmentBus;
import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.ui.activity.base.BaseObserverForumFragment;
import com.torvenix.gamevideo.bean.GVHomeBean;
import com.torvenix.gamevideo.bean.GVUserBehaviour;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.bean.ReleaseToMyBus;
import com.torvenix.gamevideo.bean.VideoHomeDataRequest;
import com.torvenix.gamevideo.bean.VideoRelaseSuccessBus;
import com.torvenix.gamevideo.bean.VideoUploadBean;
import com.torvenix.gamevideo.bean.VideoUploadBus;
import com.torvenix.gamevideo.event.GVGzEvent;
import com.torvenix.gamevideo.event.InterestRefreshEvent;
import com.torvenix.gamevideo.event.RefreshCommentEvent;
import com.torvenix.gamevideo.event.RefreshShangEvent;
import com.torvenix.gamevideo.event.RefreshStarEvent;
import com.torvenix.gamevideo.event.RefreshVidStarEvent;
import com.torvenix.gamevideo.event.ReportEvent;
import com.torvenix.gamevideo.mvp.view.activity.GVSearchActivity;
import com.torvenix.gamevideo.mvp.view.activity.PlayerHomeActivityForum;
import com.torvenix.gamevideo.mvp.view.adapter.VideoDetailsAdapter;
import com.torvenix.gamevideo.mvp.contract.GVHomeContract;
import com.torvenix.gamevideo.mvp.presenter.GVHomePresenter;
import com.torvenix.gamevideo.utils.GVImageUtils;
import com.torvenix.gamevideo.utils.MediaPlayerTool;
import com.torvenix.gamevideo.utils.StatusBarUtil;
import com.torvenix.gamevideo.weiget.InterceptingFrameLayout;
import com.torvenix.gamevideo.weiget.VideoTouchView;
import com.torvenix.gamevideo.weiget.dialog.WifiCheckDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvenix.downframework.utils.AppInstallUtils;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.download.utils.CacheUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.forum.utils.LoadSirUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频播放列表
 */
@SuppressLint("CheckResult")
public class VideoFragment extends BaseObserverForumFragment implements GVHomeContract.View {

    /**
     * Created in onCreateView before initData, because the adapter is constructed with it and
     * checkExam calls it straight away.
     */
    public GVHomeContract.Persenter presenter;
    /**
     * 视频tab位置
     */
    public int tabPosition;

    /**
     * Adapter index of the video that playSnappedVideo last bound. The next snap compares against
     * it to tell the swipe direction, and getCurrentVideoId reads it.
     */
    public int currentPosition;
    /**
     * Registered on refreshLayout in onLoadOnClick and null until then, so nothing may show a
     * callback on it before that call.
     */
    public LoadService loadService;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout uploadLayout;
    // 正在发布
    public LinearLayout releaseLayout;
    // 发布成功
    public LinearLayout releaseSuccessLayout;
    // 发布失败
    public LinearLayout releaseFailLayout;
    // 发布状态图
    public ImageView releaseStatusImage;
    // 发布进度
    public TextView releaseProgressText;
    // 显示状态
    public TextView releaseStatusText;
    // 失败提示
    public TextView releaseFailText;
    // 封面图片
    public ImageView releaseImage;
    public VideoDetailsAdapter adapter;
    public View maskView;
    public PagerSnapHelper snapHelper;
    /**
     * Handed to the adapter at construction. Playback code indexes this list by the snapped
     * adapter position.
     */
    public List<GameVideoHomeBean> videoList = new ArrayList<>();
    public MediaPlayerTool playerManager;
    /**
     * Item view the player is currently bound to. The idle-scroll listener compares the new snap
     * view against it to detect a page change, the player's onRelease callback clears it to null,
     * and resumePlayer does nothing while it is null.
     */
    public View snapView;
    public GameVideoHomeBean sharedVideo;
    /**
     * Id of the last video that went through the full bind path. A snap back onto the same id
     * returns early, so state is reported and the player reloaded only once for each distinct
     * video.
     */
    public int lastVideoId;
    /**
     * Replaced by every successful response and sent back with the next request, so the server
     * receives what the previous page returned.
     */
    public GVUserBehaviour userBehaviour;
    /**
     * The value 1 means the next result replaces the adapter's items. It is incremented after each
     * accepted response and reset only by refresh.
     */
    public int pageIndex = 1;
    /**
     * Epoch seconds at which the current video became prepared while the fragment was resumed.
     * Zero means no watch time is waiting to be reported.
     */
    public long playStartSeconds;
    public boolean uploadActive;
    /**
     * Upload progress and status events are applied only when they carry this identification and
     * uploadActive is true.
     */
    public String uploadIdentification;
    public WifiCheckDialog wifiDialog;
    public boolean hidden;
    public InterceptingFrameLayout interceptLayout;
    /**
     * Set only by loadMore and cleared by loadData and loadDataIfEmpty. While it is true,
     * playWithWifiCheck refuses to play, and showVideoList replaces items instead of appending
     * them when pageIndex is above 1.
     */
    public boolean loadingMore;

    /**
     * Playback and buffer positions as whole percentages from the player callbacks, both reset to
     * 0 by onRelease.
     */
    public int playbackProgress = 0;
    public int bufferProgress = 0;
    /**
     * Counts delayed checks that found buffering stalled. The slow-network toast fires when it
     * reaches exactly 2.
     */
    public int retryCount = 0;

    /**
     * 非Wi-Fi下允许播放的标志,会话内全局有效
     */
    public static boolean wifiPlayAllowed;

    /**
     * Set before the toast appears and checked both on entry to showSlowNetworkHint and again
     * inside the delayed runnable, so overlapping pending checks cannot show it twice.
     */
    public boolean wifiWarningShown = false;  // 慢网络提示只显示一次

    /**
     * Set to true by loadData and to false when the user swipes to a new page. showVideoList
     * starts playback on its own only while it is true.
     */
    public boolean autoPlay = true;


    @Override
    public int getLayoutId() {
        return R.layout.gv_video_fragment;
    }

    /**
     * Called on every progress tick. A check is queued only when the buffer has caught up with
     * playback and is not zero. That check runs 2.5 s later and counts a strike if the buffer is
     * still at most one point ahead, still below 96 and the fragment is attached. Example:
     * playback 40 and buffer 40 queue a check, and if it then sees playback 40 and buffer 41, 41
     * <= 41 counts strike one. A second strike shows the hint once.
     */
    private void showSlowNetworkHint() {
        if (wifiWarningShown) return;

        // 慢网络
        if (bufferProgress == playbackProgress && bufferProgress != 0) {
            if (recyclerView != null) {
                recyclerView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (bufferProgress <= playbackProgress + 1 && bufferProgress != 0 && bufferProgress < 96 && getActivity() != null) {
                            retryCount++;
                            if (retryCount == 2) {
                                if (!wifiWarningShown) {
                                    wifiWarningShown = true;
                                    BMToast.show(getActivity(), "您当前的网络环境不佳,视频播放会有卡顿,建议更换网络环境");
                                }
                            }
                        }
                    }
                }, 2500);
            }
        }

    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Returns 0 when the adapter is empty. Otherwise it reads the item at currentPosition, which
     * must still be inside the data range.
     */
    public int getCurrentVideoId() {
        if (adapter != null && adapter.getData().size() != 0) {
            return adapter.getData().get(currentPosition).getId();
        }
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited from the base fragment and is read only after this super call.
        super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = rootView.findViewById(R.id.vf_recycler);
        refreshLayout = rootView.findViewById(R.id.gv_refreshLayout);
        refreshLayout.setHeaderHeight(0.0f);
        refreshLayout.setEnablePureScrollMode(false);
        // Load-more calls loadData, not loadMore, so loadingMore stays false. Because pageIndex is
        // above 1 by then, the result is appended.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                VideoFragment.this.loadData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // Of these callbacks only onStateChanged acts. Dragging the header hides the parent's top
        // bar, and any state that is neither dragging, header nor finishing shows it again.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                if (newState.isDragging && newState.isHeader) {
                    if (getParentFragment() instanceof VideoMainFragment) {
                        ((VideoMainFragment) getParentFragment()).hideTopBar();
                    }
                }
                if (!newState.isDragging && !newState.isHeader && !newState.isFinishing) {
                    if (getParentFragment() instanceof VideoMainFragment) {
                        ((VideoMainFragment) getParentFragment()).showTopBar();
                    }
                }
            }

            @Override
            public void onHeaderFinish(RefreshHeader refreshView, boolean success) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader refreshView, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter refreshView, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter refreshView, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        // The presenter must exist before initData, which hands it to the adapter and may call it
        // through checkExam.
        presenter = new GVHomePresenter(getContext(), this);

        initViews(rootView);
        initData();

        // Registers loadService, which the loading callback on the next line needs.
        onLoadOnClick();

        LoadSirUtils.showLoadingCallback(loadService, 0.8f, Color.parseColor("#000000"));
        int screenWidth, screenHeight;
        Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
        screenWidth = mDisplay.getWidth();
        screenHeight = mDisplay.getHeight();
        return rootView;
    }

    /**
     * 初始化播放视频
     */
    private void initData() {
        // Sets up one-item paging: the snap helper settles each fling on a single page, and the
        // idle-scroll listener starts playback when the settled view differs from snapView. The
        // player instance is fetched here, so initData must run before any play call.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoDetailsAdapter(getActivity(), videoList, this, presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View findSnapView = snapHelper.findSnapView(layoutManager);
                    // This is also true when snapView was cleared to null by the player's
                    // onRelease, so settling after a release triggers playback again.
                    if (findSnapView != snapView) {
                        autoPlay = false;
                        playWithWifiCheck(false);
                    }
                }
            }
        });
        playerManager = MediaPlayerTool.getInstance();
        checkExam();
    }

    /**
     * Reads the cached flag stored under "is_exam" plus the user id. It returns without a request
     * when that flag is non-empty or there is no user name. Otherwise it asks the presenter for
     * home data, and the reply, through showHomeData, turns into loadData.
     */
    private void checkExam() {
        SystemUserCache userInfoHolder = SystemUserCache.getSystemUserCache();
        String isExam = CacheUtils.getInstance(getActivity()).getString("is_exam" + SystemUserCache.getSystemUserCache().id);
        if (!TextUtils.isEmpty(isExam) || TextUtils.isEmpty(userInfoHolder.userName)) {
            return;
        }

        presenter.loadHomeData();
    }

    private void onLoadOnClick() {
        // Tapping the error or timeout page shows the loading overlay again and repeats the list
        // request.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                LoadSirUtils.showLoadingCallback(loadService, 0.8f, Color.parseColor("#000000"));
                loadData();
            }
        });
    }

    /**
     * Resets pageIndex so the next response replaces the list, and turns off the adapter's own
     * load-more module during the pull-to-refresh.
     */
    private void refresh() {
        pageIndex = 1;
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        loadData();
    }

    public void showToast(String text) {
        BMToast.show(activity, text);
    }

    /**
     * Builds the list request from the channel, with a fixed default when AppChannelUtils returns
     * null, the platform, token, platform id "1", statistics number and the last userBehaviour. It
     * re-enables auto-play and clears loadingMore so the response may play and is appended or
     * replaced according to pageIndex.
     */
    public void loadData() {
        autoPlay = true;
        loadingMore = false;
        VideoHomeDataRequest request = new VideoHomeDataRequest();
        request.setChannel_number(AppChannelUtils.getChannel(getActivity()) == null ? "acme" : AppChannelUtils.getChannel(getActivity()));
        request.setMobile_platform("android");
        request.setToken(SystemUserCache.getSystemUserCache().token);
        request.setPlatform_id("1");
        request.setStatistics_no(AppChannelUtils.getStatisticsNo(getContext()));
        request.setUser_behaviour(userBehaviour);
        presenter.requestHomeData(request);
    }

    /**
     * Requests only when there are no items yet, and it leaves autoPlay unchanged. The presenter
     * null check matters because this may be called before onCreateView creates the presenter.
     */
    public void loadDataIfEmpty() {
        loadingMore = false;
        if (videoList == null || videoList.size() <= 0) {
            VideoHomeDataRequest request = new VideoHomeDataRequest();
            request.setChannel_number(AppChannelUtils.getChannel(getActivity()) == null ? "baidu" : AppChannelUtils.getChannel(getActivity()));
            request.setMobile_platform("android");
            request.setToken(SystemUserCache.getSystemUserCache().token);
            request.setPlatform_id("1");
            request.setStatistics_no(AppChannelUtils.getStatisticsNo(getContext()));
            request.setUser_behaviour(userBehaviour);
            if (presenter != null)
                presenter.requestHomeData(request);
        }
    }

    public void pausePlayer() {
        if (playerManager != null && playerManager.isPlaying()) {
            playerManager.pause();
        }
    }

    /**
     * Marks a load-more in progress, which blocks playback until loadData or loadDataIfEmpty
     * clears the flag. It then releases the player's resources after sending the request.
     */
    public void loadMore() {
        loadingMore = true;
        VideoHomeDataRequest request = new VideoHomeDataRequest();
        request.setChannel_number(AppChannelUtils.getChannel(getActivity()) == null ? "baidu" : AppChannelUtils.getChannel(getActivity()));
        request.setMobile_platform("android");
        request.setToken(SystemUserCache.getSystemUserCache().token);
        request.setPlatform_id("1");
        request.setStatistics_no(AppChannelUtils.getStatisticsNo(getContext()));
        request.setUser_behaviour(userBehaviour);
        presenter.requestHomeData(request);
        playerManager.releaseResources();
    }


    /**
     * With no media player it takes the full play path. If the holder's progressLayout is GONE,
     * which playSnappedVideo sets when binding, it reattaches the existing surface texture and
     * restarts. In any other case it does nothing.
     */
    public void resumePlayer() {
        if (playerManager == null || recyclerView == null || snapView == null) {
            return;
        }

        VideoDetailsAdapter.MyViewHolder holder = (VideoDetailsAdapter.MyViewHolder) recyclerView.getChildViewHolder(snapView);
        if (playerManager.mediaPlayer == null) {
            playWithWifiCheck(false);
        } else if (holder.progressLayout.getVisibility() == View.GONE) {
            holder.textureView.resetTextureView(playerManager.getSurfaceTexture());
            playerManager.setTextureView(holder.textureView);
            holder.textureView.postInvalidate();
            playerManager.start();
        }
    }

    /**
     * Full width and full screen height, so each item fills exactly one page for the snap helper.
     */
    public ViewGroup.LayoutParams getLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenHeight(getActivity()));
    }

    @Subscribe
    public void gzEvent(GVGzEvent gzEvent) {
        adapter.updateFollow(gzEvent, currentPosition);
    }

    /**
     * Removes the item, then checks what is left after it. Example: with 5 items, removing index 3
     * leaves size 4, and 4 - 3 = 1 means a single item remains after the removed slot, so more
     * data is requested. Otherwise the snapped video is played.
     */
    @Subscribe
    public void interestRefresh(InterestRefreshEvent event) {
        adapter.removeVideo(event.getPosition());
        adapter.notifyVideoRemoved(event.getPosition());
        if (adapter.getData().size() - event.getPosition() == 1) {
            loadData();
        } else {
            playWithWifiCheck(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the bus handlers stay live even
        // while the view is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerManager != null) {
            // Releases the player before unregistering from the bus.
            playerManager.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hiding pauses playback, and showing resumes it through resumePlayer's checks.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            pausePlayer();
        } else {
            resumePlayer();
        }
    }

    /**
     * Final publish result: status 0 shows the failure view, with a network message when offline
     * and a toast of any server message. Any other status shows success and posts
     * ReleaseToMyBus(0). Both branches hide the banner after three seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpReuslt(VideoRelaseSuccessBus bus) {
        if (bus.getStatus() == 0) {
            releaseLayout.setVisibility(View.GONE);
            releaseFailLayout.setVisibility(View.VISIBLE);
            releaseProgressText.setVisibility(View.GONE);
            releaseSuccessLayout.setVisibility(View.GONE);
            releaseStatusImage.setVisibility(View.VISIBLE);
            releaseStatusImage.setImageResource(R.drawable.gv_upload_fail);
            if (!BmNetWorkUtils.isNetworkConnected())
                releaseFailText.setText("网断了，请检查网络");
            // After three seconds on the main thread it hides the banner, clears uploadActive so
            // late upload events are ignored, and tells a VideoMainFragment parent.
            Flowable.timer(3, TimeUnit.SECONDS)
                    .onBackpressureLatest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            uploadLayout.setVisibility(View.GONE);
                            uploadActive = false;
                            if (getParentFragment() != null && getParentFragment() instanceof VideoMainFragment) {
                                ((VideoMainFragment) getParentFragment()).onUploadLayoutHidden();
                            }
                        }
                    });
            if (!TextUtils.isEmpty(bus.getMsg())) {
                BMToast.show(getActivity(), bus.getMsg());
            }
        } else {
            releaseLayout.setVisibility(View.GONE);
            releaseFailLayout.setVisibility(View.GONE);
            releaseProgressText.setVisibility(View.GONE);
            releaseSuccessLayout.setVisibility(View.VISIBLE);
            releaseStatusImage.setVisibility(View.VISIBLE);
            releaseStatusImage.setImageResource(R.drawable.gv_video_upload_success);
            EventBus.getDefault().post(new ReleaseToMyBus(0));
            Flowable.timer(3, TimeUnit.SECONDS)
                    .onBackpressureLatest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            uploadLayout.setVisibility(View.GONE);
                            uploadActive = false;
                            if (getParentFragment() != null && getParentFragment() instanceof VideoMainFragment) {
                                ((VideoMainFragment) getParentFragment()).onUploadLayoutHidden();
                            }
                        }
                    });
        }
    }

    /**
     * Status 0 starts a new upload banner: it records the identification, loads the cover and
     * shows the starting percentage. Status 1 hides the banner, and status 2 reruns checkExam.
     * Other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLayout(VideoFragmentBus bus) {
        switch (bus.getStatus()) {
            case 0:
                if (getParentFragment() != null && getParentFragment() instanceof VideoMainFragment) {
                    ((VideoMainFragment) getParentFragment()).onUploadLayoutShown();
                }
                // The identification is stored before uploadActive is set, so later progress and
                // status events can be matched against it.
                uploadIdentification = bus.getIdentification();
                GVImageUtils.loadImage(getActivity(), releaseImage, bus.getImagePath(), 0);
                uploadLayout.setVisibility(View.VISIBLE);
                releaseLayout.setVisibility(View.VISIBLE);
                releaseProgressText.setVisibility(View.VISIBLE);
                releaseProgressText.setText(bus.getProgress() + "%");
                releaseSuccessLayout.setVisibility(View.GONE);
                releaseFailLayout.setVisibility(View.GONE);
                releaseStatusImage.setVisibility(View.GONE);
                uploadActive = true;
                break;
            case 1:
                uploadLayout.setVisibility(View.GONE);
                uploadActive = false;
                break;
            case 2:
                checkExam();
                break;
        }
    }

    /**
     * Each of these handlers passes its event to the adapter unchanged to update the matching
     * item's state.
     */
    @Subscribe
    public void rStarEvent(RefreshStarEvent event) {
        adapter.updateStar(event);
    }

    @Subscribe
    public void rceEvent(RefreshCommentEvent event) {
        adapter.updateComment(event);

    }

    @Subscribe
    public void reportEvent(ReportEvent event) {
        adapter.updateReport(event);
    }

    @Subscribe
    public void rseEvent(RefreshShangEvent event) {
        adapter.updateReward(event);
    }

    @Subscribe
    public void rvsEvent(RefreshVidStarEvent event) {
        adapter.updateVideoStar(event);
    }

    @Subscribe
    public void shareEvent(GameVideoHomeBean video) {
        // Any GameVideoHomeBean posted on the bus is kept here as the last shared video.
        this.sharedVideo = video;
    }

    /**
     * Download observer callback: data is cast to AppInfo, and the adapter refreshes that app's
     * download state when the package is installed or the state is -1. The return value comes from
     * the base class.
     */
    @Override
    public int updateProgress(Object data) {
        AppInfo info = (AppInfo) data;
        if (AppInstallUtils.isInstalled(getContext(), info.getApppackagename())) {
            adapter.updateDownloadState(info.getAppid());
        } else if (info.getState() == -1) {
            adapter.updateDownloadState(info.getAppid());
        }
        return super.updateProgress(data);
    }

    /**
     * 上传进度
     *
     * @param bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadProgress(VideoUploadBus bus) {
        // Ignored unless an upload is active and the event belongs to it.
        if (!uploadActive || !bus.getIdentification().equals(uploadIdentification))
            return;
        // The progress row is shown again if an earlier status change hid it.
        if (releaseProgressText.getVisibility() != View.VISIBLE) {
            releaseLayout.setVisibility(View.VISIBLE);
            releaseProgressText.setVisibility(View.VISIBLE);
        }
        int progress = bus.getProgress();
        releaseProgressText.setText(progress + "%");
    }

    /**
     * 上传状态
     *
     * @param videoUploadBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadStatus(VideoUploadBean videoUploadBean) {
        // Status 4 means the file is uploaded and publishing has begun, so the percentage is
        // hidden. Status 3 shows the failure view and hides the banner after three seconds. Other
        // statuses change nothing.
        if (!videoUploadBean.getIdentification().equals(uploadIdentification) || !uploadActive)
            return;
        switch (videoUploadBean.getUploadStatus()) {
            case 4:
                releaseStatusText.setText("视频上传成功,发布中...");
                releaseProgressText.setVisibility(View.GONE);
                break;
            case 3:
                releaseLayout.setVisibility(View.GONE);
                releaseFailLayout.setVisibility(View.VISIBLE);
                releaseProgressText.setVisibility(View.GONE);
                releaseSuccessLayout.setVisibility(View.GONE);
                releaseStatusImage.setVisibility(View.VISIBLE);
                releaseStatusImage.setImageResource(R.drawable.gv_upload_fail);
                if (!BmNetWorkUtils.isNetworkConnected())
                    releaseFailText.setText("网断了，请检查网络");
                Flowable.timer(3, TimeUnit.SECONDS)
                        .onBackpressureLatest()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                uploadLayout.setVisibility(View.GONE);
                                uploadActive = false;
                                if (getParentFragment() != null && getParentFragment() instanceof VideoMainFragment) {
                                    ((VideoMainFragment) getParentFragment()).onUploadLayoutHidden();
                                }
                            }
                        });
                break;
        }
    }


    /**
     * Binds the banner views and places the 50 dp banner just below the status bar. Horizontal
     * swipes on the container open search to one side and the snapped video's uploader page to the
     * other.
     */
    private void initViews(View root) {
        interceptLayout = root.findViewById(R.id.fl_container_video_fragment);
        uploadLayout = root.findViewById(R.id.relase_upload_layout);
        releaseLayout = root.findViewById(R.id.gv_release_layout);
        releaseSuccessLayout = root.findViewById(R.id.release_layout_success);
        releaseFailLayout = root.findViewById(R.id.release_layout_fail);
        releaseImage = root.findViewById(R.id.gv_release_img);
        releaseStatusImage = root.findViewById(R.id.release_img_status);
        releaseProgressText = root.findViewById(R.id.release_progress);
        releaseFailText = root.findViewById(R.id.tv_fail);
        releaseStatusText = root.findViewById(R.id.gv_release_status);
        maskView = root.findViewById(R.id.view_mengceng);
        FrameLayout.LayoutParams parmar = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getActivity(), 50.0f));
        parmar.setMargins(0, StatusBarUtil.getStatusBarHeight((Context) getActivity()), 0, 0);
        uploadLayout.setLayoutParams(parmar);
        // 手势滑动
        interceptLayout.setOnLeftMoveListener(new InterceptingFrameLayout.OnLeftMoveListener() {
            @Override
            public void onLeftMove() {
                Intent intent = new Intent(getActivity(), GVSearchActivity.class);
                startActivity(intent);
            }
        });

        interceptLayout.setOnRightMoveListener(new InterceptingFrameLayout.OnRightMoveListener() {
            @Override
            public void onRightMove() {
                View findSnapView = snapHelper.findSnapView(layoutManager);
                // Either guard fails when no item is settled, so the swipe opens nothing.
                if (findSnapView == null) return;
                int position = layoutManager.getPosition(findSnapView);
                if (position < 0) return;
                GameVideoHomeBean video = videoList.get(position);
                Intent intent = new Intent(getActivity(), PlayerHomeActivityForum.class);
                // Passes the uploader id, the feed position and a jump source of 1.
                intent.putExtra("userId", video.getVideo_user_id());
                intent.putExtra("position", position);
                intent.putExtra("jump_source", 1);
                startActivity(intent);
            }
        });
    }


    /**
     * The home data itself is not read; its arrival only triggers the list request.
     */
    @Override
    public void showHomeData(GVDataObject<GVHomeBean> data) {
        loadData();
    }

    /**
     * Returns false for a null context, a missing connectivity service or no active network. It
     * returns true only when the active network's type is Wi-Fi.
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }

        Object objectService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (objectService == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) objectService;
        @SuppressLint("MissingPermission") NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return false;
        }

        return activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Finishes both the refresh and load-more animations first, marking the refresh failed when
     * offline.
     */
    @Override
    public void showVideoList(List<GameVideoHomeBean> list, GVUserBehaviour userBehaviour) {
        if (!BmNetWorkUtils.isNetworkConnected()) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishRefresh();
        }
        refreshLayout.finishLoadMore();

        this.userBehaviour = userBehaviour;
        // Defaults to an empty behaviour with an empty list, so later requests and the adapter
        // never receive null.
        if (this.userBehaviour == null) this.userBehaviour = new GVUserBehaviour();
        if (this.userBehaviour.getList() == null) this.userBehaviour.setList(new ArrayList<>());

        // A null list with no network shows the timeout page if nothing is displayed yet, or
        // otherwise a toast that keeps the current items. A null list while online shows the error
        // page only when empty.
        if (list == null && !BmNetWorkUtils.isNetworkConnected()) {
            // 网络错误
            if (adapter.getData().size() <= 0) {
                LoadSirUtils.showTimeoutCallback(loadService, "", R.drawable.gv_timeout_img, 0.8f, Color.parseColor("#000000"));
            } else {
                BMToast.show(activity, getString(R.string.network_err));
            }
            return;
        } else if (list == null) {
            // 其他错误
            if (adapter.getData().size() <= 0) {
                LoadSirUtils.showErrorCallback(loadService, "", R.drawable.gv_load_failure, 0.8f, Color.parseColor("#000000"));
            }
            return;
        }

        // Page 1 replaces the items. Later pages append, except after loadMore, which replaces
        // them.
        if (pageIndex == 1) {
            adapter.setUserBehaviour(this.userBehaviour);
            adapter.getData().clear();
            adapter.addData(list);
        } else {
            adapter.setUserBehaviour(this.userBehaviour);
            if (loadingMore) adapter.getData().clear();
            adapter.addData(list);
        }
        loadService.showSuccess();
        // Counts the page only after a non-null result, so a failed request retries the same page
        // value.
        pageIndex++;

        // The 200 ms delay lets the new items be laid out before the snap helper looks for the
        // settled view.
        if (autoPlay) Flowable.timer(200, TimeUnit.MILLISECONDS).onBackpressureLatest().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        playWithWifiCheck(false);
                    }
                });
    }

    /**
     * 播放视频
     *
     * @param fromSavedInstance
     */

    private void playSnappedVideo(boolean fromSavedInstance) {
        // Binds the snapped item to the player. A normal call first reports watch time for the
        // video being left, skips a repeat of the same video, and loads the new URL. A call with
        // fromSavedInstance true reuses the prepared player and its surface. Both paths then
        // refresh the follow icon and install the player listener.
        View findSnapView = snapHelper.findSnapView(layoutManager);
        if (findSnapView == null) return;
        int position = layoutManager.getPosition(findSnapView);
        if (position < 0) return;
        if (!fromSavedInstance) {
            if (playStartSeconds > 0) {
                GameVideoHomeBean currentVideo;
                int previousPosition;
                // The previous video is inferred from the direction. Example: with currentPosition
                // 2 and position 3 the previous is 2, and with currentPosition 3 and position 2 it
                // is 3. Equal positions take the second branch.
                if (currentPosition < position) {
                    // 上滑
                    previousPosition = position - 1;
                    currentVideo = adapter.getData().get(previousPosition);
                } else {
                    // 下滑
                    previousPosition = position + 1;
                    if (previousPosition < adapter.getData().size()) {
                        currentVideo = adapter.getData().get(previousPosition);
                    } else {
                        // Going back from a position with nothing below has no previous video to
                        // settle, so the pending time is dropped.
                        currentVideo = null;
                        playStartSeconds = 0;
                    }
                }

                // Whole seconds since playback started. Example: a start at 1000 and a snap at
                // 1012 give 12, which is added to the previous item's duration and sent to the
                // presenter. A delta of 0 keeps the start time, so it is counted on a later snap.
                long delta = System.currentTimeMillis() / 1000 - playStartSeconds;
                if (currentVideo != null && delta > 0) {
                    playStartSeconds = 0;
                    adapter.addPlayDuration(previousPosition, delta);
                    presenter.updatePlayTime(currentVideo.getId(), delta);
                }
            }
            // This return comes before currentPosition and snapView are updated.
            if (lastVideoId == videoList.get(position).getId()) {
                return;
            }
            presenter.updateVideoState(videoList.get(position).getApp_id(), videoList.get(position).getId());
            lastVideoId = videoList.get(position).getId();
            // The old source is released before initPlayer and setDataSourcePath load the new one.
            playerManager.releaseResources();
        }
        currentPosition = position;
        snapView = findSnapView;
        VideoDetailsAdapter.MyViewHolder holder = (VideoDetailsAdapter.MyViewHolder) recyclerView.getChildViewHolder(findSnapView);
        if (fromSavedInstance) {
            // 继续播放，修改视图
            holder.coverImage.setVisibility(View.GONE);
            holder.textureView.setRotation(playerManager.getInfoExtra());
        } else {
            // Returns after the resources were released but before a new player is initialised.
            if (holder.coverImage == null) return;
            // 新视频播放，显示封面并重置播放器
            holder.coverImage.setVisibility(View.VISIBLE);
            playerManager.initPlayer();
            playerManager.setDataSourcePath(videoList.get(position).getVideo_url());
        }

        GameVideoHomeBean videoBean = videoList.get(position);
        // The icon is hidden for followed uploaders and shown for unfollowed ones. An uploader in
        // neither map leaves the icon as the adapter set it.
        if (adapter.followedUsers.keySet().contains(videoBean.getVideo_user_id())) { // 已关注
            holder.followImage.setVisibility(View.GONE);
            holder.followImage.setImageResource(R.drawable.gamevideo_home_gz_ed);
        } else if (adapter.unfollowedUsers.keySet().contains(videoBean.getVideo_user_id())) { // 未关注
            holder.followImage.setVisibility(View.VISIBLE);
            holder.followImage.setImageResource(R.drawable.gamevideo_home_gz);
        }

        // resumePlayer treats this GONE state as the sign that the holder is bound to the player.
        holder.progressLayout.setVisibility(View.GONE);
        holder.touchView.setOnTouchSlideListener(new VideoTouchView.OnTouchSlideListener() {
            @Override
            public void onSlide(final float percent) {
            }

            @Override
            public void onUp() {
            }
        });

        // A new listener is set on every bind and captures this holder, so callbacks update only
        // the most recently bound item.
        playerManager.setListener(new MediaPlayerTool.VideoListener() {
            @Override
            public void onCompletion() {
                // Resets progress and clears snapView through onRelease, then asks for the snapped
                // item to play 200 ms later.
                onRelease();
                Flowable.timer(200, TimeUnit.MILLISECONDS).onBackpressureLatest().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscriber<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                playWithWifiCheck(false);
                            }
                        });
            }

            @Override
            public void onPrepared() {
                // The cover stays for 300 ms after preparation. If the fragment is not resumed,
                // playback pauses and no start time is recorded, so that interval is not reported
                // as watched.
                holder.coverImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.coverImage.setVisibility(View.GONE);
                    }
                }, 300);
                // 页面不在前台时暂停播放
                if (!isResumed()) {
                    playerManager.pause();
                } else {
                    playStartSeconds = System.currentTimeMillis() / 1000;
                }
            }

            @Override
            public void onRelease() {
                playbackProgress = 0;
                bufferProgress = 0;
                holder.progressBar.setSecondaryProgress(0);
                holder.progressBar.setProgress(0);
                snapView = null;
            }

            @Override
            public void onInfo(int rotation) {
                holder.textureView.setRotation(rotation);
            }


            @Override
            public void onProgress(long current) {
                // Converts the position to a percentage of getDuration: 15000 of 60000 gives 25.
                // Within the last 1000 units it seeks back to 10, which loops the video before it
                // reaches the end.
                int progress = (int) (current * 1.0f / playerManager.getDuration() * 100);
                playbackProgress = progress;
                holder.progressBar.setProgress(progress);
                if (current > playerManager.getDuration() - 1000) {
                    playerManager.seekTo(10L);
                }
                showSlowNetworkHint();
            }

            @Override
            public void onBufferingUpdate(int percent) {
                // The buffered percentage drives the secondary bar and feeds the slow-network
                // check.
                bufferProgress = percent;
                holder.progressBar.setSecondaryProgress(percent);
            }
        });
        // The saved-instance path reattaches the player's existing surface texture. The new-video
        // path gives a fresh texture's surface to the player and starts asynchronous preparation,
        // which continues in onPrepared.
        if (fromSavedInstance) {
            holder.textureView.resetTextureView(playerManager.getSurfaceTexture());
            playerManager.setTextureView(holder.textureView);
            holder.textureView.postInvalidate();
        } else {
            holder.textureView.resetTextureView();
            playerManager.setTextureView(holder.textureView);
            playerManager.setSurfaceTexture(holder.textureView.getSurfaceTexture());
            playerManager.prepareAsync();
        }

    }

    public void logVideoEvent(String action, String value) {
        TrackUtils.onEvent(getActivity(), action, value);
    }

    /**
     * Every play request passes through here. Nothing plays while loadingMore is set. On Wi-Fi, or
     * once the user has agreed, it plays at once. Otherwise it shows one consent dialog at a time,
     * where the left button withdraws consent and the right button records consent and plays. The
     * flag is static, so consent holds for every instance in the process.
     */
    public void playWithWifiCheck(final boolean fromSavedInstance) {
        if (loadingMore) return;
        if (isWifiConnected(getContext())) {
            playSnappedVideo(fromSavedInstance);
        } else {
            if (wifiPlayAllowed) {
                playSnappedVideo(fromSavedInstance);
            } else {
                if (wifiDialog != null && wifiDialog.isShowing()) {
                    return;
                }

                wifiDialog = new WifiCheckDialog(getContext(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        wifiPlayAllowed = false;
                    }

                    @Override
                    public void rightClick() {
                        TrackUtils.onEvent(activity, "短视频页面", "播放视频");
                        wifiPlayAllowed = true;
                        playSnappedVideo(fromSavedInstance);
                    }
                });

                wifiDialog.show();
            }
        }
    }

    /**
     * Gives callers the same player instance this fragment binds and releases.
     */
    @Override
    public MediaPlayerTool getMediaPlayerTool() {
        return playerManager;
    }
}
