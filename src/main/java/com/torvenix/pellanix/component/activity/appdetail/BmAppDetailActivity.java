/*
 * Shows one app's detail page: it reads the app and launch flags from the intent extras, starts a
 * forum request, then after a short delay requests the app detail. The response arrives as an
 * event in onEventHomeDetailData, which sets up the download state, the favorite toggle, the
 * buttons, the promotional video and the tab pager, in that order. Download framework events keep
 * the header and bottom download controls in sync. For apps that offer a speed-up package, an
 * official/accelerated chooser is shown until a mode is picked, which downloadMode records.
 * Comment and tab events adjust the badges or switch pages.
 */
package com.torvenix.pellanix.component.activity.appdetail;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.a.BackpressureStrategy;
import b.a.Flowable;
import b.a.FlowableEmitter;
import b.a.FlowableOnSubscribe;
import b.a.a.b.AndroidSchedulers;
import b.a.f.Consumer;
import b.a.m.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.pellanix.forum.ui.AddDiscussActivity;
import com.pellanix.forum.ui.base.PagedAdapterWrapper;
import com.pellanix.forum.ui.presenter.impl.ForumPresenter;
import com.pellanix.forum.ui.view.ForumListView;
import com.bumptech.glide.Glide;
import com.torvenix.pellanix.common.BaseSubscriber;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.component.fragment.appdetail.AppDetailFragment;
import com.torvenix.pellanix.component.fragment.appdetail.AppGiftFragment;
import com.torvenix.pellanix.component.fragment.appdetail.CommentFragment;
import com.torvenix.pellanix.component.fragment.appdetail.CommunityFragment;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.component.fragment.base.CommonListFragment;
import com.torvenix.pellanix.component.interfaces.TabSwitchEvent;
import com.torvenix.pellanix.component.interfaces.CommunityTabEvent;
import com.torvenix.pellanix.component.view.BmDetailProgressButton;
import com.torvenix.pellanix.component.view.BmHomepageDetailHeaderView;
import com.torvenix.pellanix.component.view.GameDetailTitleView;
import com.pellanix.greendaolib.bean.CollectedEntity;
import com.torvenix.pellanix.data.model.appinfo.AppDetailInfo;
import com.torvenix.pellanix.data.model.appinfo.AppDetailTabInfo;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.CommitCommentResult;
import com.torvenix.pellanix.data.model.appinfo.ReplyCommentInfo;
import com.torvenix.pellanix.data.model.task.ShareInfo;
import com.pellanix.greendaolib.db.CollectedEntityDao;
import com.torvenix.pellanix.db.DatabaseManager;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.torvenix.pellanix.util.ShareUtils;
import com.torvenix.pellanix.util.AppStatusHelper;
import com.torvenix.pellanix.util.DialogUtils;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.util.VideoUtils;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.android.event.DownloadStatusEvent;
import com.torvenix.downframework.android.event.DownloadTaskEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.downframework.utils.PackageUtils;
import com.torvenix.downframework.utils.installcheck;
import com.torvenix.downframework.service.BMDownloadService;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhangkongapp.joke.pellanix.R;

