/*
 * Runs a home-screen page that shows a banner carousel over a two-tab pager, a profile avatar with
 * a red dot, a messages entry and an optional official-site link. At view creation it wires the
 * pager, the tab indicator and the banner, asks the presenter for banner data and fetches a remote
 * switch record. That record can turn on the site link, show a toast, cache a download flag or
 * open a forced update dialog. The update download reports progress through a main-thread Handler
 * that redraws the dialog's bar and button. When the download finishes, the package installer is
 * launched and the host activity closes.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import android.support.v4.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.pellanix.basecommonlib.entity.UpdateInfo;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.cyrebex.bean.MJBDataInfo;
import com.cyrebex.datahttp.DataCollectApiModule;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.data.model.home.BmHomeBannerData;
import com.torvenix.pellanix.data.model.home.BmHomeInfo;
import com.torvenix.pellanix.data.model.home.BmHomeTemplates;
import com.torvenix.pellanix.mvp.contract.HwBannerContract;
import com.torvenix.pellanix.mvp.presenter.HwBannerPresenter;
import com.torvenix.pellanix.mvp.ui.activity.MjbMainActivity;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.msgcenter.ui.activity.MessageCenterActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.CommunityActivity;
import com.torvenix.pellanix.mvp.ui.adapter.MainTabAdapter;
import com.torvenix.pellanix.basecommons.weight.OnekeyRegisterDialog;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdateInfoDialog;
import com.torvenix.pellanix.utils.ConnectionUtil;
import com.torvenix.pellanix.util.ImageUtils;
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.torvenix.pellanix.util.ViewUtil;
import com.torvenix.pellanix.widget.banner.Banner;
import com.torvenix.pellanix.widget.banner.DefaultTransformer;
import com.torvenix.pellanix.widget.banner.OnBannerListener;
import com.torvenix.pellanix.download.utils.OkHttpUtils;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseFragment extends SyvimexFragment implements HwBannerContract.View, View.OnClickListener, OnBannerListener {

    /**
     * The value "1" is the on value for several server flags: the forced update, the official-site
     * link and the prompt toast all compare against it.
     */
    public static final String FORCE_UPDATE = "1";
    @BindView(R.id.id_iv_fragment_manager_redPoint)
    ImageView redPoint;
    @BindView(R.id.id_iv_fragment_manager_userCenter)
    CircleImageView headImgView;
    @BindView(R.id.manage_msg)
    FrameLayout mLayoutManage;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.view_course)
    MagicIndicator mViewMagic;
    @BindView(R.id.view_pager_course)
    ViewPager mViewPager;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_course_official)
    TextView mTvCourseOfficial;

    /**
     * Holds the latest update dialog; the download and progress callbacks read this field, so each
     * new showUpdateDialog call redirects them to the new dialog.
     */
    private UpdateInfoDialog dialogFragment;

    private HwBannerContract.Presenter mPresenter;
    private List<String> mTaps;
    private OnekeyRegisterDialog dialog2;
    private List<BmHomeBannerData> dataList = new ArrayList<>();
    /**
     * Message code that MyHandler accepts as a progress update; other codes are ignored.
     */
    private static final int UPDATE = 1001;
    private MyHandler mHandler;
    /**
     * Becomes true once dialog2 has been shown, so hideMenu shows it at most once.
     */
    boolean dialogShowed;
    /**
     * Records whether the side menu is open; showMenu and hideMenu set it.
     */
    private boolean isShowMenu;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here on the main thread, so its messages are handled on the main looper, and it
        // exists before any download can post progress.
        mHandler = new MyHandler(activity);
        // Registered here and unregistered in onDestroy; between those calls, login and profile
        // events refresh the avatar.
        EventBus.getDefault().register(this);
        setMyIcon(SystemUserCache.getSystemUserCache().getHeadPortrait());
        refreshWindow();
        // The presenter must exist before getData, which calls it.
        mPresenter = new HwBannerPresenter(this);
        // The pager gets its adapter and pages first, so the indicator bound in initIndicator
        // drives a populated pager.
        initViewpager();
        initIndicator();
        initBanner();
        getData();

    }

    /**
     * Attaches the list, image loader, page transformer and click listener; auto play starts only
     * once setBannerData has real items.
     */
    private void initBanner() {
        mBanner.setImages(dataList).setImageLoader(new ImageUtils()).setBannerAnimation(DefaultTransformer.class)
                .setOnBannerListener(this);
    }

    private void getData() {
        // The reply comes back later through getHwBannerData.
        mPresenter.getHwBannerData(1);
        // Sends the channel and the version code as a string; the request runs on the IO scheduler
        // and the result is handled on the main thread, because it touches views.
        DataCollectApiModule.getInstance().simpleSwitch(AppChannelUtils.getChannel(getContext()),
                String.valueOf(AppVersionUtil.getVersionCode(getContext())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<MJBDataInfo>() {
                    @Override
                    public void onNext(MJBDataInfo mjbDataInfo) {
                        if (mjbDataInfo == null) {
                            return;
                        }
                        // A force_update of "1" opens the update dialog; any other value, or an
                        // empty one, leaves the page as it is.
                        if (!TextUtils.isEmpty(mjbDataInfo.getForce_update()) && mjbDataInfo.getForce_update().equals(FORCE_UPDATE)) {
                            showUpdateDialog(getContext(), mjbDataInfo);
                        }
                        if (!TextUtils.isEmpty(mjbDataInfo.getOfficial_website()) && mjbDataInfo.getOfficial_website().equals(FORCE_UPDATE)) {
                            mTvCourseOfficial.setVisibility(View.VISIBLE);
                        } else {
                            mTvCourseOfficial.setVisibility(View.GONE);
                        }
                        // The toast needs both a non-empty message and its separate switch set to
                        // "1".
                        if (!TextUtils.isEmpty(mjbDataInfo.getPrompting_language()) && TextUtils.equals(FORCE_UPDATE, mjbDataInfo.getPrompting_language_switch())) {
                            BMToast.show(getContext(), mjbDataInfo.getPrompting_language());
                        }
                        // The download button flag is cached only when present, so an empty value
                        // keeps the previous cached one.
                        if (!TextUtils.isEmpty(mjbDataInfo.getDownload_button_switch())) {
                            SystemUserCache.putDownloadSW(mjbDataInfo.getDownload_button_switch());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    @Override
    public void getHwBannerData(BmAppInfo bmAppInfo) {
        // Banner content goes through setBannerData, which hides the banner when any level of it
        // is empty.
        setBannerData(bmAppInfo.getContent());
    }


    @Override
    protected ViewGroup.LayoutParams getStatusBarLayoutParams() {
        // Sizes the status-bar placeholder to match the real status bar height at full width.
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusCompatUtils.getStateBarHeight(getActivity()));
    }

    /**
     * Shows the red dot only for a logged-in user with no stored phone number; logged-out users
     * and users with a number see no dot. It runs on view creation and on every resume.
     */
    private void refreshWindow() {
        if (SystemUserCache.getSystemUserCache().getLoginStatus()) {
            if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }
        } else {
            redPoint.setVisibility(View.GONE);
        }
    }

    public void showMenu() {
        isShowMenu = true;
    }

    public void hideMenu() {
        isShowMenu = false;
        // A pending dialog2 is shown when the menu closes, if it has not been shown yet. If show
        // throws, dialogShowed stays false and dialog2 is kept, so the next hideMenu tries again.
        if (dialog2 != null && !dialogShowed) {
            try {
                dialog2.show();
                dialogShowed = true;
                dialog2 = null;
            } catch (Exception ignored) {

            }
        }
    }


    /**
     * Builds two tab titles whose indices match the pager pages: index 0 goes with the strategy
     * fragment and index 1 with the appraisal fragment. Adjust mode spreads the titles across the
     * full width.
     */
    public void initIndicator() {
        mTaps = new ArrayList<>();
        mTaps.add("攻略");
        mTaps.add("测评");
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports zero tabs while the title list is null.
                return mTaps == null ? 0 : mTaps.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                // In exact mode the underline is always 40dp wide, whatever the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setColors(ContextCompat.getColor(activity, com.torvenix.basecommonres.R.color.main_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is wrapped in a badge view so a badge can be attached to it.
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText(mTaps.get(index));
                title.setTextSize(18);
                title.setNormalColor(ContextCompat.getColor(activity, com.torvenix.gamevideo.R.color.black_000000));
                title.setSelectedColor(ContextCompat.getColor(activity, com.torvenix.basecommonres.R.color.main_color));
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects the pager page with the same index.
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(title);
                return badgeTitleView;
            }
        });
        mViewMagic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Places dividers only between titles, inset 15dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(activity, 15));
        // Keeps the indicator in step with pager scrolling and page selection.
        ViewPagerHelper.bind(mViewMagic, mViewPager);
    }


    private void initViewpager() {
        headImgView.setOnClickListener(this);
        mLayoutManage.setOnClickListener(this);
        mTvCourseOfficial.setOnClickListener(this);
        List<Fragment> list = new ArrayList<>();
        MainTabAdapter pagerAdapter = new MainTabAdapter(getChildFragmentManager());
        AppraisalFragment appraisalFragment = AppraisalFragment.newInstance();
        StrategyFragment strategyFragment = StrategyFragment.newInstance();
        list.add(strategyFragment);
        list.add(appraisalFragment);
        pagerAdapter.setFragments(list);
        // With a limit of one and only two pages, both child fragments stay loaded once created.
        mViewPager.setOffscreenPageLimit(1);
        //设置预加载一个界面
        mViewPager.setAdapter(pagerAdapter);
    }

    /**
     * banner 点击事件 调转相应的页面
     */
    @Override
    public void OnBannerClick(int position) {
        // Without a connection, a network error toast is shown and no navigation happens.
        if (!ConnectionUtil.isConn(getContext())) {
            BMToast.show(getContext(), getContext().getString(com.torvenix.basecommonres.R.string.network_err));
            return;
        }
        // An empty list ends the click early, so get(position) is never called on it.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        int bannerClickPosition = position;
        BmHomeBannerData bannerData = dataList.get(bannerClickPosition);
        if (!TextUtils.isEmpty(bannerData.getJumpUrl())) {
            // Routing checks the jump URL in order: "bbs.home" opens the community screen,
            // otherwise a URL containing "http" gets jumpType and title, and anything else gets
            // only name. A URL containing both "bbs.home" and "http" takes the first branch.
            if (bannerData.getJumpUrl().contains("bbs.home")) {
                startActivity(new Intent(getContext(), CommunityActivity.class));
            } else if (bannerData.getJumpUrl().contains("http")) {
                Bundle bundle = new Bundle();
                bundle.putInt("jumpType", bannerData.getJumpType());
                bundle.putString("title", bannerData.getName());
                PageJumpUtil.INSTANCE.navigate(getContext(), bannerData.getJumpUrl(), bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("name", bannerData.getName());
                PageJumpUtil.INSTANCE.navigate(getContext(), bannerData.getJumpUrl(), bundle);
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_fragment_manager_userCenter://管理
                // The avatar toggles the menu only when the host is MjbMainActivity; with any
                // other host the tap does nothing, including the analytics event.
                if (activity instanceof MjbMainActivity) {
                    TCAgent.onEvent(activity, "左上角头像点击", "管理");
                    ((MjbMainActivity) activity).menuShowHide();
                }
                break;
            case R.id.manage_msg://消息
                // Logs the analytics event before opening the message center.
                TCAgent.onEvent(activity, "左上角头像点击", "消息");
                activity.startActivity(new Intent(activity, MessageCenterActivity.class));
                break;
            case R.id.tv_course_official://前往官网下载
                TCAgent.onEvent(activity, "八门神器", "前往官网下载");
                // Opens the web view with a fixed address and title passed as the "webUrl" and
                // "title" extras.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("webUrl", "https://m.appsite.example");
                intent.putExtra("title", "八门神器官网");
                startActivity(intent);
                break;
        }
    }


    //设置数据
    private void setBannerData(BmHomeInfo homeInfo) {
        // Only the first template's data is used. A null info, an empty template list, a null
        // first template or empty data each leave empty set to true and hide the banner.
        boolean empty = false;
        if (homeInfo == null) {
            empty = true;
        } else {
            List<BmHomeTemplates> bannerDataList = homeInfo.getTemplates();
            if (bannerDataList == null || bannerDataList.size() <= 0) {
                empty = true;
            } else {
                BmHomeTemplates templateData = bannerDataList.get(0);
                if (templateData == null) {
                    empty = true;
                } else {
                    List gameAppBannerData = templateData.getData();
                    if (gameAppBannerData == null || gameAppBannerData.size() <= 0) {
                        empty = true;
                    } else {
                        // Converts the untyped data list to banner entries through the Gson type
                        // token before handing them to the banner.
                        List<BmHomeBannerData> mHomeBannerData = ViewUtil.mapToAnyOne(gameAppBannerData, new TypeToken<List<BmHomeBannerData>>() {
                        }.getType());
                        mBanner.update(mHomeBannerData);
                        //banner开始轮播
                        mBanner.startAutoPlay();
                    }
                }
            }
        }
        if (empty) {
            mBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so no events arrive after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * As a sticky subscriber, it also receives the last LoginComplete posted before registration,
     * so an earlier login still refreshes the avatar.
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete complete) {
        if (complete.complete) {
            setMyIcon(SystemUserCache.getSystemUserCache().getHeadPortrait());
        }
    }

    public void setMyIcon(String url) {
        // Loads the cached head URL, with the default avatar as placeholder; when no URL is
        // cached, it sets the default avatar directly.
        if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().getHeadUrl())) {
            BmImageLoader.displayImage(activity, SystemUserCache.getSystemUserCache().getHeadUrl(),
                    headImgView, com.torvenix.gamevideo.R.drawable.weidenglu_touxiang);
        } else {
            headImgView.setImageResource(com.torvenix.gamevideo.R.drawable.weidenglu_touxiang);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates the red dot on each resume, since login state or the phone number may have
        // changed elsewhere.
        refreshWindow();
    }

    @Subscribe
    public void updateUserInfo(UpdateInfo updateInfo) {
        setMyIcon(SystemUserCache.getSystemUserCache().getHeadPortrait());
    }


    /**
     * 显示更新对话框
     */
    private  void showUpdateDialog(Context context,  MJBDataInfo versionInfo) {
        // A new dialog is built on every call; the listeners below act on whatever the field holds
        // when they run.
        dialogFragment = UpdateInfoDialog.newInstance(versionInfo);
        dialogFragment.setOnButtonClickListener(new UpdateInfoDialog.OnButtonClickListener() {
            @Override
            public void onNoStronger(View v) {
                dialogFragment.dismiss();
            }

            @Override
            public void onPositiveClick(View v) {
                // Disables the button as soon as the download starts, so further taps do not start
                // another download; progress updates then redraw it.
                dialogFragment.getButton().setClickable(false);
                download(context, versionInfo);
            }
            @Override
            public void onNegativeClick(View v) {
                // When Full_open is "0", declining also finishes the host activity; otherwise only
                // the dialog closes.
                if (TextUtils.equals("0", versionInfo.getFull_open())) {
                    dialogFragment.dismiss();
                    getActivity().finish();
                } else {
                    dialogFragment.dismiss();
                }
            }
        });
        // Skips show when the dialog is already attached, avoiding a second add under the "update"
        // tag.
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getActivity().getSupportFragmentManager(), "update");
        }
    }
    private void showUpdateFailureDialog(Context context, MJBDataInfo mjbDataInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("下载失败，是否重新下载？");
        // Retry calls download again with the same record.
        builder.setPositiveButton("确定", (dialog, which) ->
                download(context, mjbDataInfo)
        );
        builder.setNegativeButton("取消", (dialog, which) -> {
            // Cancel closes the host activity only when Full_open is "0".
            if (TextUtils.equals(mjbDataInfo.getFull_open(), "0")) {
                getActivity().finish();
            }
        });
        builder.show();
    }
    private void download(Context context,MJBDataInfo versionInfo) {
        // An empty download URL shows an error toast and starts nothing.
        if (TextUtils.isEmpty(versionInfo.getDownload_url())) {
            BMToast.show(context, "下载链接错误");
            return;
        }
        // Downloads to a file named "update.apk"; the callbacks below handle completion, failure
        // and progress.
        OkHttpUtils.getInstance().enqueueDownload("update.apk", versionInfo.getDownload_url(), new OkHttpUtils.DownloadCallback() {
            @Override
            public void onComplete(File file) {
                dialogFragment.dismiss();
                // Mode 644 gives the owner read and write and everyone else read, so another
                // process can read the package; waitFor blocks until chmod exits.
                ProcessBuilder builder = new ProcessBuilder(
                        "chmod",
                        "644",
                        file.getAbsolutePath()
                );
                try {
                    Process process = builder.start();
                    process.waitFor();
                    process.destroy();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag rather than dropping it, then continues to the
                    // install step.
                    Thread.currentThread().interrupt();
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uriForFile = FileProvider.getUriForFile(context, AppChannelUtils.getAppProcessName(getContext()) + ".FileProvider", file);
                    intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                // Starts the installer, then finishes the host activity.
                startActivity(intent);
                // 关闭当前activtiy
                getActivity().finish();
            }

            @Override
            public void onFail(String arg) {
                // Any failure offers the retry dialog instead of a toast.
                showUpdateFailureDialog(context, versionInfo);
            }

            @Override
            public void onProgress(long current, long total, int progress) {
                // Message.obtain reuses a pooled message. The percent is boxed into obj and
                // handled on the main thread, because views may only change there.
                Message message = Message.obtain();
                message.what = UPDATE;
                message.obj = progress;
                if (mHandler != null) {
                    mHandler.sendMessage(message);
                }
            }
        });
    }
    /**
     * Passes UPDATE messages to updateLoadingProgress on the looper it was created on, which is
     * the main thread.
     */
    class MyHandler extends Handler {

        private MyHandler(Context context) {

        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE) {
                updateLoadingProgress(msg.obj);
            }
        }
    }

    private void updateLoadingProgress(Object obj) {
        // Returns early when there is no progress value or the dialog has no button or bar yet, so
        // no view calls run on missing views.
        if (obj == null || dialogFragment.getButton() == null || dialogFragment.getPro() == null) {
            return;
        }
        // obj is the Integer boxed in onProgress; for example, 42 sets the bar to 42 and the
        // button text to "42%", in the accent color and update background.
        int progress = (int) obj;
        dialogFragment.getPro().setProgress(progress);
        dialogFragment.getButton().setText(progress + "%");
        dialogFragment.getButton().setTextColor(Color.parseColor("#00b6ec"));
        dialogFragment.getButton().setBackgroundResource(R.drawable.bm_home_update_bg);
    }
}
