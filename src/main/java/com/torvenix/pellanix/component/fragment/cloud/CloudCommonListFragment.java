/*
 * Shows a paged list of apps and picks both the request and the adapter from requestType, which
 * newInstance stores in the arguments and onCreate reads back. onViewCreated creates a bus for
 * each view and, after a 300 ms delay, loadData requests page pageIndex by passing that bus to a
 * commonClient call. onResponse then merges the page into appList and switches the empty, failure
 * and offline panels. Pull-to-refresh, load-more and the two retry panels each reset or step
 * pageIndex and call loadData again. Download progress, state and removal callbacks update
 * matching rows and the ranking header.
 */
package com.torvenix.pellanix.component.fragment.cloud;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;

import com.torvenix.pellanix.rx.BaseSubscriber;
import com.torvenix.pellanix.component.adapter.AppDetailTagAdapter;
import com.torvenix.pellanix.component.adapter.AppListAdapter;
import com.torvenix.pellanix.component.adapter.BaseAppAdapter;
import com.torvenix.pellanix.component.adapter.RankAppAdapter;
import com.torvenix.pellanix.component.adapter.SearchAppAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.view.item.BmRankingItem;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonContentEntity;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.appinfo.ModelPageEntity;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.forum.widget.pulltorefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.R;

import com.torvenix.pellanix.data.nativeentity.phoneinfo.PhoneInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Paged app list whose request and adapter depend on requestType (1 to 6). Results arrive as
 * CommonContentEntity on this fragment's own EventBus, and download callbacks update rows whose
 * URL is in the download cache (AppCache).
 */
public class CloudCommonListFragment extends InjectFragment implements PullToRefreshListener, EasyPermissions.PermissionCallbacks {
    /**
     * Holds the last status set by updateStatus. Listeners on the app's event bus receive this fragment
     * and read lastTitle and lastValue from it, so both are set before the post.
     */
    public String lastTitle;


    public String lastValue;






    /**
     * Argument keys. Any overload that leaves a key out makes onCreate read 0 from getInt and null
     * from getString for it.
     */
    private static final String TITLE_KEY = "request_title";
    private static final String TITLE_TYPE_KEY = "request_title_type";
    private static final String PARAMS_KEY = "request_params";
    private static final String TYPE_KEY = "request_type";
    private static final String SEARCH_VALUE_KEY = "searchValue";
    private static final String ADV_TYPE_KEY = "advType";
    private static final String IS_EXT_ADV_KEY = "isExtAdv";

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
     * Chosen once in onCreate from requestType. For a value outside 1 to 6 no case matches and it
     * stays null.
     */
    private BaseAppAdapter adapter;

    /**
     * Created for each view in onViewCreated and passed to every list request, so responses reach
     * onResponse.
     */
    private EventBus eventBus;

    /**
     * Rows gathered across pages. It is cleared when a page-1 response arrives, so a refresh
     * replaces the rows instead of appending to them.
     */
    private List<AppListInfo> appList;

    private String title;

    private String titleType;

    private String searchValue;

    private int advType;

    private int isExtAdv;

    /**
     * Positional request arguments. Every type reads at least two of them, and types 4 and 5 also
     * read a third.
     */
    private String[] params;

    private int requestType;

    private Handler handler = new Handler();

    /**
     * The 1-based page to request next. Load-more increments it, and failed or offline loads step
     * it back.
     */
    private int pageIndex = 1;

    /**
     * Created only for type 2, which is why the download callbacks check it for null.
     */
    private BmRankingItem rankingItem;

    private AppListInfo selectedApp;