import com_motifier.joke.pellanix.model.phoneinfo.PhoneInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.b.UIUtil;
import net.lucode.hackware.magicindicator.b.b.a.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.b.b.a.IPagerTitleView;
import net.lucode.hackware.magicindicator.b.b.d.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.b.b.d.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.b.b.d.a.BadgeAnchor;
import net.lucode.hackware.magicindicator.b.b.d.a.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.b.b.d.a.BadgeRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BmAppDetailActivity extends InjectActivity implements JZVideoPlayerStandard.b_2, ForumListView, VideoUtils.Callback, UMShareListener {


    /**
     * Fields bound by the generated binder; they are null after its unbind runs.
     */
    @BindView(a = R.id.home_detail_title)
    GameDetailTitleView homeDetailTitle;
    @BindView(a = R.id.progressbar)
    CommonProgressBar progressbar;
    @BindView(a = R.id.id_bdpb_activity_detail_bottom_down)
    public BmDetailProgressButton detailBottomDown;
    @BindView(a = R.id.id_bhdhv_homepageDetail_headview_title)
    BmHomepageDetailHeaderView headerView;
    @BindView(a = R.id.home_details_magic)
    MagicIndicator homeDetailsMagic;
    @BindView(a = R.id.home_detail_vp)
    ViewPager homeDetailVp;
    @BindView(a = R.id.home_detail_shoucang)
    ImageView collectView;
    @BindView(a = R.id.detail_loadFailure)
    LinearLayout detailLoadFailure;
    @BindView(a = R.id.detail_networkNoConnect)
    LinearLayout detailNetworkNoConnect;
    @BindView(a = R.id.id_tv_defaultPage_noConnectNetwork_reTry)
    TextView reTry;
    @BindView(a = R.id.id_bdpb_activity_detail_bottom_comment)
    Button btnComment;
    @BindView(a = R.id.id_tv_homepageDetail_editorRecommend)
    TextView editorRecommend;
    @BindView(a = R.id.id_tv_homepageDetail_editorRecommendContent)
    TextView editorRecommendContent;
    @BindView(a = R.id.id_ll_homepageDetail_editorRecommendContainer)
    LinearLayout editorRecommendContainer;
    @BindView(a = R.id.id_v_divider)
    View idVDivider;
    @BindView(a = R.id.home_detail_share)
    ImageView homeDetailShare;
    @BindView(a = R.id.videoplayer)
    JZVideoPlayerStandard jzVideoPlayerStandard;
    @BindView(a = R.id.view_status)
    View viewStatus;
    @BindView(a = R.id.relat_progress)
    RelativeLayout relatProgress;
    @BindView(a = R.id.detail_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(a = R.id.iv_addpost)
    ImageView iv_addpost;
    @BindView(a = R.id.btn_official_edition)
    Button btnOfficialEdition;
    @BindView(a = R.id.btn_accelerated_edition)
    Button btnAcceleratedEdition;
    @BindView(a = R.id.linear_downloading_mode)
    LinearLayout linearDownloadingMode;

    private CollectedEntityDao collectedDao;
    private com.torvenix.pellanix.widget.StatusBarHelper statusBar;
    /**
     * Starts as the intent extra and is replaced by the first item of the detail response; most
     * handlers below dereference it.
     */
    private AppListInfo appListInfo;//app详情信息
    /**
     * Current favorite state, flipped on each click of collectView.
     */
    private boolean collected;//收藏状态
    private CollectedEntity collectedEntity;
    /**
     * Favorite state when the page opened; onDestroy compares it with collected to detect an
     * un-favorite.
     */
    private boolean initiallyCollected;
    private boolean fromSearchGift;//用来判断是否自动下载
    /**
     * Built once in initCollect and inserted when the user marks the app as favorite.
     */
    private CollectedEntity newCollectedEntity;
    /**
     * Launch source from the extras, default 0; values 0–2 use the short detail request and 3 the
     * device-info request, and only 0 or 1 get a comment tab.
     */
    private int outsideFlag;
    private String appId;

    /**
     * Parallel to tabTitles and fragments: index i of all three describes the same tab.
     */
    private List<String> badgeTexts;
    private List<String> tabTitles;
    private List<SyvimexFragment> fragments;
    /**
     * Kept as a field so comment-count events can refresh the tab titles after initTabs built
     * them.
     */
    private CommonNavigatorAdapter titleAdapter;// tab标题
    private ForumPresenter forumPresenter;
    private CommentFragment commentFragment;
    /**
     * Set by onForumsLoaded; bindAppDetail and the add-post click read it and handle it being
     * null.
     */
    private ForumsInfo.ForumModel forumModel;
    private CommunityFragment communityFragment;
    private boolean hasCommunity = false;//模型中是否存在community,存在则有社区页且被置为true
    /**
     * Set to 1 by either edition button or by a task event for a non-speed-up app, and back to -1
     * by a task event for a speed-up app.
     */
    private int downloadMode = -1;//-1:游戏加速包未开始下载
    /**
     * Set to "Official" or "accelerate" by the edition choice.
     */
    private String edition = "Official";

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        detailBottomDown.setType("blue");
        // Without extras every field keeps its default, so outsideFlag stays 0 and appId stays
        // null.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            appListInfo = (AppListInfo) bundle.getSerializable("appListInfo");
            outsideFlag = bundle.getInt("outsideFlag", 0);
            appId = bundle.getString("appId");
            fromSearchGift = bundle.getBoolean("fromSearchGift");
        }
        initTitle();
        progressbar.show();
        // When no appId extra was given, the id comes from appListInfo, so at least one of the two
        // extras must be present.
        if (TextUtils.isEmpty(appId)) {
            appId = String.valueOf(appListInfo.getId());
        }
        // Started before the delayed detail request so forum data, read from forumModel by
        // bindAppDetail, has a chance to arrive first; if it has not, forumModel is still null at
        // bind time.
        initForum();
        //延迟500毫秒加载应用详情
        Flowable.b(500, TimeUnit.MILLISECONDS).a(AndroidSchedulers.a()).k(new Consumer<Long>() {
            @Override
            public void a(Long aLong) throws Exception {
                // Runs once after the delay; loadAppDetail only sends the request, and the result
                // comes back through onEventHomeDetailData.
                loadAppDetail();
            }
        });
        // The failure panel and the retry text share one listener, so tapping either retries the
        // load.
        detailLoadFailure.setOnClickListener(retryClickListener);
        reTry.setOnClickListener(retryClickListener);
        // Passes this activity to setGameVideo on a fresh player instance, which is not kept
        // afterwards.
        new JZVideoPlayerStandard(this).setGameVideo(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_activity_homepage_details;
    }

    private void initForum() {
        //初始化论坛请求参数
        forumPresenter = new ForumPresenter(appId, "1", this, this);
        forumPresenter.loadForum();
    }

    /**
     * Hides both error panels and shows the spinner again before re-requesting, so a retry that
     * fails again brings back only the matching panel.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            detailLoadFailure.setVisibility(View.GONE);
            detailNetworkNoConnect.setVisibility(View.GONE);
            progressbar.show();
            loadAppDetail();
        }
    };

    /**
     * Picks which task drives the controls: if the normal download URL already has a task, it is
     * built from that URL with flag "0"; otherwise from the speed-up URL with flag "1". An app
     * with no task at all is therefore shown through its speed-up URL.
     */
    private void refreshDownloadState(AppListInfo appInfo) {
        AppInfo downloadInfo = null;
        //判断appInfo的下载状态，同时更新下载控制按钮视图状态
        if (com.torvenix.downframework.data.DownloadCache.hasTask(appInfo.getDownloadUrl())) {
            downloadInfo = com.torvenix.pellanix.business.AppDownloadHelper.buildAppInfoWithMd5(appInfo.getDownloadUrl(), appInfo.getName(),
                    appInfo.getIcon(), appInfo.getId(), appInfo.getPackageName(), appInfo.getVersionCode(), appInfo.getAppMd5(), "0");
        } else {
            downloadInfo = com.torvenix.pellanix.business.AppDownloadHelper.buildAppInfoWithMd5(appInfo.getSpeedUpUrl(), appInfo.getName(),
                    appInfo.getIcon(), appInfo.getId(), appInfo.getPackageName(), appInfo.getVersionCode(), appInfo.getAppMd5(), "1");
        }
        //此处判断一个app是否已安装，已安装则appstatus=2
        if ((AppStatusHelper.getAppType(appInfo) == 1 || outsideFlag == 3) && PackageUtils.isInstalled(this, appInfo.getPackageName())) {
            downloadInfo.setAppstatus(2);
        }
        headerView.updateStatus(downloadInfo);
        headerView.updateProgress(downloadInfo.getProgress());

        detailBottomDown.updateStatus(downloadInfo);
        detailBottomDown.updateProgress(downloadInfo.getProgress());
        int state = downloadInfo.getState();
        int appstatus = downloadInfo.getAppstatus();
        // The progress bar on the bottom button shows only while installcheck reports the task as
        // downloading.
        if (installcheck.isDownloading(state, appstatus)) {
            detailBottomDown.setProgressBarVisibility(View.VISIBLE);
        } else {
            detailBottomDown.setProgressBarVisibility(View.GONE);
        }

        if (downloadInfo.getApppackagename().equals(appInfo.getPackageName())) {
            // States 1–5 or appstatus -1 switch a speed-up app from the edition chooser to the
            // single button.
            if (state == 1
                    || state == 2
                    || state == 3
                    || state == 4
                    || state == 5
                    || appstatus == -1) {//下载过程中显示普通下载模式
                linearDownloadingMode.setVisibility(View.GONE);
                detailBottomDown.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Bound only to the "set network" view on the no-network panel.
     */
    @OnClick(a = R.id.id_tv_defaultPage_noConnectNetwork_setNetwork)
    public void onViewClicked() {
        NetworkUtils.openNetworkSettings(this);
    }

    /**
     * Reads the favorite row for this app id; unique() expects at most one row per app.
     */
    private void initCollect() {
        collectedDao = DatabaseManager.getInstance().getDaoSession().getCollectedEntityDao();
        collectedEntity = (CollectedEntity) collectedDao.queryBuilder().where(CollectedEntityDao.Properties.AppId.eq(appListInfo.getId())).unique();
        collected = collectedEntity != null;
        // Snapshot used by onDestroy to tell whether the user removed a favorite that existed on
        // entry.
        initiallyCollected = collected;
        collectView.setImageResource(collected ? R.drawable.yishoucang : R.drawable.weishoucang);

        // The entity to insert is prepared up front from the current appListInfo, so the click
        // handler only has to insert it.
        newCollectedEntity = new CollectedEntity();
        newCollectedEntity.setAppid((long) appListInfo.getId());
        newCollectedEntity.setAppname(appListInfo.getName());
        newCollectedEntity.setIcon(appListInfo.getIcon());
        newCollectedEntity.setDownadress(appListInfo.getDownloadUrl());
        newCollectedEntity.setContentlength(String.valueOf(appListInfo.getSizeName()));
        newCollectedEntity.setApptype(appListInfo.getAppType());
        newCollectedEntity.setApppackagename(appListInfo.getPackageName());
        newCollectedEntity.setBreif(appListInfo.getSummary());
        newCollectedEntity.setDownloadCount(appListInfo.getDownloadCount());
        newCollectedEntity.setModelId(appListInfo.getModelId());
        newCollectedEntity.setVersionCode(appListInfo.getVersionCode());

        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collected) {
                    // Looked up again before deleting because collectedEntity still holds the
                    // result from page open, which is null if the favorite was added during this
                    // visit.
                    collectedEntity = (CollectedEntity) collectedDao.queryBuilder().where(CollectedEntityDao.Properties.AppId.eq(appListInfo.getId())).unique();
                    collectedDao.delete(collectedEntity);
                    ToastUtils.showToast(getBaseContext(), getString(R.string.canceled));
                    TCAgent.onEvent(BmAppDetailActivity.this, "应用详情-取消收藏", appListInfo.getName());
                } else {
                    collectedDao.insert(newCollectedEntity);
                    ToastUtils.showToast(getBaseContext(), getString(R.string.collected));
                    TCAgent.onEvent(BmAppDetailActivity.this, "应用详情-收藏", appListInfo.getName());
                }
                // The flag and icon are flipped only after the database write, so they match what
                // is stored.
                collected = !collected;
                collectView.setImageResource(collected ? R.drawable.yishoucang : R.drawable.weishoucang);
            }
        });

    }

    /**
     * The navigator adapter reads tabTitles and badgeTexts by index, so both must be filled before
     * this runs; bindAppDetail calls it only with more than one tab.
     */
    private void initTabs() {

        // 初始化“选项卡”标题
        titleAdapter = new CommonNavigatorAdapter() {
            @Override
            public int a() {
                // Reports zero tabs while tabTitles is null, so the navigator can be asked for its
                // count before the lists exist.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView a(final Context context, final int index) {
                //徽章样式
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                //标题
                SimplePagerTitleView simplePagerTitleView;
                simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                int padding;
                // Narrower padding when there are four or more tabs: e.g. 4 tabs use 25 dp on each
                // side, 3 tabs use 30 dp.
                if (tabTitles.size() >= 4) {
                    padding = UIUtil.a(context, 25);
                } else {
                    padding = UIUtil.a(context, 30);
                }
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(BmAppDetailActivity.this, R.color.black_000000));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(BmAppDetailActivity.this, R.color.color_00b6ec));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a title only moves the pager; the indicator follows through its
                        // link to the pager.
                        TCAgent.onEvent(BmAppDetailActivity.this, "应用详情-切换页点击", appListInfo.getName() + "-" + tabTitles.get(index));
                        homeDetailVp.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                // A badge is added only for a non-empty text other than "0": a comment count of 0
                // gives "0" and no badge, while 15000 gives "1万" and shows one.
                if (badgeTexts != null && !TextUtils.isEmpty(badgeTexts.get(index)) && !TextUtils.equals("0", badgeTexts.get(index))) {
                    //初始化徽章内容
                    TextView badgeTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.elliptical_bubble_layout, null);
                    badgeTextView.setText(badgeTexts.get(index));
                    //将徽章内容与徽章样式进行绑定
                    badgePagerTitleView.setBadgeView(badgeTextView);
                    //设置徽章显示位置规则
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.a(context, 3)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.a(context, -5)));
                    //设置徽章是否响应点击事件
                    badgePagerTitleView.setAutoCancelBadge(false);
                }
                if (badgePagerTitleView.getBadgeView() != null) {
                }
                return badgePagerTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.b.b.a.IPagerIndicator a(Context context) {
                // A rounded underline of fixed 58 dp width in the selected-title color.
                net.lucode.hackware.magicindicator.b.b.b.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.b.b.b.LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(net.lucode.hackware.magicindicator.b.b.b.LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.a(context, 58));
                indicator.setColors(ContextCompat.getColor(BmAppDetailActivity.this, R.color.color_00b6ec));
                return indicator;
            }
        };

        net.lucode.hackware.magicindicator.b.b.CommonNavigator mNavigator = new net.lucode.hackware.magicindicator.b.b.CommonNavigator(this);
        mNavigator.setAdapter(titleAdapter);
        // The bottom bar depends on the page: the comment page shows only the comment button, the
        // community page adds the post button, and every other page shows the download controls.
        homeDetailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //如果是评论页则不显示底部下载栏
                if (fragments.get(position) instanceof CommentFragment) {
                    // Speed-up apps hide both the chooser and the single button here, since either
                    // may be visible. Others hide the single button.
                    if (appListInfo.getSpeedUp() == 1) {
                        // Both are hidden because with a speed-up app either the chooser or the
                        // single button may be showing.
                        linearDownloadingMode.setVisibility(View.GONE);
                        detailBottomDown.setVisibility(View.GONE);
                    } else {
                        detailBottomDown.setVisibility(View.GONE);
                    }
                    btnComment.setVisibility(View.VISIBLE);
                    iv_addpost.setVisibility(View.GONE);
                } else if (fragments.get(position) instanceof CommunityFragment) {
                    if (appListInfo.getSpeedUp() == 1) {
                        // downloadMode -1 means no edition has been picked yet, so the chooser is
                        // shown instead of the single button.
                        if (downloadMode != -1) {//已选择时显示单个按钮动态变化下载界面
                            detailBottomDown.setVisibility(View.VISIBLE);
                            linearDownloadingMode.setVisibility(View.GONE);
                        } else {//下载模式未选择时显示选择界面
                            // Only the chooser is made visible; the single button keeps its
                            // current visibility.
                            linearDownloadingMode.setVisibility(View.VISIBLE);
                        }
                    } else {
                        detailBottomDown.setVisibility(View.VISIBLE);
                    }
                    btnComment.setVisibility(View.GONE);
                    iv_addpost.setVisibility(View.VISIBLE);
                } else {
                    //游戏加速包控制
                    if (appListInfo.getSpeedUp() == 1) {
                        if (downloadMode != -1) {//已选择时显示单个按钮动态变化下载界面
                            detailBottomDown.setVisibility(View.VISIBLE);
                            linearDownloadingMode.setVisibility(View.GONE);
                        } else {//下载模式未选择时显示选择界面
                            linearDownloadingMode.setVisibility(View.VISIBLE);
                        }
                    } else {
                        detailBottomDown.setVisibility(View.VISIBLE);
                    }
                    btnComment.setVisibility(View.GONE);
                    iv_addpost.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //将ViewPager与indicator进行绑定
        homeDetailsMagic.setNavigator(mNavigator);
        // Adds dividers between the title views, inset 15 dp from top and bottom.
        LinearLayout titleContainer = mNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.a(this, 15));
        net.lucode.hackware.magicindicator.ViewPagerHelper.a(homeDetailsMagic, homeDetailVp);
    }


    private void initTitle() {
        // The back icon and the title color come from other modules' resource classes.
        homeDetailTitle.setBackBtnResource(com.torvenix.virtual.R.drawable.back);
        homeDetailTitle.setTitleText(getString(R.string.gamedetail), com.torvenix.downloadframework.R.color.color_white);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK must see every activity result so it can complete its own share flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 200 returning OK reloads the whole detail.
                case 200:
                    loadAppDetail();
                    break;
            }
        } else if (resultCode == 3003) {
            // A result code of 3003 refreshes the comment list; commentFragment exists only when
            // the comment tab was built, i.e. outsideFlag 0 or 1.
            commentFragment.refreshComments();
        }
        // A result code of 1002 reloads page 0 of the community list, 10 items, and reports the
        // outcome through the adapter's load states; communityFragment exists only for apps with
        // model id 1.
        if (resultCode == 1002) {
            communityFragment.needRefresh = true;
            //刷新列表
            communityFragment.getAdapter().getPagedWrapper().loadPage(0, 10, new PagedAdapterWrapper.LoadState() {
                @Override
                public void onSuccess() {
                    communityFragment.getAdapter().loadSuccess();
                    communityFragment.getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onEmpty() {
                    communityFragment.getAdapter().loadEmpty();
                }

                @Override
                public void onError() {
                    communityFragment.getAdapter().loadError();
                }

                @Override
                public void onNoMore() {
                    communityFragment.getAdapter().loadNoMore();
                }
            });
        }
    }

    @OnClick(a = {R.id.id_ib_view_actionBar_back, R.id.home_detail_share,
            R.id.iv_addpost, R.id.btn_official_edition, R.id.btn_accelerated_edition, R.id.id_bdpb_activity_detail_bottom_comment})
    public void onViewClicked(View view) {
        // Dispatches by view id; the binder routes the back, share, add-post, edition and comment
        // views here.
        switch (view.getId()) {
            case R.id.id_ib_view_actionBar_back:
                if (appListInfo != null) {
                    TCAgent.onEvent(BmAppDetailActivity.this, "应用详情-返回", appListInfo.getName());
                }
                finish();
                break;
            case R.id.iv_addpost:
                // The post screen gets the forum id and name only when forum data has loaded;
                // otherwise it is started without extras.
                Intent intent = new Intent(BmAppDetailActivity.this, AddDiscussActivity.class);
                if (forumModel != null && forumModel.b_forum != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("forumId", forumModel.b_forum.id);
                    bundle.putString("forumName", forumModel.b_forum.forum_name);
                    intent.putExtras(bundle);
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.home_detail_share:
                shareApp();
                if (appListInfo != null) {
                    TCAgent.onEvent(BmAppDetailActivity.this, "应用详情-分享", appListInfo.getName());
                }
                break;
            case R.id.btn_official_edition:
                edition = "Official";
                // Picking an edition sets downloadMode to 1, so page changes show the single
                // button instead of the chooser.
                downloadMode = 1;
                // The official edition uses the normal download URL with flag "0".
                AppInfo appInfo = com.torvenix.pellanix.business.AppDownloadHelper.buildAppInfo(appListInfo.getDownloadUrl(), appListInfo.getName(),
                        appListInfo.getIcon(), appListInfo.getId(), appListInfo.getPackageName(), appListInfo.getVersionCode(), "0");
                if ((AppStatusHelper.getAppType(appListInfo) == 1 || outsideFlag == 3) && PackageUtils.isInstalled(this, appListInfo.getPackageName())) {
                    appInfo.setAppstatus(2);
                }
                startDownload(appInfo);
                break;
            case R.id.btn_accelerated_edition:
                TCAgent.onEvent(BmAppDetailActivity.this, "游戏加速包开始下载", appListInfo.getName());
                edition = "accelerate";
                downloadMode = 1;
                // The accelerated edition uses the speed-up URL with flag "1".
                AppInfo appInfo2 = com.torvenix.pellanix.business.AppDownloadHelper.buildAppInfo(appListInfo.getSpeedUpUrl(), appListInfo.getName(),
                        appListInfo.getIcon(), appListInfo.getId(), appListInfo.getPackageName(), appListInfo.getVersionCode(), "1");
                if ((AppStatusHelper.getAppType(appListInfo) == 1 || outsideFlag == 3) && PackageUtils.isInstalled(this, appListInfo.getPackageName())) {
                    appInfo2.setAppstatus(2);
                }
                startDownload(appInfo2);
                break;
            case R.id.id_bdpb_activity_detail_bottom_comment:
                // The comment button does nothing without a package name.
                if (appListInfo != null && !TextUtils.isEmpty(appListInfo.getPackageName())) {
                    // While the app is not installed, the comment button acts as a download
                    // button; posting a comment requires the app to be installed.
                    if (!MODInstalledAppUtils.isAppInstalled(this, appListInfo.getPackageName())) {
                        AppInfo buildAppInfo = buildCurrentAppInfo();
                        // Unless the current task's state is 5, an existing task for either URL
                        // only shows a hint and stops, so a second download is not started.
                        if (buildAppInfo.getState() != 5) {
                            if (com.torvenix.downframework.data.DownloadCache.hasTask(appListInfo.getDownloadUrl())
                                    || com.torvenix.downframework.data.DownloadCache.hasTask(appListInfo.getSpeedUpUrl())) {
                                ToastUtils.showToastRes(this, R.string.downloadhint);
                                return;
                            }
                        }
                        if (appListInfo.getSpeedUp() == 1) {
                            AppInfo speedUpInfo = null;
                            //获取到下载版的appinfo信息
                            if (com.torvenix.downframework.data.DownloadCache.getTask(appListInfo.getSpeedUpUrl()) != null) {
                                speedUpInfo = com.torvenix.downframework.data.DownloadCache.getTask(appListInfo.getSpeedUpUrl());
                            }
                            // A speed-up task in state 5 is passed straight to startDownload;
                            // otherwise the user picks an edition in the dialog.
                            if (speedUpInfo != null && speedUpInfo.getState() == 5) {
                                startDownload(speedUpInfo);
                                return;
                            }
                            DialogUtils.showEditionDialog(this, "官方版", "加速版", appListInfo, detailBottomDown);
                        } else {
                            edition = "Official";
                            AppInfo appInfo3 = com.torvenix.pellanix.business.AppDownloadHelper.buildAppInfo(appListInfo.getDownloadUrl(), appListInfo.getName(),
                                    appListInfo.getIcon(), appListInfo.getId(), appListInfo.getPackageName(), appListInfo.getVersionCode(), "0");
                            if ((AppStatusHelper.getAppType(appListInfo) == 1 || outsideFlag == 3) && PackageUtils.isInstalled(this, appListInfo.getPackageName())) {
                                appInfo3.setAppstatus(2);
                            }
                            startDownload(appInfo3);

                        }
                    } else {
                        // Installed apps open the comment editor; request code 3003 is used for
                        // its result.
                        Intent intent2 = new Intent(BmAppDetailActivity.this, PostCommentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("appId", appListInfo.getId());
                        bundle.putSerializable("appListInfo", appListInfo);
                        intent2.putExtras(bundle);
                        startActivityForResult(intent2, 3003);
                    }
                }
                break;
        }
    }

    private void shareApp() {
        // Offline, sharing stops with a toast and no loading dialog is shown.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showToastRes(this, R.string.network_err);
            return;
        }
        showLoadingDialog(appContext.getString(com.chad.library.R.string.loading));
        SystemUserCache load = SystemUserCache.getSystemUserCache();
        // The reply arrives as a ShareInfo event in getShareContentResult, which also closes the
        // loading dialog.
        commonClient.getShareContent("appShare", load.id, load.token, 1, appListInfo.getId());
    }

    @Subscribe
    public void getShareContentResult(ShareInfo shareInfo) {
        // The dialog is closed first so it goes away on failed replies too.
        dismissLoadingDialog();
        boolean requestSuccess = shareInfo.isRequestSuccess();
        try {
            if (requestSuccess) {
                ShareInfo.ContentBean.ShareInfoBean mShareInfo = shareInfo.getContent().getShareInfo();
                UMWeb web = new UMWeb(mShareInfo.getLinkUrl());//链接
                web.b(appListInfo.getName());//标题
                UMImage imagelocal = new UMImage(this, appListInfo.getIcon());
                web.a(imagelocal);
                // Falls back to the app summary when the server sends no share text.
                if (TextUtils.isEmpty(mShareInfo.getContent())) {
                    web.a(appListInfo.getSummary());
                } else {
                    web.a(mShareInfo.getContent());//描述
                }

                new ShareAction(this)
                        .withMedia(web)
                        .setDisplayList(com.umeng.socialize.b.SHARE_MEDIA.QQ, com.umeng.socialize.b.SHARE_MEDIA.QZONE, com.umeng.socialize.b.SHARE_MEDIA.WEIXIN,
                                com.umeng.socialize.b.SHARE_MEDIA.WEIXIN_CIRCLE, com.umeng.socialize.b.SHARE_MEDIA.SINA)
                        .setCallback(this)
                        .open();
            }
        } catch (NullPointerException e) {
        }

    }

    /**
     * 更新任务状态图标
     */
    private void updateDownloadIndicator() {
        // Lights the title's download marker when any task has a state from 0 to 4: states [5, 2]
        // give true, [5, 6] give false, and a null list gives false.
        List<AppInfo> appInfos = BMDownloadService.getInstance(getApplicationContext()).getTaskList();
        boolean isHasDownload = false;
        if (appInfos != null) {
            for (int i = 0; i < appInfos.size(); i++) {
                int state = appInfos.get(i).getState();
                if (state < 5 && state >= 0) {
                    isHasDownload = true;
                }
            }
        }
        if (isHasDownload) {
            homeDetailTitle.setHasDownload(true);
        } else {
            homeDetailTitle.setHasDownload(false);
        }
    }

    private void loadAppDetail() {
        // Online, the request goes out and the response arrives through onEventHomeDetailData; an
        // outsideFlag outside 0–3 sends no request and the spinner stays.
        if (NetworkUtils.isConnected(this)) {
            progressbar.show();
            SystemUserCache load = SystemUserCache.getSystemUserCache();
            switch (outsideFlag) {
                case 0:
                case 1:
                case 2:
                    commonClient.getAppDetail(appId, outsideFlag, load.channel);
                    break;
                // Launch source 3 sends device details along with the request.
                case 3:
                    //获取手机系统版本
                    int int_os = Build.VERSION.SDK_INT;
                    //获取时间戳
                    long time = System.currentTimeMillis();
                    String macAdd = NetworkUtil.getMacAddress();
                    //获取wifi的IP地址
                    PhoneInfo phoneInfo = new PhoneInfo(this);
                    String ipWifi = phoneInfo.getWifiIp(this);

                    String imei = null;
                    //创建用户标识（先判断有没得到imei权限）
                    String[] perms = {permission.READ_PHONE_STATE};
                    // Uses the device id when READ_PHONE_STATE is granted, and a generated unique
                    // id otherwise.
                    if (EasyPermissions.a(this, perms)) {
                        imei = phoneInfo.getDeviceId();
                    } else {
                        imei = NetworkUtil.getUniqueId();
                    }
                    if (TextUtils.isEmpty(ipWifi) || ipWifi.equals("0.0.0.0")) {
                        ipWifi = phoneInfo.getLocalIpAddress();
                    }
                    String version_option = phoneInfo.getModel();
                    commonClient.getAppDetail(appId, outsideFlag, load.channel, ipWifi, imei, macAdd, version_option, appListInfo.getPackageName(), int_os, time);
                    break;

            }

        } else {

            // Offline, the result is delayed by 200 ms before onNext hides the spinner and shows
            // the no-network panel.
            Flowable.a(new FlowableOnSubscribe<String>() {
                @Override
                public void a(FlowableEmitter<String> e) throws Exception {
                    Thread.sleep(200);
                    e.a("");
                }
            }, BackpressureStrategy.BUFFER).c(Schedulers.d()).a(AndroidSchedulers.a()).d(new BaseSubscriber<String>() {
                @Override
                public void onNext(String response) {
                    progressbar.hide();
                    detailNetworkNoConnect.setVisibility(View.VISIBLE);
                }
            });

            // Colors the title bar because there is no video header behind it when the page is
            // offline.
            homeDetailTitle.getDetalisTitleBg().setBackgroundColor(getResources().getColor(com.torvenix.downloadframework.R.color.green_00b6ec));
        }
    }

    @Subscribe
    public void onEventHomeDetailData(AppDetailInfo msgInfo) {
        // Hidden for success and failure alike; the failure panel replaces it below.
        progressbar.hide();
        // Success needs the request flag and a non-empty list; only the first item is used.
        if (msgInfo.isReqResult() && msgInfo.getModelData() != null && !msgInfo.getModelData().isEmpty()) {
            appListInfo = msgInfo.getModelData().get(0);
            if (appListInfo != null) {
                //是否开启游戏加速包
                if (appListInfo.getSpeedUp() == 1) {
                    linearDownloadingMode.setVisibility(View.VISIBLE);
                    detailBottomDown.setVisibility(View.GONE);
                } else {
                    linearDownloadingMode.setVisibility(View.GONE);
                    detailBottomDown.setVisibility(View.VISIBLE);
                }
                // Order matters: download state first, then the favorite row, then the buttons,
                // which in turn build the tabs through bindAppDetail.
                refreshDownloadState(appListInfo);
                initCollect();
                setupButtons(appListInfo);
            }
        } else {
            // On failure appListInfo keeps its previous value, so the video and title setup below
            // can still run from the intent's data.
            detailLoadFailure.setVisibility(View.VISIBLE);
        }

        if (appListInfo != null && !TextUtils.isEmpty(appListInfo.getPromotionalVideo())) {

            String promotionalVideo;
            promotionalVideo = appListInfo.getPromotionalVideo();
            cn.jzvd.h.a(this, "");
            jzVideoPlayerStandard.a(promotionalVideo, 0, "");
            // The thumbnail is the promotional image when there is one; otherwise VideoUtils
            // extracts the first frame and returns it through onImageFileReady.
            if (!TextUtils.isEmpty(appListInfo.getPromotionalImg())) {
                jzVideoPlayerStandard.ax.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.loadImage(this, jzVideoPlayerStandard.ax, appListInfo.getPromotionalImg(), R.drawable.default_show);
            } else {
                VideoUtils.loadFirstFrame(promotionalVideo, this);
            }
            jzVideoPlayerStandard.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(appListInfo.getHorizontal())) {
                // The app's horizontal flag is stored in a static player field; onDestroy resets
                // it to "0".
                JZVideoPlayer.D = appListInfo.getHorizontal();
            } else {
                //默认设置为竖屏点击全屏
                JZVideoPlayer.D = "0";
            }
        } else {
            //当前页存在视频时不需要沉浸式状态栏
            initStatusBar();
            viewStatus.setVisibility(View.VISIBLE);
            homeDetailTitle.getDetalisTitleBg().setBackgroundColor(getResources().getColor(com.torvenix.downloadframework.R.color.green_00b6ec));
        }

        headerView.setVisibility(View.VISIBLE);
        idVDivider.setVisibility(View.VISIBLE);
        relatProgress.setVisibility(View.VISIBLE);

        //更新下载图标
        updateDownloadIndicator();

        // The app bar offset is 0 when fully expanded and grows negative as it collapses; once it
        // passes the header's height (or the video's height when there is one) the title switches
        // to the app name, e.g. with a 300 px header an offset of -300 shows the name.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (appListInfo == null || TextUtils.isEmpty(appListInfo.getPromotionalVideo())) {
                    if (appListInfo != null && i <= -headerView.getHeight()) {
                        homeDetailTitle.setTitleText(appListInfo.getName(), com.torvenix.downloadframework.R.color.color_white);
                    } else {
                        homeDetailTitle.setTitleText(getString(R.string.gamedetail), com.torvenix.downloadframework.R.color.color_white);
                    }
                } else {
                    // With a video the threshold is the player's height, and
                    // JZVideoPlayerStandard.e() is called once it is scrolled out.
                    if (i <= -jzVideoPlayerStandard.getHeight()) {
                        JZVideoPlayerStandard.e();
                        homeDetailTitle.setTitleText(appListInfo.getName(), com.torvenix.downloadframework.R.color.color_white);
                    } else {
                        homeDetailTitle.setTitleText(getString(R.string.gamedetail), com.torvenix.downloadframework.R.color.color_white);
                    }
                }
            }
        });
    }

    private void setupButtons(final AppListInfo appInfo) {
        // Tags are set only when the list exists.
        if (headerView != null && appInfo.getTagList() != null) {
            headerView.setTags(appInfo.getTagList());
        }

        //已有权限的直接下载
        headerView.setOnButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查权限
                String[] perms = {permission.WRITE_EXTERNAL_STORAGE};
                if (EasyPermissions.a(BmAppDetailActivity.this, perms)) {
                    // Already have permission, do the thing
                    AppInfo appInfo1 = buildCurrentAppInfo();
                    if ((AppStatusHelper.getAppType(appInfo) == 1 || outsideFlag == 3) && PackageUtils.isInstalled(BmAppDetailActivity.this, appInfo.getPackageName())) {
                        appInfo1.setAppstatus(2);
                    }
                    // An app recorded as installed but no longer on the device is reset to status
                    // 0, with a toast; the sticky event lets controls that subscribe later pick up
                    // the reset.
                    if (appInfo1.getAppstatus() == 2 && !PackageUtils.isInstalled(BmAppDetailActivity.this, appInfo1.getApppackagename())) {
                        ToastUtils.showToast(BmAppDetailActivity.this, "发现您已经卸载该应用，请重新安装");
                        appInfo1.setAppstatus(0);
                        EventBus.getDefault().postSticky(new DownloadStatusEvent(appInfo1));
                    } else {
                        if (AppStatusHelper.getAppType(appInfo) == 1) {
                            // Type 1 apps are handed to AppStatusHelper; others download with the
                            // header view as the progress target.
                            AppStatusHelper.handleClick(BmAppDetailActivity.this, appInfo, appInfo1, headerView);
                        } else {
                            com.torvenix.pellanix.business.AppDownloadHelper.startDownload(BmAppDetailActivity.this, appInfo1, headerView);
                            if (!TextUtils.isEmpty(getIntent().getExtras().getString("topSellName"))) {
                                TCAgent.onEvent(BmAppDetailActivity.this, "首页-" + getIntent().getExtras().getString("topSellName") + " - " + appInfo1.getAppname() + " 点击下载");
                            } else {
                                TCAgent.onEvent(BmAppDetailActivity.this, "应用详情-头部下载按钮", appInfo1.getAppname());
                            }
                        }
                    }
                } else {
                    // Do not have permissions, show the settings dialog
                    new AppSettingsDialog.Builder(BmAppDetailActivity.this, "如果没有请求的权限，应用程序可能无法正常工作，请打开设置界面修改权限。")
                            .a("权限要求")
                            .b(getString(R.string.setting))
                            .a(getString(R.string.no), null)
                            .a(125)
                            .a()
                            .a();
                }
            }
        });

        // The bottom button goes through startDownload, which repeats the permission and uninstall
        // checks.
        detailBottomDown.setOnButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppInfo appInfo1 = buildCurrentAppInfo();
                if ((AppStatusHelper.getAppType(appInfo) == 1 || outsideFlag == 3) && PackageUtils.isInstalled(BmAppDetailActivity.this, appInfo.getPackageName())) {
                    appInfo1.setAppstatus(2);
                }
                startDownload(appInfo1);
            }
        });

        //延迟一秒后自动下载
        if (fromSearchGift) {
            // When opened from a gift search, the normal edition starts downloading after 1000 ms
            // unless its appstatus or state is 2.
            detailBottomDown.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppInfo info = com.torvenix.pellanix.business.AppDownloadHelper.buildAppInfo(appInfo.getDownloadUrl(), appInfo.getName(),
                            appInfo.getIcon(), appInfo.getId(), appInfo.getPackageName(), appInfo.getVersionCode(), "0");
                    if (info.getAppstatus() != 2 && info.getState() != 2) {
                        startDownload(info);
                    }
                }
            }, 1000);
        }
        // Runs last, after the listeners are in place, and builds the tabs and pager.
        bindAppDetail(appInfo);
    }

    /**
     * Prefers the speed-up URL when it already has a task and otherwise uses the normal URL, the
     * reverse of the check order in refreshDownloadState.
     */
    private AppInfo buildDownloadInfo(final AppListInfo appInfo) {
        AppInfo downloadInfo1 = null;
        if (com.torvenix.downframework.data.DownloadCache.hasTask(appInfo.getSpeedUpUrl())) {
            downloadInfo1 = com.torvenix.pellanix.business.AppDownloadHelper.buildAppInfo(appInfo.getSpeedUpUrl(), appInfo.getName(),
                    appInfo.getIcon(), appInfo.getId(), appInfo.getPackageName(), appInfo.getVersionCode(), "1");
        } else {
            downloadInfo1 = com.torvenix.pellanix.business.AppDownloadHelper.buildAppInfo(appInfo.getDownloadUrl(), appInfo.getName(),
                    appInfo.getIcon(), appInfo.getId(), appInfo.getPackageName(), appInfo.getVersionCode(), "0");
        }
        return downloadInfo1;
    }

    /**
     * Same choice as buildDownloadInfo, but reads the appListInfo field: an app with an active
     * speed-up task yields flag "1", any other yields the normal URL with flag "0".
     */
    private AppInfo buildCurrentAppInfo() {
        AppInfo downloadInfo1 = null;
        if (com.torvenix.downframework.data.DownloadCache.hasTask(appListInfo.getSpeedUpUrl())) {
            downloadInfo1 = com.torvenix.pellanix.business.AppDownloadHelper.buildAppInfo(appListInfo.getSpeedUpUrl(), appListInfo.getName(),
                    appListInfo.getIcon(), appListInfo.getId(), appListInfo.getPackageName(), appListInfo.getVersionCode(), "1");
        } else {
            downloadInfo1 = com.torvenix.pellanix.business.AppDownloadHelper.buildAppInfo(appListInfo.getDownloadUrl(), appListInfo.getName(),
                    appListInfo.getIcon(), appListInfo.getId(), appListInfo.getPackageName(), appListInfo.getVersionCode(), "0");
        }
        return downloadInfo1;
    }

    /**
     * Shared by the bottom button, the edition buttons, the comment button and the gift
     * auto-download; it needs storage permission and opens the settings dialog when that is
     * missing.
     */
    public void startDownload(AppInfo appInfo) {
        //检查权限
        String[] perms = {
                permission.WRITE_EXTERNAL_STORAGE
        };
        if (EasyPermissions.a(this, perms)) {
            // Already have permission, do the thing
            if (appInfo.getAppstatus() == 2 && !PackageUtils.isInstalled(BmAppDetailActivity.this, appInfo.getApppackagename())) {
                ToastUtils.showToast(BmAppDetailActivity.this, "发现您已经卸载该应用，请重新安装");
                appInfo.setAppstatus(0);
                EventBus.getDefault().postSticky(new DownloadStatusEvent(appInfo));
            } else {
                if (AppStatusHelper.getAppType(appListInfo) == 1) {
                    AppStatusHelper.handleClick(BmAppDetailActivity.this, appListInfo, appInfo, headerView);
                } else {
                    // The bottom button is the progress target here, unlike the header button's
                    // path.
                    com.torvenix.pellanix.business.AppDownloadHelper.startDownload(BmAppDetailActivity.this, appInfo, detailBottomDown);
                    if (!TextUtils.isEmpty(getIntent().getExtras().getString("topSellName"))) {
                        TCAgent.onEvent(BmAppDetailActivity.this, "首页-" + getIntent().getExtras().getString("topSellName") + " - " + appInfo.getAppname() + " 点击下载");
                    } else {
                        TCAgent.onEvent(BmAppDetailActivity.this, "应用详情-底部下载按钮", appInfo.getAppname());
                    }
                }
            }
        } else {
            // Do not have permissions, show the settings dialog
            new AppSettingsDialog.Builder(this, "如果没有请求的权限，应用程序可能无法正常工作，请打开设置界面修改权限。")
                    .a("权限要求")
                    .b(getString(R.string.setting))
                    .a(getString(R.string.no), null)
                    .a(125)
                    .a()
                    .a();
        }
    }

    private void bindAppDetail(AppListInfo appListInfo) {

        if (appListInfo != null) {

            // Hides the editor's pick block when there is no text; otherwise the HTML is rendered.
            if (TextUtils.isEmpty(appListInfo.getRecommend())) {
                editorRecommendContainer.setVisibility(View.GONE);
            } else {
                editorRecommendContent.setText(Html.fromHtml(appListInfo.getRecommend()));
                editorRecommendContainer.setVisibility(View.VISIBLE);
            }

            headerView.setAppIcon(appListInfo.getIcon());

            headerView.setAppName(appListInfo.getName());

            headerView.setAppSize(appListInfo.getSizeName());
            int downloadCount = appListInfo.getDownloadCount();
            // Counts of 10000 or more are shown in units of 10000 with integer division: 25300
            // becomes "2万人在玩" and 9999 stays "9999人在玩".
            if (downloadCount >= 10000) {
                headerView.setDownCount(downloadCount / 10000 + "万人在玩");
            } else {
                headerView.setDownCount(downloadCount + "人在玩");
            }
            // Fresh lists on every bind, so a reload does not append a second set of tabs.
            tabTitles = new ArrayList<>();
            badgeTexts = new ArrayList<>();

            fragments = new ArrayList<>();

            tabTitles.add(getString(R.string.appdetail));
            badgeTexts.add("");
            // The detail page gets the forum count only when forum data has already arrived, and
            // "0" otherwise.
            if (forumModel != null) {
                fragments.add(AppDetailFragment.newInstance(appListInfo, String.valueOf(appListInfo.getForumCommenTotal())));
            } else {
                fragments.add(AppDetailFragment.newInstance(appListInfo, "0"));
            }

            SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            List<AppDetailTabInfo> tabList = appListInfo.getTabList();
            //按照后台的tab来生成tab和对应的fragment
            if (tabList != null) {
                for (int i = 0; i < tabList.size(); i++) {
                    AppDetailTabInfo tabInfo = tabList.get(i);
                    // Server tab model 5 becomes a gift page; any other model becomes a list page
                    // keyed by app id and model id.
                    if (tabInfo.getModelId() == 5) {
                        tabTitles.add("礼包");
                        badgeTexts.add("");

                        AppGiftFragment bmGiftFragment = new AppGiftFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("APP_LIST_INFO", appListInfo);
                        LogUtils.info("appListInfo", "appListInfo1 = " + appListInfo);
                        bmGiftFragment.setArguments(bundle1);
                        fragments.add(bmGiftFragment);
                    } else {
                        tabTitles.add(tabInfo.getModelName());
                        badgeTexts.add("");
                        fragments.add(CommonListFragment.newInstance(tabInfo.getModelName(), 6, new String[]{String.valueOf(appListInfo.getId()), String.valueOf(tabInfo.getModelId())}));
                    }
                }
            }

            // Only launch sources 0 and 1 get the comment tab; the others hide the favorite and
            // share icons.
            if (outsideFlag == 0 || outsideFlag == 1) {
                int commenTotal = appListInfo.getCommenTotal();
                tabTitles.add("评论");
                // Same badge format as the download count: 12345 comments show "1万", 800 show
                // "800".
                badgeTexts.add(commenTotal >= 10000 ? commenTotal / 10000 + "万" : "" + commenTotal);
                if (!TextUtils.isEmpty(appId)) {
                    // appId must be numeric here, since it is parsed to an int.
                    commentFragment = (CommentFragment) CommentFragment.newInstance(appListInfo, Integer.parseInt(appId));//应用Id传入

                } else {
                    commentFragment = (CommentFragment) CommentFragment.newInstance(appListInfo, appListInfo.getId());//应用Id传入

                }
                fragments.add(commentFragment);
            } else {//外部启动不需要展示收藏和分享图标
                collectView.setVisibility(View.INVISIBLE);
                homeDetailShare.setVisibility(View.INVISIBLE);
            }

            // Model 1 adds a community tab last, after the comment tab; the tab events below
            // depend on that order.
            if (appListInfo.getModelId() == 1) {
                hasCommunity = true;
                tabTitles.add("社区");
                badgeTexts.add(appListInfo.getForumCommenTotal() > 0 ? appListInfo.getForumCommenTotal() + "" : "");
                communityFragment = CommunityFragment.newInstance(appId, hasCommunity, forumModel);
                fragments.add(communityFragment);
            } else {
                hasCommunity = false;
            }

            // With only the detail tab the indicator is hidden.
            if (tabTitles != null && tabTitles.size() > 1) {
                //初始化“选项卡”标题
                initTabs();
            } else {
                homeDetailsMagic.setVisibility(View.GONE);
            }

            sectionsPagerAdapter.setFragments(fragments);
            // Keeps two pages on each side of the current one alive.
            homeDetailVp.setOffscreenPageLimit(2);
            homeDetailVp.setAdapter(sectionsPagerAdapter);
        }
    }

    /**
     * 父类相关处理逻辑
     */
    @Override
    public int handleDownloadEvent(Object obj) {
        AppInfo appInfo = (AppInfo) obj;
        // Events for other packages are ignored, as are all events before the detail has loaded.
        if (appListInfo != null && appInfo.getApppackagename().equals(appListInfo.getPackageName())) {
            switch (appInfo.getState()) {
                // State -1 brings back the chooser for speed-up apps; states 0–6 and 8 show the
                // single button, and any other state leaves the visibility unchanged.
                case -1:
                    //下载模式代码判断
                    if (appListInfo.getSpeedUp() == 1) {
                        linearDownloadingMode.setVisibility(View.VISIBLE);
                        detailBottomDown.setVisibility(View.GONE);
                    }
                    break;
                case 0:
                    linearDownloadingMode.setVisibility(View.GONE);
                    detailBottomDown.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    linearDownloadingMode.setVisibility(View.GONE);
                    detailBottomDown.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    linearDownloadingMode.setVisibility(View.GONE);
                    detailBottomDown.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    linearDownloadingMode.setVisibility(View.GONE);
                    detailBottomDown.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    linearDownloadingMode.setVisibility(View.GONE);
                    detailBottomDown.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    linearDownloadingMode.setVisibility(View.GONE);
                    detailBottomDown.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    linearDownloadingMode.setVisibility(View.GONE);
                    detailBottomDown.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    linearDownloadingMode.setVisibility(View.GONE);
                    detailBottomDown.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // Progress is applied only when the event's URL has a task and matches either this
            // app's normal or speed-up URL.
            if (com.torvenix.downframework.data.DownloadCache.hasTask(appInfo.getDownloadUrl())) {
                if (appListInfo != null && appListInfo.getDownloadUrl().equals(appInfo.getDownloadUrl())) {
                    if (installcheck.isDownloading(appInfo.getState(), appInfo.getAppstatus())) {
                        detailBottomDown.setProgressBarVisibility(View.VISIBLE);
                    } else {
                        detailBottomDown.setProgressBarVisibility(View.GONE);
                    }
                    headerView.updateProgress(appInfo.getProgress());
                    headerView.updateStatus(appInfo);
                    detailBottomDown.setProgress(appInfo.getProgress());
                    detailBottomDown.updateStatus(appInfo);
                } else if (appListInfo != null && appListInfo.getSpeedUpUrl().equals(appInfo.getDownloadUrl())) {
                    if (installcheck.isDownloading(appInfo.getState(), appInfo.getAppstatus())) {
                        detailBottomDown.setProgressBarVisibility(View.VISIBLE);
                    } else {
                        detailBottomDown.setProgressBarVisibility(View.GONE);
                    }
                    headerView.updateProgress(appInfo.getProgress());
                    headerView.updateStatus(appInfo);
                    detailBottomDown.setProgress(appInfo.getProgress());
                    detailBottomDown.updateStatus(appInfo);
                }
            }
        }
        // The return value is always 0.
        return 0;
    }

    @Override
    public void handleTaskEvent(Object obj) {
        AppInfo appInfo = (AppInfo) obj;
        // Only tasks already in the cache are handled.
        if (com.torvenix.downframework.data.DownloadCache.hasTask(appInfo.getDownloadUrl())) {
            //之前就存在该下载任务
            if (appInfo.getApppackagename().equals(appListInfo.getPackageName())) {
                AppInfo appInfo1 = com.torvenix.downframework.data.DownloadCache.getTask(appInfo.getDownloadUrl());
                detailBottomDown.updateStatus(appInfo1);
                headerView.updateStatus(appInfo);
                // For speed-up apps any state other than 3 returns to the chooser and clears the
                // edition choice; non-speed-up apps always show the single button.
                if (appListInfo.getSpeedUp() == 1) {
                    if (appInfo.getState() != 3) {
                        linearDownloadingMode.setVisibility(View.VISIBLE);
                        detailBottomDown.setVisibility(View.GONE);
                        downloadMode = -1;//-1:游戏加速包未开始下载
                    }
                } else {
                    linearDownloadingMode.setVisibility(View.GONE);
                    detailBottomDown.setVisibility(View.VISIBLE);
                    downloadMode = 1;
                }
            }
        }
    }

    @Subscribe
    public void onEvent(com.torvenix.downframework.android.event.DownloadProgressEvent downloadprogressevent) {
        updateDownloadIndicator();
    }

    @Subscribe
    public void onEvent(DownloadTaskEvent downloadTaskEvent) {
        updateDownloadProgress(downloadTaskEvent.data);
        updateDownloadIndicator();
    }

    @Subscribe(sticky = true)
    public void onEvent(CommitCommentResult msgInfo) {
        // The sticky event is removed so it is not delivered again to the next subscriber.
        eventBus.removeStickyEvent(msgInfo);
        try {
            int total = msgInfo.getTotal();
            // Resets the comment tab's title and badge to the new total, e.g. 12345 gives "1万"; if
            // the tabs are not built yet, tabTitles is null and the exception is caught, so the
            // event is dropped.
            for (int i = 0; i < tabTitles.size(); i++) {
                if (tabTitles.get(i).contains("评论")) {
                    tabTitles.remove(i);
                    tabTitles.add(i, "评论");
                    badgeTexts.remove(i);
                    badgeTexts.add(i, total >= 10000 ? total / 10000 + "万" : "" + total);
                }
            }
            titleAdapter.b();
        } catch (Exception e) {
        }

    }

    @Subscribe(sticky = true)
    public void onEvent(ReplyCommentInfo msgInfo) {
        eventBus.removeStickyEvent(msgInfo);
        try {
            int commenTotal = msgInfo.getCommenTotal();
            // Same update as for a new comment, using the total carried by the reply event.
            for (int i = 0; i < tabTitles.size(); i++) {
                if (tabTitles.get(i).contains("评论")) {
                    tabTitles.remove(i);
                    tabTitles.add(i, "评论");
                    badgeTexts.remove(i);
                    badgeTexts.add(i, commenTotal >= 10000 ? commenTotal / 10000 + "万" : "" + commenTotal);
                }
            }
            titleAdapter.b();
        } catch (Exception e) {
        }

    }

    @Subscribe
    public void onEvent(TabSwitchEvent switchEvent) {
        // Moves to the comment tab: second to last when a community tab follows it, last
        // otherwise; this assumes the comment tab was built.
        if (appListInfo.getModelId() == 1) {
            homeDetailVp.setCurrentItem(fragments.size() - 2);
        } else {
            homeDetailVp.setCurrentItem(fragments.size() - 1);
        }
    }

    @Subscribe
    public void onEvent(CommunityTabEvent switchEvent) {
        // Moves to the community tab, which is always last when it exists.
        if (appListInfo.getModelId() == 1) {
            homeDetailVp.setCurrentItem(fragments.size() - 1);
        }
    }

    private void updateDownloadProgress(Object obj) {

        AppInfo appInfo = (AppInfo) obj;
        // Only tasks for this app's normal or speed-up URL update the controls.
        if (appListInfo != null && (appListInfo.getDownloadUrl().equals(appInfo.getDownloadUrl())
                || appListInfo.getSpeedUpUrl().equals(appInfo.getDownloadUrl()))) {
            if (com.torvenix.downframework.data.DownloadCache.hasTask(appInfo.getDownloadUrl())) {
                AppInfo initialInfo = com.torvenix.downframework.data.DownloadCache.getTask(appInfo.getDownloadUrl());
                headerView.updateStatus(initialInfo);
                headerView.updateProgress(initialInfo.getProgress());

                detailBottomDown.updateStatus(initialInfo);
                detailBottomDown.updateProgress(initialInfo.getProgress());
                if (installcheck.isDownloading(initialInfo.getState(), initialInfo.getAppstatus())) {
                    detailBottomDown.setProgressBarVisibility(View.VISIBLE);
                } else {
                    detailBottomDown.setProgressBarVisibility(View.GONE);
                }
            } else {
                // With no cached task, the controls are reset from a task built from the speed-up
                // URL.
                AppInfo initialInfo = com.torvenix.pellanix.business.AppDownloadHelper.buildAppInfo(appListInfo.getSpeedUpUrl(), appListInfo.getName(),
                        appListInfo.getIcon(), appListInfo.getId(), appListInfo.getPackageName(), appListInfo.getVersionCode(), "1");
                if (installcheck.isDownloading(initialInfo.getState(), initialInfo.getAppstatus())) {
                    detailBottomDown.setProgressBarVisibility(View.VISIBLE);
                } else {
                    detailBottomDown.setProgressBarVisibility(View.GONE);
                }
                headerView.updateStatus(initialInfo);
                headerView.updateProgress(initialInfo.getProgress());

                detailBottomDown.updateStatus(initialInfo);
                detailBottomDown.updateProgress(initialInfo.getProgress());
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports RESULT_CANCELED only when a favorite present on entry was removed during the
        // visit.
        if (!collected && initiallyCollected) {//原来已经收藏了 但是取消收藏了
            setResult(RESULT_CANCELED);
        }
        //重置视频的横屏标志
        JZVideoPlayer.D = "0";
    }

    @Override
    public void onStart(com.umeng.socialize.b.SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(com.umeng.socialize.b.SHARE_MEDIA share_media) {
        // Success runs the shared share-success handling and records the event.
        ShareUtils.onShareSuccess(this);
        TCAgent.onEvent(this, "应用详情-分享成功", appListInfo.getName());
    }

    @Override
    public void onError(com.umeng.socialize.b.SHARE_MEDIA share_media, Throwable throwable) {
        ShareUtils.onShareError(this, share_media);
    }

    @Override
    public void onCancel(com.umeng.socialize.b.SHARE_MEDIA share_media) {
        ShareUtils.onShareCancel(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls JZVideoPlayer.a() whenever the page is paused.
        JZVideoPlayer.a();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.b() returns true the back press is consumed and the activity stays
        // open.
        if (JZVideoPlayer.b()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onPostSuccess(String fid) {

    }

    @Override
    public void onForumRefresh() {

    }

    @Override
    public void onPostFailed(String fid) {

    }

    @Override
    public void onTopicsLoaded(TopicListInfo data) {

    }

    @Override
    public void onForumsLoaded(ForumsInfo data) {
        // Stores the forum model for bindAppDetail and the add-post screen.
        forumModel = data.data;
    }

    @Override
    public void onForumError(String error) {

    }

    @Override
    public void onPostError(String fid) {

    }

    @Override
    public void onPostDone(String fid) {

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initStatusBar() {
        // The translucent status flag exists from API 19 on, so older systems keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBar = new com.torvenix.pellanix.widget.StatusBarHelper(this);
            statusBar.setTintEnabled(true);
            statusBar.setTintResource(com.torvenix.virtual.R.color.colorPrimary);
        }
    }

    @Override
    public void onImageFileReady(File file) {
        LogUtils.debug("file-----------" + file);
        // Loads the extracted first frame into jzVideoPlayerStandard.ax, the same target the
        // promotional-image branch uses, without using the memory cache.
        Glide.a(this)
                .a(file)
                .d(R.drawable.default_show)
                .j(R.drawable.default_show)
                .a(false)
                .a(com.bumptech.glide.load.b.DiskCacheStrategy.RESULT)
                .a(jzVideoPlayerStandard.ax);
    }

    @Override
    public void f_() {
        LogUtils.debug("tttttttttttttttt");
    }

}
