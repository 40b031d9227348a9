/*
 * Shows the recommended home feed as a RecyclerView with pull-to-refresh and load-more, and a
 * HomeRecommendPresenter fetches the data and calls back into this view. Two page counters drive
 * paging: pageNum for the template feed, and appPageNum for extra apps appended under the last
 * template when that template is of type 1. Failure flags stop a counter from advancing, so the
 * next load-more asks for the same page again. The scroll position becomes an offset sent to the
 * tab listener and a HomeScollEvent posted on each change of top state. EventBus subscribers are
 * live from onCreateView to onDestroyView and handle category reloads, the floating welfare ball,
 * login, sign-in, scroll-to-top and download events; download callbacks turn AppInfo states into
 * numbered status reports sent through the presenter.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.annotation.SuppressLint;
import androidx.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.base.utils.ActivityStateUtils;
import com.pellanix.basecommonlib.imageloader.ImageLoaderHelper;
import com.melvoto.config.AppConfig;
import com.torvenix.pellanix.data.model.DataObject;
import com.pellanix.basecommonlib.entity.HomeScollEvent;
import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.pellanix.download.utils.CacheUtils;
import com.pellanix.basecommonlib.utils.DataEmptyUtils;
import com.pellanix.basecommonlib.utils.UserInfoUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.event.RecommendCategoryRockerEvent;
import com.torvenix.pellanix.appcenter.data.event.RecommendCategoryTitleChangeEvent;
import com.torvenix.pellanix.basecommons.eventbus.app.SignSuccessEvent;
import com.torvenix.pellanix.data.model.appinfo.SuspensionBallInfo;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.UserSignInfo;
import com.torvenix.pellanix.mvp.contract.HomeRecommendContract;
import com.torvenix.pellanix.mvp.model.HomeTemplateMapper;
import com.torvenix.pellanix.mvp.presenter.HomeRecommendPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment;
import com.torvenix.pellanix.welfarecenter.ui.activity.EarnBeansCenterActivity;
import com.torvenix.pellanix.mvp.ui.adapter.home.HomeMultipleItemRvAdapter;
import com.torvenix.pellanix.mvp.ui.interfaces.ChildScrollable;
import com.torvenix.pellanix.mvp.ui.view.QianDaoView;
import loadmore.LoadMoreView;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.utils.DownloadRecordStore;
import com.torvenix.basecommonres.base.BaseObserverStateBarLazyFragment;
import com.torvenix.downframework.android.event.DownloadEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppInstallUtils;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页推荐
 */

public class HomeRecommendFragment extends BaseObserverStateBarLazyFragment implements HomeRecommendContract.View, ChildScrollable {
    /**
     * Holds the feed rows, the load-more footer state and a per-position load count that is
     * cleared on refresh and reset for a category that returns an empty page.
     */
    private HomeMultipleItemRvAdapter adapter;
    private HomeRecommendContract.Presenter presenter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout welfareContainer;
    private ImageView welfareImage;
    private ImageView welfareCloseButton;
    private QianDaoView signInView;
    /**
     * Page requested by requestHomeData. It starts at 1 and is set back to 1 on every refresh, and
     * loadNextPage raises it only when the previous template request did not fail.
     */
    private int pageNum = 1;
    /**
     * Starts at 0, so the first loadAppPage after a refresh sends page 1.
     */
    private int appPageNum = 0;//模板独立加载更多页面计数
    /**
     * Cached result of getScrollOffset() == 0. It is updated only when that result changes, so a
     * HomeScollEvent is posted once per transition and not once per scroll frame.
     */
    private boolean scrollTop = true;
    /**
     * Package-private and set from outside through setTabListener. It may be null, and every use
     * checks for that.
     */
    BmHomeTabFragment.ScrollListener tabListener;
    /**
     * True after onHomeTemplatesFailed and cleared by any success, end, empty view or refresh, so
     * that loadNextPage retries the same pageNum.
     */
    private boolean homeLoadFailed = false;
    /**
     * Same role as homeLoadFailed, but for appPageNum and the template-app requests.
     */
    private boolean appLoadFailed = false;
    private UserSignInfo userSignInfo;
    private TaskReceiveInfo taskReceiveInfo;
    private SuspensionBallInfo suspensionBallInfo;
    /**
     * Either "1" or "0", taken from the sign of the latest progress callback and sent as
     * featureFlag in every report. It stays null until the first progress callback arrives.
     */
    private String signFlag;
    /**
     * Created in initView only when the activity is valid. The download callbacks use it to keep
     * one record per app id.
     */
    private DownloadRecordStore downloadIdStore;
    /**
     * Gate for report flag 2. A state 5 callback with appstatus 0 or 1 reports once and clears it,
     * and a later state 2 callback sets it again.
     */
    boolean installReported = true;
    /**
     * Set by onDownloadStateChanged for states 3 and 6. The next progress callback whose state is
     * not 4 sends report flag 4 once and clears it.
     */
    private boolean retryDownloadReport;

