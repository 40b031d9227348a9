/*
 * Shows one paged list of apps in a pull-to-refresh recycler view, picking both its adapter and
 * its presenter request from the integer request type in its arguments. onCreate reads the
 * arguments and builds the adapter. onViewCreated creates the presenter and the list, then
 * schedules the first load 300 ms later. loadData either calls the presenter or shows the offline
 * view, and the presenter's reply arrives in onContentLoaded, which merges each page into appList
 * and switches between the failure, empty and loaded views. The shared page counter is raised by
 * load-more, reset by refresh and retry, and stepped back when a later page fails, while download
 * callbacks push progress into the adapter and the optional ranking header.
 */
package com.torvenix.pellanix.mvp.ui.fragment.cloud;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.LogUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.pellanix.forum.utils.ForumLogger;
import com.torvenix.pellanix.common.BaseSubscriber;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonContentEntity;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.appinfo.ModelPageEntity;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.data.model.home.BmHomeTabListData;
import com.torvenix.pellanix.data.model.home.PhoneInfo;
import com.torvenix.pellanix.mvp.contract.ListContract;
import com.torvenix.pellanix.mvp.presenter.CloudListPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.ListAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.AppListAdapter2;
import com.torvenix.pellanix.mvp.ui.adapter.AppAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.AppTitleAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.AdvAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.torvenix.pellanix.mvp.ui.view.item.BmRankingItem;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.forum.widget.pulltorefresh.PullToRefreshListener;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.DownloadLogger;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's list view, as the pull-to-refresh listener and as the receiver of the
 * phone-state permission results.
 */
public class CloudCommonListFragment extends BaseObserverFragment implements ListContract.ListView, PullToRefreshListener,EasyPermissions.PermissionCallbacks  {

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

    /**
     * Bundle keys shared by the factory methods and onCreate; a key left out of the bundle reads
     * back as null for strings and 0 for ints.
     */
    private static final String KEY_REQUEST_TITLE = "request_title";
    private static final String KEY_REQUEST_TITLE_TYPE = "request_title_type";
    private static final String KEY_REQUEST_PARAMS = "request_params";
    private static final String KEY_REQUEST_TYPE = "request_type";
    private static final String KEY_SEARCH_VALUE = "searchValue";
    private static final String KEY_ADV_TYPE = "advType";
    private static final String KEY_IS_EXT_ADV = "isExtAdv";

    private static final int REQUEST_CODE_PHONE_PERMISSION=123;

    /**
     * Built in initAdapter from requestType and stays null for any request type outside 1 to 6.
     */
    private AppListAdapter2 adapter;
    /**
     * Holds every page received since the last page-1 reply; a new empty list is made for each
     * created view.
     */
    private List<AppListInfo> appList;
    private ListContract.ListPresenter presenter;
    private String title;
    private String titleType;
    private String[] requestParams;
    /**
     * Chooses both the adapter in initAdapter and the presenter call in loadData; types 1 and 4
     * get an adapter, but loadData sends no request for them.
     */
    private int requestType;
    private int advType;
    /**
     * Only isExtAdv 1 together with advType 3 turns on the device-info list request and the
     * download reports.
     */
    private int isExtAdv;
    private String searchValue;
    private BmRankingItem rankingItem;
    private Handler handler = new Handler();
    /**
     * Public values set just before reportStatus posts this fragment, so whoever receives the post
     * can read the title and the status.
     */
    public String reportedTitle;
    public String reportedStatus;
    private EventBus eventBus;
    /**
     * 1-based number of the page being requested or last loaded.
     */
    private int page = 1;
    private AppListInfo selectedApp;

