/*
 * Shows the home collection feed as a paged RecyclerView fed by a HomePresenter, and serves as the
 * view that presenter calls back with results. Refresh, lazy load and retry all go through
 * reloadData, which resets to page 1. The adapter's load-more trigger goes through loadMore. Both
 * end in requestPage, and the presenter answers through onDataLoaded, onLoadMoreFailed,
 * onLoadMoreEnd, showEmptyState or showLoadError. Single list items reload their app lists through
 * fetchPageData, driven by EventBus events and by onAppListLoaded, while scroll position is
 * reported to a parent callback and as HomeScollEvent posts.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvenix.pellanix.data.model.DataObject;
import com.pellanix.basecommonlib.entity.HomeScollEvent;
import com.pellanix.basecommonlib.helper.ActivityNetworkChecker;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.DataEmptyUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.eventbus.CollectionCategoryRockerEvent;
import com.torvenix.pellanix.data.eventbus.CollectionCategoryTitleChangeEvent;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.mvp.contract.HomeContract;
import com.torvenix.pellanix.mvp.model.HomeTemplateMapper;
import com.torvenix.pellanix.mvp.presenter.HomePresenter;
import com.torvenix.pellanix.mvp.ui.activity.LoadingActivity;
import com.torvenix.pellanix.mvp.ui.adapter.home.HomeMultipleItemRvAdapter;
import com.torvenix.pellanix.mvp.ui.interfaces.ChildScrollable;
import com.torvenix.pellanix.mvp.ui.view.LoadMoreView;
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

public class HomeCollectionFragment extends BaseObserverStateBarLazyFragment implements HomeContract.HomeContractView, ChildScrollable {

    private SmartRefreshLayout refreshLayout;
    private HomeContract.HomeContractPresenter presenter;
    HomeMultipleItemRvAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Page to request next; reloadData resets it to 1 and loadMore advances it.
     */
    private int pageNum = 1;
    /**
     * Set when a load-more request fails, so the next loadMore retries the same page instead of
     * skipping it. Every successful or terminal response clears it.
     */
    private boolean loadMoreFailed;
    private BmHomeTabFragment.ScrollListener scrollCallback;
    /**
     * Whether the list was last seen at scroll offset 0. The listener in initAdapter updates it
     * only on transitions, and scrollToTop forces it to true.
     */
    private boolean atTop = true;

    public void setScrollCallback(BmHomeTabFragment.ScrollListener callback) {
        scrollCallback = callback;
    }

    @Override
    public boolean isAtTop() {
        return atTop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here pairs with unregistering in onDestroyView, so subscribers only receive
        // events while the view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initView(View view) {
        // The presenter must exist before refresh or lazyLoad can reach requestPage, which does
        // nothing while it is null.
        presenter = new HomePresenter(getActivity(), this);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        refreshLayout.setOnRefreshListener(layout -> onRefreshRequested(layout));
        initAdapter();
        // Reports the estimated offset to the parent callback on every scroll; a second listener
        // added in initAdapter tracks the top state.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollCallback != null) {
                    scrollCallback.scrollListener(getScrollOffset());
                }
            }
        });

        // Data preloaded by LoadingActivity is shown at once, so the page is not blank while
        // lazyLoad fetches page 1. Without it, a loading placeholder is set as the empty view.
        if (LoadingActivity.preloadedCollectionData != null && adapter != null) {
            adapter.setNewData(HomeTemplateMapper.mapTemplates(LoadingActivity.preloadedCollectionData));
        } else {
            showLoadingView();
        }
    }

    private void onRefreshRequested(RefreshLayout layout) {
        reloadData();
    }

    /**
     * 获取RecyclerView滚动偏移量
     */
    public int getScrollOffset() {
        // Any missing view or layout manager yields 0, which the top-state listener treats as
        // being at the top.
        if (recyclerView == null) {
            return 0;
        }
        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (llm == null) {
            return 0;
        }
        int position = llm.findFirstVisibleItemPosition();
        View firstVisiableChildView = llm.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        // Assumes every item above the first visible one has that item's height. For example,
        // position 2, height 300 and top -50 give 2*300+50 = 650.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    private void initAdapter() {
        adapter = new HomeMultipleItemRvAdapter(300, null);
        adapter.setLoadMoreView(new LoadMoreView());
        // Load more is bound to recyclerView, so initAdapter must run after recyclerView has been
        // found.
        adapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Events are posted only when the top state changes: flag 2 on reaching offset 0
                // and flag 1 on leaving it. Continuous scrolling therefore does not flood the bus.
                boolean isAtTopNow = getScrollOffset() == 0;
                if (isAtTopNow != atTop) {
                    atTop = isAtTopNow;
                    if (atTop) {
                        EventBus.getDefault().post(new HomeScollEvent(2));
                    } else {
                        EventBus.getDefault().post(new HomeScollEvent(1));
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_collection;
    }

    @Override
    protected void lazyLoad() {
        reloadData();

    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        if (visible) {
            if (scrollCallback != null) {
                scrollCallback.scrollListener(getScrollOffset());
            }
            // For an empty list a fixed 500 is reported right after the real offset, so the
            // callback's last value is 500, not 0.
            if (adapter!=null && adapter.getData().size() == 0 && scrollCallback != null) {
                scrollCallback.scrollListener(500);
            }
        }
    }

    private void reloadData() {
        // Resetting the page and failure flag and disabling load more keeps a stale load-more from
        // firing while page 1 is in flight. Clearing the position map restarts item-level paging.
        pageNum = 1;
        loadMoreFailed = false;
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
            adapter.getPositionMap().clear();
        }
        requestPage();
    }

    private void loadMore() {
        // Example: page 3 fails and loadMoreFailed becomes true, so the next call requests page 3
        // again rather than 4.
        if (!loadMoreFailed) {
            pageNum++;
        }
        if (adapter != null) {
            adapter.setEnableLoadMore(true);
        }
        requestPage();
    }

    private void requestPage() {
        if (presenter != null) {
            Map<String, Object> params = PublicParams.getPublicParams(getActivity());
            params.put("pageNum", pageNum);
            presenter.requestHomeData(params);
        }
    }

    @Override
    public void onDataLoaded(boolean reset, int pageSize, List<BmHomeNewTemplates> data) {
        loadMoreFailed = false;
        if (refreshLayout != null) {
            refreshLayout.u(true);
        }
        if (adapter != null) {

            // A reset result replaces the list and is persisted under "homeCollectionData". A
            // later page is appended only when it has items, and loadMoreComplete runs in both
            // cases.
            if (reset) {
                if (getActivity()!= null && presenter != null) {
                    presenter.saveData(getActivity().getApplication(),"homeCollectionData",data);
                }
                adapter.setNewData(HomeTemplateMapper.mapTemplates(data));
            } else {
                if (data.size() > 0) {
                    adapter.addData(HomeTemplateMapper.mapTemplates(data));
                }
            }
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onAppListLoaded(int position, Object pageNum, Object pageSize, Object dataId, DataObject<List<AppInfoEntity>> data) {
        if (adapter == null) {
            return;
        }
        if (DataEmptyUtils.isEmpty(data) || DataEmptyUtils.isEmpty(data.getContent())) {
            // An empty result for an item's later page resets that item's mapped position to 0 and
            // requests its page 1 again with the same pageSize and dataId. An empty page 1 is left
            // as is, and the cast requires pageNum to be an Integer.
            if (1 != (Integer)pageNum) {
                SparseIntArray arrayPosMapper = adapter.getPositionMap();
                if (arrayPosMapper != null) {
                    arrayPosMapper.put(position, 0);
                }
                Map<String, Object> params = PublicParams.getPublicParams(getActivity());
                params.put("pageNum", 1);
                params.put("pageSize", pageSize);
                params.put("dataId", dataId);
                fetchPageData(position, params);
            }
            return;
        }
        adapter.setAppListData(position, data);
    }

    @Override
    public void showLoadingView() {
        if (recyclerView != null) {
            View loadingView = getLayoutInflater().inflate(R.layout.view_default_home_page_loading, (ViewGroup) recyclerView.getParent(), false);
            showEmptyView(loadingView);
        }

    }

    @Override
    public void showLoadError(String err) {
        if (refreshLayout != null) {
            refreshLayout.u(false);
        }

        // Stops before inflating any view when the activity is no longer usable.
        if (ActivityNetworkChecker.isActivityInvalid(getActivity())) {
            return;
        }

        if (recyclerView != null && getLayoutInflater() != null) {
            // Preloaded data takes priority over an error view, so a failed first load still shows
            // content.
            if (LoadingActivity.preloadedCollectionData != null && adapter != null){
                adapter.setNewData(HomeTemplateMapper.mapTemplates(LoadingActivity.preloadedCollectionData));
            }else {
                View stateView;
                // Without a network, a retry page is shown with no toast; otherwise the error text
                // is toasted and a load-failure page is shown. Both retry buttons restart from
                // page 1 behind a loading view.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    stateView = getLayoutInflater().inflate(R.layout.view_default_page_refresh_network,
                            (ViewGroup) recyclerView.getParent(), false);
                    TextView noConnectNetworkReTry = stateView.findViewById(com.torvenix.forum.R.id.id_tv_defaultPage_noConnectNetwork_reTry);
                    if (noConnectNetworkReTry != null) {
                        noConnectNetworkReTry.setOnClickListener(v -> onNetworkRetry(v));
                    }

                } else {
                    ToastUtils.show(getActivity(), err);
                    //加载失败
                    stateView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
                    TextView loadFailureReLoad = stateView.findViewById(com.torvenix.gamevideo.R.id.id_tv_defaultPage_loadFailure_reTry);
                    if (loadFailureReLoad != null) {
                        loadFailureReLoad.setOnClickListener(v -> onLoadFailRetry(v));
                    }
                }
                showEmptyView(stateView);
            }

        }
    }

    private void onNetworkRetry(View v) {
        showLoadingView();
        reloadData();
    }

    private void onLoadFailRetry(View v) {
        showLoadingView();
        reloadData();
    }

    @Override
    public void showEmptyState() {
        loadMoreFailed = false;
        if (refreshLayout != null) {
            refreshLayout.u(true);
        }
        if (recyclerView != null && getLayoutInflater() != null) {
            View emptyView = getLayoutInflater().inflate(R.layout.view_default_page_record_empty, (ViewGroup) recyclerView.getParent(), false);
            showEmptyView(emptyView);
        }

    }

    @Override
    public void onLoadMoreFailed() {
        loadMoreFailed = true;
        if (refreshLayout != null) {
            refreshLayout.u(false);
        }
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreEnd() {
        loadMoreFailed = false;
        if (refreshLayout != null) {
            refreshLayout.u(true);
        }
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    private void showEmptyView(View stateView) {
        if (adapter != null) {
            // Clearing and notifying first removes any earlier content from the list before the
            // state view is attached.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(stateView);
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public int onAppInstallCheck(Object info) {
        AppInfo appInfo = (AppInfo) info;
        // Only apps whose id AppDataUtils knows are passed to the adapter; the return value is
        // always 0.
        if (AppDataUtils.contains(appInfo.getAppid())) {
            if (adapter != null) {
                adapter.updateAppInfo(appInfo);
            }
        }
        return 0;
    }

    @Override
    public void onAppUpdated(Object info) {
        // Unlike the install and download callbacks, every updated app is passed on without the
        // AppDataUtils check.
        AppInfo appInfo = (AppInfo) info;
        if (adapter != null) {
            adapter.updateAppInfo(appInfo);
        }
    }

    @Override
    public void onAppDownloadFinished(Object info) {
        AppInfo appInfo = (AppInfo) info;
        if (AppDataUtils.contains(appInfo.getAppid())) {
            adapter.updateAppStatus(appInfo);
        }
    }

    @Subscribe
    public void onCollectionCategoryRockerEvent(CollectionCategoryRockerEvent event) {
        // Both category events build request params from the event's page, size and data id, then
        // reload the list item at the event's position.
        Map<String, Object> params = PublicParams.getPublicParams(getActivity());
        params.put("pageNum", event.getPageNum());
        params.put("pageSize", event.getPageSize());
        params.put("dataId", event.getDataId());
        fetchPageData(event.getPosition(), params);

    }

    @Subscribe
    public void onCollectionCategoryTitleEvent(CollectionCategoryTitleChangeEvent event) {
        Map<String, Object> params = PublicParams.getPublicParams(getActivity());
        params.put("pageNum", event.getPageNum());
        params.put("pageSize", event.getPageSize());
        params.put("dataId", event.getDataId());
        fetchPageData(event.getPosition(), params);
    }

    private void fetchPageData(int position, Map<String, Object> params) {
        if (params != null && presenter != null) {
            presenter.requestAppList(position, params);
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindLifecycle() {
        // Work bound with this converter is disposed when the fragment reaches ON_DESTROY, so
        // later presenter results are dropped.
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScoll(HomeScollEvent event) {
        // Only flag 3 is handled; the flags 1 and 2 this fragment posts itself are ignored here.
        if (event.flag == 3) {
            scrollToTop();
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            // Setting atTop directly means the top-state listener sees no change to report once
            // the list rests at offset 0.
            atTop = true;
        }
    }
}
