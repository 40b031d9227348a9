/*
 * Shows the detail screen for one app, chosen by the appId extra. The screen asks the presenter
 * for app info and peripheral info and binds the replies into a header, a collect toggle and a
 * two-tab pager with a details page and a comments page. It also drives a bottom download button.
 * App info is cached per appId along with a result version. The next request sends that version,
 * and when the reply has no app the cached copy is bound instead. Download callbacks, event-bus
 * events and share callbacks then keep the download button, the comment button row, the tab badges
 * and the title-bar download indicator current.
 */
package com.torvenix.pellanix.mvp.ui.activity.appgmdetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvenix.pellanix.data.model.appinfo.ReplyCommentInfo;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.torvenix.pellanix.download.utils.CacheUtils;
import com.pellanix.basecommonlib.utils.EventBusUtils;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.pellanix.basecommonlib.utils.ParseUtils;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import com.torvenix.pellanix.forum.utils.LoadSirUtils;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.basecommons.utils.ShareUtils;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.bean.AppCountEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.pellanix.greendaolib.bean.CollectedEntity;
import com.torvenix.pellanix.data.model.appinfo.CommitCommentResult;
import com.torvenix.pellanix.data.model.task.ShareInfo;
import com.pellanix.greendaolib.db.CollectedEntityDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.mvp.contract.AppDetailContract;
import com.torvenix.pellanix.mvp.presenter.AppDetailPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmGmWebActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.PostCommentActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.mvp.ui.adapter.BmDynamicPageAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.BmCommonDialog;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppDetailHeadFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.CommentFragment;
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageDetailHeaderView;
import com.torvenix.pellanix.mvp.ui.view.GameDetailTitleView;
import event.AppInfoEvent;
import event.DownloadStartEvent;
import event.AppDeleteEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppDownloadUtils;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.downframework.utils.DownloadStateUtils;
import com.torvenix.downframework.service.BMDownloadService;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Reached through the router path and fed by the presenter through the AppDetailContract.View
 * callbacks. It is also its own share listener, so the share panel opened in showShare reports
 * back through onResult, onError and onCancel here.
 */
@Route(path = "/app/BmAppGmDetailActivity")
public class BmAppGmDetailActivity extends BaseObserverFragmentActivity implements AppDetailContract.View, UMShareListener {