    /**
     * Shared by the offline and load-failure views: it goes back to page 1, hides both views and
     * shows the progress bar before reloading.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            page = 1;
            offline.setVisibility(View.GONE);
            loadlose.setVisibility(View.GONE);
            progressBar.show();
            //延迟200ms后在主线程重新加载
            Flowable.create(new FlowableOnSubscribe<String>() {
                @Override
                public void subscribe(FlowableEmitter<String> e) throws Exception {
                    // The sleep runs on a new thread, so the UI is not blocked, and the item is
                    // observed on the main thread, where loadData touches views.
                    Thread.sleep(200);
                    // Exactly one item is emitted, so each click triggers exactly one loadData.
                    e.onNext("");
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<String>() {
                @Override
                public void onNext(String params) {
                    loadData();
                }
            });
        }
    };

    /**
     * This is the only factory that sets the search value and isExtAdv, so only fragments built
     * here can take the search or device-info paths of type 3.
     */
    public static CloudCommonListFragment newInstanceWithSearch(String title,int requestType,int advType,
                                                                int isExtAdv,String searchValue, String... requestParams) {
        Bundle args = new Bundle();
        args.putString(KEY_REQUEST_TITLE, title);
        args.putStringArray(KEY_REQUEST_PARAMS, requestParams);
        args.putInt(KEY_REQUEST_TYPE, requestType);
        args.putInt(KEY_ADV_TYPE, advType);
        args.putInt(KEY_IS_EXT_ADV, isExtAdv);
        args.putString(KEY_SEARCH_VALUE, searchValue);
        CloudCommonListFragment fragment = new CloudCommonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Title type, search value and isExtAdv are left unset and read back as null, null and 0.
     */
    public static CloudCommonListFragment newInstanceWithAdvType(String title,int requestType,int advType, String... requestParams) {
        Bundle args = new Bundle();
        args.putString(KEY_REQUEST_TITLE, title);
        args.putStringArray(KEY_REQUEST_PARAMS, requestParams);
        args.putInt(KEY_REQUEST_TYPE, requestType);
        args.putInt(KEY_ADV_TYPE, advType);
        CloudCommonListFragment fragment = new CloudCommonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the title type used by the type 2 and type 5 adapters; search value and isExtAdv stay
     * unset.
     */
    public static CloudCommonListFragment newInstanceWithTitleType(String title, String titleType, int requestType,
                                                                   int advType, String... requestParams) {
        Bundle args = new Bundle();
        args.putString(KEY_REQUEST_TITLE, title);
        args.putString(KEY_REQUEST_TITLE_TYPE, titleType);
        args.putStringArray(KEY_REQUEST_PARAMS, requestParams);
        args.putInt(KEY_REQUEST_TYPE, requestType);
        args.putInt(KEY_ADV_TYPE, advType);
        CloudCommonListFragment fragment = new CloudCommonListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * advType and isExtAdv read back as 0, and title type and search value as null.
     */
    public static CloudCommonListFragment newInstance(String title, int requestType,
                                                      String... requestParams) {
        Bundle args = new Bundle();
        args.putString(KEY_REQUEST_TITLE, title);
        args.putStringArray(KEY_REQUEST_PARAMS, requestParams);
        args.putInt(KEY_REQUEST_TYPE, requestType);
        CloudCommonListFragment fragment = new CloudCommonListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments from one of the factories, because without them getArguments() returns
        // null here.
        title = getArguments().getString(KEY_REQUEST_TITLE);
        titleType = getArguments().getString(KEY_REQUEST_TITLE_TYPE);
        requestParams = getArguments().getStringArray(KEY_REQUEST_PARAMS);
        requestType = getArguments().getInt(KEY_REQUEST_TYPE);
        advType = getArguments().getInt(KEY_ADV_TYPE);
        isExtAdv = getArguments().getInt(KEY_IS_EXT_ADV);
        searchValue = getArguments().getString(KEY_SEARCH_VALUE);
        // The adapter is built before the view exists, so initRecyclerView can attach it straight
        // away.
        initAdapter();
    }

    private void initAdapter() {
        // Types 3 and 4 share the two-argument AdvAdapter and type 5 adds the title type; all
        // three AdvAdapter cases receive advType.
        switch (requestType) {
            case 1:
                adapter = new AppAdapter(context,title);
                break;
            case 2:
                adapter = new AppTitleAdapter(context,title,titleType);
                break;
            case 3:
            case 4:
                adapter = new AdvAdapter(context,title);
                ((AdvAdapter)adapter).setAdvType(advType);
                break;
            case 5:
                adapter = new AdvAdapter(context,title,titleType);
                ((AdvAdapter)adapter).setAdvType(advType);
                break;
            case 6:
                adapter=new ListAdapter(context,title);
                break;
        }
    }
    /**
     * Receives DoTask events from the fragment's own bus; the "download" code only writes a log
     * line.
     */
    @Subscribe
    public void doTask(DoTask doTask){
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
        // A fresh bus for each view, with this instance subscribed to it. It is unregistered in
        // onDestroyView.
        eventBus = new EventBus();
        eventBus.register(this);
        // A new presenter is created for each view, with this fragment as its view.
        presenter = new CloudListPresenter(this);
        appList = new ArrayList<>();
        initRecyclerView();
        // The first load waits 300 ms on the main looper, and onDestroyView removes the pending
        // load if the view goes away first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 300);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row each time the fragment resumes.
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        // Both failure views retry through the same listener.
        loadlose.setOnClickListener(retryClickListener);
        offline.setOnClickListener(retryClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        progressBar.show();
        recyclerView.setAdapter(adapter);
        // Load-more starts off; onContentLoaded turns it on once the server reports more than one
        // page.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setFooterEnabled(false);
        recyclerView.setPullToRefreshListener(this);
        //添加自定义头部
        if (requestType == 2) {
            // Only ranking lists (type 2) get this header, and onContentLoaded calls it without a
            // null check for that type.
            rankingItem = new BmRankingItem(getContext());
            recyclerView.addHeaderView(rankingItem);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_rank_detail;
    }

    private void loadData() {
        // With no connection nothing is requested. A non-empty list keeps its rows and shows a
        // toast, while an empty list shows the offline view and hides both empty views.
        if (!NetworkUtils.isNetworkConnected(context)) {
            if (appList.size() > 0) {
                offline.setVisibility(View.GONE);
                recyclerView.refreshFail();
                recyclerView.loadMoreFail();
                // Undoes the increment from onLoadMore so that the next attempt asks for the same
                // page; for example, a failed page 3 goes back to 2.
                if (page > 1)
                    page--;
                ToastUtils.show(context, appContext.getString(com.pellanix.basecommonlib.R.string.network_err));
            }
            else{
                recyclerView.refreshFail();
                recyclerView.loadMoreFail();
                offline.setVisibility(View.VISIBLE);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                if (emptyViewForOthers != null) {
                    emptyViewForOthers.setVisibility(View.GONE);
                }
            }
            return;
        }
        switch (requestType) {
            case 1:
                break;
            case 2:
                // Ranking request; requestParams must hold at least two entries.
                presenter.getRankList(requestParams[0], requestParams[1], page);
                break;
            case 3:
                // A non-empty search value takes priority. Otherwise only isExtAdv 1 with advType
                // 3 goes on to the permission check, and any other type 3 list sends no request.
                if (!TextUtils.isEmpty(searchValue))
                    presenter.getSearchList(requestParams[0], requestParams[1], advType,searchValue, page);
                else if (isExtAdv == 1 && advType == 3) {
                    //需要进行参数提交
                    requestPhoneStatePermission();
                }
                break;
            case 5:
                // Needs at least three request params.
                presenter.getTypedList(requestParams[0], requestParams[1],requestParams[2], page);
                break;
            case 6:
                // The first two params must parse as integers, or parseInt throws
                // NumberFormatException.
                presenter.getAppList(Integer.parseInt(requestParams[0]),Integer.parseInt(requestParams[1]), page,"listapp");
                break;
            default:
                break;
        }
    }
    /**
     * The annotation makes EasyPermissions run this method again once the permissions under this
     * request code have been granted.
     */
    @AfterPermissionGranted(REQUEST_CODE_PHONE_PERMISSION)
    private void requestPhoneStatePermission() {
        if (EasyPermissions.hasPermissions(getContext(), phonePermissions)) {
            // Already have permission, do the thing
            sendListRequest(true);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.request_auto_imei_permission),
                    REQUEST_CODE_PHONE_PERMISSION, phonePermissions);
        }
    }

    /**
     * Collects SDK level, time, MAC, IP, model and a device ID, then asks the presenter for the
     * external ad list. A status of true reads the ID from PhoneInfo, and false uses the pseudo ID
     * from NetworkUtils.
     */
    private void sendListRequest(boolean status) {
        int osvc = Build.VERSION.SDK_INT;
        long clientTime = System.currentTimeMillis();
        String mac = NetworkUtils.getMacAddress();
        PhoneInfo phoneInfo = new PhoneInfo(getContext());
        String ip = null;
        if (NetworkUtils.isWifiConnected(getContext())) {
            ip = phoneInfo.getWifiIp(getContext());
        }
        if (TextUtils.isEmpty(ip) || ip.equals("0.0.0.0"))
            ip = phoneInfo.getLocalIpAddress();
        String model = phoneInfo.getModel();
        String imei = null;
        if(status)
            imei = phoneInfo.getDeviceId(getContext());
        else
            imei = NetworkUtils.getPseudoDeviceId();

        LogUtils.log("imei: "+ imei);
        presenter.getExtAdvList(
                requestParams[0],requestParams[1], page,
                isExtAdv, advType,ip, imei, mac, model, osvc, clientTime);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so that EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        DownloadLogger.log("autoUpdate", "onPermissionsGranted  ");
        sendListRequest(true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        DownloadLogger.log("autoUpdate", "onPermissionsDenied  ");
        sendListRequest(false);
    }


    @Override
    public void onRefresh() {
        // Resetting to page 1 makes onContentLoaded replace appList instead of appending to it.
        page = 1;
        recyclerView.resetFooter();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; loadData or onContentLoaded lowers it again if that page
        // fails.
        page++;
        loadData();
    }

    @Override
    public int onDownloadProgress(Object app) {
        AppInfo appInfo = (AppInfo) app;
        // On an external ad list, status 2 sends a download report with the same device details as
        // sendListRequest. Here the Wi-Fi IP is tried without checking the connection, and the ID
        // depends on whether the permission is held right now.
        if(appInfo.getAppstatus()==2
                && isExtAdv == 1 && advType == 3){
            int osvc = Build.VERSION.SDK_INT;
            long clientTime = System.currentTimeMillis();
            String mac = NetworkUtils.getMacAddress();
            PhoneInfo phoneInfo = new PhoneInfo(getContext());
            String ip = phoneInfo.getWifiIp(getContext());
            if (TextUtils.isEmpty(ip) || ip.equals("0.0.0.0")) {
                ip = phoneInfo.getLocalIpAddress();
            }
            String imei = null;
            if (EasyPermissions.hasPermissions(getContext(), phonePermissions)) {
                imei = phoneInfo.getDeviceId(getContext());
            }
            else {
                imei = NetworkUtils.getPseudoDeviceId();
            }
            presenter.reportDownload(ip, imei, mac, osvc, appInfo.getApppackagename(),
                    appInfo.getAppMd5(),clientTime);
        }
        // Only downloads known to AppCache update the header and the adapter; the method returns 0
        // in every case.
        if(AppCache.isContain(appInfo.getDownloadUrl())){
            if(rankingItem!=null){
                rankingItem.updateAppInfo(appInfo);
            }
            ForumLogger.d(appInfo.getProgress()+"_"+appInfo.getDownloadUrl()+"_appstatus: "+appInfo.getState());
            adapter.updateAppInfo(appInfo);

        }
        return 0;
    }

    @Override
    public void onDownloadCompleted(Object downloadComplete) {
        AppInfo appInfo = (AppInfo) downloadComplete;
        // Completion, like progress, is applied only to downloads that AppCache contains.
        if(AppCache.isContain(appInfo.getDownloadUrl())){
            adapter.refreshCompleted(appInfo.getDownloadUrl());
            if(rankingItem!=null){
                rankingItem.updateAppInfo(appInfo);
            }
        }

    }

    @Override
    public void onDownloadCancelled(Object downloadCancel) {
        AppInfo appInfo = (AppInfo) downloadCancel;
        // Cancellation is applied without the AppCache check.
        adapter.refreshCancelled(appInfo.getDownloadUrl());
        if(rankingItem!=null){
            rankingItem.updateAppInfo(appInfo);
        }
    }

    /**
     * Phone-state permission that both the list request and the download report depend on for the
     * real device ID.
     */
    String [] phonePermissions= {"android.permission.READ_PHONE_STATE"};
    //通过eventBus发送标题和加载状态
    private void reportStatus(String reportedTitle,String reportedStatus){
        // The whole fragment is posted on the default EventBus, not on the private bus registered
        // in onViewCreated.
        this.reportedTitle = reportedTitle;
        this.reportedStatus = reportedStatus;
        EventBus.getDefault().post(this);
    }
    public String getTitle(){
        return title;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending first load so that it cannot touch views after they are gone, then
        // unregisters from the private bus to match the register in onViewCreated.
        if(handler!=null)
            handler.removeCallbacksAndMessages(null);
        if(eventBus!=null)
            eventBus.unregister(this);
    }

    @Override
    public void onTabListLoaded(BmHomeTabListData modelEntity) {

    }

    @Override
    public void onContentLoaded(CommonContentEntity commonContentEntity) {
        // The spinner is hidden on both success and failure.
        progressBar.hide();
        if (commonContentEntity.isRequestSuccess()) {
            // A page count above 1 enables load-more; for example, pages = 3 turns it on after
            // page 1 arrives.
            if (commonContentEntity.getModelPage().getPages() > 1)
                recyclerView.setLoadingMoreEnabled(true);
            ModelPageEntity pageEntity = commonContentEntity.getModelPage();
            List<AppListInfo> tempData = pageEntity.getContent();
            // Page 1 replaces the list. Later pages append and switch load-more off once page
            // equals the page count, for example page 3 of 3.
            if (page == 1) {
                appList.clear();
                recyclerView.refreshComplete();
                recyclerView.resetFooter();
            } else {
                recyclerView.loadMoreComplete();
                if (page == pageEntity.getPages()) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }


            }
            appList.addAll(tempData);
            if (requestType == 2) {
                // For type 2, initRecyclerView has already created the header, and it receives the
                // whole accumulated list.
                rankingItem.setData(appList);
            }
            //已到最后一页时添加底部提示
            if (appList.size() >= 6 && page == pageEntity.getPages() && recyclerView.getFooterViews().isEmpty()) {
                View h = View.inflate(context, R.layout.loadover, null);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                h.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                recyclerView.addFooterView(h);
            }
            adapter.setData(appList);
            // Only type 4 reports a load status and uses emptyView, with "0" for an empty list and
            // "1" otherwise; every other type toggles emptyViewForOthers.
            if (requestType == 4) {
                if (appList.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    reportStatus(title,String.valueOf(0));
                } else {
                    reportStatus(title,String.valueOf(1));
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                if (appList.size() <= 0) {
                    emptyViewForOthers.setVisibility(View.VISIBLE);
                }else {
                    emptyViewForOthers.setVisibility(View.GONE);
                }
            }

        } else {
            // On failure, page 1 ends the refresh, while a later page ends load-more and steps
            // page back so that a retry asks for it again.
            if (page == 1)
                recyclerView.refreshFail();
            else {
                recyclerView.loadMoreFail();
                page--;
            }
            // Status "0" is reported on every failure, whatever the request type.
            reportStatus(title,String.valueOf(0));
            // The full failure view replaces only an empty list; otherwise the loaded rows stay
            // and a timeout toast is shown.
            if (appList.size() <= 0) {
                loadlose.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.show(context, R.string.network_connected_timeout);
            }

        }
    }

    @Override
    public void onAppInfoLoaded(BmAppInfo appInfo) {

    }

}