    public HomeRecommendFragment() {

    }

    public void setTabListener(BmHomeTabFragment.ScrollListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * Ties subscriptions that use this converter to this fragment's ON_DESTROY event.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    /**
     * 是否滚动到顶端
     */
    @Override
    public boolean isAtTop() {
        return scrollTop;
    }

    /**
     * The presenter must exist before setupAdapter and onLazyLoad, because every request method
     * skips its work while the presenter is null.
     */
    @Override
    protected void initView(View view) {
        presenter = new HomeRecommendPresenter(getActivity(), this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        signInView = (QianDaoView) view.findViewById(R.id.view_sign_in);
        welfareContainer = (RelativeLayout) view.findViewById(R.id.id_rl_activity_main_welfare_container);
        welfareImage = (ImageView) view.findViewById(R.id.id_iv_main_welfare);
        welfareCloseButton = (ImageView) view.findViewById(R.id.id_iv_welfare_main_close);

        //初始化RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(this::onRefresh);

        // Must run after recyclerView is found, because it sets the adapter and a scroll listener
        // on that view.
        setupAdapter();
        if (!ActivityStateUtils.isInvalid(getActivity())) {
            downloadIdStore = new DownloadRecordStore(getActivity(), "downloadAppId");
        }

        signInView.setOnClickListener(clickListener);
        signInView.getPopLayout().setOnClickListener(clickListener);

        // Forwards the current offset to the tab listener on every scroll frame. This is separate
        // from the listener in setupAdapter, which posts only on top-state changes.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (tabListener != null) {
                    tabListener.onScrollChanged(getScrollOffset());
                }
            }
        });
        bindWelfareClicks();
        // Templates cached by BmHomeTabFragment are shown at once. Without them a loading
        // placeholder stays until the lazy load returns.
        if (BmHomeTabFragment.getHomeOneTemplates() != null && adapter != null) {
            adapter.setNewData(HomeTemplateMapper.fromTemplates(BmHomeTabFragment.getHomeOneTemplates()));
        } else {
            showLoadingView();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        resetAndReload();
    }

    @SuppressLint("CheckResult")
    private void bindWelfareClicks() {
        // throttleFirst lets only the first click in each CLICK_INTERVAL-second window through, so
        // rapid taps open a single web view.
        RxView.clicks(welfareImage).throttleFirst(AppConfig.CLICK_INTERVAL, TimeUnit.SECONDS).subscribe(this::onFloatBallClick);
        RxView.clicks(welfareCloseButton).throttleFirst(AppConfig.CLICK_INTERVAL, TimeUnit.SECONDS).subscribe(this::hideWelfareContainer);
    }

    /**
     * Opens BmWebViewActivity with the ball's jump URL and the whole SuspensionBallInfo as
     * "shareinfo", both taken from the last ball stored by showSuspensionBall.
     */
    private void onFloatBallClick(Object event) throws Exception {
        TCAgent.onEvent(getContext(), "首页-悬浮球点击");
        //跳转至福利
        Intent intent = new Intent(getActivity(), BmWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", suspensionBallInfo.getJumpUrl());
        bundle.putSerializable("shareinfo", suspensionBallInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void hideWelfareContainer(Object event) throws Exception {
        welfareContainer.setVisibility(View.GONE);
    }

    /**
     * @return 全局计算滚动的距离
     */
    public int getScrollOffset() {
        if (recyclerView != null) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (mLayoutManager != null) {
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                View firstVisibleView = mLayoutManager.findViewByPosition(firstVisibleItem);
                if (firstVisibleView != null) {
                    return firstVisibleItem * firstVisibleView.getHeight() - firstVisibleView.getTop();
                }
            }
        }
        return 0;
    }

    private void setupAdapter() {
        // Starts with no data. Load-more is bound to loadMore on this recyclerView and shows a
        // LoadMoreView footer.
        adapter = new HomeMultipleItemRvAdapter(200, null);
        adapter.setPreLoadNumber(6);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Posts HomeScollEvent 2 on reaching the top and 1 on leaving it. onEventScoll
                // reacts only to flag 3, so this fragment ignores its own posts.
                boolean isTop = getScrollOffset() == 0;
                if (isTop != scrollTop) {
                    scrollTop = isTop;
                    if (scrollTop) {
                        EventBus.getDefault().post(new HomeScollEvent(2));
                    } else {
                        EventBus.getDefault().post(new HomeScollEvent(1));
                    }
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {//懒加载
        resetAndReload();
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            if (tabListener != null) {
                tabListener.onScrollChanged(getScrollOffset());
            }
            if (adapter != null && adapter.getData().size() == 0) {
                if (tabListener != null) {
                    tabListener.onScrollChanged(500);
                }
            }
        }
    }

    /**
     * Clears both counters and both failure flags, and disables load-more so the footer cannot
     * fire during the refresh. It then clears the per-position load counts and requests page 1 of
     * the templates.
     */
    private void resetAndReload() {
        pageNum = 1;
        appPageNum = 0;
        homeLoadFailed = false;
        appLoadFailed = false;
        if (adapter != null) {
            adapter.setEnableLoadMore(false);//首页刷新时，禁止加载更多
            adapter.getLoadMoreCounts().clear();
        }
        requestHomeData();
    }

    //加载更多触发入口
    private void loadMore() {
        List<HomeTemplateMapper> homeTemplates = adapter.getData();
        if (homeTemplates.size() > 0) {
            HomeTemplateMapper homeTemplate = homeTemplates.get(homeTemplates.size() - 1);
            if (homeTemplate != null) {
                if (1 == homeTemplate.getTemplateType()) {
                    if (homeTemplate.getAppInfos() != null && homeTemplate.getAppInfos().size() > 0) {
                        loadAppPage(((BmHomeAppInfoEntity) homeTemplate.getAppInfos().get(0)).getDataId());
                    }
                } else {
                    loadNextPage();
                }
            }
        }
    }

    //加载下一页可见模板
    private void loadNextPage() {
        // After a failure the page is not incremented, so the retry asks for the same page.
        // Example: page 3 fails, pageNum stays 3, and the next load-more requests 3 again.
        if (!homeLoadFailed) {
            pageNum++;
        }
        if (adapter != null) {
            adapter.setEnableLoadMore(true);//请求时开启加载更多
        }
        requestHomeData();
    }

    //加载模板下一页插入项，独立更新此模板显示项
    private void loadAppPage(int dataId) {
        if (!appLoadFailed) {
            appPageNum++;
        }
        if (adapter != null) {
            adapter.setEnableLoadMore(true);//请求时开启加载更多
        }
        requestAppData(dataId);
    }

    /**
     * Each template page request also calls loadHomeExtras with its own public parameters, so
     * paging reloads the extras as well.
     */
    private void requestHomeData() {
        if (presenter != null) {
            Map<String, Object> maps = PublicParams.getPublicParams(getActivity());
            maps.put("pageNum", pageNum);
            presenter.loadHomeTemplates(maps);
            presenter.loadHomeExtras(PublicParams.getPublicParams(getContext()));
        }
    }

    /**
     * Requests ten apps per page for the given template dataId, with appPageNum as the page.
     */
    private void requestAppData(int dataId) {
        if (presenter != null) {
            Map<String, Object> maps = PublicParams.getPublicParams(getActivity());
            maps.put("pageNum", appPageNum);
            maps.put("pageSize", 10);
            maps.put("dataId", dataId);
            presenter.loadTemplateApps(maps);
        }
    }

    @Override
    public void onHomeTemplatesLoaded(boolean isFresh, int totalPages, List<BmHomeNewTemplates> templates) {
        homeLoadFailed = false;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
        if (adapter != null) {
            if (isFresh) {
                if (getActivity() != null && presenter != null) {
                    presenter.cacheHomeData(getActivity().getApplication(), "homeOneData", templates);
                }
                adapter.setNewData(HomeTemplateMapper.fromTemplates(templates));
            } else if (templates.size() > 0) {
                adapter.addData(HomeTemplateMapper.fromTemplates(templates));
            }
            adapter.loadMoreComplete();//加载更多完成
        }
    }

    @Override
    public void onTemplateAppsLoaded(List<AppInfoEntity> appInfos) {
        appLoadFailed = false;
        if (adapter != null && appInfos != null && appInfos.size() > 0) {
            adapter.addData(HomeTemplateMapper.fromAppInfos(appInfos));
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onHomeTemplatesEnd() {
        homeLoadFailed = false;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
        if (adapter != null) {
            adapter.loadMoreEnd();//没有更多了
        }
    }

    @Override
    public void onTemplateAppsEnd() {
        appLoadFailed = false;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
        if (adapter != null) {
            adapter.loadMoreEnd();//没有更多了
        }
    }

    @Override
    public void onHomeTemplatesFailed() {
        homeLoadFailed = true;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onTemplateAppsFailed() {
        appLoadFailed = true;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onCategoryAppsLoaded(int i, Object curPage, Object pageSize, Object dataId, DataObject<List<AppInfoEntity>> objectDataObject) {
        if (adapter == null) {
            return;
        }
        if (!DataEmptyUtils.isEmpty(objectDataObject) && !DataEmptyUtils.isEmpty(objectDataObject.getContent())) {
            adapter.updateCategoryData(i, objectDataObject);

        } else {
            if (1 != (int) curPage) {
                SparseIntArray loadMoreCount = adapter.getLoadMoreCounts();
                if (loadMoreCount != null) {
                    loadMoreCount.put(i, 0);
                }
                Map<String, Object> maps = PublicParams.getPublicParams(getActivity());
                maps.put("pageNum", 1);
                maps.put("pageSize", pageSize);
                maps.put("dataId", dataId);
                requestWithParams(i, maps);
            }

        }
    }

    @Override
    public void showLoadingView() {
        if (recyclerView != null) {
            View view = getLayoutInflater().inflate(R.layout.view_default_home_page_loading, (ViewGroup) recyclerView.getParent(), false);
            showEmptyState(view);
        }
    }

    @Override
    public void showErrorView(String errMessage) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
        if (ActivityStateUtils.isInvalid(getActivity())) {
            return;
        }
        if (recyclerView != null && getLayoutInflater() != null) {
            if (BmHomeTabFragment.getHomeOneTemplates() != null && adapter != null) {
                adapter.setNewData(HomeTemplateMapper.fromTemplates(BmHomeTabFragment.getHomeOneTemplates()));
            } else {
                View view = null;
                if (!BmNetWorkUtils.isNetworkAvailable(getActivity())) {
                    view = getLayoutInflater().inflate(R.layout.view_default_page_refresh_network, (ViewGroup) recyclerView.getParent(), false);
                    TextView tv = view.findViewById(com.torvenix.forum.R.id.id_tv_defaultPage_noConnectNetwork_reTry);
                    if (tv != null) {
                        tv.setOnClickListener(this::onRetryNetwork);
                    }
                } else {
                    com.pellanix.basecommonlib.utils.ToastUtils.show(getActivity(), errMessage);
                    view = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
                    TextView reTree = (TextView) view.findViewById(com.torvenix.gamevideo.R.id.id_tv_defaultPage_loadFailure_reTry);
                    if (reTree != null) {
                        reTree.setOnClickListener(this::onRetryLoadFailure);
                    }
                }
                showEmptyState(view);
            }
        }
    }

    private void onRetryNetwork(View view) {
        showLoadingView();
        resetAndReload();
    }

    private void onRetryLoadFailure(View view) {
        showLoadingView();
        resetAndReload();
    }

    @Override
    public void showEmptyView() {
        homeLoadFailed = false;
        appLoadFailed = false;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
        if (recyclerView != null && getLayoutInflater() != null) {
            View view = getLayoutInflater().inflate(R.layout.view_default_page_record_empty, (ViewGroup) recyclerView.getParent(), false);
            showEmptyState(view);
        }
    }

    /**
     * Clears the data list in place and notifies before setting the empty view, so no old rows
     * stay above it. Load-more is then switched on again.
     */
    private void showEmptyState(View view) {
        if (adapter != null) {
            adapter.getData().clear();//先清除数据
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(view);
            adapter.setEnableLoadMore(true);
        }
    }

    @Subscribe
    public void onRecommendCategoryRockerEvent(RecommendCategoryRockerEvent event) {
        Map<String, Object> maps = PublicParams.getPublicParams(getActivity());
        maps.put("pageNum", event.getPageNum());
        maps.put("pageSize", event.getPageSize());
        maps.put("dataId", event.getDataId());
        requestWithParams(event.getPosition(), maps);
    }

    @Subscribe
    public void onRecommendCategoryTitleEvent(RecommendCategoryTitleChangeEvent event) {
        Map<String, Object> maps = PublicParams.getPublicParams(getActivity());
        maps.put("pageNum", event.getPageNum());
        maps.put("pageSize", event.getPageSize());
        maps.put("dataId", event.getDataId());
        requestWithParams(event.getPosition(), maps);
    }

    /**
     * Does nothing while the presenter is null. The result arrives in onCategoryAppsLoaded with
     * the same position.
     */
    private void requestWithParams(int position, Map<String, Object> paramsMap) {
        if (paramsMap != null && presenter != null) {
            presenter.loadCategoryApps(position, paramsMap);
        }
    }

    @Subscribe(sticky = true)
    public void getBallInfo(SuspensionBallInfo ballInfo) {
        showSuspensionBall(ballInfo);
    }

    @SuppressLint("CheckResult")
    private void showSuspensionBall(SuspensionBallInfo ballInfo) {
        if (!DataEmptyUtils.isEmpty(ballInfo) && !TextUtils.isEmpty(ballInfo.getIcon())) {
            suspensionBallInfo = ballInfo;
            Flowable.timer(1500, TimeUnit.MILLISECONDS).onBackpressureLatest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> showSuspensionBallDelayed(ballInfo, aLong));
        } else {
            welfareContainer.setVisibility(View.GONE);
        }
    }

    private void showSuspensionBallDelayed(SuspensionBallInfo ballInfo, Long aLong) throws Exception {
        welfareContainer.setVisibility(View.VISIBLE);
        welfareCloseButton.setVisibility(View.VISIBLE);
        ImageLoaderHelper.loadImage(getContext(), ballInfo.getIcon(), welfareImage);

    }

    @Override
    public int onDownloadProgress(Object appInfo) {
        AppInfo app = (AppInfo) appInfo;
        // Consumes the retry flag armed by onDownloadStateChanged, unless this callback still
        // reports state 4.
        if (retryDownloadReport && app.getState() != 4) {
            BmLogUtils.i("dev_download", "下载重试网络断开上报--" + app.getAppid());
            reportDownloadStatus(app, 4);
            retryDownloadReport = false;
        }

        if (TextUtils.equals("1", app.getSign())) {
            signFlag = "1";
        } else {
            signFlag = "0";
        }
        // The adapter is updated only for ids held in AppCache.
        if (AppCache.containsAppId(app.getAppid()) && adapter != null) {
            adapter.updateProgress(app);
        }

        // For state 0 or 1 with appstatus 0 or 3, a report with flag 1 is sent only while the
        // store's record for the id is "-1". The download URL is then stored under the id, and
        // onDownloadUpdated removes that record.
        if (app.getState() == 0 || app.getState() == 1) {
            if ((app.getAppstatus() == 0 || app.getAppstatus() == 3) && downloadIdStore.getRecord((int) app.getAppid()).equals("-1")) {
                downloadIdStore.putRecord(String.valueOf(app.getAppid()), app.getDownloadUrl());
                BmLogUtils.i("dev_download", "下载上报--" + app.getAppid());
                reportDownloadStatus(app, 1);
            }
        }

        // State 2 sets installReported again, so the next state 5 case below can report flag 2
        // once more.
        if (app.getState() == 2) {
            installReported = true;
        }
        if ((app.getState() == 5) && (app.getAppstatus() == 0 || app.getAppstatus() == 1) && installReported) {
            installReported = false;
            BmLogUtils.i("dev_download", "下载成功上报--" + app.getAppid());
            reportDownloadStatus(app, 2);
        }

        // No flag gates this case, so every state 5 callback with appstatus 2 sends a report: flag
        // 6 when timeseconds is 6, otherwise flag 3.
        if ((app.getState() == 5) && (app.getAppstatus() == 2)) {
            BmLogUtils.i("dev_download", "下载安装成功上报--" + app.getAppid());
            if (app.getTimeseconds() == 6) {
                reportDownloadStatus(app, 6);
            } else {
                reportDownloadStatus(app, 3);
            }
        }
        return 0;
    }

    @Override
    public void onDownloadUpdated(Object appInfo) {
        AppInfo app = (AppInfo) appInfo;
        if (adapter != null) {
            adapter.updateProgress(app);
        }
        BmLogUtils.i("dev_download", app.getAppname() + app.getState());
        downloadIdStore.removeRecord(String.valueOf(app.getAppid()));
    }

    @Override
    public void onDownloadStateChanged(Object appInfo) {
        AppInfo app = (AppInfo) appInfo;
        if (app.getState() == 3 || app.getState() == 6) {
            retryDownloadReport = true;
        }
        if (AppCache.containsAppId(app.getAppid())) {
            adapter.updateStatus(app);
        }
    }

    @Subscribe
    public void onEvent(DownloadEvent event) {
        AppInfo appInfo = (AppInfo) event.data;
        scheduleInstallCheck(appInfo);
    }

    @SuppressLint("CheckResult")
    public void scheduleInstallCheck(AppInfo appInfo) {
        Flowable.timer(140, TimeUnit.SECONDS).subscribe(aLong -> checkInstallResult(appInfo, aLong));
    }

    /**
     * A package name is required. If neither the system check nor MODInstalledAppUtils finds the
     * package installed, report flag 5 is sent. An empty package name sends nothing.
     */
    private void checkInstallResult(AppInfo appInfo, Long aLong) throws Exception {
        String apkName = appInfo.getApppackagename();
        if (!TextUtils.isEmpty(apkName)) {
            boolean isExists = AppInstallUtils.INSTANCE.isInstalled(getActivity(), apkName);//安装
            boolean isPackage = MODInstalledAppUtils.INSTANCE.isAppInstalled(apkName);
            if (!isExists && !isPackage) {
                BmLogUtils.i("dev_download", "下载安装失败上报--" + appInfo.getAppid() + ":" + appInfo.getApppackagename() + ":" + apkName);
                reportDownloadStatus(appInfo, 5);
            }
        }
    }

    /**
     * App id -10 is never reported. Every other report carries the app id, the flag, the current
     * user id and signFlag.
     */
    public void reportDownloadStatus(AppInfo appInfo, int reportFlag) {
        if (appInfo.getAppid() == -10L) {
            return;
        }
        Map<String, Object> params = PublicParams.getPublicParams(getContext());
        params.put("appId", appInfo.getAppid());
        params.put("reportFlag", reportFlag);
        params.put("userId", UserInfoUtils.getInstance().userId);
        params.put("featureFlag", signFlag);
        if (presenter != null) {
            presenter.reportDownload(params);//下载状态上报
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScoll(HomeScollEvent event) {
        if (event.flag == 3) {
            scrollToTop();
        }
    }

    /**
     * Sets scrollTop directly because scrollToPosition does not run the offset calculation
     * straight away.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            scrollTop = true;
        }
    }

    /**
     * Opens the earn-beans center with autoCheckIn set to true.
     */
    private void onCheckInClick(View view) {
        TCAgent.onEvent(getActivity(), "首页-签到");
        startActivity(new Intent(getActivity(), EarnBeansCenterActivity.class)
                .putExtra("autoCheckIn", true));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (signInView.getVisibility() != View.GONE) {
            if (UserInfoUtils.getInstance().signed) {
                Object cache = CacheUtils.getInstance(getContext()).get("receive_info");
                if (!DataEmptyUtils.isEmpty(cache)) {
                    TaskReceiveInfo receiveInfo = (TaskReceiveInfo) cache;
                    if (receiveInfo.getIsReceive() == 1 || receiveInfo.getIsReceive() == 2) {
                        signInView.setVisibility(View.GONE);
                    }
                } else {
                    signInView.setVisibility(View.GONE);
                }
            } else if (userSignInfo != null && userSignInfo.getPointAmount() > 0) {
                signInView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Set when the fragment is constructed, and shared by the sign-in view and its pop layout.
     */
    View.OnClickListener clickListener = this::onCheckInClick;

    @Subscribe
    public void updateSign(SignSuccessEvent event) {
        if (signInView.getVisibility() != View.GONE) {
            signInView.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(LoginComplete loginComplete) {
        if (loginComplete.complete) {
            if (presenter == null) {
                presenter = new HomeRecommendPresenter(getActivity(), this);
            }
            Map<String, Object> param = PublicParams.getPublicParams(getContext());
            presenter.loadSignInfo(param);
            param.put("activityName","2019-WeeklyMonthly-Card");
            presenter.loadActivityReceiveInfo(param);
        }
    }

    @Override
    public void onSignInfo(UserSignInfo signInfo) {
        userSignInfo = signInfo;
        if (signInfo != null && signInfo.getPointAmount() > 0) {
            signInView.setVisibility(View.VISIBLE);
            UserInfoUtils.setSigned(false);
            signInView.setUpText(signInfo.getContinueSignDay());
            signInView.setDownText(signInfo.getPointAmount(), 0);
        } else {
            UserInfoUtils.setSigned(true);
            if (DataEmptyUtils.isEmpty(taskReceiveInfo) || (taskReceiveInfo.getIsReceive() == 1 || taskReceiveInfo.getIsReceive() == 2)) {
                signInView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onReceiveInfo(TaskReceiveInfo receiveInfo) {
        //此接口缓存签到领取卡
        if (receiveInfo != null) {
            taskReceiveInfo = receiveInfo;
            if (receiveInfo.getIsReceive() == 0) {
                if (!DataEmptyUtils.isEmpty(getContext())) {
                    CacheUtils.getInstance(getContext()).put("receive_info", receiveInfo);
                }
                signInView.setVisibility(View.VISIBLE);
                if (!DataEmptyUtils.isEmpty(userSignInfo) && userSignInfo.getPointAmount() == 0) {
                    if (!DataEmptyUtils.isEmpty(receiveInfo.getUnclaimedValues()) && receiveInfo.getUnclaimedValues().size() > 0) {
                        signInView.setDownText(receiveInfo.getUnclaimedValues().get(0), 1);
                    }
                    signInView.setUpText(userSignInfo.getContinueSignDay());
                } else {
                    if (!DataEmptyUtils.isEmpty(receiveInfo.getUnclaimedValues()) && receiveInfo.getUnclaimedValues().size() > 0) {
                        signInView.setCardText(receiveInfo.getUnclaimedValues().get(0));
                    }
                }
            }
        } else {
            if (!DataEmptyUtils.isEmpty(getContext())) {
                CacheUtils.getInstance(getContext()).remove("receive_info");
            }
            if (!DataEmptyUtils.isEmpty(userSignInfo)) {
                signInView.setUpText(userSignInfo.getContinueSignDay());
            }
        }
    }
}