    /**
     * The full form, used when a search value or the extended-ad flag is needed. It does not store
     * titleType, so onCreate reads null for it.
     */
    public static CloudCommonListFragment newInstance(String title, int requestType, int advType, int isExtAdv, String searchValue, String... params) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putStringArray(PARAMS_KEY, params);
        args.putInt(TYPE_KEY, requestType);
        args.putInt(ADV_TYPE_KEY, advType);
        args.putInt(IS_EXT_ADV_KEY, isExtAdv);
        args.putString(SEARCH_VALUE_KEY, searchValue);
        CloudCommonListFragment fragment = new CloudCommonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves isExtAdv, searchValue and titleType unset, so onCreate reads 0, null and null for
     * them.
     */
    public static CloudCommonListFragment newInstance(String title, int requestType, int advType, String... params) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putStringArray(PARAMS_KEY, params);
        args.putInt(TYPE_KEY, requestType);
        args.putInt(ADV_TYPE_KEY, advType);
        CloudCommonListFragment fragment = new CloudCommonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The only overload that stores titleType, which RankAppAdapter and the type-5
     * SearchAppAdapter receive.
     */
    public static CloudCommonListFragment newInstance(String title,String titleType,int requestType, int advType, String... params) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(TITLE_TYPE_KEY, titleType);
        args.putStringArray(PARAMS_KEY, params);
        args.putInt(TYPE_KEY, requestType);
        args.putInt(ADV_TYPE_KEY, advType);
        CloudCommonListFragment fragment = new CloudCommonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Minimal form: advType and isExtAdv read back as 0, so a type-3 list built this way never
     * takes the permission path, which needs advType 3.
     */
    public static CloudCommonListFragment newInstance(String title, int requestType, String... params) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putStringArray(PARAMS_KEY, params);
        args.putInt(TYPE_KEY, requestType);
        CloudCommonListFragment fragment = new CloudCommonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getArguments must not be null, so the fragment has to come from a newInstance overload. The
     * adapter is built here, before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString(TITLE_KEY);
        titleType = getArguments().getString(TITLE_TYPE_KEY);
        params = getArguments().getStringArray(PARAMS_KEY);
        requestType = getArguments().getInt(TYPE_KEY);
        advType = getArguments().getInt(ADV_TYPE_KEY);
        isExtAdv = getArguments().getInt(IS_EXT_ADV_KEY);
        searchValue = getArguments().getString(SEARCH_VALUE_KEY);
        initAdapter();
    }

    /**
     * Types 3 and 4 build the same adapter, and type 5 differs only by also passing titleType. All
     * three search types get advType.
     */
    private void initAdapter() {
        switch (requestType) {
            case 1:
                adapter = new AppListAdapter(context, title, eventBus, commonClient);
                break;
            case 2:
                adapter = new RankAppAdapter(context, title,titleType, eventBus, commonClient);
                break;
            case 3:
                adapter = new SearchAppAdapter(context, title, eventBus, commonClient);
                ((SearchAppAdapter) adapter).setAdvType(advType);
                break;
            case 4:
                adapter = new SearchAppAdapter(context, title, eventBus, commonClient);
                ((SearchAppAdapter) adapter).setAdvType(advType);
                break;
            case 5:
                adapter = new SearchAppAdapter(context, title,titleType, eventBus, commonClient);
                ((SearchAppAdapter) adapter).setAdvType(advType);
                break;
            case 6:
                adapter = new AppDetailTagAdapter(context, title, eventBus, commonClient);
                break;
        }
    }

    /**
     * Only the "download" task code is handled, and only by logging it. Other codes fall through.
     */
    @Subscribe
    public void doTask(DoTask data) {
        switch (data.getTaskCode()) {
            case "download":
                LogUtils.debug("download over");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_rank_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh bus for each view. Registering on it lets onResponse and doTask receive what is
        // posted there, and onDestroyView unregisters it.
        eventBus = new EventBus();
        eventBus.register(this);
        appList = new ArrayList<>();
        initViews();
        // The first load is delayed 300 ms through handler. onDestroyView clears the handler, so a
        // pending load cannot run after the view is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 300);
    }

    /**
     * Redraws every row on each resume, so row state that changed while the fragment was paused is
     * shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    /**
     * Load-more starts disabled, and onResponse turns it on only when the response reports more
     * than one page. The progress bar stays visible until the first response.
     */
    private void initViews() {
        loadlose.setOnClickListener(retryClickListener);
        offline.setOnClickListener(retryClickListener);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        progressBar.show();
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setNoMore(false);
        recyclerView.setPullToRefreshListener(this);
        // Ranking lists get a header item, which onResponse fills with the whole appList.
        if (requestType == 2) {
            rankingItem = new BmRankingItem(getContext());
            recyclerView.addHeaderView(rankingItem);
        }
    }

    /**
     * Shared by the failure panel and the offline panel: it starts over from page 1, hides both
     * panels and shows progress before reloading.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pageIndex = 1;
            offline.setVisibility(View.GONE);
            loadlose.setVisibility(View.GONE);
            progressBar.show();
            // Emits one item after a 200 ms sleep on a new thread and observes it on the main
            // thread, so loadData, which touches views, runs on the UI thread.
            Flowable.create(new FlowableOnSubscribe<String>() {
                @Override
                public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                    Thread.sleep(200);
                    emitter.onNext("");
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<String>() {
                        @Override
                        public void onNext(String o) {
                            reload(o);
                        }

                        public void reload(String s) {
                            loadData();
                        }
                    });

        }
    };

    /**
     * Offline with no rows: marks refresh and load-more as failed and shows the offline panel
     * instead of the empty views. Offline with rows: keeps them, ends the pull or load-more and
     * shows a toast.
     */
    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (appList.size() <= 0) {
                recyclerView.refreshFailed();
                recyclerView.loadMoreFailed();
                offline.setVisibility(View.VISIBLE);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                if (emptyViewForOthers != null) {
                    emptyViewForOthers.setVisibility(View.GONE);
                }
            } else {
                offline.setVisibility(View.GONE);
                recyclerView.refreshFailed();
                recyclerView.loadMoreFailed();
                // Undoes the onLoadMore increment. For example, a failed attempt at page 3 returns
                // pageIndex to 2, so the next load-more asks for page 3 again. Page 1 is never
                // reduced.
                if (pageIndex > 1)
                    pageIndex--;
                ToastUtils.showToast(context, resources.getString(R.string.network_err));
            }
        } else {
            // Each type maps to one client call that carries pageIndex. For any other type no
            // request is sent and the progress bar keeps showing.
            switch (requestType) {
                case 1:
                    commonClient.getOpeningTableAppList(eventBus, params[0], params[1], pageIndex);
                    break;
                case 2:
                    commonClient.getRankAppList(eventBus, params[0], params[1], pageIndex);
                    break;
                case 3:
                    // A non-empty searchValue takes priority over the extended-ad flags. Only
                    // isExtAdv 1 together with advType 3 goes through the permission check, and
                    // every other case uses the plain list call.
                    if (!TextUtils.isEmpty(searchValue)) {
                        commonClient.getSearchWithOutList(eventBus, params[0], params[1],advType, searchValue, pageIndex);
                    } else if (isExtAdv == 1 && advType == 3) {
                        requestPermissionAndLoad();
                    } else {
                        commonClient.getMoreAppList(eventBus, params[0], params[1], pageIndex);
                    }
                    break;
                case 4:
                    commonClient.getSearchAppList(eventBus, params[0], params[1], params[2], pageIndex);
                    break;
                case 5:
                    commonClient.getMenuAppList(eventBus, params[0], params[1], params[2], pageIndex);
                    break;
                case 6:
                    // Both params must parse as integers, or Integer.parseInt throws
                    // NumberFormatException.
                    commonClient.getAppDetailByTag(eventBus, Integer.parseInt(params[0]), Integer.parseInt(params[1]), pageIndex, "listapp");
                    break;
            }
        }
    }

    /**
     * The single permission checked before the type-3 extended request and before install reports.
     */
    String[] readPhonePermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
    };
    /**
     * If the permission is already held, the request goes out at once. Otherwise the system dialog
     * is shown, and onPermissionsGranted or onPermissionsDenied sends the request with or without
     * the real device id.
     */
    @AfterPermissionGranted(123)
    private void requestPermissionAndLoad() {
        if (EasyPermissions.hasPermissions(getContext(), readPhonePermissions)) {
            requestAppList(true);
        } else {
            // Do not have permissions, request them now (through the support fragment, whose
            // result onRequestPermissionsResult hands to EasyPermissions)
            requestPermissions(readPhonePermissions, 123);
        }
    }

    private static final int PERMISSION_REQUEST_CODE = 123;
    /**
     * Sends the extended list request. When permission is missing, the device id falls back to
     * NetworkUtils.getPseudoDeviceId(), so the request still goes out.
     */
    private void requestAppList(boolean permissionsGranted) {
        int api = Build.VERSION.SDK_INT;
        long ts = System.currentTimeMillis();
        String channelParam = NetworkUtils.getMacAddress();

        PhoneInfo phoneInfo = new PhoneInfo(getContext());
        String ip = null;
        if (NetworkUtils.isWifiConnected(getContext())) {
            ip = phoneInfo.getWifiIp(getContext());
        }
        if (TextUtils.isEmpty(ip) || ip.equals("0.0.0.0")) {
            ip = phoneInfo.getLocalIpAddress();
        }
        String phoneModel = phoneInfo.getModel();
        String imei = permissionsGranted ? phoneInfo.getDeviceId() : NetworkUtils.getPseudoDeviceId();
        LogUtils.debug("imei: " + imei);
        // Sends the same paging arguments as the plain type-3 call, plus the extended-ad flags,
        // device details and timestamp.
        commonClient.getMoreAppList(eventBus, params[0], params[1], pageIndex, isExtAdv, advType, ip, imei, channelParam, phoneModel, api, ts);
    }

    /**
     * Forwards the result to EasyPermissions, which calls back onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtil.e("autoUpdate", "onPermissionsGranted  ");
        requestAppList(true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.e("autoUpdate", "onPermissionsDenied  ");
        requestAppList(false);
    }

    @Override
    public void onRefresh() {
        // Old rows stay visible until the page-1 response arrives and onResponse clears appList.
        pageIndex = 1;
        recyclerView.resetState();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request is sent. A failed or offline load steps it back.
        pageIndex++;
        loadData();
    }

    /**
     * In the extended-ad mode (isExtAdv 1, advType 3), status 2 also sends an install report with
     * the package name and MD5. It uses the same IP and device-id fallbacks as requestAppList,
     * except that the Wi-Fi address is tried without first checking for Wi-Fi.
     */
    @Override
    public int handleProgress(Object data) {
        AppInfo appInfo = (AppInfo) data;
        if (appInfo.getAppstatus() == 2
                && isExtAdv == 1 && advType == 3) {
            int api = Build.VERSION.SDK_INT;
            long ts = System.currentTimeMillis();
            String channelParam = NetworkUtils.getMacAddress();

            PhoneInfo phoneInfo = new PhoneInfo(getContext());
            String ip = phoneInfo.getWifiIp(getContext());
            if (TextUtils.isEmpty(ip) || ip.equals("0.0.0.0")) {
                ip = phoneInfo.getLocalIpAddress();
            }
            boolean hasPermission = EasyPermissions.hasPermissions(getContext(), readPhonePermissions);
            String imei = hasPermission ? phoneInfo.getDeviceId() : NetworkUtils.getPseudoDeviceId();
            commonClient.installreport(ip, imei, channelParam, api, appInfo.getApppackagename(), appInfo.getAppMd5(), ts);
        }
        // Only URLs tracked by AppCache update rows. The return value is always 0.
        if (AppCache.isContain(appInfo.getDownloadUrl())) {
            if (rankingItem != null) {
                rankingItem.refreshDownloadButton(appInfo);
            }
            LogUtils.info(LogUtils.TAG, appInfo.getProgress() + "_" + appInfo.getDownloadUrl() + "_appstatus: " + appInfo.getState());
            adapter.updateAppInfo(appInfo);
        }
        return 0;
    }

    /**
     * A state change for a URL held in AppCache is passed to the adapter as a cancellation of that
     * URL.
     */
    @Override
    public void handleState(Object data) {
        AppInfo appInfo = (AppInfo) data;
        if (AppCache.isContain(appInfo.getDownloadUrl())) {
            adapter.notifyCancelled(appInfo.getDownloadUrl());
            if (rankingItem != null) {
                rankingItem.refreshDownloadButton(appInfo);
            }
        }
    }

    @Override
    public void handleRemove(Object data) {
        AppInfo appInfo = (AppInfo) data;
        // Removal skips the AppCache check that progress and cancel apply.
        adapter.notifyRemoved(appInfo.getDownloadUrl());
        if (rankingItem != null) {
            rankingItem.refreshDownloadButton(appInfo);
        }
    }

    /**
     * Runs for every CommonContentEntity posted on this fragment's bus. The progress bar hides on
     * both success and failure.
     */
    @Subscribe
    public void onResponse(CommonContentEntity response) {
        progressBar.hide();
        if (response.isRequestSuccess()) {
            if (response.getModelPage().getPages() > 1) {
                recyclerView.setLoadingMoreEnabled(true);
            }

            ModelPageEntity pageEntity = response.getModelPage();
            List<AppListInfo> list = pageEntity.getContent();
            // The page the response belongs to is taken from pageIndex. For example, with 3 pages,
            // page 2 keeps load-more on and page 3 turns it off.
            if (pageIndex == 1) {
                appList.clear();
                recyclerView.refreshComplete();
                recyclerView.resetState();
            } else {
                recyclerView.loadMoreComplete();
                if(pageIndex == pageEntity.getPages()){
                    recyclerView.setLoadingMoreEnabled(false);
                }else{
                    recyclerView.setLoadingMoreEnabled(true);
                }
            }
            appList.addAll(list);
            // rankingItem exists only for type 2, matching the header added in initViews.
            if(requestType==2){
                rankingItem.bindAppList(appList);
            }
            // Adds one end-of-list footer, and only when at least 6 rows are loaded, the last page
            // has arrived and no footer is present yet. For example, 25 rows over 3 pages get the
            // footer after page 3, while 4 rows on a single page never do.
            if (appList.size() >= 6 && pageIndex == pageEntity.getPages() && recyclerView.getFooterViews().isEmpty()) {
                View loadOverView = View.inflate(context, R.layout.loadover, null);// 设置一个底部
                loadOverView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                recyclerView.addFooterView(loadOverView);
            }
            adapter.setData(appList);
            // Search results (type 4) report "1" for hits and "0" for none to the app's event bus
            // listeners. Other types only toggle emptyViewForOthers.
            if (requestType == 4) {
                if (appList.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    updateStatus(title, String.valueOf(0));
                } else {
                    updateStatus(title, String.valueOf(1));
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
            // A failed page 1 fails the refresh. A failed later page undoes the onLoadMore
            // increment so that page can be retried. Every failure reports "0" for this title.
            if (pageIndex == 1) {
                recyclerView.refreshFailed();
            } else {
                recyclerView.loadMoreFailed();
                pageIndex--;
            }
            updateStatus(title, String.valueOf(0));
            // With no rows the retry panel is shown. With rows, they stay on screen and only a
            // toast appears.
            if (appList.size() <= 0) {
                loadlose.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showToastRes(context, R.string.network_connected_timeout);
            }
        }
    }

    /**
     * Posts on the inherited super.eventBus, not on the per-view bus that carries list responses.
     */
    private void updateStatus(String title, String value) {
        this.lastTitle = title;
        this.lastValue = value;

        super.eventBus.post(this);
    }

    public String getTitle(){
        return title;
    }

    /**
     * Drops any pending delayed first load and unregisters from this view's bus. onViewCreated
     * creates a new bus for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (eventBus != null) {
            eventBus.unregister(this);
        }
    }

}