    @BindView(com.torvenix.forum.R.id.coordinator)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.my_toolbar)
    Toolbar toolbar;

    @BindView(R.id.detail_appbar)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.id_homepageDetail_headView)
    BmHomepageDetailHeaderView headerView;


    @BindView(R.id.id_detail_bottom_down)
    public BmDetailProgressNewButton detailBottomDown;

    @BindView(R.id.home_detail_vp)
    ViewPager homeDetailVp;

    @BindView(R.id.home_detail_title)
    GameDetailTitleView homeDetailTitle;

    @BindView(R.id.home_details_magic)
    MagicIndicator homeDetailsMagic;

    @BindView(R.id.home_detail_share)
    ImageView homeDetailShare;

    @BindView(R.id.home_detail_collection)
    ImageView collectView;//home_detail_collection
    @BindView(R.id.id_detail_bottom_comment)
    Button bottomComment;
    @BindView(R.id.linear_downloading_mode)
    LinearLayout linearDownloadingMode;

    @BindView(R.id.btn_input_jurisdiction)
    Button inputJurisdiction;

    /**
     * Created in initTabs, which runs only from bindAppInfo. Until then this is null, so any badge
     * refresh before the app info is bound fails; the sticky comment handlers catch that.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter;//自定义导航器的适配器
    private BmDynamicPageAdapter sectionsPagerAdapter;//切换fragment的适配器
    private AppDetailContract.Presenter presenter;
    private String appId;
    private String gvPosition;
    private String videoId;
    private int statusBarHeight;
    private AppEntity appEntity;
    private LoadService loadService;
    private AppPackageEntity packageEntity;
    private PeripheralInformationEntity peripheralInfo;
    /**
     * Starts as "0" so the comment tab shows no badge until peripheral info supplies a count.
     * bindAppInfo copies whatever value this holds when it builds the tabs, so a peripheral reply
     * that arrived first is already reflected.
     */
    private String commentCount = "0";
    private CollectedEntityDao collectedDao;
    private CollectedEntity collectedEntity;
    private CollectedEntity newCollectedEntity;
    /**
     * collected tracks the current favourite state after each toggle, while wasCollected keeps the
     * state read from the database at bind time; onDestroy compares the two.
     */
    private boolean collected;
    private boolean wasCollected;//wasCollected记录是否收藏过
    /**
     * Parallel lists indexed by tab position: index 0 is the details page and index 1 the comments
     * page, in the order bindAppInfo appends them. Badge strings equal to "0" or empty produce no
     * badge view in initTabs.
     */
    private List<String> tabTitles, tabBadges;
    private List<Fragment> tabFragments;
    /**
     * Kept separately so onActivityResult can refresh the comments page directly without searching
     * tabFragments.
     */
    private CommentFragment commentFragment;

    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        // BaseObserverFragmentActivity registers this screen on the default bus right after
        // initView, so a second register here would throw.
        presenter = new AppDetailPresenter(this);

        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);

        detailBottomDown.setType("blue");

        // Every extra is optional. A missing appId leaves it null, so loadAppData sends no request
        // and the loading callback stays on screen.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            appId = bundle.getString("appId");
            gvPosition = bundle.getString("gvPosition");
            videoId = bundle.getString("videoId");
        }
        // The tab lists must exist before reloadData starts the requests, because the replies
        // append to them and index into them.
        initViews();
        reloadData();
        registerLoadSir();
        // Covers the content with the loading state while the requests run; showAppInfo replaces
        // it with success or an error callback.
        loadService.showCallback(LoadingCallback.class);
        initSwipePanel();
    }


    /**
     * The LoadSir retry callback routes to onReload, so tapping an error page shows loading again
     * and repeats both requests.
     */
    private void registerLoadSir() {
        loadService = LoadSir.getDefault().register(coordinatorLayout, this::onReload);
    }

    /**
     * Re-sends both requests without clearing the tab lists.
     */
    private void onReload(View v) {
        loadService.showCallback(LoadingCallback.class);
        loadAppData();
    }

    /**
     * Sends two independent presenter requests, app info and peripheral info, whose replies arrive
     * through showAppInfo and bindPeripheralInfo in no fixed order.
     */
    private void loadAppData() {
        if (!TextUtils.isEmpty(appId)) {
            //应用数据
            Map<String, Object> appInfoParams = PublicParams.getPublicParams(this);
            // A non-numeric appId parses to 0 here instead of throwing.
            appInfoParams.put("appId", ParseUtils.parseLong(appId, 0L));
            // Reads the version stored by bindAppInfo under appId + "version". A missing or
            // unparsable value gives 0. For example, a cached "1700" becomes 1700 and is sent as
            // resultVersion.
            long oldVersion = !TextUtils.isEmpty(CacheUtils.getInstance(this).getString(appId + "version")) ?
                    ParseUtils.parseLong(CacheUtils.getInstance(this).getString(appId + "version"), 0L) : 0L;
            // With no cached version the current time in milliseconds is sent as resultVersion
            // instead of 0.
            if (oldVersion != 0) {
                appInfoParams.put("resultVersion", oldVersion);
            } else {
                appInfoParams.put("resultVersion", System.currentTimeMillis());
            }
            presenter.getAppInfo(appInfoParams);

            // The peripheral request gets its own parameter map, so it carries no resultVersion.
            Map<String, Object> peripheralParams = PublicParams.getPublicParams(this);
            peripheralParams.put("appId", ParseUtils.parseLong(appId, 0L));
            presenter.getPeripheralInformation(peripheralParams);
        }
    }

    /**
     * Only the lists and the fixed title are set here; the tabs themselves are built later by
     * bindAppInfo once app data arrives.
     */
    private void initViews() {
        tabTitles = new ArrayList<>();
        tabBadges = new ArrayList<>();// 小圆点的数字
        tabFragments = new ArrayList<>();
        //设置标题
        homeDetailTitle.setBackBtnResource(R.drawable.back);
        homeDetailTitle.setTitle(getString(R.string.gamedetail), com.torvenix.forum.R.color.color_white);

    }


    /**
     * Kept as the single entry for a full reload; onActivityResult calls it after clearing the
     * tabs.
     */
    private void reloadData() {
        //刷新数据
        loadAppData();
    }

    /**
     * Reply to requestShare. The loading dialog shown there is dismissed first, whatever the
     * outcome.
     */
    @Override
    public void showShare(ShareInfo shareInfo) {
        dismissLoadingDialog();
        // An unsuccessful reply only closes the dialog and opens no share panel.
        if (shareInfo.isRequestSuccess()) {
            try {
                ShareInfo.ContentBean.ShareInfoBean info = shareInfo.getContent().getShareInfo();
                String linekUrl = info.getLinkUrl();
                LogUtils.log("linekUrl", linekUrl);
                // The app id is appended as a query parameter, so a link L from the server becomes
                // L?id=42 for appId "42".
                linekUrl = linekUrl + "?id=" + appId;
                LogUtils.log("linekUrl1111", linekUrl);
                UMWeb web = new UMWeb(linekUrl);
                web.setTitle(appEntity.getName());//分享标题
                web.setThumb(new UMImage(this, appEntity.getIcon()));//缩略图
                // The server text is preferred as the description; the app summary is used only
                // when that text is empty.
                if (TextUtils.isEmpty(info.getContent())) {
                    web.setDescription(appEntity.getSummary());//分享的文本内容
                } else {
                    web.setDescription(info.getContent());//分享的文本内容
                }
                /*调用分享，执行分享*/
                new ShareAction(this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(this)
                        .open();
            } catch (NullPointerException e) {
                // 分享信息不完整时不弹出分享
                ToastUtils.show(this, "分享失败");
            }

        }
    }

    /**
     * Any reply, even a null one, first switches the page to success; the error cases below then
     * show a back callback over it.
     */
    @Override
    public void showAppInfo(AppInfoEntity data) {
        loadService.showSuccess();
        if (data != null) {
            // A reply with no app but a nonzero resultVersion is taken to mean the cached copy is
            // still current, so the entity stored under appId is bound. If nothing was cached,
            // bindAppInfo receives null and shows the error callback.
            if (data.getApp() == null && data.getResultVersion() != 0) {
                AppInfoEntity appInfoEntity = (AppInfoEntity) CacheUtils.getInstance(this).get(appId);
                bindAppInfo(appInfoEntity);
            } else {
                bindAppInfo(data);
                CacheUtils.getInstance(this).put(appId, data);
            }
        } else {
            // Null data picks the error variant by connectivity: 2 when the network is
            // unavailable, 1 otherwise.
            if (!NetworkUtils.isNetworkAvailable()) {
                LoadSirUtils.showBackCallback(this, loadService, 2, true);
            } else {
                LoadSirUtils.showBackCallback(this, loadService, 1, true);
            }
        }
        // Runs on every reply, so the title-bar download indicator is refreshed even when binding
        // failed.
        refreshDownloadBadge();
    }

    /**
     * 绑定app数据
     *
     * @param appInfoEntity 　app信息
     */
    public void bindAppInfo(AppInfoEntity appInfoEntity) {
        // Binds one app-info reply. Missing package or app objects become empty entities, so later
        // code such as buildAppInfo, onCommentClick and onPageSelected never sees them null after
        // this point. Tabs are appended, not replaced, so the lists must be empty when this runs;
        // onActivityResult clears them before a reload.
        if (appInfoEntity != null) {
            packageEntity = appInfoEntity.getAndroidPackage();
            if (packageEntity == null) {
                packageEntity = new AppPackageEntity();
            }
            appEntity = appInfoEntity.getApp();
            if (appEntity == null) {
                appEntity = new AppEntity();
            }
            // Stores the reply's version for the next loadAppData; 15 is passed through to
            // CacheUtils unchanged.
            CacheUtils.getInstance(this).put(appId + "version", String.valueOf(appInfoEntity.getResultVersion()), 15);
            // 设置toolbar
            setupToolbar();
            // Needs packageEntity and appEntity from the lines above, because it builds the
            // download AppInfo from them.
            updateDownloadButton();

            //头部视图
            bindHeader(appInfoEntity.getApp(), appInfoEntity.getAppCornerMarks(), appInfoEntity.getAndroidPackage(),
                    appInfoEntity.getAppCount(), appInfoEntity.getAppKeywords());
            //收藏数据
            bindCollectState(appInfoEntity.getApp(), appInfoEntity.getAndroidPackage());

            //设置第一页
            tabTitles.add("详情");
            tabBadges.add("0");
            // The details page receives the whole entity plus the optional gvPosition and videoId
            // extras from the intent.
            AppDetailHeadFragment appDetailHeadFragment = AppDetailHeadFragment.newInstance(appInfoEntity, gvPosition, videoId);
            tabFragments.add(appDetailHeadFragment);
            //设置评论
            tabTitles.add("评论");
            tabBadges.add(commentCount);
            // A non-numeric appId gives the comment page an id of 0.
            commentFragment = (CommentFragment) CommentFragment.newInstance(ParseUtils.parseInt(appId, 0), "appDetails");
            tabFragments.add(commentFragment);

            // The adapter holds the tabFragments list itself, and initTabs must run before the
            // pager is set so the page listener is in place.
            sectionsPagerAdapter = new BmDynamicPageAdapter(getSupportFragmentManager(), tabFragments);//切换fragment的适配器
            initTabs();
            // Keeps up to four neighbouring pages alive, which covers both tabs, so neither
            // fragment is recreated when switching.
            homeDetailVp.setOffscreenPageLimit(4);//设置预加载的页面数
            homeDetailVp.setAdapter(sectionsPagerAdapter);

            // Handles the case where the peripheral reply came first: the stored info is pushed
            // into the new details page here.
            if (peripheralInfo != null) {
                appDetailHeadFragment.bindPeripheralInfo(peripheralInfo);
            }
        } else {
            LoadSirUtils.showBackCallback(this, loadService, 1, true);
        }

    }

    /**
     * 格式化评论数
     */
    private String formatCount(long num) {
        // Counts below 10000 are shown as they are. Larger ones are divided by 10000 with one
        // decimal and a 万 suffix: 12345 becomes 1.2345, formatted as "1.2万".
        if (num >= 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            return decimalFormat.format(num * 1.0 / 10000) + "万";
        } else {
            return String.valueOf(num);
        }
    }

    @Override
    public void bindPeripheralInfo(PeripheralInformationEntity peripheralInfo) {
        // Always stores the info for a later bindAppInfo. When the tabs already exist, it also
        // rewrites the comment badge at index 1 and forwards the info to the details page at index
        // 0.
        if (peripheralInfo != null) {
            this.peripheralInfo = peripheralInfo;
            commentCount = formatCount(peripheralInfo.getCommentReplyCount());
            if (tabFragments.size() != 0) {
                tabBadges.set(1, commentCount);
                commonNavigatorAdapter.notifyDataSetChanged();
                AppDetailHeadFragment shsh = (AppDetailHeadFragment) tabFragments.get(0);
                shsh.bindPeripheralInfo(peripheralInfo);
            }
        }
    }

    public void bindHeader(AppEntity appEntity, List<AppCornerMarkEntity> appCornerMarks, AppPackageEntity packageEntity, AppCountEntity appCountEntity, List<AppKeywordsEntity> appKeywords) {
        // Shown even when every argument is null, which leaves the header with its default
        // contents.
        headerView.setVisibility(View.VISIBLE);
        if (appEntity != null) {
            //获取角标
            headerView.setAppIcon(appEntity.getIcon(), appCornerMarks);
            headerView.setAppName(appEntity.getName());
        }
        if (packageEntity != null) {
            headerView.setAppSize(packageEntity.getSizeStr());
        }
        if (appCountEntity != null) {
            int downCount = appCountEntity.getDownloadNum();
            // Same 10000 threshold as formatCount: 23456 downloads show as "2.3万人在玩" and 9999 as
            // "9999人在玩".
            if (downCount >= 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                headerView.getDownCount().setText(decimalFormat.format(downCount * 1.0 / 10000) + "万人在玩");
            } else {
                headerView.getDownCount().setText(downCount + "人在玩");
            }
        }
        //绑定数据
        if (appKeywords != null && appKeywords.size() > 0) {
            headerView.inflateKeyWord(appKeywords);
        }
    }

    /**
     * 获取app的收藏状态
     */
    public void bindCollectState(AppEntity appEntity, AppPackageEntity packageEntity) {
        // Needs both app and package; otherwise collectedDao stays null and onCollectClick ignores
        // taps. The database lookup by app id sets the icon and both collect flags.
        // newCollectedEntity is prepared now so a later tap can insert it without the reply data.
        if (appEntity != null && packageEntity != null) {
            collectedDao = SyvimexDBManager.getInstance().getDaoSession().getCollectedEntityDao();
            collectedEntity = collectedDao.queryBuilder().where(CollectedEntityDao.Properties.Appid.eq(appEntity.getId())).unique();
            collected = collectedEntity != null;
            wasCollected = collected;
            collectView.setImageResource(collected ? R.drawable.yishoucang : R.drawable.weishoucang);

            //如果需要收藏，初始化实体类
            newCollectedEntity = new CollectedEntity();
            newCollectedEntity.setAppid(appEntity.getId());
            newCollectedEntity.setModelId(3);
            newCollectedEntity.setAppname(appEntity.getName());
            newCollectedEntity.setIcon(appEntity.getIcon());
            newCollectedEntity.setDownadress(packageEntity.getDownloadUrl());
            newCollectedEntity.setContentlength(packageEntity.getSizeStr());
            newCollectedEntity.setApppackagename(packageEntity.getPackageName());
            newCollectedEntity.setBreif(appEntity.getSummary());
            newCollectedEntity.setDownloadCount(packageEntity.getDownloadCount());
            newCollectedEntity.setVersionCode(packageEntity.getVersionCode());
        }
    }

    @SuppressLint("CheckResult")
    public void initSwipePanel() {
        //点击评论，进入评论
        RxView.clicks(bottomComment).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onCommentClick);
        //点击返回
        RxView.clicks(homeDetailTitle.getBackBtn()).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onBackClick);
        //点击进入GM权限
        RxView.clicks(inputJurisdiction).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onGmClick);
        //点击分享
        RxView.clicks(homeDetailShare).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onShareClick);
        //点击收藏
        collectView.setOnClickListener(this::onCollectClick);


        //点击底部下载好安装
        detailBottomDown.setOnButtonListener(new View.OnClickListener() {
            // Each tap rebuilds the AppInfo, so the current install and download state decides
            // what startDownload does.
            @Override
            public void onClick(View v) {
                AppInfo appInfo = buildAppInfo();
                startDownload(appInfo);
            }
        });

        // Called as the app bar collapses or expands, to switch the title between the app name and
        // the generic title.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> onOffsetChanged(layout, verticalOffset));
    }

    /**
     * Does nothing before app data binds. An app counts as installed when either the system check
     * or the MODInstalledAppUtils check finds the package; then the post-comment screen opens with
     * request code 3003. Otherwise an app already in AppCache with a state other than 5 gets only
     * a toast. An app not in the cache gets a dialog whose right button starts the download.
     */
    private void onCommentClick(Object o) throws Exception {
        if (packageEntity != null) {
            if (AppUtil.isAppInstalled(this, packageEntity.getPackageName()) || MODInstalledAppUtils.isAppInstalled(packageEntity.getPackageName())) {
                Intent intent = new Intent(this, PostCommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("appId", (int) appEntity.getId());
                bundle.putString("icon", appEntity.getIcon());
                bundle.putString("name", appEntity.getName());
                intent.putExtras(bundle);
                startActivityForResult(intent, 3003);
            } else {
                AppInfo appInfo = buildAppInfo();
                if (appInfo.getState() != 5 && AppCache.hasApp(packageEntity.getId())) {
                    ToastUtils.show(this, R.string.downloadhint);
                } else {
                    BmCommonDialog.create(this)
                            .setContentText("发表评论需要安装该应用，是否立即安装?")
                            .setLeftButtonText("取消")
                            .setRightButtonText("立即安装").setButtonClickListener(new BmCommonDialog.ButtonClickListener() {
                        @Override
                        public void onLeftButtonClick(BmCommonDialog bmCommonDialog, View v) {
                            bmCommonDialog.dismiss();
                        }

                        @Override
                        public void onRightButtonClick(BmCommonDialog bmCommonDialog, View v) {
                            AppInfo appInfo = buildAppInfo();
                            startDownload(appInfo);
                            bmCommonDialog.dismiss();
                        }
                    }).show();
                }
            }
        }
    }

    /**
     * Reads appEntity, which is set only once bindAppInfo has run.
     */
    private void onBackClick(Object o) throws Exception {
        //应用详情-返回
        TCAgent.onEvent(this, "应用详情-返回", appEntity.getName());
        finish();
    }

    /**
     * Unlike the share and back handlers, this one checks appEntity first, so taps before the data
     * binds do nothing.
     */
    private void onGmClick(Object o) throws Exception {
        if (appEntity == null) {
            return;
        }
        TCAgent.onEvent(this, "应用详情-底部进入GM权限", appEntity.getName());
        Intent intent = new Intent(this, BmGmWebActivity.class);
        intent.putExtra("appId", appEntity.getId());
        startActivity(intent);
    }

    private void onShareClick(Object o) throws Exception {
        requestShare();
        TCAgent.onEvent(this, "应用详情-分享", appEntity.getName());
    }

    /**
     * Re-queries the database instead of trusting the collected flag, so the toggle follows the
     * stored row even if another screen changed it.
     */
    private void onCollectClick(View v) {
        if (collectedDao == null) {
            return;
        }
        collectedEntity = collectedDao.queryBuilder().where(CollectedEntityDao.Properties.Appid.eq(appEntity.getId())).unique();
        if (null == collectedEntity) {
            collectedDao.insert(newCollectedEntity);
            collected = true;
            ToastUtils.show(this, getString(R.string.collected));
            TCAgent.onEvent(this, "应用详情-收藏", appEntity.getName());
        } else {
            collectedDao.delete(collectedEntity);
            collected = false;
            ToastUtils.show(this, getString(R.string.canceled));
            TCAgent.onEvent(this, "应用详情-取消收藏", appEntity.getName());
        }
        collectView.setImageResource(collected ? R.drawable.yishoucang : R.drawable.weishoucang);
    }

    //拖动时头部背景及标题变化
    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is zero when expanded and grows negative as the bar collapses. With a 300
        // px header, an offset of -300 or lower shows the app name, while -299 keeps the generic
        // title.
        if (verticalOffset <= -headerView.getHeight()) {
            if (appEntity != null) {
                homeDetailTitle.setTitle(appEntity.getName(), com.torvenix.forum.R.color.color_white);
            } else {
                homeDetailTitle.setTitle(getString(R.string.gamedetail), com.torvenix.forum.R.color.color_white);
            }
        } else {
            homeDetailTitle.setTitle(getString(R.string.gamedetail), com.torvenix.forum.R.color.color_white);
        }
    }

    /**
     * Needs WRITE_EXTERNAL_STORAGE; without it only a settings dialog with request code 125
     * appears. An AppInfo with appstatus 2 whose package neither install check finds is reset to 0
     * and posted as a sticky AppInfoEvent, and no download starts. Anything else goes to
     * AppDownloadUtils, which gets the bottom button.
     */
    public void startDownload(AppInfo appInfo) {
        if (EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            if (appInfo.getAppstatus() == 2) {
                boolean isInstaller = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
                boolean isSate = AppUtil.isAppInstalled(this, appInfo.getApppackagename());
                if (!isSate && !isInstaller) {
                    ToastUtils.show(this, "发现您已经卸载该应用，请重新安装");
                    appInfo.setAppstatus(0);
                    EventBus.getDefault().postSticky(new AppInfoEvent(appInfo));
                    return;
                }
            }
            AppDownloadUtils.startDownload(this, appInfo, detailBottomDown);
            TCAgent.onEvent(this, "应用详情-底部下载按钮", appInfo.getAppname());
        } else {
            new AppSettingsDialog.Builder(this).setRationale("如果没有请求的权限，应用程序可能无法正常工作，请打开设置界面修改权限。")
                    .setTitle("权限要求")
                    .setPositiveButton(getString(com.torvenix.basecommonres.R.string.setting))
                    .setNegativeButton(getString(com.torvenix.basecommonres.R.string.no))
                    .setRequestCode(125)
                    .build()
                    .show();
        }
    }

    /**
     * Returns a fresh empty AppInfo before any package is bound, so callers can read its state
     * without a null check. Once bound, the sandbox install check feeds GetAppListUtils, which
     * fills in the status fields.
     */
    private AppInfo buildAppInfo() {
        if (null != packageEntity) {
            AppInfo appInfo = BuildAppInfoBiz.buildEntityAppInfo(packageEntity, appEntity.getName(), appEntity.getIcon(), appEntity.getStartMode());
            boolean isInstalled = MODInstalledAppUtils.isAppInstalled(packageEntity.getPackageName());
            GetAppListUtils.updateAppStatus(this, appInfo, isInstalled);
            return appInfo;
        }
        return new AppInfo();
    }

    /**
     * Without a network only a toast appears. Otherwise the loading dialog stays up until
     * showShare dismisses it.
     */
    private void requestShare() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(this, com.torvenix.basecommonres.R.string.network_err);
            return;
        }
        showLoadingDialog(resources.getString(com.torvenix.forum.R.string.loading));
        presenter.getShareInfo("appNewShare", 1, appEntity.getId());
    }

    /**
     * 分享成功
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Besides the success toast, records an analytics event with the app name, which needs
        // appEntity to be bound.
        ShareUtils.INSTANCE.showShareSuccessToast(this);
        //应用详情-分享成功
        TCAgent.onEvent(this, "应用详情-分享成功", appEntity.getName());
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * 分享失败
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Hands the failed platform to ShareUtils, which checks whether the matching client is
        // installed.
        ShareUtils.checkShareInstalled(this, share_media);
    }

    /**
     * 分享取消
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // Shows the cancel toast and nothing else; no analytics event is sent on cancel.
        ShareUtils.INSTANCE.showShareCancelToast(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share library's result is forwarded first, for every request and result code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 200 triggers a full reload of both requests. The tabs are cleared so
                // that the reload's bind rebuilds them from index 0.
                case 200:
                    tabTitles.clear();
                    tabBadges.clear();
                    tabFragments.clear();
                    reloadData();
                    break;
            }
        } else {
            // A result code that isn't RESULT_OK is matched against 3003 here, and then only the
            // comment list is refreshed.
            switch (resultCode) {
                case 3003:
                    commentFragment.refresh();
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_activity_gm_details;
    }

    /**
     * Builds the tab strip from the three parallel lists. The adapter reads them on every
     * notifyDataSetChanged, which is how badge updates elsewhere reach the screen.
     */
    private void initTabs() {
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                int padding;
                // With two tabs the 30 dp padding applies; the 23 dp branch is for four or more
                // titles.
                if (tabTitles.size() >= 4) {
                    padding = UIUtil.dip2px(context, 23);
                } else {
                    padding = UIUtil.dip2px(context, 30);
                }
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(BmAppGmDetailActivity.this, com.torvenix.basecommonres.R.color.color_909090));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(BmAppGmDetailActivity.this, com.melvoto.R.color.color_323232));
                //设置字体是否加粗
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(v -> onTitleClick(index, v));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // A null list, an empty string or "0" leaves the title without a badge, so the
                // details tab, whose badge is always "0", never shows one.
                if (tabBadges == null || TextUtils.isEmpty(tabBadges.get(index))) {
                    return badgePagerTitleView;
                }
                if (TextUtils.equals("0", tabBadges.get(index))) {
                    return badgePagerTitleView;
                } else {
                    TextView badgeView = (TextView) LayoutInflater.from(context).inflate(R.layout.elliptical_bubble_layout, null);
                    badgeView.setText(tabBadges.get(index));
                    badgePagerTitleView.setBadgeView(badgeView);
                    // The bubble sits 3 dp left of the content's right edge and 5 dp above its
                    // top. It is not cleared when the tab is selected.
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -3)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5)));
                    badgePagerTitleView.setAutoCancelBadge(false);
                }

                return badgePagerTitleView;
            }

            private void onTitleClick(int index, View v) {
                // The analytics label joins the app name and the tab title, for example "Name-评论".
                TCAgent.onEvent(BmAppGmDetailActivity.this, "应用详情-切换页点击", appEntity.getName() + "-" + tabTitles.get(index));
                homeDetailVp.setCurrentItem(index);
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10.0f);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setColors(ContextCompat.getColor(BmAppGmDetailActivity.this, R.color.color_00b6ec));
                return indicator;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdapter(commonNavigatorAdapter);

        homeDetailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // packageEntity can be used here without a check, because this listener exists
                // only after bindAppInfo set it. On the comments page the comment button shows
                // unless a download is in progress; every other page shows the download row.
                if (tabFragments.get(position) instanceof CommentFragment) {
                    AppInfo appInfo = buildAppInfo();
                    if (AppUtil.isAppInstalled(BmAppGmDetailActivity.this, packageEntity.getPackageName()) || MODInstalledAppUtils.isAppInstalled(packageEntity.getPackageName())) {
                        bottomComment.setText(R.string.want_comment);
                        // For an installed app the download row stays only while state is below 5
                        // and appstatus is 3; in any other case the comment button is shown.
                        if (appInfo.getState() < 5 && appInfo.getAppstatus() == 3) {
                            bottomComment.setVisibility(View.GONE);
                            linearDownloadingMode.setVisibility(View.VISIBLE);
                            return;
                        }
                    } else {
                        // For an app not installed, a cached entry with a state other than 5 keeps
                        // the download row visible.
                        if (appInfo.getState() != 5 && AppCache.hasApp(appEntity.getId())) {
                            bottomComment.setVisibility(View.GONE);
                            linearDownloadingMode.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    linearDownloadingMode.setVisibility(View.GONE);
                    bottomComment.setVisibility(View.VISIBLE);
                } else {
                    linearDownloadingMode.setVisibility(View.VISIBLE);
                    bottomComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        homeDetailsMagic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Links the indicator to the pager so swipes move the indicator line and taps on titles
        // move the pager.
        ViewPagerHelper.bind(homeDetailsMagic, homeDetailVp);

    }


    private void setupToolbar() {
        // Status bar and toolbar share the same main colour, so the bar reads as one surface.
        StatusBarUtils.setColor(this, resources.getColor(com.torvenix.downloadframework.R.color.main_color), 0);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, com.torvenix.downloadframework.R.color.main_color));
    }


    /**
     * 根据当前 downloadInfo 的状态更新 UI
     */
    public void updateDownloadButton() {
        // Builds the AppInfo from the bound package, so it must run after bindAppInfo has set
        // packageEntity and appEntity.
        AppInfo downloadInfo = buildAppInfo();

        detailBottomDown.updateStatus(downloadInfo);
        detailBottomDown.updateProgress(downloadInfo.getProgress());

        int state = downloadInfo.getState();
        int appstatus = downloadInfo.getAppstatus();
        // A state of 5 or an appstatus of 3 switches the comment label; other states keep the
        // current text.
        if (state == 5 || downloadInfo.getAppstatus() == 3) {
            bottomComment.setText(getString(R.string.want_comment));
        }
        // DownloadStateUtils decides from both values whether the progress bar shows.
        if (DownloadStateUtils.isDownloading(state, appstatus)) {
            detailBottomDown.setProgressBarVisibility(View.VISIBLE);
        } else {
            detailBottomDown.setProgressBarVisibility(View.GONE);
        }
    }

    /**
     * Always returns 0. Callbacks for other apps, or those before appEntity binds, are ignored.
     * Matching callbacks update the button, and at appstatus 2 the comment button comes back if
     * the comments page is showing.
     */
    @Override
    public int handleProgress(Object entry) {
        AppInfo appInfo = (AppInfo) entry;
        if (appEntity == null) return 0;
        if (appEntity.getId() == appInfo.getAppid()) {
            updateDownloadState(appInfo);
            if (appInfo.getAppstatus() == 2) {
                if (homeDetailVp != null && tabFragments != null) {
                    // Guards against a pager index beyond the fragment list, for example after the
                    // lists were cleared for a reload.
                    if (homeDetailVp.getCurrentItem() < tabFragments.size()) {
                        Fragment fragment = tabFragments.get(homeDetailVp.getCurrentItem());
                        if (fragment instanceof CommentFragment) {
                            linearDownloadingMode.setVisibility(View.GONE);
                            bottomComment.setVisibility(View.VISIBLE);
                            bottomComment.setText(getString(R.string.want_comment));
                        }
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public void handleStatus(Object entry) {
        // Status events can arrive before app data has loaded, as in handleProgress.
        AppInfo appInfo = (AppInfo) entry;
        // The app-id match keeps status updates for other apps from changing this screen's button.
        if (appEntity != null && appInfo.getAppid() == appEntity.getId()) {
            detailBottomDown.updateStatus(appInfo);
            bottomComment.setText(getString(R.string.download_install_comment));
            linearDownloadingMode.setVisibility(View.VISIBLE);
        }
    }


    //============================================ 下载相关 ===============================================//

    public void updateDownloadState(AppInfo downloadInfo) {
        // Always shows the download row and hides the comment button; handleProgress may reverse
        // that afterwards at appstatus 2.
        if (DownloadStateUtils.isDownloading(downloadInfo.getState(), downloadInfo.getAppstatus())) {
            detailBottomDown.setProgressBarVisibility(View.VISIBLE);
        } else {
            detailBottomDown.setProgressBarVisibility(View.GONE);
        }
        linearDownloadingMode.setVisibility(View.VISIBLE);
        bottomComment.setVisibility(View.GONE);
        detailBottomDown.setProgress(downloadInfo.getProgress());
        detailBottomDown.updateStatus(downloadInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets RESULT_CANCELED only when the app was a favourite at load and isn't now, so a
        // caller can drop it from a favourites list.
        if (!collected && wasCollected) {
            setResult(RESULT_CANCELED);
        }
        // Ends the registration that BaseObserverFragmentActivity made on the default bus.
        EventBusUtils.getInstance().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onEvent(CommitCommentResult entity) {
        // Removing the sticky event keeps it from being delivered again to the next screen that
        // registers.
        EventBus.getDefault().removeStickyEvent(entity);
        try {
            int total = entity.getTotal();
            // Replaces the title and badge at each tab whose title contains 评论. The badge uses
            // integer division: 12345 becomes "1万", unlike formatCount's "1.2万".
            for (int i = 0; i < tabTitles.size(); i++) {
                if (tabTitles.get(i).contains("评论")) {
                    tabTitles.remove(i);
                    tabTitles.add(i, "评论");
                    tabBadges.remove(i);
                    tabBadges.add(i, total >= 10000 ? total / 10000 + "万" : total + "");
                }
            }
            commonNavigatorAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // 标签未初始化时忽略
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(ReplyCommentInfo replyCommentInfo) {
        // Same rule as the CommitCommentResult handler, but the count comes from getCommenTotal.
        EventBus.getDefault().removeStickyEvent(replyCommentInfo);
        try {
            int commenTotal = replyCommentInfo.getCommenTotal();
            for (int i = 0; i < tabTitles.size(); i++) {
                if (tabTitles.get(i).contains("评论")) {
                    tabTitles.remove(i);
                    tabTitles.add(i, "评论");
                    tabBadges.remove(i);
                    tabBadges.add(i, commenTotal >= 10000 ? commenTotal / 10000 + "万" : commenTotal + "");
                }
            }
            commonNavigatorAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // 标签未初始化时忽略
        }
    }

    /**
     * Both download start and app deletion change the download list, so each refreshes the
     * title-bar indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadStartEvent progressDownload) {
        refreshDownloadBadge();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppDeleteEvent infoStatus) {
        refreshDownloadBadge();
    }

    /**
     * The indicator is on when any entry is active. An entry counts when its state lies in 0 to 4,
     * or when its appstatus is 3. For example, state 3 turns it on, while state 5 or -1 counts
     * only with appstatus 3. A null list leaves it off.
     */
    private void refreshDownloadBadge() {
        List<AppInfo> list = BMDownloadService.getInstance(getApplicationContext()).getDownloadList();
        boolean isDownloadState = false;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                int state = list.get(i).getState();
                if (!(state >= 5 || state < 0)) {
                    isDownloadState = true;
                }
                if (list.get(i).getAppstatus() == 3)
                    isDownloadState = true;
            }
        }
        if (isDownloadState) {
            homeDetailTitle.setHasDownload(true);
        } else {
            homeDetailTitle.setHasDownload(false);
        }
    }
}
