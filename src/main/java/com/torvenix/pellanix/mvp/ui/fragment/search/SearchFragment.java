/*
 * Shows a paged list of apps for one search, built from the title, template code, tab code and
 * search value passed to newInstance and read back in onCreate. About 300 ms after the view is
 * created it requests page 1 with a page size of 10. Pull-to-refresh, load-more and the retry
 * overlays all share pageIndex, which goes back one step when a later page fails. Each handled
 * result posts the fragment itself on EventBus, with reportTitle and reportStatus set first.
 * Download progress and state events are passed to the adapter only for URLs held in AppCache.
 */
package com.torvenix.pellanix.mvp.ui.fragment.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.data.model.appinfo.AppGiftEntity;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.home.BmHomeTabListData;
import com.torvenix.pellanix.mvp.contract.SearchContract;
import com.torvenix.pellanix.mvp.presenter.SearchPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.SearchAppAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.forum.widget.pulltorefresh.PullToRefreshListener;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SearchFragment extends BaseObserverFragment implements SearchContract.SearchView,PullToRefreshListener{

    private static final String titleKey = "request_title";
    private static final String paramsKey = "request_params";
    private static final String tabCodeKey = "request_tabCode";
    private static final String searchValueKey = "request_searchValue";
    private static final String templateCodeKey = "request_templateCode";

    @BindView(R.id.id_emptyView)
    LinearLayout emptyView;

    private String title;
    private String templateCode;
    private String[] params;
    private String tabCode;
    private String searchValue;

    private SearchAppAdapter adapter;
    @BindView(R.id.rankdetail_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.rankdetail_offline)
    LinearLayout offline;
    @BindView(R.id.id_cpb_fragment_search_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.id_ptrv_fragment_search_recyclerView)
    PullToRefreshRecyclerView recyclerViewInside;

    // 两个属性，随 EventBus 发出后由订阅方读取
    public  String reportTitle;
    /**
     * Set only by notifyResult. It is "1" when a successful page leaves the list non-empty, and
     * "0" when the list is empty or the request failed.
     */
    public  String reportStatus;
    private SearchContract.Presenter presenter;
    private List<AppListInfo> appList;

    /**
     * This is the 1-based page sent with each request. Refresh and retry reset it to 1, load-more
     * adds one, and a failed later page takes one back off.
     */
    private int pageIndex = 1;

    /**
     * The varargs params are stored in the arguments, but nothing in this class reads the params
     * field after onCreate.
     */
    public static SearchFragment newInstance(String title,String templateCode,String tabCode,String searchValue, String... params){
        Bundle bundle = new Bundle();
        bundle.putString(titleKey, title);
        bundle.putStringArray(paramsKey, params);
        bundle.putString(templateCodeKey, templateCode);
        bundle.putString(tabCodeKey, tabCode);
        bundle.putString(searchValueKey, searchValue);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString(titleKey);
        templateCode = getArguments().getString(templateCodeKey);
        params = getArguments().getStringArray(paramsKey);
        tabCode = getArguments().getString(tabCodeKey);
        searchValue = getArguments().getString(searchValueKey);
        // The adapter is built here, before any view exists, and gets the tab title. initViews
        // later attaches it to the recycler view.
        adapter = new SearchAppAdapter(activity,title);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new SearchPresenter(this);
        // A new, empty list is made each time the view is created. However, pageIndex keeps
        // whatever value it already had.
        appList = new ArrayList<>();
        initViews();

        // The 300 ms timer runs on the io scheduler, and loadData is delivered on the main thread.
        // The returned Disposable is dropped, which is why the CheckResult lint warning is
        // suppressed.
        Flowable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        loadData();
                    }
                });
    }

    private void loadData(){
        // A request is sent when the network is up, or when the list already has items even while
        // offline. In that case a failure reaches the toast path in onSearchResult instead of the
        // offline overlay.
        if (NetworkUtils.isNetworkAvailable(activity) || appList.size()>0){
            if(offline!=null){
                offline.setVisibility(View.GONE);
            }
            // The token is read from the SystemUserCache singleton at call time, so each page uses
            // the current token. The page size is fixed at 10.
            presenter.getSearchAppList(templateCode, SystemUserCache.getSystemUserCache().token,pageIndex,10,tabCode,searchValue);
        }else{
            if(offline!=null){
                offline.setVisibility(View.VISIBLE);
            }
            if(progressBar!=null){
                progressBar.hide();
            }
        }
    }

    /**
     * One listener serves both the load-failure overlay and the offline overlay, and initViews
     * attaches it to each.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Retry always restarts at page 1. The progress bar stays shown until onSearchResult
            // hides it, or until loadData hides it when no request can be sent.
            pageIndex = 1;
            offline.setVisibility(View.GONE);
            loadlose.setVisibility(View.GONE);
            progressBar.show();
            loadData();
        }
    };

    private void initViews() {

        loadlose.setOnClickListener(retryClickListener);
        offline.setOnClickListener(retryClickListener);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewInside.setLayoutManager(mLinearLayoutManager);

        progressBar.show();
        recyclerViewInside.setAdapter(adapter);
        // Load-more starts disabled. onSearchResult turns it on when a request succeeds, and
        // handleListData then sets it for later pages based on whether they brought items.
        recyclerViewInside.setLoadingMoreEnabled(false);
        recyclerViewInside.setPullRefreshEnabled(true);
        recyclerViewInside.setRefreshHeaderEnabled(true);
        recyclerViewInside.setPullToRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // This drops any end-of-list footer, so a fresh page 1 starts without it.
        recyclerViewInside.removeFooterView();
        loadData();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadData();
    }

    // 处理列表信息，进行数据加载
    private void handleListData(BmHomeTabListData data) {
        List<AppListInfo> content = data.getContent();
        if(appList.size()>=6 && data.getContent() == null){
            View loadOverView = View.inflate(activity, R.layout.loadover, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadOverView.setLayoutParams(layoutParams);
            recyclerViewInside.addFooterView(loadOverView);
        }
        //判断当前是刷新数据 还是 上拉加载更多
        if (pageIndex == 1) {
            appList.clear();
            recyclerViewInside.refreshComplete();
            recyclerViewInside.removeFooterView();
        } else {
            // 加载完毕刷新数据
            recyclerViewInside.loadMoreComplete();
            if(data.getContent() != null && data.getContent().size()>0){
                recyclerViewInside.setLoadingMoreEnabled(true);
            }else{
                recyclerViewInside.setLoadingMoreEnabled(false);
            }
        }
        if (content != null) {
            appList.addAll(content);
        }
        LogUtils.log("搜索内部数据： "+appList.size());

        // 刷新列表数据
        adapter.setData(appList);
        // After a merge, appList can only be empty if this page also brought nothing. So the empty
        // view and status "0" show only when page 1 returns nothing and the list has nothing from
        // before.
        if (appList.size() <= 0 && (data.getContent() == null  || data.getContent().size()<=0)) {
            emptyView.setVisibility(View.VISIBLE);
            notifyResult(title, String.valueOf(0));
        } else {
            notifyResult(title, String.valueOf(1));
            emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * The fields are set before posting, because subscribers receive the fragment itself and read
     * them from it.
     */
    private void notifyResult(String title, String status) {
        reportTitle = title;
        reportStatus = status;
        EventBus.getDefault().post(this); // 通知更新
    }

    /**
     * Progress goes to the adapter only for URLs found in AppCache. The return value is always 0.
     */
    @Override
    public int handleProgress(Object object) {
        AppInfo downloadInfo = (AppInfo) object;
        if (AppCache.isContain(downloadInfo.getDownloadUrl())){
            adapter.updateProgress(downloadInfo);
        }
        return 0;
    }

    @Override
    public void handleState(Object object) {
        AppInfo downloadInfo = (AppInfo) object;
        if (AppCache.isContain(downloadInfo.getDownloadUrl())) {
            adapter.updateStatus(downloadInfo.getDownloadUrl());
        }
    }

    @Override
    public void handleRemove(Object object) {
        // Unlike the two handlers above, removal reaches the adapter without an AppCache check.
        AppInfo downloadInfo = (AppInfo) object;
        adapter.removeStatus(downloadInfo.getDownloadUrl());
    }

    @Override
    public void onSearchResult(BmHomeTabListData data) {
        // The progress bar is hidden before the null check, so it also goes away when the list
        // view is no longer bound.
        if(progressBar!=null)
            progressBar.hide();
        if (recyclerViewInside == null) {
            return;
        }
        if (data.isReqResult()) {// 数据结果回来了
            recyclerViewInside.setLoadingMoreEnabled(true);
            handleListData(data);
        } else {
            // A failed later page takes pageIndex back, so the next load-more asks for the same
            // page again. For example, when page 3 fails, pageIndex returns to 2 and the next
            // onLoadMore requests 3 again.
            if (pageIndex == 1) {
                recyclerViewInside.refreshFailed();
            } else {
                recyclerViewInside.loadMoreFailed();
                pageIndex--;
            }
            notifyResult(title, String.valueOf(0));
            // With nothing to show, the empty view appears. Otherwise the items already loaded
            // stay, and only a network-error toast is shown.
            if (appList.size() <= 0 && (data.getContent() == null  || data.getContent().size()<=0)) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showLong(activity,context.getString(com.pellanix.basecommonlib.R.string.network_err));
            }
        }
    }

    @Override
    public void onGiftLoaded(AppGiftEntity giftEntity) {

    }

    @Override
    public void onCdkLoaded(AppGiftCdk giftCdk) {

    }


    @Override
    public void onFuzzySearch(List<FuzzySearchInfo> results) {
    }

}
