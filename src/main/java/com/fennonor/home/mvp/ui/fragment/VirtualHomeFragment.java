/*
 * Home screen that shows a banner header, a horizontal row of recommended entries and a grid of
 * apps added to the virtual environment. AppPresenter (dataLoader) fetches the banner and
 * recommendation lists and reports back through onBannerLoaded, onModLoaded and onRefreshFinished.
 * The HomeContract presenter adds, deletes and reloads grid apps and answers through onAppsLoaded,
 * onAppAdded, onAppRemoved, onAddAppProgress and onAppUninstalled. EventBus lists and Message
 * codes start batch adds, single adds from finished downloads, removals, edit-mode changes and
 * guide overlays. These paths share appDataList, addedPackages, pendingDownloads, pendingLites and
 * finishedCount, and translate adapter positions through headerCount.
 */
package com.fennonor.home.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.pellanix.basecommonlib.callback.GuideCallback;
import com.pellanix.basecommonlib.utils.GuideOverlay;
import com.pellanix.basecommonlib.utils.GuideUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.gf.p.Utils;
import com.torvenix.pellanix.utils.ImageLoader;
import com.torvenix.pellanix.utils.JumpUtils;
import util.DisplayUtils;
import com.torvenix.pellanix.data.model.home.BmHomeBannerData;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.widget.banner.Banner;
import com.torvenix.pellanix.appcenter.widget.banner.OnBannerListener;
import com.torvenix.pellanix.widget.banner.DefaultTransformer;
import event.AppInfoEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.ApkUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.virtual.client.core.VirtualCore;
import com.torvenix.virtual.helper.utils.DrawableUtils;
import com.fennonor.adapter.base.AppViewHolder;
import com.fennonor.adapter.base.BaseItemAdapter.OnItemClickListener;
import com.fennonor.interfaces.Callback2;
import com.fennonor.utils.DialogUtil;
import com.fennonor.utils.ModManager;
import com.fennonor.home.HomeContract;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.home.ModInitializer;
import com.fennonor.home.mvp.contract.AppContract;
import com.fennonor.home.mvp.presenter.AppPresenter;
import com.fennonor.home.mvp.model.entity.AdvAndModEntity;
import com.fennonor.home.mvp.ui.activity.VirtualAppStartActivity;
import com.fennonor.home.mvp.ui.adapter.AppGridAdapter;
import com.fennonor.home.mvp.ui.adapter.ModRecommendAdapter;
import com.fennonor.widgets.AddAppData;
import com.fennonor.widgets.wrapper.HeaderWrapperAdapter;
import com.fennonor.widgets.dialog.ConfirmDialog;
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
 * Home page of the MOD manager. It shows a banner, the recommended MODs and
 * the virtual apps the user has added.
 */
public class VirtualHomeFragment extends SyvimexFragment implements HomeContract.View, AppContract.View {
    @BindView(R.id.modRecyclerView)
    RecyclerView modRecyclerView;
    @BindView(R.id.status_bar_fix)
    View stateBarFixer;
    @BindView(R.id.modLayout)
    LinearLayout modLayout;
    @BindView(R.id.virtual_parent)
    LinearLayout virtualParent;
    @BindView(R.id.virtualRecyclerView)
    RecyclerView virtualRecyclerView;
    /**
     * Pull-to-refresh reloads the banner and recommendation data; the scroll listener turns it on
     * only while the app grid sits at its top.
     */
    @BindView(R.id.modRefreshLayout)
    SmartRefreshLayout modRefreshLayout;
    /**
     * Header area that anchors the third guide overlay (type 2); null until initHeaderView runs.
     */
    private View localLayout;
    /**
     * Banner inside the grid header; null until initHeaderView runs, which is why setupBanner
     * checks it.
     */
    private Banner bannerView;
    /**
     * Set by a long press, and cleared by message -7000 or once only the add tile remains; while
     * true, taps on grid items do nothing.
     */
    private boolean editMode = false;
    /**
     * Column count of the app grid. The column arithmetic in showGuideOverlay uses the literal 4,
     * so the two must agree.
     */
    private int spanCount = 4;
    /**
     * Backing list of the grid. initAppGrid and onAppsLoaded put the AddAppData tile last, and
     * onAppAdded inserts new apps just before it.
     */
    private List<AppData> appDataList;
    private AppGridAdapter appAdapter;
    private HeaderWrapperAdapter wrapperAdapter;
    /**
     * Stored by setPresenter; it must be set before any add, delete or reload path runs.
     */
    private HomeContract.Presenter presenter;
    /**
     * Current add batch. onAddAppProgress compares finishedCount against its size to decide when
     * the batch is done.
     */
    private List<AppInfoLite> pendingLites;
    /**
     * 手机已添加的应用packagename
     */
    private Map<String, String> addedPackages = new HashMap<>();
    /**
     * 一键添加应用
     */

