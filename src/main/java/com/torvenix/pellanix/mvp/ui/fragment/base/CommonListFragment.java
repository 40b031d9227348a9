/*
 * Shows one paged list of apps inside a pull-to-refresh layout, choosing the adapter and the
 * server request from the pageCode argument. onCreate reads the arguments stored by one of the
 * newInstance factories and builds the adapter. onViewCreated wires the RecyclerView and refresh
 * layout, then runs loadData after 300 ms, which calls the presenter method that matches pageCode.
 * The answers arrive in onTabListLoaded or onAppInfoLoaded, which replace or extend appList by
 * pageNum, decide whether load-more stays on, and toggle the empty, offline and load-failure
 * views. AppInfo events passed to handleProgress, handleRemove and handleState update adapter rows
 * and the ranking header, while pageNum is shared by refresh (reset to 1), load-more (plus one)
 * and failures (minus one).
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.rx.CallbackSubscriber;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonContentEntity;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.data.model.home.BmHomeModules;
import com.torvenix.pellanix.data.model.home.BmHomeTabListData;
import com.torvenix.pellanix.data.model.home.BmHomeTemplates;
import com.torvenix.pellanix.data.nativeentity.phoneinfo.PhoneInfo;
import com.torvenix.pellanix.mvp.contract.ListContract;
import com.torvenix.pellanix.mvp.presenter.CloudListPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.AppAdapter;
import com.torvenix.pellanix.component.adapter.AppListAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.AppTitleAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.AdvAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.GmAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.ShareAdapter;
import com.torvenix.pellanix.component.view.item.BmRankingItem;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshloadmore.rlm.RlmScrollView;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.DownloadLogger;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.reactivestreams.Publisher;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 公共页面列表
 */
public class CommonListFragment extends BaseObserverFragment implements ListContract.ListView, EasyPermissions.PermissionCallbacks {

