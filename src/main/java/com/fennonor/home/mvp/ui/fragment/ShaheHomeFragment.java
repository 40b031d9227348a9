/*
 * Shows a home screen with a pull-to-refresh header (banner plus horizontal MOD recommendations)
 * above a grid of apps added to VirtualCore, with an "add" tile kept at the end of the grid.
 * ModPresenter fills the header through showBanner, showModList and finishRefresh, while the
 * AppListContract presenter fills and changes the grid through showApps, addAppToList,
 * removeAppFromList and the install callbacks. EventBus Message codes and List<AppInfoLite> posts
 * start additions, deletions, reinstalls and leaving edit mode. installedApps holds AppInfo
 * records waiting to finish adding, keyed by package, and is shared by the -3000/-1003 handlers,
 * addAppToMod, addAppToList and onAppInstalled, each of which removes the entry it completes. Grid
 * positions reported by the adapters include one header row, so they are shifted by headerOffset
 * before indexing appList.
 */
package com.fennonor.home.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syvimex.bean.AppData;
import com.syvimex.bean.AppInfoLite;
import com.syvimex.bean.EmptyAppData;
import com.syvimex.bean.PackageAppData;
import com.syvimex.interfaces.VUiKit;
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog;
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs;
import com.fennonor.utils.DialogUtil;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.DataEmptyUtils;
import com.pellanix.basecommonlib.utils.NumberUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.gf.p.Utils;
import com.torvenix.pellanix.data.model.home.BmHomeBannerData;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.CommunityActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.util.ImageUtils;
import com.torvenix.pellanix.utils.JumpUtils;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.torvenix.pellanix.widget.banner.Banner;
import com.torvenix.pellanix.widget.banner.DefaultTransformer;
import event.AppInfoEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.UnInstallAppEvent;
import com.torvenix.downframework.utils.ApkUtils;
import com.torvenix.virtual.client.core.VirtualCore;
import com.fennonor.adapter.base.BaseItemAdapter;
import com.fennonor.interfaces.Callback2;
import com.fennonor.utils.ModManager;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.home.AppListContract;
import com.fennonor.home.HomeDataLoader;
import com.fennonor.home.mvp.contract.ModContract;
import com.fennonor.home.mvp.presenter.ModPresenter;
import com.fennonor.home.mvp.model.entity.AdvAndModEntity;
import com.fennonor.home.mvp.ui.activity.ShaheAppStartActivity;
import com.fennonor.home.mvp.ui.adapter.AppGridAdapter;
import com.fennonor.home.mvp.ui.adapter.ModRecommendAdapter;
import com.fennonor.widgets.AddAppData;
import com.fennonor.widgets.wrapper.HeaderWrapperAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for two presenters at once: grid callbacks come from the AppListContract
 * presenter set through setPresenter, and header data comes from the ModPresenter created in
 * onViewCreated.
 */
public class ShaheHomeFragment extends SyvimexFragment implements AppListContract.View, ModContract.View {

    @BindView(R.id.modLayout)
    LinearLayout modLayout;
    @BindView(R.id.modRecyclerView)
    RecyclerView modRecyclerView;
    /**
     * Looked up from the inflated header view in initHeaderView rather than bound, because the
     * banner lives inside the RecyclerView header and not in the fragment layout.
     */
    private Banner banner;
    @BindView(R.id.modRefreshLayout)
    SmartRefreshLayout modRefreshLayout;

    private AppGridAdapter appAdapter;
    /**
     * Backing list of the grid adapter; every path that rebuilds it (initVirtualList, showApps)
     * appends an AddAppData tile last, and addAppToList inserts at size - 1 so that tile stays at
     * the end.
     */
    private List<AppData> appList;
    private HeaderWrapperAdapter wrapperAdapter;
    private AppListContract.Presenter appListPresenter;
    private ModContract.Presenter modPresenter;
    private List<AppInfoLite> lastAddedApps;
    /**
     * AppInfo records waiting to be added or reinstalled in the virtual space, keyed by package
     * name; an entry is dropped once addAppToList, addAppToMod or onAppInstalled finishes it,
     * which also keeps one package from being queued twice.
     */
    private Map<String, AppInfo> installedApps;
    /**
     * Stay null until the presenter delivers a non-empty list; loadDataIfNeeded uses the null
     * state of both to decide whether header data was ever loaded.
     */
    private List<AdvAndModEntity> modEntities;
    private List<AdvAndModEntity> bannerEntities;