    private Map<String, AppInfo> pendingDownloads;
    /**
     * Counts onAddAppProgress calls and drops back to 0 when it reaches the size of pendingLites.
     */
    private int finishedCount = 0;
    /**
     * HeaderWrapperAdapter 中设置了headerview，headerview的个数假如改变的话需更改此字段
     */
    private int headerCount = 1;
    /**
     * Stays null until a non-empty banner load, so requestDataIfNeeded can use null to mean
     * nothing has loaded yet.
     */
    private List<AdvAndModEntity> bannerList;
    /**
     * AppPresenter; it feeds onBannerLoaded, onModLoaded and onRefreshFinished.
     */
    private AppContract.Presenter dataLoader;
    private List<AdvAndModEntity> modList;

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_virtualhome;
    }

    /**
     * Builds the screen in a fixed order: status-bar spacer, EventBus registration, the app grid
     * with its header, the data loader, the download map and the refresh listeners. The bundled
     * APK asset is then synced to disk.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sizes the spacer view to the status bar height so the content starts below the status
        // bar.
        stateBarFixer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_444444));
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(getActivity()));
        stateBarFixer.setLayoutParams(param);
        // EventBus throws if the same subscriber registers twice, so the guard lets the view be
        // created again on the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initAppGrid();
        dataLoader = new AppPresenter(this);
        new ModInitializer(this).start();
        // Created before any EventBus message can reach eventAutoAddApp, which reads and writes
        // this map.
        pendingDownloads = new HashMap<>();
        initRefreshListeners();
        // The asset is copied to the root dir when the file is missing, when its length differs
        // from the asset's available() count, or when reading the asset fails.
        File appFile = new File(Utils.getRootDir(), "app-debug.apk");
        if (appFile.exists()) {
            try {
                InputStream inputStream = getActivity().getApplicationContext().getAssets().open("app-debug.apk");
                long available = inputStream.available();
                inputStream.close();
                if (available != appFile.length()) {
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
     * Loads only when both lists are still null. If banners loaded but the recommendation list
     * came back empty, bannerList is set and no new load happens.
     */
    public void requestDataIfNeeded() {
        if (modList == null && bannerList == null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                dataLoader.loadData();
            } else {
                // The fragment may already be detached, and getString needs an attached context.
                if (getActivity() != null)
                    ToastUtils.show(getActivity(), getString(com.pellanix.basecommonlib.R.string.network_err));
            }
        }
    }

    private void initRefreshListeners() {
        // Without a connection the spinner is ended with finishRefresh(false). On a load,
        // onRefreshFinished ends it.
        modRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected(getActivity())) {
                    dataLoader.loadData();
                } else {
                    modRefreshLayout.finishRefresh(false);
                    ToastUtils.show(getActivity(), getString(com.pellanix.basecommonlib.R.string.network_err));
                }
            }
        });

        virtualRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // If the grid is scrolled so its first visible child has top -30, pull-to-refresh
                // is disabled; at top 0 it is enabled again. This is only re-evaluated when the
                // scroll state changes.
                int top = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    top = recyclerView.getChildAt(0).getTop();
                }
                modRefreshLayout.setEnableRefresh(top >= 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Prefix for every analytics event name sent through TCAgent from this screen.
     */
    private String getPageTitle() {
        return "MOD管理器-首页";
    }

    /**
     * Rebuilds the banner from bannerList, so bannerList must be set first. A click is routed by
     * the entry's jump type.
     */
    private void setupBanner() {
        if (bannerView != null) {
            bannerView.setImages(buildBannerData(bannerList)).setImageLoader(new ImageLoader()).setBannerAnimation(DefaultTransformer.class).setOnBannerListener(new OnBannerListener() {
                @Override
                public void onBannerClick(int position) {
                    // buildBannerData keeps order and count, so the banner position indexes
                    // bannerList directly.
                    AdvAndModEntity entity = bannerList.get(position);
                    TCAgent.onEvent(getContext(), getPageTitle() + "轮播图", entity.getName());
                    // Jump type 3 opens the URL with ACTION_VIEW, types 1 and 4 go to JumpUtils
                    // with the type, and type 2 switches MainActivity to tab 3 when the URL
                    // contains "bbs.home", else calls JumpUtils.jump. Any other type is ignored.
                    switch (entity.getJumpType()) {
                        case 3:
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(entity.getJumpUrl());
                            intent.setData(content_url);
                            getContext().startActivity(intent);
                            break;
                        case 1:
                        case 4:
                            JumpUtils.jumpWithType(getContext(), entity.getJumpUrl(), entity.getJumpType(), entity.getName());
                            break;
                        case 2:
                            if (entity.getJumpUrl().contains("bbs.home")) {
                                MainActivity.getInstance().switchTab(3);
                            } else {
                                JumpUtils.jump(getContext(), entity.getJumpUrl(), entity.getTitle());
                            }
                            break;
                        default:
                            break;

                    }
                }
            }).start();
        }

    }

    /**
     * One BmHomeBannerData per entity, in the same order, carrying only the image URL.
     */
    private List<BmHomeBannerData> buildBannerData(List<AdvAndModEntity> bannerList) {
        int size = bannerList.size();
        List<BmHomeBannerData> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            BmHomeBannerData data = new BmHomeBannerData();
            AdvAndModEntity entity = bannerList.get(i);
            data.setImgUrl(entity.getImgUrl());
            list.add(data);
        }
        return list;
    }

    /**
     * The grid starts with only the add tile. The wrapper must exist before initHeaderView adds
     * the header, and setAdapter comes last.
     */
    private void initAppGrid() {
        modRefreshLayout.setEnableLoadMore(false);
        appDataList = new ArrayList<>();
        appDataList.add(new AddAppData(getActivity()));
        virtualRecyclerView.setHasFixedSize(false);
        virtualRecyclerView.setNestedScrollingEnabled(false);
        virtualRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        // The delete callback gets a wrapper position, so headerCount is subtracted to reach the
        // appDataList index.
        appAdapter = new AppGridAdapter(getActivity(), R.layout.item_launcher_app, appDataList, spanCount, new Callback2<Integer>() {
            @Override
            public void onResult(Integer param) {
                confirmDelete(param - headerCount);
            }
        });
        appAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Converts the wrapper position to an appDataList index. With one header, a tap on
                // position 1 is the first app.
                position = position - headerCount;
                AppData data = appDataList.get(position);
                // Items still loading ignore taps.
                if (!data.isLoading()) {
                    if (!editMode) {
                        appAdapter.notifyItemChanged(position);
                        // The add tile opens the app list screen. Any other item is cast to
                        // PackageAppData, and the start screen receives its package name, label
                        // and a scaled icon bitmap.
                        if (data instanceof AddAppData) {
                            openModList();
                        } else {
                            Intent intent = new Intent(context, VirtualAppStartActivity.class);
                            PackageAppData appData = (PackageAppData) data;
                            TCAgent.onEvent(getContext(), getPageTitle() + " 跳转MOD启动页", appData.getName(getActivity()));
                            intent.putExtra("apk_packageName", appData.packageName);
                            intent.putExtra("apk_name", appData.getName(getActivity()));
                            intent.putExtra("apk_icon", DrawableUtils.imageZoom(DrawableUtils.drawableToBitMap(appData.getIcon())));
                            startActivity(intent);
                        }
                    }


                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
                if (!editMode) {
                    editMode = true;
                    appAdapter.setEditMode(editMode);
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
     * Inflates the grid header holding the banner, the local-apps area and its button, and
     * registers it with the wrapper. initAppGrid calls it before setAdapter.
     */
    private void initHeaderView() {
        View headerView = View.inflate(getActivity(), R.layout.item_virtualhome_head, null);
        bannerView = (Banner) headerView.findViewById(R.id.homemain_banner);
        localLayout = headerView.findViewById(R.id.tolocallayout);
        TextView gotoPhoneapp = (TextView) headerView.findViewById(R.id.gotoPhoneapp);
        gotoPhoneapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocalAppList();
            }
        });
        wrapperAdapter.addHeaderView(headerView);
    }

    /**
     * Passes the current addedPackages map to the local app list screen.
     */
    private void openLocalAppList() {
        TCAgent.onEvent(getContext(), getPageTitle() + " 跳转", "本地列表页");
        ListAppsActivity.start(getActivity(), addedPackages);
    }

    /**
     * Opens the common list screen with fixed extras: title, category id, page code and speed.
     */
    private void openModList() {
        TCAgent.onEvent(getContext(), getPageTitle() + " 跳转", "MOD列表页");
        Intent intent = new Intent(getActivity(), CommonAppListContainerActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("speed", "0");
        mBundle.putString("title", getString(R.string.Select_MOD));
        mBundle.putString("categoryId", "24");
        mBundle.putString("pageCode", "gameType");
        intent.putExtras(mBundle);
        startActivity(intent);

    }

    /**
     * position is an appDataList index. An exception while fetching the item or building the
     * dialog is swallowed, and then no dialog appears.
     */
    private void confirmDelete(int position) {
        try {
            final AppData appData = appDataList.get(position);
            String message = String.format(
                    getString(com.torvenix.virtual.R.string.confirm_delete), appData.getName(getActivity()));

            ConfirmDialog.create(getActivity())
                    .setMessage(message).setCancelText(getString(com.pellanix.basecommonlib.R.string.no)).setConfirmText(getString(R.string.confirm))
                    .setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel(ConfirmDialog confirmDialog, View view) {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onConfirm(ConfirmDialog confirmDialog, View view) {
                            TCAgent.onEvent(getActivity(), getPageTitle(), appData.getName(getActivity()) + "被删除");
                            // Only asks the presenter to delete; the grid itself changes when
                            // onAppRemoved is called. The package is then dropped from
                            // addedPackages, ModManager and any matching download entries.
                            AppData data = appData;
                            presenter.deleteApp(data);
                            PackageAppData packageAppData = (PackageAppData) data;
                            addedPackages.remove(packageAppData.packageName);
                            //点击删除应用需要清除已下载的应用下载任务
                            String packageName = packageAppData.packageName;
                            ModManager.clearPackage(packageName);
                            removeDownloadsForPackage(packageName);
                            confirmDialog.dismiss();
                        }
                    }).show();
        } catch (Exception e) {
        }
    }

    private void removeDownloadsForPackage(String packageName) {
        // A snapshot of the values is walked, so AppCache.remove inside the loop does
        // not change the list being iterated.
        ConcurrentHashMap<String, AppInfo> downloadingMap = (ConcurrentHashMap<String, AppInfo>) AppCache.getCache();
        List<AppInfo> downloadingList = new ArrayList<>(downloadingMap.values());
        int size = downloadingList.size();

        for (int i = 0; i < size; ++i) {
            AppInfo appInfo = downloadingList.get(i);
            // Only entries with app status 2, state 5 and the same package are removed. Their
            // state becomes -1 and a sticky AppInfoEvent carries that change to other subscribers.
            if (appInfo.getAppstatus() == 2 && appInfo.getState() == 5 && appInfo.getApppackagename().equals(packageName)) {
                AppCache.remove(appInfo);
                appInfo.setState(-1);
                EventBus.getDefault().postSticky(new AppInfoEvent(appInfo));
            }
        }
    }

    /**
     * Builds a fresh horizontal adapter over modList each time recommendations load; tapping an
     * item opens its detail screen.
     */
    private void initModRecommend() {
        modRecyclerView.setHasFixedSize(false);
        modRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        modRecyclerView.setLayoutManager(linearLayoutManager);
        ModRecommendAdapter adapter = new ModRecommendAdapter(getActivity(), R.layout.item_mod_recommend, modList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AdvAndModEntity entity = modList.get(position);
                TCAgent.onEvent(getContext(), getPageTitle() + " MOD推荐跳转详情页", entity.getName());
                Intent intent = new Intent(getContext(), BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(entity.getId()));
                bundle.putString("mod_t", "mod_t");

                // outsideFlag comes from the first tag's ext adv type, and is sent only when the
                // tag list is non-empty.
                if (entity.getTagList() != null && entity.getTagList().size() != 0) {
                    bundle.putInt("outsideFlag", entity.getTagList().get(0).getExtAdvType());
                }

                intent.putExtras(bundle);
                startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        modRecyclerView.setAdapter(adapter);
    }

    /**
     * Records every PackageAppData package in addedPackages, appends the add tile to the incoming
     * list, then copies it into appDataList and redraws. addedPackages is not cleared first, so
     * names from earlier loads stay.
     */
    @Override
    public void onAppsLoaded(List<AppData> appData) {
        if (appData != null) {
            if (appData.size() > 0) {
                for (int i = 0; i < appData.size(); i++) {
                    if (appData.get(i) instanceof PackageAppData) {
                        PackageAppData data = (PackageAppData) appData.get(i);
                        addedPackages.put(data.packageName, data.packageName);
                    }
                }
            }
        }
        appData.add(new AddAppData(getActivity()));
        // Clearing and refilling, rather than reassigning, keeps the same list object that was
        // handed to AppGridAdapter in initAppGrid.
        appDataList.clear();
        appDataList.addAll(appData);
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable err) {


    }

    /**
     * Stores the HomeContract presenter used for add, delete and reload.
     */
    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = presenter;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAddApplist(List<AppInfoLite> lites) {
        if (lites != null && lites.size() > 0) {
            pendingLites = lites;
            if (DialogUtil.getDialog() != null) {
                DialogUtil.dismiss();
            }
            DialogUtil.showLoading(getActivity(), getString(com.torvenix.virtual.R.string.addapploading), getString(com.torvenix.virtual.R.string.over));
            for (int i = 0; i < pendingLites.size(); i++) {
                AppInfoLite lite = pendingLites.get(i);
                addedPackages.put(lite.packageName, lite.packageName);
                presenter.addApp(lite, i);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAutoAddApp(Message message) {
        AppInfo appInfo;
        switch (message.what) {
            // Code -3000 carries a downloaded AppInfo. Unless arg1 is also -3000, the package name
            // is read from the cached entry's saved APK and written to both objects and the cache.
            case -3000:
                appInfo = (AppInfo) message.obj;
                if (message.arg1 != -3000) {
                    AppInfo dbAppInfo = AppCache.getAppInfo(appInfo.getDownloadUrl());
                    if (dbAppInfo != null) {
                        String packageName = ApkUtils.getApkPackageName(getActivity(), dbAppInfo.getApksavedpath());
                        appInfo.setApppackagename(packageName);
                        dbAppInfo.setApppackagename(packageName);
                        AppCache.update(dbAppInfo);
                    }
                }

                // Stops when there is no package name (showing a toast and closing any dialog) or
                // when the package is already pending, so one download is not added twice.
                if (appInfo == null || TextUtils.isEmpty(appInfo.getApppackagename()) || pendingDownloads.containsKey(appInfo.getApppackagename())) {
                    if (TextUtils.isEmpty(appInfo.getApppackagename())) {

                        if (DialogUtil.getDialog() != null) {
                            DialogUtil.dismiss();
                        }
                        ToastUtils.show(getActivity(), "该游戏不支持添加到MOD,建议添加到手机本地");
                    }
                    return;
                }
                pendingDownloads.put(appInfo.getApppackagename(), appInfo);
                AppInfoLite lite = new AppInfoLite(appInfo.getApppackagename(), appInfo.getApksavedpath(), false);
                // A one-item batch, so onAddAppProgress ends the batch after a single callback.
                pendingLites = new ArrayList<>();
                pendingLites.add(lite);
                addedPackages.put(lite.packageName, lite.packageName);
                checkInstalledLite(lite);
                break;
            case -4000:
                // Code -4000 picks a guide. With only the add tile it shows type 1; with more
                // items it shows type 0, each only if not shown before. With an empty or null list
                // it posts -7001 with arg1 10.
                if (appDataList != null && appDataList.size() != 0) {
                    if (appDataList.size() == 1) {
                        if (!GuideUtils.hasShown(getActivity(), GuideUtils.GUIDE_NODATA)) {
                            showGuideOverlay(1);
                        }
                    } else if (appDataList.size() > 1) {
                        if (!GuideUtils.hasShown(getActivity(), GuideUtils.GUIDE_ITEM)) {
                            showGuideOverlay(0);
                        }
                    }

                } else {
                    Message msg = new Message();
                    msg.what = -7001;
                    msg.arg1 = 10;
                    EventBus.getDefault().post(msg);
                }

                break;
            case -5000:
                removeAppByPackage((String) message.obj);
                break;
            // Code -7000 leaves edit mode and redraws every cell.
            case -7000:
                editMode = false;
                appAdapter.setEditMode(editMode);
                wrapperAdapter.notifyDataSetChanged();
                break;
            case -1002:
                // Code -1002: arg1 1 with a package name removes that package; any other arg1
                // reloads all apps through the presenter.
                int vrersion = message.arg1;
                if (vrersion == 1) {
                    String packageName = (String) message.obj;
                    if (!TextUtils.isEmpty(packageName)) {
                        removeAppByPackage(packageName);
                    }
                } else {
                    presenter.reloadApps();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the presenter to delete each PackageAppData with this package and clears its
     * bookkeeping. Walking from the end keeps lower indexes valid if a deletion callback shrinks
     * appDataList during the loop.
     */
    private void removeAppByPackage(String packageName) {
        int size = appDataList.size();
        for (int i = size - 1; i >= 0; i--) {
            AppData appData = appDataList.get(i);
            if (!(appData instanceof PackageAppData)) {
                continue;
            }
            PackageAppData data = (PackageAppData) appData;
            if (data.packageName.equals(packageName)) {
                presenter.deleteApp(appData);
                addedPackages.remove(data.packageName);
                ModManager.clearPackage(data.packageName);
                removeDownloadsForPackage(data.packageName);
            }
        }
    }


    /**
     * Runs through VUiKit.post. If VirtualCore already has the package installed, it closes the
     * dialog and, for a pending download, marks it status 2 and state 5, updates the cached entry,
     * posts a sticky event and Message -6000, and drops it from pendingDownloads. Otherwise it
     * asks the presenter to add it. Exceptions are swallowed.
     */
    private void checkInstalledLite(final AppInfoLite lite) {
        VUiKit.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (VirtualCore.get().getInstalledAppInfo(lite.packageName, 0) != null) {
                        if (DialogUtil.getDialog() != null) {
                            DialogUtil.dismiss();
                        }
                        if (pendingDownloads.containsKey(lite.packageName)) {
                            AppInfo appInfo = pendingDownloads.get(lite.packageName);
                            appInfo.setAppstatus(2);
                            appInfo.setState(5);
                            AppInfo mAppInfo = AppCache.getAppInfo(appInfo.getDownloadUrl());
                            if (mAppInfo != null) {
                                mAppInfo.setAppstatus(2);
                                AppCache.update(mAppInfo);
                            }
                            EventBus.getDefault().postSticky(new AppInfoEvent(appInfo));
                            Message msg = new Message();
                            msg.what = -6000;
                            EventBus.getDefault().post(msg);
                            pendingDownloads.remove(lite.packageName);

                        }

                    } else {
                        // Passes -1 as the index, where the batch path passes each item's list
                        // position.
                        presenter.addApp(lite, -1);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBannerLoaded(List<AdvAndModEntity> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        bannerList = new ArrayList<>();
        bannerList.addAll(data);
        setupBanner();

    }

    @Override
    public void onModLoaded(List<AdvAndModEntity> data) {
        if (data == null || data.size() == 0) {
            modLayout.setVisibility(View.GONE);
            return;
        }
        modList = new ArrayList<>();
        modList.addAll(data);
        initModRecommend();
        modLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onRefreshFinished() {
        // Null check because the view may already be gone when the load finishes.
        if (modRefreshLayout != null) {
            modRefreshLayout.finishRefresh();
        }
    }

    /**
     * Type 0 anchors on the first app cell, type 1 on the add tile and type 2 on the local-apps
     * header. After each overlay it posts -7001 with arg1 10 and chains 0 to 1 to 2 for guides not
     * yet shown. If no anchor is found, nothing is shown.
     */
    private void showGuideOverlay(final int type) {
        View view = null;
        int iconMargin = 0;
        int buttonMarginLeft = 0;
        int resourceId = 0;
        switch (type) {
            case 0:
                //item data
                if (!(appAdapter == null || appDataList == null || appDataList.size() <= 1)) {
                    //头部的部件算上
                    AppViewHolder appViewHolder = (AppViewHolder) virtualRecyclerView.findViewHolderForLayoutPosition(headerCount);
                    view = appViewHolder.itemView;
                    resourceId = R.drawable.icon_mengceng_home_itemdata;
                    buttonMarginLeft = view.getWidth() / 4;
                    iconMargin = view.getHeight() + VUiKit.dpToPx(getActivity(), 10);
                }
                break;
            case 1:
                //no data
                if (!(appAdapter == null || appDataList == null)) {
                    // With one header, the add tile at index size-1 sits at layout position size:
                    // a list of 3 puts it at position 3.
                    AppViewHolder appViewHolder = (AppViewHolder) virtualRecyclerView.findViewHolderForLayoutPosition(appDataList.size());
                    view = appViewHolder.itemView;
                    resourceId = R.drawable.icon_mengceng_home_item_nodata;
                    // Finds the add tile's column. With size 6 the tile is index 5: (6-1)%4 is 1
                    // but (6-2)%4 is 0, so the margin is width + width/4 (column 1). The fourth
                    // column uses width/5.
                    if ((appDataList.size() - 1) % 4 == 0) {
                        buttonMarginLeft = view.getWidth() / 4;
                    } else if ((appDataList.size() - 2) % 4 == 0) {
                        buttonMarginLeft = view.getWidth()+ view.getWidth() / 4;
                    } else if ((appDataList.size() - 3) % 4 == 0) {
                        buttonMarginLeft = 2*view.getWidth()+ view.getWidth() / 4;
                    } else if ((appDataList.size() - 4) % 4 == 0) {
                        buttonMarginLeft = 3*view.getWidth()+ view.getWidth() / 5;
                    }
                    iconMargin = view.getHeight() + VUiKit.dpToPx(getActivity(), 10);
                }
                break;

            case 2:
                if (localLayout != null) {
                    //to local
                    view = localLayout;
                    resourceId = R.drawable.icon_mengceng_home_to_local;
                    // The local-apps guide uses a fixed 153dp horizontal offset.
                    buttonMarginLeft = VUiKit.dpToPx(getActivity(), 153);
                    iconMargin = view.getHeight() + VUiKit.dpToPx(getActivity(), 10);
                }
                break;
        }

        if (view != null) {
            GuideOverlay.show(getActivity(), view, resourceId, buttonMarginLeft, iconMargin, true, true, type, new GuideCallback<Integer>() {

                @Override
                public void onResult(Integer param) {
                    Message msg = new Message();
                    msg.what = -7001;
                    msg.arg1 = 10;
                    EventBus.getDefault().post(msg);
                    if (type == 0) {
                        if (!GuideUtils.hasShown(getActivity(), GuideUtils.GUIDE_NODATA)) {
                            showGuideOverlay(1);
                        }
                    } else if (type == 1) {
                        if (!GuideUtils.hasShown(getActivity(), GuideUtils.GUIDE_TO_LOCAL)) {
                            showGuideOverlay(2);
                        }
                    }
                }
            });
        }


    }

    @Override
    public void onAppUninstalled(AppInfoLite appInfoLite) {
        if (pendingDownloads.containsKey(appInfoLite.packageName)) {
            AppInfo appInfo = pendingDownloads.get(appInfoLite.packageName);
            ModManager.updateModState(getActivity(), appInfoLite.packageName, String.valueOf(appInfo.getAppid()));
            appInfo.setAppstatus(0);
            appInfo.setState(5);
            AppInfo mAppInfo = AppCache.getAppInfo(appInfo.getDownloadUrl());
            mAppInfo.setAppstatus(0);
            mAppInfo.setState(5);
            AppCache.update(mAppInfo);
            EventBus.getDefault().postSticky(new AppInfoEvent(appInfo));
            pendingDownloads.remove(appInfoLite.packageName);
        }
        addedPackages.remove(appInfoLite.packageName);
    }

    @Override
    public void onAppAdded(AppData appData) {

        List<AppData> list = appDataList;
        boolean requestComplete = false;
        for (int i = 0; i < list.size(); i++) {
            AppData data = list.get(i);
            if (data instanceof EmptyAppData) {
                list.set(i, appData);
                appAdapter.notifyItemChanged(i);
                requestComplete = true;
                break;
            }
        }
        if (!requestComplete) {
            int index = appDataList.size() - 1;
            appDataList.add(index, appData);
            wrapperAdapter.notifyItemInserted(index + headerCount);
            // appAdapter.getItemCount() equals the last wrapper position when there is one header,
            // so this scrolls to the add tile.
            virtualRecyclerView.smoothScrollToPosition(appAdapter.getItemCount());
            PackageAppData packageAppData = (PackageAppData) appData;
            // A package from a finished download is recorded in ModManager, announced with Message
            // -6000, marked status 2 and state 5 in both objects and dropped from
            // pendingDownloads. Other packages go through syncInstalledDownloads.
            if (pendingDownloads.containsKey(packageAppData.packageName)) {
                ModManager.addedApps.add(appData);
                Message msg = new Message();
                msg.what = -6000;
                EventBus.getDefault().post(msg);
                AppInfo appInfo = pendingDownloads.get(packageAppData.packageName);
                ModManager.updateModState(getActivity(), packageAppData.packageName, String.valueOf(appInfo.getAppid()));
                appInfo.setAppstatus(2);
                appInfo.setState(5);
                appInfo.setTimeseconds(6L);
                AppInfo mAppInfo = AppCache.getAppInfo(appInfo.getDownloadUrl());
                mAppInfo.setAppstatus(2);
                mAppInfo.setState(5);
                AppCache.update(mAppInfo);
                EventBus.getDefault().postSticky(new AppInfoEvent(appInfo));
                pendingDownloads.remove(packageAppData.packageName);
            } else {
                syncInstalledDownloads(packageAppData.packageName);
            }
        }
    }

    /**
     * Walks a snapshot of the download cache. For each entry with status 2, state 5 and this
     * package, it updates the ModManager state with the entry's app id.
     */
    private void syncInstalledDownloads(String packageName) {
        ConcurrentHashMap<String, AppInfo> downloadingMap = (ConcurrentHashMap<String, AppInfo>) AppCache.getCache();
        List<AppInfo> downloadingList = new ArrayList<>(downloadingMap.values());
        int size = downloadingList.size();
        for (int i = 0; i < size; ++i) {
            AppInfo appInfo = downloadingList.get(i);
            if (appInfo.getAppstatus() == 2 && appInfo.getState() == 5) {
                if (appInfo.getApppackagename().equals(packageName)) {
                    ModManager.updateModState(getActivity(), packageName, String.valueOf(appInfo.getAppid()));
                }
            }
        }
    }

    @Override
    public void onAppRemoved(AppData appData) {
        if (appDataList.remove(appData)) {
            wrapperAdapter.notifyDataSetChanged();
        }

        List<AppData> list = appDataList;
        //删除了所有可删除的应用,退出删除模式
        if (list.size() == 1 && list.get(0) instanceof AddAppData) {
            editMode = false;
            appAdapter.setEditMode(editMode);
        }
    }

    @Override
    public void onAddAppProgress(AppData appData, String status, int current) {
        TCAgent.onEvent(getActivity(), getPageTitle() + "添加应用", "《" + appData.getName(getActivity()) + "》");
        finishedCount++;
        // With no batch set, the count keeps growing until a later batch compares it.
        if (pendingLites != null) {
            if (finishedCount >= pendingLites.size()) {
                finishedCount = 0;
                DialogUtil.completeLoading(getActivity());
                ModManager.notifyAppsAdded(getActivity());
                if (appDataList.size() > 1) {
                    if (!GuideUtils.hasShown(getActivity(), GuideUtils.GUIDE_ITEM)) {
                        showGuideOverlay(0);
                    }
                }
            }
        }

    }

    @Override
    public void onNoAppsToAdd() {
    }
}