    /**
     * The list itself; initRecyclerView gives it a vertical layout manager and the adapter built
     * in onCreate.
     */
    @BindView(R.id.id_ptrv_fragment_commonList_recyclerView)
    PullToRefreshRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.id_emptyView)
    LinearLayout emptyView;
    @BindView(R.id.id_emptyView_no_record)
    LinearLayout emptyViewForOthers;
    @BindView(R.id.id_cpb_fragment_commonList_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.rankdetail_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.rankdetail_offline)
    LinearLayout offline;
    /**
     * initRecyclerView passes this to setupScrollView, which makes it take focus on every touch.
     */
    @BindView(R.id.activity_main_scroll)
    RlmScrollView scrollView;
    /**
     * Bundle keys for the factory arguments; each newInstance stores a different subset, and
     * onCreate reads any missing key as null, 0 or, for pageCode, "".
     */
    private static final String KEY_REQUEST_TITLE = "request_title";  //参数标题
    private static final String KEY_REQUEST_TITLE_TYPE = "request_title_type";  //子类型标题
    private static final String KEY_REQUEST_PARAMS = "request_params";  //参数  (非必传)
    private static final String KEY_REQUEST_TYPE = "request_type";    //类型  (非必传)
    private static final String KEY_SEARCH_VALUE = "searchValue";  //搜索值  (非必传)
    private static final String KEY_ADV_TYPE = "advType";   //模块类型 (非必传)
    private static final String KEY_IS_EXT_ADV = "isExtAdv";  //（非必传）是否扩展模板

    //初始化使用
    private static final String KEY_PAGE_CODE = "pageCode";
    private static final String KEY_CATEGORY_ID = "categoryId";
    private static final String KEY_SPEED_UP = "speedUp";

    private static final int PERMISSION_REQUEST_CODE = 123;
    private String pageCode;
    /**
     * Null when the argument is empty or the text "null"; otherwise parsed from the argument
     * string in onCreate.
     */
    private Long categoryId;
    private String speedUp;

    /**
     * Rows gathered across all loaded pages; recreated in onViewCreated, cleared by any successful
     * page-1 response and extended by later pages.
     */
    private List<AppListInfo> appList;
    /**
     * Set through updateTabStatus to "1" when a requestType 4 list has rows and to "0" when it is
     * empty or a request failed.
     */
    public String tabStatus; //tab列表内容时的状态
    public String tabName;
    private String requestTitle;
    private String requestTitleType;
    /**
     * Positional request values whose meaning depends on pageCode, e.g. tabKaifu reads [0], [1] as
     * an int and [2]; the four-argument factory stores none, so it stays null there.
     */
    private String[] requestParams;
    /**
     * Value 4 selects emptyView plus tab status updates in the load callbacks; any other value
     * uses emptyViewForOthers.
     */
    private int requestType;
    private int advType;  //模块类型
    /**
     * When 1 and advType is 3, handleProgress reports download details for apps with status 2.
     */
    private int isExtAdv; //是否是扩展模板
    private String searchValue;
    private AppListAdapter adapter;
    private AppListInfo appListInfo;
    /**
     * Created only for pageCode "tabTop", so every other list leaves it null, which is why the
     * download handlers check it first.
     */
    private BmRankingItem rankingItem;
    private ListContract.ListPresenter presenter;
    /**
     * Posts the delayed first load; onDestroyView drops its pending callbacks.
     */
    private Handler handler = new Handler();
    /**
     * One-based page index sent with each request.
     */
    private int pageNum = 1; //分页
    /**
     * Sent by the tabKaifu, tabGameType, tabTop, tabGm, tabShare and categoryOrder requests;
     * listApp and tool requests carry no page size.
     */
    private int pageSize = 10; //每页个数
    BmHomeTabListData tabListData;
    /**
     * Holds the template list of the module most recently handled by the onAppInfoLoaded chain.
     */
    private List<BmHomeTemplates> templates;
    private List<AppListInfo> templateApps = new ArrayList<>();
    String[] permissions = {"android.permission.READ_PHONE_STATE"};

    /**
     * Factory that also stores the extended-template flag and a search value; with no pageCode,
     * onCreate reads "" and initAdapter takes its default AdvAdapter branch.
     */
    public static CommonListFragment newInstance(String title, int type, int advType, int isExtAdv, String searchValue, String... params) {
        Bundle args = new Bundle();
        args.putString(KEY_REQUEST_TITLE, title);
        args.putStringArray(KEY_REQUEST_PARAMS, params);
        args.putInt(KEY_REQUEST_TYPE,type);
        args.putInt(KEY_ADV_TYPE, advType);
        args.putInt(KEY_IS_EXT_ADV, isExtAdv);
        args.putString(KEY_SEARCH_VALUE,searchValue);

        CommonListFragment fragment = new CommonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory adding a subtype title; isExtAdv and the search value are not stored and read back
     * as 0 and null.
     */
    public static CommonListFragment newInstance(String title,String titleType,int type, int advType, String... params) {
        Bundle args = new Bundle();
        args.putString(KEY_REQUEST_TITLE, title);
        args.putString(KEY_REQUEST_TITLE_TYPE, titleType);
        args.putStringArray(KEY_REQUEST_PARAMS, params);
        args.putInt(KEY_REQUEST_TYPE,type);
        args.putInt(KEY_ADV_TYPE, advType);

        CommonListFragment fragment = new CommonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for pageCode-driven lists; categoryId travels as text and onCreate parses it with
     * Long.parseLong, so it must hold digits, be empty, null or the word "null", while requestType
     * and advType read back as 0.
     */
    public static CommonListFragment newInstance(String title, String titleType, String pageCode, String categoryId,String... params) {
        Bundle args = new Bundle();
        args.putString(KEY_REQUEST_TITLE, title);
        args.putString(KEY_REQUEST_TITLE_TYPE, titleType);
        args.putString(KEY_PAGE_CODE, pageCode);
        args.putString(KEY_CATEGORY_ID, categoryId);
        args.putStringArray(KEY_REQUEST_PARAMS, params);

        CommonListFragment fragment = new CommonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory that stores no params, leaving requestParams null, so it fits pageCodes whose
     * adapter and request branches read none, such as "listApp" (which uses speedUp) and "tool".
     */
    public static CommonListFragment newInstance(String title,  String pageCode, String categoryId, String speedUp) {
        Bundle args = new Bundle();
        args.putString(KEY_REQUEST_TITLE, title);

        CommonListFragment fragment = new CommonListFragment();
        args.putString(KEY_PAGE_CODE, pageCode);
        args.putString(KEY_CATEGORY_ID, categoryId);
        args.putString(KEY_SPEED_UP, speedUp);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Expects arguments set by a newInstance factory, since getArguments() is dereferenced
     * directly; the presenter receives this fragment as its view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CloudListPresenter(this);
        requestTitle = getArguments().getString(KEY_REQUEST_TITLE);
        requestTitleType = getArguments().getString(KEY_REQUEST_TITLE_TYPE);
        pageCode = getArguments().getString(KEY_PAGE_CODE, "");
        speedUp = getArguments().getString(KEY_SPEED_UP);
        // Example: "42" gives 42L, while "" or "null" gives null; any other non-numeric text would
        // throw NumberFormatException from Long.parseLong.
        if ( !TextUtils.isEmpty(getArguments().getString(KEY_CATEGORY_ID)) &&  !TextUtils.equals("null", getArguments().getString(KEY_CATEGORY_ID)) )
        categoryId = Long.parseLong(getArguments().getString(KEY_CATEGORY_ID));
        else categoryId = null;
        requestParams = getArguments().getStringArray(KEY_REQUEST_PARAMS);
        requestType = getArguments().getInt(KEY_REQUEST_TYPE);
        advType = getArguments().getInt(KEY_ADV_TYPE);
        isExtAdv = getArguments().getInt(KEY_IS_EXT_ADV);
        searchValue = getArguments().getString(KEY_SEARCH_VALUE);
        // Runs last because the adapter choice needs pageCode, requestParams, speedUp and advType
        // already read.
        initAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws every row each time the fragment starts, e.g. when returning from another
        // screen.
        adapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        // pageCode is never null here (the first two newInstance overloads store none, which
        // reads as ""), because a switch on a null String throws NullPointerException. The
        // adapter is built in onCreate so that initRecyclerView can attach it once the view exists.
        switch (pageCode) {
            case "tabKaifu":
                adapter = new AppAdapter(context, requestTitle);
                break;
            case "tabGameType":
                // This branch needs requestParams with at least five entries, as element [4]
                // becomes the adapter extra.
                adapter = new AdvAdapter(context, requestTitle, requestTitleType);
                ((AdvAdapter) adapter).setAdvType(advType);
                ((AdvAdapter) adapter).setExtra(requestParams[4]);
                break;
            case "listApp":
                adapter = new AdvAdapter(context, requestTitle);
                ((AdvAdapter) adapter).setExtra(speedUp);
                break;
            case "tool":
                adapter = new AdvAdapter(context, requestTitle);
                break;
            case "tabTop":
                adapter = new AppTitleAdapter(context, requestTitle, requestTitleType);
                break;
            case "tabGm":
                // Needs at least four requestParams, as element [3] becomes the GmAdapter extra.
                adapter = new GmAdapter(context, requestTitle, requestTitleType);
                ((GmAdapter) adapter).setExtra(requestParams[3]);
                break;
            case "tabShare":
                adapter = new ShareAdapter(context, requestTitle, requestTitleType);
                break;
            case "categoryOrder":
                adapter = new AdvAdapter(context, requestTitle, requestTitleType);
                ((AdvAdapter) adapter).setAdvType(advType);
                break;
            default:
                adapter = new AdvAdapter(context, requestTitle);
                break;
        }
    }

    /**
     * 控件事件
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        // Retry handler shared by the load-failure and offline views: restarts from page 1, hides
        // both overlays and shows the progress bar before loading.
        @Override
        public void onClick(View v) {
            pageNum = 1;
            offline.setVisibility(View.GONE);
            loadlose.setVisibility(View.GONE);
            progressBar.show();
            Flowable.create(new FlowableOnSubscribe<String>() {
                @Override
                public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                    // The 200 ms pause runs on the new thread chosen by subscribeOn, so the main
                    // thread is not blocked; observeOn brings loadData back to the main thread
                    // because it touches views.
                    Thread.sleep(200);
                    emitter.onNext("");
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            refreshData(s);
                        }

                        public void refreshData(String s) {
                            loadData();
                        }
                    });
        }
    };

    /**
     * 事件完成
     */
    @Subscribe
    public void doTask(DoTask doTask) {
        // Handles DoTask events delivered by EventBus; only the "download" code does anything, and
        // it only logs.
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
        // A fresh list per view, with pageNum back at 1, so rows from an earlier view instance are
        // not carried over.
        appList = new ArrayList<>();
        pageNum = 1;
        initRecyclerView();
        // The first request waits 300 ms; onDestroyView removes this callback if the view goes
        // away first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 300);
    }

    private void initRecyclerView() {
        // Both overlays reuse the same retry listener.
        loadlose.setOnClickListener(onClickListener);
        offline.setOnClickListener(onClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        progressBar.show();
        recyclerView.setAdapter(adapter);
        setupScrollView();
        recyclerView.resetLoadMore();
        recyclerView.setOnMeasure(true);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        //取消局部刷新动画
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        //排行榜添加头部
        if (TextUtils.equals(pageCode, "tabTop")) {
            // The ranking header receives the whole appList in onTabListLoaded and download
            // updates in the event handlers.
            rankingItem = new BmRankingItem(getContext());
            recyclerView.addHeaderView(rankingItem);
        }

        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Load-more starts disabled; the first successful page-1 response turns it on, and the
        // end-of-list checks may turn it off again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh restarts from page 1 and resets the load-more state.
                pageNum = 1;
                recyclerView.resetLoadMore();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // A load-more advances one page, and the response then appends to appList.
                pageNum += 1;
                loadData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_rank_detail;
    }


    /**
     * Offline, it rolls back any page increment so the same page is asked for next time, then
     * shows the offline view if nothing is listed yet or a toast if rows exist; online, it sends
     * the request that matches pageCode, and the reply comes back through the ListView callbacks
     * below.
     */
    private void loadData() {
        if (!NetworkUtils.isNetworkConnected(context)) {
            // Example: load-more raised pageNum from 2 to 3, so it drops back to 2 and the next
            // load-more requests page 3 again; page 1 is left as it is.
            if (pageNum > 1) pageNum -= 1;
            if (appList.size() <= 0) {
                progressBar.hide();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                offline.setVisibility(View.VISIBLE);
                if (emptyView != null) emptyView.setVisibility(View.GONE);
                if (emptyViewForOthers != null) emptyViewForOthers.setVisibility(View.GONE);
            } else {
                offline.setVisibility(View.GONE);
                ToastUtils.showToast(context, resources.getString(com.pellanix.basecommonlib.R.string.network_err));
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        } else {
            // Every branch except listApp and tool parses requestParams[1] as an int; tabGm,
            // tabShare and categoryOrder parse requestParams[0] as a long, and tabShare and
            // categoryOrder send the same request.
            switch (pageCode) {
                case "tabKaifu":
                    presenter.requestKaifu(pageCode, SystemUserCache.getSystemUserCache().id, pageNum, pageSize, requestParams[0], Integer.parseInt(requestParams[1]), requestParams[2]);
                    break;
                case "tabGameType":
                    presenter.requestTabList(pageCode, categoryId, SystemUserCache.getSystemUserCache().id, pageNum, pageSize, requestParams[0], Integer.parseInt(requestParams[1]), requestParams[2]);
                    break;
                case "listApp":
                    presenter.requestListApp(pageCode, categoryId,  pageNum);
                    break;
                case "tool":
                    presenter.requestTool(pageCode,  pageNum);
                    break;
                case "tabTop":
                    // With requestParams[0] empty the category goes as null, e.g. params {"", "2",
                    // …} send null and the int 2.
                    presenter.requestTabList(pageCode, !TextUtils.isEmpty(requestParams[0]) ? Long.valueOf(Long.parseLong(requestParams[0])) : null, SystemUserCache.getSystemUserCache().id, pageNum, pageSize, "", Integer.parseInt(requestParams[1]), requestParams[2]);
                    break;
                case "tabGm":
                    presenter.requestTabList(pageCode, Long.valueOf(Long.parseLong(requestParams[0])), SystemUserCache.getSystemUserCache().id, pageNum, pageSize, "", Integer.parseInt(requestParams[1]), requestParams[2]);
                    break;
                case "tabShare":
                    presenter.requestShareList(pageCode, Long.parseLong(requestParams[0]), SystemUserCache.getSystemUserCache().id, pageNum, pageSize, requestParams[3], Integer.parseInt(requestParams[1]), requestParams[2]);
                    break;
                case "categoryOrder":
                    presenter.requestShareList(pageCode, Long.parseLong(requestParams[0]), SystemUserCache.getSystemUserCache().id, pageNum, pageSize, requestParams[3], Integer.parseInt(requestParams[1]), requestParams[2]);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * If READ_PHONE_STATE is held the list is requested with the device id; otherwise the system
     * prompt is shown, and onRequestPermissionsResult hands the answer to EasyPermissions, which
     * calls the granted or denied callback and, on grant, reruns methods annotated with this
     * request code.
     */
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    private void checkPermissionAndLoad() {
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            requestList(true);
        } else {//请求权限
            requestPermissions(permissions, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Gathers device details and sends them with requestParams[0], requestParams[1], pageNum,
     * isExtAdv and advType, so requestParams must hold at least two entries.
     */
    private void requestList(boolean isAuto) {

        int androidSdk = android.os.Build.VERSION.SDK_INT;
        long timestamp = System.currentTimeMillis();
        String mac = NetworkUtils.getPseudoDeviceId();

        PhoneInfo phoneInfo = new PhoneInfo(getContext());  //手机信息
        String imei;
        String ip = null;
        if (NetworkUtils.isWifiConnected(getContext())) {
            ip = phoneInfo.getWifiIp(getContext());
        }
        // Example: with Wi‑Fi off, ip stays null, TextUtils.isEmpty(null) is true, and the local
        // address is used; the isEmpty check runs first, so equals is never called on null.
        if (TextUtils.isEmpty(ip) || ip.equals("0.0.0.0")) {
            ip = phoneInfo.getLocalIpAddress();  //网络ip
        }
        String phoneModel = phoneInfo.getModel();
        // isAuto is true on the paths that hold READ_PHONE_STATE, which getDeviceId needs;
        // otherwise the MAC address takes its place.
        if (isAuto) {
            imei = phoneInfo.getDeviceId();
        } else {
            imei = NetworkUtils.getMacAddress();
        }

        LogUtils.log("imei: " + imei);

        presenter.requestPhoneInfo(requestParams[0], requestParams[1], pageNum, isExtAdv, advType, ip, imei, mac, phoneModel, androidSdk, timestamp);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding here is what makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Granted, so the request can include the device id.
        DownloadLogger.log("autoUpdate", "onPermissionsGranted " + " ");
        //获取权限后加载
        requestList(true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denied, so the request is still sent, with the MAC address instead of the device id.
        DownloadLogger.log("autoUpdate", "onPermissionsDenied " + " ");
        //拒绝权限
        requestList(false);
    }

    /**
     * Casts the event to AppInfo, so any other event type throws ClassCastException; reports
     * download details in the extended template case, then updates the row and ranking header for
     * downloads known to AppCache; the result is 0 on every path.
     */
    @Override
    public int handleProgress(Object event) {

        AppInfo appInfo = (AppInfo) event;

        if(appInfo.getAppstatus()== 2 && isExtAdv==1 && advType==3 ){
            int s = Build.VERSION.SDK_INT;
            long timestamp = System.currentTimeMillis();
            String mac = NetworkUtils.getPseudoDeviceId();

            PhoneInfo phoneInfo = new PhoneInfo(getContext());  //手机信息
            String imei ="";
            String ip = phoneInfo.getWifiIp(getContext());
            if(TextUtils.isEmpty(ip) || ip.equals("0.0.0.0"))
                ip = phoneInfo.getLocalIpAddress();  //网络ip

            // Same rule as requestList: device id only while the phone-state permission is held,
            // the MAC address otherwise.
            if (EasyPermissions.hasPermissions(getContext(), permissions)) {
                imei = phoneInfo.getDeviceId();
            }else{
                imei = NetworkUtils.getMacAddress();
            }
            presenter.requestDownloadInfo(ip, imei, mac, s, appInfo.getApppackagename(), appInfo.getAppMd5(), timestamp);

        }


        // Downloads whose URL AppCache does not hold leave the list untouched.
        if (AppCache.isContain(appInfo.getDownloadUrl())) {
            if (rankingItem != null)
                rankingItem.refreshDownloadButton(appInfo);
            LogUtils.debug(appInfo.getProgress() + "_" + appInfo.getDownloadUrl()+"_appstatus: "+appInfo.getState());
            adapter.updateAppInfo(appInfo);
        }
        return 0;
    }

    @Override
    public void handleRemove(Object event) {
        AppInfo appInfo = (AppInfo) event;

        if (AppCache.isContain(appInfo.getDownloadUrl())) {
            adapter.notifyRemoved(appInfo.getDownloadUrl());
            if (rankingItem != null)
                rankingItem.refreshDownloadButton(appInfo);
        }

    }

    @Override
    public void handleState(Object event) {
        AppInfo appInfo = (AppInfo) event;
        adapter.notifyCancelled(appInfo.getDownloadUrl());
        if (rankingItem != null)
            rankingItem.refreshDownloadButton(appInfo);
    }

    /**
     * Stores the title and status in the public tabName and tabStatus fields, "1" for a list with
     * rows and "0" for an empty or failed one.
     */
    private void updateTabStatus(String tabName, String tabStatus) {
        this.tabName = tabName;
        this.tabStatus = tabStatus;
    }

    /**
     * The title comes from the arguments in onCreate, so it is null before onCreate has run.
     */
    public String getTitle() {
        return requestTitle;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Dropping pending callbacks stops the delayed first load from touching views after
            // they are destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * On success, page 1 replaces appList and later pages append; it then decides whether
     * load-more continues, hands the rows to the adapter and picks the empty view. On failure it
     * ends the spinner and rolls back the page.
     */
    @Override
    public void onTabListLoaded(BmHomeTabListData tabListData) {
        this.tabListData = tabListData;
        //关闭progress
        if (progressBar != null) progressBar.hide();

        if (this.tabListData.isReqResult()) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
            List<AppListInfo> list = tabListData.getContent();
            if (pageNum == 1) {
                refreshLayout.setEnableLoadMore(true);
                appList.clear();
            }
            appList.addAll(list);
            if (TextUtils.equals(pageCode, "tabTop"))
                rankingItem.bindAppList(appList);

            // Example: 12 rows listed and page 3 returns 0, so load-more turns off and a
            // "loadover" footer is added; a page-1 total of 4 rows also turns load-more off, while
            // 15 rows after a 5-row page keep it on.
            if (appList.size() >= 6 && list.size() == 0) {
                refreshLayout.setEnableLoadMore(false);
                //底部
                View footer = View.inflate(context, R.layout.loadover, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                footer.setLayoutParams(params);
                recyclerView.addFooterView(footer);
            } else if (appList.size() < 6) {
                refreshLayout.setEnableLoadMore(false);
            }
            adapter.setData(appList);

            // requestType 4 uses emptyView and records the tab status; other lists use
            // emptyViewForOthers and leave the status alone.
            if (requestType == 4) {
                if (appList.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadMore(false);
                    updateTabStatus(requestTitle, String.valueOf(0));
                } else {
                    updateTabStatus(requestTitle, String.valueOf(1));
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                if (appList.size() <= 0) {
                    emptyViewForOthers.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    if (emptyViewForOthers != null) emptyViewForOthers.setVisibility(View.GONE);
                }
            }

        } else {
            // Example: page 3 fails, pageNum returns to 2, and the next load-more asks for page 3
            // again; the failure view appears only when no rows are listed.
            if (pageNum == 1) {
                if (recyclerView != null) refreshLayout.finishRefresh();
            } else {
                if (recyclerView != null) refreshLayout.finishLoadMore();
                pageNum -= 1;
            }
            updateTabStatus(requestTitle, String.valueOf(0));
            if (appList.size() <= 0) {
                if (loadlose != null) loadlose.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onContentLoaded(CommonContentEntity commonContentEntity) {
    }

    /**
     * Same paging and view rules as onTabListLoaded, but the rows come from flattening modules
     * into templates and each template's data into AppListInfo items. Flowable.just with no
     * subscribeOn runs the whole chain on the calling thread, so appList is complete before the
     * size checks below.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onAppInfoLoaded(BmAppInfo bmAppInfo) {
        //关闭progress
        if (progressBar != null) progressBar.hide();

        if (bmAppInfo.isReqResult()) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
            if (pageNum == 1) {
                refreshLayout.setEnableLoadMore(true);
                appList.clear();
            }

            // When modules are null, nothing below runs: the adapter keeps its old data
            // and the empty views are left unchanged.
            final int sizeBefore = appList.size();
            if (bmAppInfo.getContent().getModules()!=null){
                Flowable.just(bmAppInfo.getContent().getModules())
                        .flatMap(new Function<List<BmHomeModules>, Publisher<BmHomeModules>>() {
                            @Override
                            public Publisher<BmHomeModules> apply(List<BmHomeModules> homeModulesList) throws Exception {
                                return Flowable.fromIterable(homeModulesList);
                            }
                        }).map(new Function<BmHomeModules, List<BmHomeTemplates>>() {
                    @Override
                    public List<BmHomeTemplates> apply(BmHomeModules homeModules) throws Exception {
                        // A module with no templates yields an empty list, so fromIterable is
                        // never handed null.
                        if (homeModules.getTemplates()!= null) {
                            templates = homeModules.getTemplates();
                        }else templates = new ArrayList<>();
                        return templates;
                    }
                }).flatMap(new Function<List<BmHomeTemplates>, Publisher<BmHomeTemplates>>() {
                    @Override
                    public Publisher<BmHomeTemplates> apply(List<BmHomeTemplates> templatesList) throws Exception {
                        return Flowable.fromIterable(templatesList);
                    }
                }).subscribe(new Consumer<BmHomeTemplates>() {
                    @Override
                    public void accept(BmHomeTemplates templates) throws Exception {
                        // templateApps is swapped for each template's data list, so after the
                        // chain it reflects only the last template processed. The end-of-list
                        // check below counts what the whole page added.
                        templateApps.clear();
                        // Templates with null or empty data add no rows.
                        if (templates.getData()!=null && templates.getData().size()>0){
                            templateApps = templates.getData();
                            // Converts the template's data into AppListInfo objects through a JSON
                            // round trip; the TypeToken keeps the generic element type that a
                            // plain class literal would lose.
                            List<AppListInfo> list = convertList(templateApps, new TypeToken<List<AppListInfo>>(){}.getType());
                            appList.addAll(list);
                        }

                    }
                });

                if (appList.size() >= 6 && appList.size() == sizeBefore) {
                    refreshLayout.setEnableLoadMore(false);
                    //底部
                    View footer = View.inflate(context, R.layout.loadover, null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    footer.setLayoutParams(params);
                    recyclerView.addFooterView(footer);
                } else if (appList.size() < 6) {
                    refreshLayout.setEnableLoadMore(false);
                }
                adapter.setData(appList);


                if (requestType == 4) {
                    if (appList.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        refreshLayout.setEnableLoadMore(false);
                        updateTabStatus(requestTitle, String.valueOf(0));
                    } else {
                        updateTabStatus(requestTitle, String.valueOf(1));
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    if (appList.size() <= 0) {
                        emptyViewForOthers.setVisibility(View.VISIBLE);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        if (emptyViewForOthers != null) emptyViewForOthers.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            // Same rollback as onTabListLoaded: page 1 only ends the refresh, later pages also
            // step pageNum back by one.
            if (pageNum == 1) {
                if (recyclerView != null) refreshLayout.finishRefresh();
            } else {
                if (recyclerView != null) refreshLayout.finishLoadMore();
                pageNum -= 1;
            }
            updateTabStatus(requestTitle, String.valueOf(0));
            if (appList.size() <= 0) {
                if (loadlose != null) loadlose.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The scroll view takes focus ahead of its children and asks for it on every touch; returning
     * false leaves the event to the scroll view's own handling, so scrolling still works.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupScrollView() {
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // setOnTouchListener 强制获取焦点
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

    /**
     * Serializes the list to JSON and parses it back as the given type, so the element type of the
     * result is decided by type, not by T; an empty list gives an empty list, and a null list
     * becomes "null", which Gson parses back to null.
     */
    public <T> List<T> convertList(List<T> list, Type type) {
        Gson gson=new Gson();
        return gson.fromJson(gson.toJson(list), type);
    }

}
