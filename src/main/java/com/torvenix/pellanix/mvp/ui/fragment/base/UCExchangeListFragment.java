/*
 * Shows a paged, pull-to-refresh list of apps, fetched through a list presenter and rendered by
 * UCExchangeAdapter. onCreate reads the arguments set by newInstance, and onViewCreated wires the
 * views, then posts the first loadData call 300 ms later. loadData picks a presenter request from
 * requestType and the current page. Results arrive in onContentLoaded, which merges pages into
 * appList and switches the load-more, footer, empty and error views. Status changes go out on a
 * private EventBus that the adapter shares, and download callbacks are passed on to the adapter by
 * download URL.
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.DownloadUrlHelper;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonContentEntity;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.appinfo.ModelPageEntity;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.data.model.home.BmHomeTabListData;
import com.torvenix.pellanix.mvp.contract.ListContract;
import com.torvenix.pellanix.mvp.presenter.CloudListPresenter;
import com.torvenix.pellanix.component.adapter.AppListAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.UCExchangeAdapter;
import com.torvenix.pellanix.forum.widget.pulltorefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.uc.channelsdk.adhost.b.b_2;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UCExchangeListFragment extends BaseObserverFragment implements ListContract.ListView, PullToRefreshListener {

    private static final String KEY_REQUEST_TITLE = "request_title";
    private static final String KEY_REQUEST_PARAMS = "request_params";
    private static final String KEY_REQUEST_TYPE = "request_type";
    private static final String KEY_ADV_TYPE = "advType";
    private static final String KEY_SEARCH_VALUE = "searchValue";
    /**
     * Items from every page loaded so far; a successful page-1 result clears it, and its size
     * decides between the offline or error views and a toast.
     */
    private List<AppListInfo> appList;
    private ListContract.ListPresenter presenter;
    /**
     * Page of the current or last request, starting at 1; onLoadMore raises it, and a failed
     * load-more lowers it again so the same page is retried.
     */
    private int page = 1;
    private String searchValue;

    @BindView(R.id.id_ptrv_fragment_commonList_recyclerView)
    PullToRefreshRecyclerView recyclerView;
    @BindView(R.id.id_cpb_fragment_commonList_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.rankdetail_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.rankdetail_offline)
    LinearLayout offline;
    @BindView(R.id.id_emptyView)
    LinearLayout emptyView;
    @BindView(R.id.id_emptyView_no_record)
    LinearLayout emptyViewForOthers;

    private AppListAdapter adapter;
    private String requestTitle;
    private String[] requestParams;
    private int requestType;
    private Handler handler = new Handler();
    /**
     * Set by setStatus just before the fragment posts itself on eventBus; the value is "1" for a
     * non-empty type-4 list and "0" for an empty one or any failure.
     */
    public String statusKey;
    public String statusValue;
    /**
     * This is a separate EventBus instance, not the default one, so only objects registered on it
     * (this fragment, and whatever the adapter registers) receive its events.
     */
    private EventBus eventBus;
    private int advType;
    /**
     * Added to the list at most once per view; onDestroyView resets it to null.
     */
    private View loadOverFooter;

    /**
     * loadData reads requestParams by position: types 2 and 3 use two entries, type 5 uses three,
     * and type 6 uses two strings parsed as integers.
     */
    public static UCExchangeListFragment newInstance(String requestTitle, int requestType, int advType, String searchValue, String... requestParams) {
        Bundle args = new Bundle();
        args.putString(KEY_REQUEST_TITLE, requestTitle);
        args.putStringArray(KEY_REQUEST_PARAMS, requestParams);
        args.putInt(KEY_REQUEST_TYPE, requestType);
        args.putInt(KEY_ADV_TYPE,advType);
        args.putString(KEY_SEARCH_VALUE, searchValue);
        UCExchangeListFragment fragment = new UCExchangeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores no advType or searchValue, so onCreate reads advType as 0 and searchValue as null;
     * with requestType 3, no request is ever made.
     */
    public static UCExchangeListFragment newInstanceWithoutAdvType(String requestTitle, int requestType, String... requestParams){
        Bundle args = new Bundle();
        args.putString(KEY_REQUEST_TITLE, requestTitle);
        args.putStringArray(KEY_REQUEST_PARAMS, requestParams);
        args.putInt(KEY_REQUEST_TYPE, requestType);
        UCExchangeListFragment fragment = new UCExchangeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchValue = getArguments().getString(KEY_SEARCH_VALUE);
        requestTitle = getArguments().getString(KEY_REQUEST_TITLE);
        requestParams = getArguments().getStringArray(KEY_REQUEST_PARAMS);
        requestType = getArguments().getInt(KEY_REQUEST_TYPE);
        advType = getArguments().getInt(KEY_ADV_TYPE,0);
        eventBus = new EventBus();
        // eventBus is created before the adapter so both share the same instance.
        adapter = new UCExchangeAdapter(context, requestTitle,eventBus);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row each time the fragment resumes.
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives only DoTask events posted on this fragment's eventBus; the "download" code only
     * logs, and any other code is ignored.
     */
    @Subscribe
    public void doTask(DoTask doTask) {
        switch (doTask.getTaskCode()) {
            case "download":
                LogUtils.log("download over");
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration must happen before any setStatus call, or this fragment would not receive
        // its own posts.
        eventBus.register(this);
        presenter = new CloudListPresenter(this);
        // A fresh list for each view, so a recreated view starts empty and the first response is
        // treated as page 1.
        appList = new ArrayList<>();
        initViews();
        registerUcListener();
        // The first load is delayed 300 ms; onDestroyView removes this callback if the view is
        // gone before it runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        },300);
    }

    private void registerUcListener() {
        // Hands ucDownloadListener to the object returned by b_2.a(); the listener is a field, so
        // it lives as long as the fragment.
        b_2.a().a(ucDownloadListener);
    }

    private void initViews() {
        loadlose.setOnClickListener(reloadListener);
        offline.setOnClickListener(reloadListener);
        progressBar.show();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Load-more stays off until a response reports more than one page.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setRefreshable(true);
        recyclerView.setPullToRefreshListener(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_rank_detail;
    }
    private void loadData() {
        // A request is also sent while offline when items are already shown; for example, with 10
        // items listed and no network, the presenter is still called.
        if (NetworkUtils.isConnected(context)||appList.size()>0) {
            switch (requestType) {
                case 2:
                    presenter.loadList(requestParams[0], requestParams[1], page);
                    break;
                case 3:
                    // With an empty or null search value, no request is made and no callback
                    // follows.
                    if (!TextUtils.isEmpty(searchValue)) {
                        presenter.loadSearchList(requestParams[0], requestParams[1], advType, searchValue, page);
                    }
                    break;
                case 5:
                    presenter.loadCategoryList(requestParams[0], requestParams[1], requestParams[2], page);
                    break;
                case 6:
                    // Integer.parseInt throws NumberFormatException if either parameter is not a
                    // number.
                    presenter.loadAppList(Integer.parseInt(requestParams[0]), Integer.parseInt(requestParams[1]), page, "listapp");
                    break;
                default:
                    break;
            }
        } else {
            // With nothing listed, the offline view appears and its click reloads; with items
            // listed, they stay visible and only a toast is shown.
            if (appList.size() <= 0) {
                offline.setVisibility(View.VISIBLE);
            } else {
                offline.setVisibility(View.GONE);
                ToastUtils.showToast(context, resources.getString(com.pellanix.basecommonlib.R.string.network_err));
            }
        }
    }

    /**
     * Shared by both error views: restarts from page 1, hides both views and shows the progress
     * bar again before loading.
     */
    View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            page = 1;
            offline.setVisibility(View.GONE);
            loadlose.setVisibility(View.GONE);
            progressBar.show();
            loadData();
        }
    };

    @Override
    public void onRefresh() {
        page = 1;
        // The load state is reset before the request so a list that was marked finished can load
        // more again.
        recyclerView.resetLoadState();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; if it fails, onContentLoaded lowers it back.
        page++;
        loadData();
    }

    @Override
    public void onTabListLoaded(BmHomeTabListData entity) {
    }

    @Override
    public void onContentLoaded(CommonContentEntity entity) {
        progressBar.hide();
        if (entity.isRequestSuccess()) {
            // For example, getPages() of 3 turns load-more on here; the branch below turns it off
            // again once page 3 arrives.
            if (entity.getModelPage().getPages() > 1) {
                recyclerView.setLoadingMoreEnabled(true);
            }
            ModelPageEntity modelPageEntity = entity.getModelPage();
            List<AppListInfo> newData = modelPageEntity.getContent();
            // appList is checked before this page's items are added. For example, on page 2 of 2
            // with 10 earlier items, the footer is added. On a page-1 refresh the old items are
            // still counted, and a footer added earlier is never removed.
            if (loadOverFooter == null && appList.size() >= 6 && page == modelPageEntity.getPages()) {
                View view = View.inflate(context, R.layout.loadover, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                recyclerView.addFooterView(view);
                loadOverFooter = view;
            }
            // Page 1 replaces the list and ends the refresh; later pages are appended and end the
            // load-more.
            if (page == 1) {
                appList.clear();
                recyclerView.refreshComplete();
                recyclerView.resetLoadState();
            } else {
                recyclerView.loadMoreComplete();
                if (page == modelPageEntity.getPages())
                    recyclerView.setLoadingMoreEnabled(false);
                else
                    recyclerView.setLoadingMoreEnabled(true);
            }
            appList.addAll(newData);
            // The adapter receives the same list object every time, not a copy.
            adapter.setData(appList);
            // Only type 4 reports a status and uses emptyView; every other type uses
            // emptyViewForOthers and posts nothing on success.
            if (requestType == 4) {
                if (appList.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    setStatus(requestTitle, String.valueOf(0));
                } else {
                    setStatus(requestTitle, String.valueOf(1));
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                if (appList.size() <= 0) {
                    emptyViewForOthers.setVisibility(View.VISIBLE);
                } else {
                    emptyViewForOthers.setVisibility(View.GONE);
                }
            }
        } else {
            //加载失败
            if (page == 1)
                recyclerView.refreshFailed();
            else {
                recyclerView.loadMoreFailed();
                // Lowering the page means the next onLoadMore asks for the same page again.
                page--;
            }
            setStatus(requestTitle, String.valueOf(0));
            // With nothing listed, loadlose appears and its click reloads from page 1; otherwise
            // the list stays and a timeout toast is shown.
            if (appList.size() <= 0) {
                loadlose.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showToastRes(context, R.string.network_connected_timeout);
            }
        }
    }

    @Override
    public void onAppInfoLoaded(BmAppInfo appInfo) {

    }

    @Override
    public int onItemInstalled(Object data) {

        // The callback data is cast to AppInfo, and the adapter is updated only when AppCache
        // already holds its download URL.
        AppInfo appInfo = (AppInfo) data;
        if (AppCache.isContain(appInfo.getDownloadUrl())){
            adapter.updateAppInfo(appInfo);
        }
        // Returns 0 in every case.
        return 0;
    }

    @Override
    public void onItemDownloadStart(Object data) {
        AppInfo appInfo = (AppInfo) data;
        if (AppCache.isContain(appInfo.getDownloadUrl())){
            adapter.onDownloadStarted(appInfo.getDownloadUrl());
        }
    }

    @Override
    public void onItemCancel(Object data) {
        AppInfo appInfo = (AppInfo) data;
        // Unlike install and start, a cancel reaches the adapter without an AppCache check.
        adapter.notifyCancelled(appInfo.getDownloadUrl());
    }

    private void setStatus(String key, String value) {
        statusKey = key;
        statusValue = value;
        // Posts the fragment itself as the event; subscribers read statusKey, statusValue or
        // getRequestTitle from it.
        eventBus.post(UCExchangeListFragment.this);
    }

    public String getRequestTitle() {
        return requestTitle;
    }
    // UC SDK 回调：提示用户并打开UC浏览器下载页
    private b_2.a_2 ucDownloadListener = new b_2.a_2() {
        // Shows a toast, then opens a VIEW intent for the download page, and returns true in every
        // case.
        @Override
        public boolean a(com.uc.channelsdk.adhost.b.a_2 adErrorInfo) {
            ToastUtils.showMessage(context, "已为您推荐UC浏览器下载,\n请先下载UC浏览器");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = null;
            // The configured URL is used only if it is non-empty and matches Patterns.WEB_URL;
            // otherwise the fixed address below is used.
            if (!TextUtils.isEmpty(DownloadUrlHelper.getUcDownloadUrl()) && Patterns.WEB_URL.matcher(DownloadUrlHelper.getUcDownloadUrl()).matches()) {
                content_url = Uri.parse(DownloadUrlHelper.getUcDownloadUrl());
            } else {
                content_url = Uri.parse("http://down2.uc.cn/uclite/down.php?id=245&pub=YOUR_PUBLISHER_ID");
            }
            intent.setData(content_url);
            // startActivity throws ActivityNotFoundException if no installed app handles the VIEW
            // intent.
            startActivity(intent);
            return true;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // A null token removes every pending callback and message, including the delayed first
            // loadData.
            handler.removeCallbacksAndMessages(null);
        }
        if (eventBus != null) {
            eventBus.unregister(this);
        }
        // Cleared so that the next view can add its own load-over footer.
        loadOverFooter = null;
    }
}
