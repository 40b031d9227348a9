/*
 * Shows the home boutique feed as a pull-to-refresh list and drives its paging through a
 * presenter, which calls back into the view methods below. Pull-to-refresh, the first lazy load
 * and both retry buttons go through resetPaging, which requests template page 1. Load-more then
 * asks for either the next template page or the next page of a data set, depending on the type of
 * the last item in the list. Failure flags keep the page counters from advancing, so a retry asks
 * for the same page again. Scroll changes go to an optional tab listener as a pixel offset and
 * over EventBus as top or away-from-top events.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellanix.basecommonlib.common.ActivityNetworkChecker;
import com.torvenix.pellanix.data.model.DataObject;
import com.pellanix.basecommonlib.entity.HomeScollEvent;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.DataEmptyUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.eventbus.BoutiqueCategoryRockerEvent;
import com.torvenix.pellanix.data.eventbus.BoutiqueCategoryTitleChangeEvent;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.mvp.contract.HomeBoutiqueContract;
import com.torvenix.pellanix.mvp.model.HomeTemplateMapper;
import com.torvenix.pellanix.mvp.presenter.HomeBoutiquePresenter;
import com.torvenix.pellanix.mvp.ui.activity.LoadingActivity;
import com.torvenix.pellanix.mvp.ui.adapter.home.HomeMultipleItemRvAdapter;
import com.torvenix.pellanix.mvp.ui.interfaces.ChildScrollable;
import com.torvenix.pellanix.mvp.ui.view.CustomLoadMoreView;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.basecommonres.base.BaseObserverStateBarLazyFragment;
import com.torvenix.downframework.data.AppDataUtils;
import com.torvenix.downframework.data.entity.AppInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeBoutiqueFragment extends BaseObserverStateBarLazyFragment implements HomeBoutiqueContract.View, ChildScrollable {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private HomeMultipleItemRvAdapter adapter;
    /**
     * Passed to the adapter constructor when it is created in initAdapter.
     */
    private static final int TOP_PADDING = 200;

    private HomeBoutiqueContract.Presenter presenter;

    /**
     * Optional; every use is null-checked, so the fragment works without a tab parent calling
     * setScrollListener.
     */
    private BmHomeTabFragment.ScrollListener tabScrollListener;


    private boolean loaded;

    /**
     * Starts true to match an unscrolled list, so the first scroll away from offset 0 is a change
     * and posts an event.
     */
    private boolean atTop = true;

    /**
     * Template page counter, 1-based. It is reset to 1 on refresh and advanced only when the
     * previous template page did not fail.
     */
    private int pageNum = 1;
    /**
     * Data-set page counter. It starts at 0 because requestNextDataSet increments it before the
     * first request, so the first data-set request sends pageNum 1.
     */
    private int dataPage = 0;
    /**
     * Set by onLoadMoreFailed and cleared on any template success, empty result or end. While set,
     * requestNextPage re-requests the same pageNum.
     */
    private boolean pageLoadFailed = false;
    /**
     * Same role as pageLoadFailed, but for data-set paging: set by onDataLoadFailed and cleared by
     * onAppInfoLoaded or onLoadMoreNoMore.
     */
    private boolean dataLoadFailed = false;

    boolean visibleFlag = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_boutique;
    }


    public static HomeBoutiqueFragment newInstance() {
        return new HomeBoutiqueFragment();

    }

    public void setScrollListener(BmHomeTabFragment.ScrollListener listener) {

        this.tabScrollListener = listener;
    }

    @Override
    public boolean isAtTop() {
        return atTop;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Rx subscriptions converted with this are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    protected void initView(View view) {
        // The presenter must exist before any request, because requestPage and requestDataSetPage
        // silently do nothing while it is null.
        presenter = new HomeBoutiquePresenter(getActivity(), this);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        refreshLayout.setOnRefreshListener(l -> onRefresh(l));

        // Creates the adapter, so the adapter null check below is always true here.
        initAdapter();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@android.support.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (null != tabScrollListener) {
                    // Called on every scroll frame with the estimated pixel offset, unlike the
                    // at-top listener, which only fires on a change.
                    tabScrollListener.scrollListener(getScrollOffset());
                }
            }
        });

        // Templates already fetched by LoadingActivity are shown at once; otherwise the loading
        // placeholder stays until the first response arrives.
        if ((LoadingActivity.preloadedTemplates != null) && (adapter != null)) {
            adapter.setNewData(HomeTemplateMapper.fromTemplates(LoadingActivity.preloadedTemplates));
        } else {
            showLoading();
        }
    }

    private void onRefresh(RefreshLayout l) {
        resetPaging();
    }

    /**
     * 获取滚动距离，以判断是否滚动到顶部
     */
    public int getScrollOffset() {
        int offset = 0;
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                View view = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                if (view != null) {
                    // Estimates the distance scrolled as the first visible item's height times its
                    // position, minus its top. For example, position 3 with height 100 and top -40
                    // gives 300 + 40 = 340; at the very top, position 0 with top 0 gives 0.
                    offset = view.getHeight() * firstVisibleItemPosition - view.getTop();
                }
            }
        }
        return offset;
    }

    private void initAdapter() {
        adapter = new HomeMultipleItemRvAdapter(TOP_PADDING, null);
        // The load-more callback decides which kind of page to fetch from the last list item.
        adapter.setOnLoadMoreListener(() -> {
            loadMoreIfNeeded();
        }, recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@android.support.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollOffset = getScrollOffset();
                // Only an offset of exactly 0 counts as the top, so a list scrolled by even one
                // pixel reports not at top.
                boolean newTop = (scrollOffset == 0) ? true : false;
                // Events are posted only on a transition, not on every scroll frame.
                if (newTop == atTop) {
                    return;
                }
                atTop = newTop;

                if (atTop) {
                    // Flag 2 marks reaching the top and flag 1 marks leaving it; flag 3 is handled
                    // in onEventScoll below.
                    EventBus.getDefault().post(new HomeScollEvent(2));
                } else {
                    EventBus.getDefault().post(new HomeScollEvent(1));
                }
            }
        });
    }

    @Override
    protected void loadData() {
        resetPaging();
    }

    @Override
    protected void onUserVisible(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (null != tabScrollListener) {
                tabScrollListener.scrollListener(getScrollOffset());
            }
            // With an empty list, a fixed offset of 500 is reported after the real one, so the tab
            // listener ends with 500 instead of 0.
            if (adapter != null && adapter.getData().size() == 0) {
                if (null != tabScrollListener) {
                    tabScrollListener.scrollListener(500);
                }
            }

        }
    }

    private void resetPaging() {
        pageNum = 1;
        dataPage = 0;
        pageLoadFailed = false;
        dataLoadFailed = false;
        if (adapter != null) {
            // Load-more is turned off while page 1 is reloaded, so the adapter cannot fire a
            // next-page request during the reset.
            adapter.setEnableLoadMore(false);
            // Clears the per-position category page state kept by the adapter, so category rows
            // start fresh after a refresh.
            adapter.getPageMap().clear();
        }
        requestPage();
    }

    private void loadMoreIfNeeded() {
        List<HomeTemplateMapper> data = adapter.getData();
        if (data.size() > 0) {
            // Only the last item matters: a data-type 1 item means the list currently ends in a
            // data set, whose id becomes the dataSetId of the next request.
            HomeTemplateMapper itemData = data.get(data.size() - 1);
            if (itemData != null) {
                if (1 == itemData.getDataType()) {
                    int dataId = itemData.getDataId();
                    requestNextDataSet(dataId);
                } else {
                    requestNextPage();
                }
            }
        }
    }

    private void requestNextPage() {
        // After a failure the counter is left as is. If page 3 failed, the retry asks for page 3
        // again rather than page 4.
        if (!pageLoadFailed) {
            pageNum = pageNum + 1;
        }
        if (adapter != null) {
            adapter.setEnableLoadMore(true);
        }
        requestPage();
    }

    private void requestNextDataSet(int dataId) {
        if (!dataLoadFailed) {
            dataPage++;
        }
        if (adapter != null) {
            adapter.setEnableLoadMore(true);
        }
        requestDataSetPage(dataId);
    }

    private void requestPage() {
        if (presenter != null) {
            Map<String, Object> showData = PublicParams.getPublicParams(getActivity());
            // Each request starts from a fresh public-params map, to which only the page number is
            // added.
            showData.put("pageNum", pageNum);
            presenter.loadTemplates(showData);
        }
    }

    private void requestDataSetPage(int dataId) {
        if (presenter != null) {
            Map<String, Object> showData = PublicParams.getPublicParams(getActivity());
            showData.put("pageNum", dataPage);
            // Data-set pages are always requested 10 at a time.
            showData.put("pageSize", 10);
            showData.put("dataSetId", dataId);
            presenter.loadDataSetApps(showData);
        }
    }

    @Override
    public void onTemplatesLoaded(boolean reset, int pageNum, List<BmHomeNewTemplates> list) {
        // Any template response clears the failure flag, so the next load-more advances the page.
        pageLoadFailed = false;

        if (refreshLayout != null) {
            refreshLayout.u(true);
        }

        if (adapter != null) {
            // A reset response, the one for page 1, replaces the list and is cached under
            // "homeBoutiqueData"; later pages are appended, and an empty page adds nothing.
            if (reset) {
                if (getActivity() != null && presenter != null) {
                    presenter.cacheTemplates(getActivity().getApplication(), "homeBoutiqueData", list);
                }
                adapter.setNewData(HomeTemplateMapper.fromTemplates(list));
            } else {
                if (list.size() > 0) {
                    adapter.addData(HomeTemplateMapper.fromTemplates(list));
                }
            }
            // Called on every template response, so the load-more footer leaves its loading state
            // even when nothing was appended.
            adapter.loadMoreComplete();
        }
    }


    @Override
    public void onAppInfoLoaded(List<BmHomeAppInfoEntity> list) {
        dataLoadFailed = false;
        // A null or empty app list changes nothing in the list and leaves the load-more footer as
        // it was.
        if (adapter != null && list != null && list.size() > 0) {
            adapter.addData(HomeTemplateMapper.fromAppInfos(list));
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onDataLoaded(int position, Object pager, Object pageSize, Object dataId, DataObject<List<AppInfoEntity>> dataObject) {
        if (adapter == null) {
            return;
        }
        // An empty page for a category row wraps around: unless it was already page 1, the row's
        // page entry is set to 0 and page 1 is requested again. pager must box an Integer because
        // of the cast below.
        if (DataEmptyUtils.isEmpty(dataObject) || DataEmptyUtils.isEmpty(dataObject.getContent())) {
            // Requiring a page other than 1 keeps an empty page 1 from requesting page 1 again and
            // again.
            if (1 != ((int) pager)) {
                SparseIntArray pageMap = adapter.getPageMap();
                if (pageMap != null) {
                    pageMap.put(position, 0);
                }
                Map<String, Object> showData = PublicParams.getPublicParams(getActivity());
                showData.put("pageNum", 1);
                showData.put("pageSize", pageSize);
                showData.put("dataId", dataId);
                loadDataWithParams(position, showData);
            }
        } else {
            adapter.setCategoryData(position, dataObject);
        }
    }


    @Override
    public void showLoading() {
        if (recyclerView != null) {
            View loadingView = getLayoutInflater().inflate(R.layout.view_default_home_page_loading, (ViewGroup) recyclerView.getParent(), false);
            showEmptyView(loadingView);
        }
    }

    @Override
    public void onLoadFailed(String msg) {
        if (refreshLayout != null) {
            refreshLayout.u(false);
        }
        // Returns early when the activity reports the network as unavailable, so no error view or
        // toast appears.
        if (ActivityNetworkChecker.isUnavailable(getActivity())) {
            return;
        }

        if (recyclerView != null && getLayoutInflater() != null) {
            // Preloaded templates are preferred over an error view, so a failed refresh still
            // leaves content on screen.
            if ((LoadingActivity.preloadedTemplates != null) && (adapter != null)) {
                adapter.setNewData(HomeTemplateMapper.fromTemplates(LoadingActivity.preloadedTemplates));
                return;
            }
            View view;
            // Without a connection the network-retry view is shown without a toast; with one, the
            // server message is toasted and the load-failure view is shown.
            if (!BmNetWorkUtils.isConnected()) {
                view = getLayoutInflater().inflate(R.layout.view_default_page_refresh_network, (ViewGroup) recyclerView.getParent(), false);
                TextView btReConnect = view.findViewById(R.id.id_tv_defaultPage_noConnectNetwork_reTry);
                if (btReConnect != null) {
                    btReConnect.setOnClickListener(v -> onNetworkRetry(v));
                }
            } else {
                ToastUtils.show(getActivity(), msg);
                view = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
                TextView btLoadRetry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                if (btLoadRetry != null) {
                    btLoadRetry.setOnClickListener(v -> onLoadRetry(v));
                }
            }
            showEmptyView(view);
        }
    }


    private void onNetworkRetry(View v) {
        // Both retry handlers first show the loading view, which also clears the list, and then
        // start again from page 1.
        showLoading();
        resetPaging();
    }

    private void onLoadRetry(View v) {
        showLoading();
        resetPaging();
    }

    @Override
    public void showEmpty() {
        pageLoadFailed = false;
        if (refreshLayout != null) {
            refreshLayout.u(true);
        }
        if (recyclerView != null && getLayoutInflater() != null) {
            View view = getLayoutInflater().inflate(R.layout.view_default_page_record_empty, (ViewGroup) recyclerView.getParent(), false);
            showEmptyView(view);
        }
    }

    @Override
    public void onLoadMoreComplete() {
        pageLoadFailed = false;
        if (refreshLayout != null) {
            refreshLayout.u(true);
        }
        if (adapter != null) {
            // Marks the end of paging in the adapter; a new resetPaging is needed to load again.
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreNoMore() {
        dataLoadFailed = false;
        if (refreshLayout != null) {
            refreshLayout.u(true);
        }
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreFailed() {
        pageLoadFailed = true;
        if (refreshLayout != null) {
            refreshLayout.u(false);
        }
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onDataLoadFailed() {
        dataLoadFailed = true;
        if (refreshLayout != null) {
            refreshLayout.u(false);
        }
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    private void showEmptyView(View view) {
        if (adapter != null) {
            // Data is cleared and the adapter notified before the empty view is set, since the
            // adapter shows the empty view only when it has no items.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(view);
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public int onAppDownloadUpdated(Object downloadInfo) {
        AppInfo appInfo = (AppInfo) downloadInfo;
        // Progress is applied only to apps that AppDataUtils knows about. The method always
        // returns 0.
        if (AppDataUtils.containsApp(appInfo.getAppid())) {
            if(adapter != null) {
                adapter.updateDownloadProgress((AppInfo) downloadInfo);
            }
        }
        return 0;
    }

    @Override
    public void onAppDownloading(Object downloadInfo) {
        AppInfo appInfo = (AppInfo) downloadInfo;
        // Unlike the update and complete callbacks, downloading progress is applied without the
        // containsApp check.
        if (adapter != null) {
            adapter.updateDownloadProgress((AppInfo) downloadInfo);
        }
    }

    @Override
    public void onAppDownloadComplete(Object downloadInfo) {
        AppInfo appInfo = (AppInfo) downloadInfo;
        if (AppDataUtils.containsApp(appInfo.getAppid())) {
            adapter.updateDownloadState((AppInfo) downloadInfo);
        }
    }

    /**
     * Runs on the posting thread, the EventBus default. It loads category data for the row at
     * event.getPosition() with the page and size carried by the event.
     */
    @Subscribe
    public void onBoutiqueCategoryRockerEvent(BoutiqueCategoryRockerEvent event) {
        Map<String, Object> showData = PublicParams.getPublicParams(getActivity());
        showData.put("pageNum", event.getPageNum());
        showData.put("pageSize", event.getPageSize());
        showData.put("dataId", event.getDataId());
        loadDataWithParams(event.getPosition(), showData);
    }

    /**
     * Builds the same request as the rocker event, only triggered by a title change.
     */
    @Subscribe
    public void onBoutiqueCategoryTitleEvent(BoutiqueCategoryTitleChangeEvent event) {
        Map<String, Object> showData = PublicParams.getPublicParams(getActivity());
        showData.put("pageNum", event.getPageNum());
        showData.put("pageSize", event.getPageSize());
        showData.put("dataId", event.getDataId());
        loadDataWithParams(event.getPosition(), showData);
    }

    private void loadDataWithParams(int position, Map<String, Object> showData) {
        if (showData != null && presenter != null) {
            // Category results return through onDataLoaded with the same position.
            presenter.loadCategoryData(position, showData);
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            // Setting atTop here means a following scroll callback that reports offset 0 sees no
            // change and posts no top event.
            atTop = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the subscribers receive events
        // only while the view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScoll(HomeScollEvent homeCategeoryEvenBean) {
        // Flag 3 is the only value handled here; it scrolls the list back to the top on the main
        // thread.
        if (homeCategeoryEvenBean.flag == 3) {
            scrollToTop();
        }

    }

}