    /**
     * True while the grid shows delete controls; taps on tiles are ignored in this mode and
     * long-press only enters it once.
     */
    private boolean deleteMode = false;
    /**
     * Column count shared by the GridLayoutManager and AppGridAdapter, so both lay out four tiles
     * per row.
     */
    private int spanCount = 4;
    /**
     * Used as a set of package names (key and value are the same string) for apps added or being
     * added; handed to ListAppsActivity when the local app list opens.
     */
    private Map<String, String> xppPkgs = new HashMap();
    /**
     * Counts onAppAdded callbacks in the current batch; reset to 0 when it reaches the size of
     * lastAddedApps.
     */
    private int addedAppCount = 0;
    /**
     * Static so it outlives this fragment instance; the item click clears it and stores only the
     * icon of the tapped app.
     */
    public static ConcurrentHashMap<String, Drawable> iconCache;
    @BindView(R.id.virtual_parent)
    LinearLayout virtualParent;
    @BindView(com.torvenix.forum.R.id.status_bar_fix)
    View stateBarFixer;
    /**
     * Number of header rows in wrapperAdapter (the single banner header); subtracted from adapter
     * positions to index appList and added back when notifying wrapperAdapter.
     */
    private int headerOffset = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_virtualhome;
    }

    @Nullable
    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    public void initData() {
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        stateBarFixer.setBackgroundColor(ContextCompat.getColor(getContext(),
                R.color.color_444444));
        // Gives the spacer view exactly the status bar height so content starts below it.
        stateBarFixer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(getActivity())));
        // EventBus throws if the same subscriber registers twice, so the check guards a second
        // onViewCreated on a retained instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initVirtualList();
        modPresenter = new ModPresenter(this);
        //加载数据
        new HomeDataLoader(this).start();
        installedApps = new HashMap();
        initRefreshAndScroll();
        // Keeps a copy of the bundled asset in Utils.getRootDir(); the copy is refreshed when the
        // file is missing, when its size differs from the asset's available() count, or when
        // reading the asset fails.
        File appfile = new File(Utils.getRootDir(), "app-debug.apk");
        if (appfile.exists()) {
            try {
                InputStream inputStream = getActivity().getApplicationContext().getAssets().open("app-debug.apk");
                long length = inputStream.available();
                inputStream.close();
                if (length != appfile.length()) {
                    Utils.copyFiles(getActivity(), "app-debug.apk", true);
                }
            } catch (IOException e) {
                Utils.copyFiles(getActivity(), "app-debug.apk", true);
                e.printStackTrace();
            }
        } else {
            Utils.copyFiles(getActivity(), "app-debug.apk", true);
        }
    }

    /**
     * Loads header data only if neither banner nor MOD list has been received yet; an empty MOD
     * list leaves modEntities null, so a later call retries. Offline, it shows a network error
     * toast instead, only while attached to an activity.
     */
    public void loadDataIfNeeded() {
        if (modEntities == null && bannerEntities == null) {
            if (BmNetWorkUtils.isNetworkAvailable(getActivity())) {
                if (modPresenter != null) {
                    modPresenter.loadData();
                }
            } else {
                if (getActivity() != null) {
                    ToastUtils.show(getActivity(), getString(com.torvenix.basecommonres.R.string.network_err));
                }
            }
        }
    }

    private void initRefreshAndScroll() {
        modRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            onRefresh(refreshLayout);
        });
        // Pull-to-refresh is allowed only while the first visible child's top is at or below the
        // list's top edge; for example a top of -40 after scrolling down disables it, and an empty
        // list counts as top 0 and enables it.
        virtualRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int top = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                modRefreshLayout.setEnableRefresh(top >= 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Offline, finishRefresh(false) stops the spinner and marks the refresh as failed; online,
     * ModPresenter.loadData is expected to end it through finishRefresh.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (BmNetWorkUtils.isNetworkAvailable(getActivity())) {
            modPresenter.loadData();
        } else {
            modRefreshLayout.finishRefresh(false);
            ToastUtils.show(getActivity(), getString(com.torvenix.basecommonres.R.string.network_err));
        }
    }

    /**
     * Does nothing until initHeaderView has found the banner; each call rebuilds the banner images
     * from bannerEntities and restarts it.
     */
    private void refreshBanner() {
        if (banner != null) {
            banner.setImages(toBannerData(bannerEntities))
                    .setImageLoader(new ImageUtils())
                    .setBannerAnimation(DefaultTransformer.class)
                    .setOnBannerListener((com.torvenix.pellanix.appcenter.widget.banner.OnBannerListener) (int position) -> {
                        onBannerClick(position);
                    }).start();
        }
    }

    /**
     * position indexes bannerEntities directly because toBannerData builds the banner images in
     * the same order, one per entity.
     */
    private void onBannerClick(int position) {
        AdvAndModEntity entity = bannerEntities.get(position);

        // Logs a TCAgent analytics event with the entity name before navigating.
        TCAgent.onEvent(getContext(), getEventPrefix() + "轮播图", entity.getName());
        // Jump types 1 and 4 share the generic jump; type 2 opens an in-app page, type 3 the
        // system URL viewer, and any other type does nothing after logging.
        switch (entity.getJumpType()) {
            case 1:
            case 4:
                JumpUtils.jumpWithType(getContext(), entity.getJumpUrl(), entity.getJumpType(), entity.getName());
                return;
            case 2: {
                // A type 2 URL containing "bbs.home" opens CommunityActivity directly; other type
                // 2 targets go to jumpToPage with title, data id and filter.
                if (entity.getJumpUrl().contains("bbs.home")) {
                    startActivity(new Intent(getContext(), CommunityActivity.class));
                    return;
                }
                JumpUtils.jumpToPage(getContext(), entity.getJumpUrl(),
                        entity.getTitle(), String.valueOf(entity.getDataId()),
                        entity.getFilter());
                return;
            }
            case 3: {// 浏览器打开地址链接
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri1 = Uri.parse(entity.getJumpUrl());
                intent.setData(uri1);
                getContext().startActivity(intent);
                return;
            }
        }
    }

    /**
     * Copies only the image URL into each BmHomeBannerData, keeping list order so click positions
     * map back to bannerEntities.
     */
    private List<BmHomeBannerData> toBannerData(List<AdvAndModEntity> list) {
        int length = list.size();
        List<BmHomeBannerData> bannerList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            BmHomeBannerData data = new BmHomeBannerData();
            data.setImgUrl(list.get(i).getImgUrl());
            bannerList.add(data);
        }
        return bannerList;
    }


    @BindView(R.id.virtualRecyclerView)
    RecyclerView virtualRecyclerView;

    /**
     * Builds the app grid: the list starts with only the add tile, AppGridAdapter is wrapped in
     * HeaderWrapperAdapter, and the header is added before the wrapper is set on the RecyclerView.
     */
    private void initVirtualList() {
        modRefreshLayout.setEnableLoadMore(false);
        //虚拟应用appList
        appList = new ArrayList<>();
        appList.add(new AddAppData(getActivity()));
        virtualRecyclerView.setHasFixedSize(false);
        // Nested scrolling is off so the grid scrolls with the surrounding refresh layout rather
        // than on its own.
        virtualRecyclerView.setNestedScrollingEnabled(false);
        virtualRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        appAdapter = new AppGridAdapter(getActivity(), R.layout.item_launcher_app, appList, spanCount, new Callback2<Integer>() {
            @Override
            public void onResult(Integer object) {
                onDeleteRequest(object);
            }

            // The adapter reports positions that include the header row; subtracting headerOffset
            // turns wrapped position 3 into appList index 2.
            public void onDeleteRequest(Integer position) {
                confirmDelete(position - headerOffset);
            }
        });
        appAdapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Same header shift as deletion; position 1 in the wrapped grid is appList index
                // 0.
                position = position - headerOffset;
                AppData appData = appList.get(position);
                if (appData.isLoading() || deleteMode)
                    return;
                // The notifyItemChanged call uses the appList index, not the wrapped position.
                appAdapter.notifyItemChanged(position);
                if (appData instanceof AddAppData) {
                    openModList();
                } else {
                    // The static cache is created lazily and then cleared, so it only ever holds
                    // the tapped app's icon keyed by its package name.
                    if (iconCache == null)
                        iconCache = new ConcurrentHashMap<>();
                    iconCache.clear();
                    PackageAppData packageAppData = (PackageAppData) appData;
                    iconCache.put(packageAppData.packageName, packageAppData.getIcon());
                    // Launches the app through ShaheAppStartActivity, passing package name and
                    // display name as extras.
                    Intent intent = new Intent(context, ShaheAppStartActivity.class);
                    TCAgent.onEvent(getContext(), getEventPrefix() + " 跳转MOD启动页", packageAppData.getName(getActivity()));
                    intent.putExtra("apk_packageName", packageAppData.packageName);
                    intent.putExtra("apk_name", packageAppData.getName(getActivity()));
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                // The first long-press turns on edit mode for all tiles and broadcasts message
                // code -7001 on EventBus; later long-presses are consumed without effect until
                // code -7000 turns the mode off.
                if (!deleteMode) {
                    deleteMode = true;
                    appAdapter.setEditMode(true);
                    Message message = new Message();
                    message.what = -7001;
                    EventBus.getDefault().post(message);
                    wrapperAdapter.notifyDataSetChanged();
                }
                return true;
            }
        });
        wrapperAdapter = new HeaderWrapperAdapter<>(appAdapter);
       initHeaderView();
        virtualRecyclerView.setAdapter(wrapperAdapter);
    }

    /**
     * Inflates the header holding the banner and the button that opens the local app list, then
     * registers it as the wrapper's only header, which is what headerOffset = 1 assumes.
     */
    private void initHeaderView() {
        View headerView = View.inflate(getActivity(), R.layout.item_virtualhome_head, null);
        banner = headerView.findViewById(R.id.homemain_banner);
        ((TextView) headerView.findViewById(R.id.gotoPhoneapp)).setOnClickListener((v) -> {
            onHeaderButtonClick(v);
        });
        wrapperAdapter.addHeaderView(headerView);
    }

    private void onHeaderButtonClick(View v) {
        openLocalAppList();
    }

    private void openLocalAppList() {
        TCAgent.onEvent(getContext(), getEventPrefix() + " 跳转", "本地列表页");
        // Passes xppPkgs so the list screen receives the packages already added or pending.
        ListAppsActivity.start(getActivity(), xppPkgs);
    }

    /**
     * Opens the MOD picker as a multi-tab indicator page identified by page code "multi-tab-mod".
     */
    private void openModList() {
        TCAgent.onEvent(getContext(), getEventPrefix() + " 跳转", "MOD列表页");
        Intent intent = new Intent(getActivity(), AppCommonIndicatorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.Select_MOD));
        bundle.putString("pageCode", "multi-tab-mod");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * position is already an appList index; any exception while looking up the entry or building
     * the dialog ends the request silently with no dialog.
     */
    private void confirmDelete(int position) {
        try {
            AppData appData = appList.get(position);
            // The confirm_delete string is a format with one placeholder for the app's display
            // name.
            String confirmMessage = String.format(getString(com.torvenix.shahe.R.string.confirm_delete), appData.getName(getActivity()));
            BmDialogs.showWarmPromptDialog(getActivity(), confirmMessage,
                    (BmCommonDialog dialog, int which) -> {
                        onDeleteConfirmed(appData, dialog, which);
                    }).show();
        } catch (Exception e) {

        }
    }

    /**
     * Acts only on dialog button code 3; the entry is cast to PackageAppData, and removal runs
     * through the presenter, the xppPkgs set, ModManager state and the download cache, in that
     * order.
     */
    private void onDeleteConfirmed(AppData appData, BmCommonDialog baseDialog, int which) {
        if (which == 3) {
            TCAgent.onEvent(getActivity(), getEventPrefix(), appData.getName(getActivity()) + "被删除");
            appListPresenter.deleteApp(appData);
            PackageAppData modData = (PackageAppData) appData;
            xppPkgs.remove(modData.packageName);
            ModManager.clearPackage(modData.packageName);
            removeUninstalledApp(modData.packageName);
        }
    }

    /**
     * Removes every cache entry whose package name equals saveName; an empty saveName matches
     * nothing. Each match is marked state -1 and announced by a sticky AppInfoEvent plus an
     * UnInstallAppEvent.
     */
    private void removeUninstalledApp(String saveName) {
        ConcurrentHashMap<Long, AppInfo> appInfos = (ConcurrentHashMap<Long, AppInfo>) AppCache.getAppMap();
        // Iterates over a snapshot of the values, because AppCache.delete can change the live
        // map during the loop.
        List<AppInfo> appInfoList = new ArrayList<>(appInfos.values());
        int total = appInfoList.size();
        for (int i = 0; i < total; i++) {
            AppInfo appInfo = appInfoList.get(i);
            if (!DataEmptyUtils.isEmpty(appInfo)) {
                if (!TextUtils.isEmpty(appInfo.getApppackagename())) {
                    if (!TextUtils.isEmpty(saveName)) {
                        if (appInfo.getApppackagename().equals(saveName)) {
                            AppCache.remove(appInfo);
                            appInfo.setState(-1);
                            EventBus.getDefault().postSticky(new AppInfoEvent(appInfo));
                            EventBus.getDefault().post(new UnInstallAppEvent());
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilt on every non-empty showModList: a new horizontal adapter is created over the fresh
     * modEntities; skipped when the fragment is detached.
     */
    private void initModList() {
        if (getActivity() == null) {
            return;
        }
        modRecyclerView.setHasFixedSize(false);
        modRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        modRecyclerView.setLayoutManager(layoutManager);
        ModRecommendAdapter adapter = new ModRecommendAdapter(getActivity(), R.layout.item_mod_recommend, modEntities);
        adapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Entries without an app record are ignored; otherwise the app id is passed as a
                // string to the detail screen along with the "mod_t" marker.
                AdvAndModEntity item = modEntities.get(position);
                if (item == null || item.getApp() == null) return;

                TCAgent.onEvent(getContext(), getEventPrefix() + " MOD推荐跳转详情页", item.getApp().getName());
                Intent intent = new Intent(getContext(), BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(item.getApp().getId()));
                bundle.putString("mod_t", "mod_t");
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long-press unconsumed for recommendation items.
                return false;
            }
        });
        modRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showApps(List<AppData> viewModels) {
        if (viewModels != null && viewModels.size() > 0) {
            for (int i = 0; i < viewModels.size(); i++) {
                if (viewModels.get(i) instanceof PackageAppData)
                    xppPkgs.put(((PackageAppData) viewModels.get(i)).packageName, ((PackageAppData) viewModels.get(i)).packageName);
            }
        }
        if (getActivity() != null)
            viewModels.add(new AddAppData(getActivity()));
        appList.clear();
        appList.addAll(viewModels);
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppInstalled(AppInfoLite appLite) {
        if (installedApps.containsKey(appLite.packageName)) {
            AppInfo info = installedApps.get(appLite.packageName);
            ModManager.updateModState(getActivity(), appLite.packageName, String.valueOf(info.getAppid()));
            if (info.getAppstatus() == 1) {
                info.setAppstatus(0);
            }
            info.setState(5);
            AppCache.update(info);
            EventBus.getDefault().postSticky(new AppInfoEvent(info));
            installedApps.remove(appLite.packageName);
        }
        xppPkgs.remove(appLite.packageName);
    }

    @Override
    public void addAppToList(AppData appData) {
        boolean updateOnly = false;
        List<AppData> appDataList = appList;
        for (int i = 0; i < appDataList.size(); i++) {
            AppData apkData = appDataList.get(i);
            if (apkData instanceof EmptyAppData) {
                appList.set(i, appData);
                appAdapter.notifyItemChanged(i);
                updateOnly = true;
                break;
            }
        }

        if (!updateOnly) {
            // With appList [A, B, Add] the new app goes to index 2 and the wrapper is told about
            // position 3 because of the header row.
            int position = appList.size() - 1;
            appList.add(position, appData);
            wrapperAdapter.notifyItemInserted(position + headerOffset);
            virtualRecyclerView.smoothScrollToPosition(appAdapter.getItemCount());
            // The cast assumes newly inserted entries are PackageAppData.
            PackageAppData packageAppData = (PackageAppData) appData;
            // A queued package is finished here: it joins ModManager.addedApps, message -6000 is
            // posted, its downloaded APK file is deleted, and the cache record is saved with
            // status 2, state 5 and a timestamp string in iconUrl before the queue entry is
            // removed.
            if (installedApps.containsKey(packageAppData.packageName)) {
                ModManager.addedApps.add(appData);
                Message message = new Message();
                message.what = -6000;
                EventBus.getDefault().post(message);
                AppInfo info = installedApps.get(packageAppData.packageName);
                String savePath = info.getApksavedpath();
                File file = new File(savePath);
                if (file.exists()) {
                    file.delete();
                }
                ModManager.updateModState(getActivity(), packageAppData.packageName, String.valueOf(info.getAppid()));
                info.setAppstatus(2);
                info.setState(5);
                info.setIconUrl("" + System.currentTimeMillis());
                info.setModListId(0L);
                info.setTimeseconds(6L);
                AppCache.save(info);
                AppCache.update(info);
                EventBus.getDefault().postSticky(new AppInfoEvent(info));
                installedApps.remove(packageAppData.packageName);
            } else {
                // Packages added without a queued download only have their mod state refreshed
                // from matching cache records.
                resetModPackage(packageAppData.packageName);
            }
        }
    }

    /**
     * Works on a snapshot of the cache values and refreshes mod state for each record of this
     * package that has app status 2 and state 5.
     */
    private void resetModPackage(String packageName) {
        ConcurrentHashMap<Long, AppInfo> appInfos = (ConcurrentHashMap<Long, AppInfo>) AppCache.getAppMap();
        List<AppInfo> appInfoList = new ArrayList<>(appInfos.values());
        int total = appInfoList.size();
        for (int i = 0; i < total; i++) {
            AppInfo info = appInfoList.get(i);
            if (info.getAppstatus() == 2 && info.getState() == 5 && info.getApppackagename().equals(packageName)) {
                ModManager.updateModState(getActivity(), packageName, String.valueOf(info.getAppid()));
            }
        }
    }

    @Override
    public void removeAppFromList(AppData appData) {
        if (appList.remove(appData)) {
            wrapperAdapter.notifyDataSetChanged();
        }
        if (appList.size() == 1 && appList.get(0) instanceof AddAppData) {
            deleteMode = false;
            appAdapter.setEditMode(false);
        }
    }


    @Override
    public void onAppAdded(AppData appData, String packageName, int userId) {
        TCAgent.onEvent(getActivity(), getEventPrefix() + "添加应用", "《" + appData.getName(getActivity()) + "》");
        addedAppCount++;
        if (lastAddedApps != null && addedAppCount >= lastAddedApps.size()) {
            addedAppCount = 0;
            DialogUtil.dismiss();
            if (getActivity() != null)
                ModManager.notifyAppsAdded(getActivity());
        }
    }

    @Override
    public void setPresenter(AppListContract.Presenter presenter1) {
        appListPresenter = presenter1;
    }

    /**
     * Because EventBus dispatches by erased type, any posted List reaches this method, so an empty
     * list or one holding a non-AppInfoLite element is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAddApplist(List<AppInfoLite> list) {
        if (list == null || list.size() <= 0) {
            return;
        } else {
            for (Object obj : list) {
                if (!(obj instanceof AppInfoLite)) {
                    return;
                }
            }
        }
        // The list becomes the batch that onAppAdded counts against; each package is recorded in
        // xppPkgs and passed to the presenter with its index in the batch.
        lastAddedApps = list;
        DialogUtil.showLoading(getActivity(), getString(com.torvenix.shahe.R.string.addapploading), getString(com.torvenix.shahe.R.string.over));
        for (int i = 0; i < lastAddedApps.size(); i++) {
            AppInfoLite appInfoLite = lastAddedApps.get(i);
            xppPkgs.put(appInfoLite.packageName, appInfoLite.packageName);
            appListPresenter.addApp(null, appInfoLite, i);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAutoAddApp(Message msg) {
        switch (msg.what) {
            case -3000:
                AppInfo appInfoE = (AppInfo) msg.obj;
                // Unless arg1 is also -3000, the package name is read from the saved APK file and
                // written into both the posted record and the cached one.
                if (msg.arg1 != -3000) {
                    AppInfo _appInfo = AppCache.getAppInfo(appInfoE.getAppid());
                    if (_appInfo != null) {
                        String packageName = ApkUtils.getApkPackageName(getActivity(), _appInfo.getApksavedpath());
                        appInfoE.setApppackagename(packageName);
                        _appInfo.setApppackagename(packageName);
                        AppCache.update(_appInfo);
                    }
                }
                // A record with a package name not already queued is queued, becomes a one-item
                // batch for onAppAdded, and is handed to addAppToMod on the UI queue; an already
                // queued package is skipped silently.
                if (appInfoE != null && !TextUtils.isEmpty(appInfoE.getApppackagename()) && !installedApps.containsKey(appInfoE.getApppackagename())) {
                    installedApps.put(appInfoE.getApppackagename(), appInfoE);
                    AppInfoLite appInfoLite = new AppInfoLite(appInfoE.getApppackagename(), appInfoE.getApksavedpath(), false);
                    lastAddedApps = new ArrayList<>();
                    lastAddedApps.add(appInfoLite);
                    xppPkgs.put(appInfoLite.packageName, appInfoLite.packageName);
                    postAddApp(appInfoE, appInfoLite);
                } else {
                    // A record whose APK yields no package name closes the loading dialog and
                    // shows a tip instead of being added.
                    if (TextUtils.isEmpty(appInfoE.getApppackagename())) {
                        DialogUtil.dismiss();
                        ToastUtils.showTip(getContext(), "该游戏不支持添加到MOD,建议添加到手机本地");
                    }
                }
                break;
            case -7000://完成编辑模式
                deleteMode = false;
                appAdapter.setEditMode(false);
                wrapperAdapter.notifyDataSetChanged();
                break;
            case -1002:
                // arg1 == 1 removes one package named in msg.obj; any other arg1 reloads the whole
                // list from the presenter.
                if (msg.arg1 == 1) {
                    String packageName = (String) msg.obj;
                    if (!TextUtils.isEmpty(packageName))
                        removeAppByPackage(packageName);
                } else {
                    appListPresenter.reloadApps();
                }
                break;
            // Reinstalls a tile already in the grid: its record is queued if not present, the tile
            // is removed, a one-item batch is set and the presenter reinstalls with index -1. Only
            // the first matching tile is handled.
            case -1003:
                AppInfo appInfo = (AppInfo) msg.obj;
                if (appInfo == null || TextUtils.isEmpty(appInfo.getApppackagename())) {
                    return;
                }
                int total = appList.size();
                for (int i = 0; i < total; i++) {
                    AppData appData = appList.get(i);
                    if (appData instanceof PackageAppData && appInfo.getApppackagename().equals(((PackageAppData) appData).packageName)) {
                        if (!installedApps.containsKey(appInfo.getApppackagename()))
                            installedApps.put(appInfo.getApppackagename(), appInfo);
                        appList.remove(appData);
                        if (wrapperAdapter != null)
                            wrapperAdapter.notifyDataSetChanged();
                        AppInfoLite appInfoLite = new AppInfoLite(appInfo.getApppackagename(), appInfo.getApksavedpath(), false);
                        lastAddedApps = new ArrayList<>();
                        lastAddedApps.add(appInfoLite);
                        xppPkgs.put(appInfoLite.packageName, appInfoLite.packageName);
                        appListPresenter.reinstallApp(appInfo, appInfoLite, -1);
                        return;
                    }
                }
                break;
            // Deletes an app by package name from a posted AppInfo; when appList is empty a
            // throwaway AppData is built so the presenter still receives a deletion request.
            case -1004:
                AppInfo deletedInfo = (AppInfo) msg.obj;
                if (deletedInfo == null || getActivity() == null)
                    return;
                if (appList == null || appList.size() == 0) {
                    // Placeholder whose name is the package name, with no icon, and which allows
                    // no reorder, deletion, launch or shortcut.
                    AppData appData = new AppData() {
                        @Override
                        public String getName(Context context) {
                            return deletedInfo.getApppackagename();
                        }

                        @Override
                        public Drawable getIcon() {
                            return null;
                        }

                        @Override
                        public boolean isFirstOpen() {
                            return false;
                        }

                        @Override
                        public boolean isLoading() {
                            return false;
                        }

                        @Override
                        public boolean canReorder() {
                            return false;
                        }

                        @Override
                        public boolean canDelete() {
                            return false;
                        }

                        @Override
                        public boolean canLaunch() {
                            return false;
                        }

                        @Override
                        public boolean canCreateShortcut() {
                            return false;
                        }
                    };
                    TCAgent.onEvent(getActivity(), getEventPrefix(), deletedInfo.getAppname() + "被删除");
                    appListPresenter.deleteApp(appData);
                    if (xppPkgs.containsKey(deletedInfo.getApppackagename()))
                        xppPkgs.remove(deletedInfo.getApppackagename());
                    ModManager.clearPackage(deletedInfo.getApppackagename());
                    return;
                }
                // With tiles present, only the first PackageAppData with the same package is
                // deleted; xppPkgs and ModManager state are cleared for it.
                int length = appList.size();
                for (int j = 0; j < length; j++) {
                    AppData appData = appList.get(j);
                    if (appData instanceof PackageAppData && deletedInfo.getApppackagename().equals(((PackageAppData) appData).packageName)) {
                        appListPresenter.deleteApp(appData);
                        if (xppPkgs.containsKey(deletedInfo.getApppackagename()))
                            xppPkgs.remove(deletedInfo.getApppackagename());
                        ModManager.clearPackage(deletedInfo.getApppackagename());
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Walks from the end so removing entry i would not shift the indices still to visit; each
     * matching tile is deleted through the presenter and dropped from xppPkgs.
     */
    private void removeAppByPackage(String packageName) {
        int total = appList.size();
        for (int i = total - 1; i >= 0; i--) {
            AppData appData = appList.get(i);
            if (!(appData instanceof PackageAppData))
                continue;
            PackageAppData packageAppData = (PackageAppData) appData;
            if (packageAppData.packageName.equals(packageName)) {
                appListPresenter.deleteApp(appData);
                xppPkgs.remove(packageAppData.packageName);
                // The id stored by ModManager is parsed as a long, falling back to -10 when it is
                // not a number, and used to find and drop the cached download record, marked state
                // -1.
                String saveName = ModManager.getAppId(packageAppData.packageName);
                if (!TextUtils.isEmpty(saveName)) {
                    ModManager.clearPackage(packageAppData.packageName);
                    AppInfo appInfo = AppCache.getAppInfo(NumberUtils.parseLong(saveName, -10L));
                    if (appInfo == null)
                        return;
                    AppCache.remove(appInfo);
                    appInfo.setState(-1);
                    EventBus.getDefault().postSticky(new AppInfoEvent(appInfo));
                }
            }
        }
    }

    /**
     * Defers the add to the next VUiKit post instead of running it inside the EventBus handler.
     */
    private void postAddApp(AppInfo uniqueAppInfo, AppInfoLite appInfoLite) {
        VUiKit.post(() -> {
            addAppToMod(appInfoLite, uniqueAppInfo);
        });
    }

    /**
     * If VirtualCore already has the package for user 0, no install happens: a queued record is
     * marked status 2 and state 5, the cached copy's status is synced, and a sticky event plus
     * message -6000 are posted. Otherwise the presenter adds it with index -1; exceptions are
     * swallowed.
     */
    private void addAppToMod(AppInfoLite appInfoLite, AppInfo appInfo) {
        try {
            if (VirtualCore.get().getInstalledAppInfo(appInfoLite.packageName, 0) != null) {
                DialogUtil.dismiss();
                // An installed package that is not queued only closes the dialog.
                if (!installedApps.containsKey(appInfoLite.packageName))
                    return;
                AppInfo _appInfo = installedApps.get(appInfoLite.packageName);
                _appInfo.setAppstatus(2);
                _appInfo.setState(5);
                AppInfo appInfoX = AppCache.getAppInfo(_appInfo.getAppid());
                if (appInfoX != null) {
                    appInfoX.setAppstatus(2);
                    AppCache.update(appInfoX);
                }
                EventBus.getDefault().postSticky(new AppInfoEvent(_appInfo));
                Message message = new Message();
                message.what = -6000;
                EventBus.getDefault().post(message);
                installedApps.remove(appInfoLite.packageName);
            } else {
                appListPresenter.addApp(appInfo, appInfoLite, -1);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        // Closes any loading dialog still showing before the view goes away.
        DialogUtil.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, pairing with the guarded registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showBanner(List<AdvAndModEntity> list) {
        if (list == null || list.size() == 0)
            return;
        bannerEntities = new ArrayList<>();
        bannerEntities.addAll(list);
        refreshBanner();
    }

    @Override
    public void showModList(List<AdvAndModEntity> list) {
        if (list == null || list.size() == 0) {
            modLayout.setVisibility(View.GONE);
            return;
        }
        modEntities = new ArrayList<>();
        modEntities.addAll(list);
        initModList();
        modLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishRefresh() {
        if (modRefreshLayout != null) {
            modRefreshLayout.finishRefresh();
        }
    }

    /**
     * Shared prefix for every TCAgent event name sent from this screen.
     */
    private String getEventPrefix() {
        return "MOD管理器-首页";
    }
}
