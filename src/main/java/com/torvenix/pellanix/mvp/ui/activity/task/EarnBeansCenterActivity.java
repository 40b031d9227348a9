/*
 * Drives the welfare (bean-earning) center screen. Its presenters return, through the view
 * callbacks, the sign-in node strip, the novice and daily task lists, the bean balance and the
 * spring-festival campaign state. A refresh fetches the page data, which fills mTaskSign, the
 * adapters and the watch-video panel. Sign-in, task claims and video rewards then go back to the
 * presenter and update the shown bean total locally. Reward-video ads are preloaded through the ad
 * SDK, and several fields shared between clicks and ad callbacks decide which reward request
 * follows a finished video: mRewardDialogType, mCurrTaskId, mGetBeanNum, mIsLoaded and
 * mContinueShowVideo.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.basecommons.utils.BmGlideUtils;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils;
import com.torvenix.pellanix.basecommons.view.dialog.BmTaskRewardVideoDialog;
import com.torvenix.pellanix.download.utils.CacheUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.download.utils.CommonUtils;
import com.torvenix.pellanix.basecommons.utils.ConvertUtils;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.SpringActivityBean;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeasBean;
import com.torvenix.pellanix.data.model.task.DateNodeListInfo;
import com.torvenix.pellanix.data.model.task.EarnBeansCenterInfo;
import com.torvenix.pellanix.data.model.task.ReceiveAmountInfo;
import com.torvenix.pellanix.data.model.task.TaskDailyListInfo;
import com.torvenix.pellanix.data.model.task.TaskNewUserListInfo;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.TaskRefIncentiveVideo;
import com.torvenix.pellanix.data.model.task.TaskSignInfo;
import com.torvenix.pellanix.mvp.contract.SpringActivityContract;
import com.torvenix.pellanix.mvp.contract.TaskCenterContract;
import com.torvenix.pellanix.mvp.presenter.SpringActivityPresenter;
import com.torvenix.pellanix.mvp.presenter.TaskCenterPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.task.DateTaskAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.task.NoviceTaskAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.SignSuccessDialog;
import com.torvenix.pellanix.util.DateUtil;
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil;
import com.torvenix.pellanix.util.TTAdManagerHolder;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.zhangkongapp.joke.pellanix.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements both presenter view contracts, so task data and spring-campaign status arrive as
 * callbacks on this activity. It also acts as the child-click listener for both task adapters.
 */
public class EarnBeansCenterActivity extends SyvimexActivity implements TaskCenterContract.View, SpringActivityContract.View, OnItemChildClickListener {

    private static final String TAG = "EarnBeansCenterActivity";
    @BindView(com.torvenix.basecommonres.R.id.actionBar)
    SyvimexActionBar mActionBar;
    /**
     * Locally kept bean total shown in taskMyOctopus; every reward path adds to it through
     * setBeanCount instead of waiting for the server balance.
     */
    private int points;
    private LoadService loadService;
    private DateTaskAdapter mDateAdapter;
    private NoviceTaskAdapter mNoviceAdapter;
    private TaskCenterContract.Presenter mPresenter;
    private SpringActivityContract.Presenter mSpringPresenter;
    /**
     * Latest sign-in block from the page data; the countdown end, the sign success dialog and the
     * video callback read it again, so it must be set before those run.
     */
    private TaskSignInfo mTaskSign;
    /**
     * Continuous sign-in day count as last received; signSuccess shows and stores this value plus
     * one.
     */
    private int signDate;
    /**
     * Daily quota of reward-video views, compared with completeTimes before another video is
     * offered.
     */
    private int times;
    /**
     * Cached quick-claim coupon record read at startup; null or empty means sign-in goes straight
     * to the plain sign flow.
     */
    private TaskReceiveInfo receiveInfo;
    @BindView(R.id.task_continuous_sign)
    TextView taskContinuousSign;
    /**
     * Sign-in task id sent by sign(); it is only valid after setSignInfo has run on fresh data.
     */
    private int taskId;
    @BindView(R.id.task_my_octopus)
    TextView taskMyOctopus;
    @BindView(R.id.task_recycler_date)
    RecyclerView taskRecyclerDate;
    @BindView(R.id.task_recycler_novice)
    RecyclerView taskRecyclerNovice;
    @BindView(R.id.task_sign_immediately)
    TextView taskSignImmediately;
    private int completeTimes;//已看视频次数
    private int mCurrTaskId;//当前任务的ID
    private int mGetBeanNum;//获得的金豆数
    private boolean mContinueShowVideo;//点击继续赚取后是否播放视频
    /**
     * Set from the launch intent; when true, each successful page load calls sign() until
     * signSuccess or signFail clears it.
     */
    private boolean autoCheckIn;
    /**
     * Value of getIsReceive() that means the cached coupon has not been claimed yet; signSuccess
     * and cardSuccess compare against it, and cardSuccess later stores 1.
     */
    private final int isReceive = 0;
    /**
     * Created on the main thread's looper, so delayed sign retries run on the UI thread and can be
     * cancelled all at once in onDestroy.
     */
    private Handler handler = new Handler();
    private int mSignFailureTimes = 0; //签到失败重试次数
    private static final int MAX_FAILURE_TIMES = 1; //最大失败重试次数
    @BindView(R.id.tv_today)
    TextView tvToDay;
    @BindView(R.id.tv_frequency)
    TextView tvFrequency;
    @BindView(R.id.tv_watch_immediately)
    TextView tvWatchImmediately;
    @BindView(com.torvenix.forum.R.id.view_line)
    View viewLine;
    @BindView(R.id.linear_date)
    LinearLayout linearDate;
    @BindView(R.id.linear_video)
    LinearLayout linearVideo;
    @BindView(R.id.linear_details_bean)
    LinearLayout linearDetailsBean;
    @BindView(R.id.task_exchange_mall)
    TextView mTaskExchangeMall;
    @BindView(R.id.linear_novice)
    LinearLayout linearNovice;
    @BindView(R.id.relative_exchange)
    RelativeLayout relativeExchange;
    @BindView(R.id.tv_pointNum_one)
    TextView tvPointNumOne;
    @BindView(R.id.tv_pointNum_two)
    TextView tvPointNumTwo;
    @BindView(R.id.tv_pointNum_three)
    TextView tvPointNumThree;
    @BindView(R.id.tv_pointNum_four)
    TextView tvPointNumFour;
    @BindView(R.id.tv_pointNum_five)
    TextView tvPointNumFive;
    @BindView(R.id.tv_pointNum_six)
    TextView tvPointNumSix;
    @BindView(R.id.tv_pointNum_severn)
    TextView tvPointNumSevern;
    @BindView(R.id.linear_tv_date)
    LinearLayout linearTvDate;
    @BindView(R.id.linear_reward)
    LinearLayout linearReward;
    @BindView(R.id.iv_sign_success)
    ImageView ivSignSuccess;
    @BindView(R.id.linear_sign)
    LinearLayout linearSign;
    @BindView(R.id.tv_count_down_day)
    TextView mTvCountDownDay;
    @BindView(R.id.tv_count_down_time)
    TextView mTvCountDownTime;
    @BindView(R.id.linear_spring_festival_countdown)
    LinearLayout mLinearSpringFestivalCountdown;
    @BindView(R.id.iv_spring_festival_welfare)
    ImageView mIvSpringFestivalWelfare;
    @BindView(R.id.iv_spring_activity)
    ImageView mIvSpringActivity;
    @BindView(R.id.linear_sign_bg)
    LinearLayout mLinearSignBg;
    @BindView(R.id.linear_spring_festival_activities)
    LinearLayout mLinearSpringFestivalActivities;
    @BindView(R.id.iv_spring_festival_banner)
    ImageView mIvSpringFestivalBanner;

    @BindView(com.torvenix.forum.R.id.scroll_view)
    ScrollView scrollView;
    /**
     * True while the spring campaign skin is applied. It scales the video and task rewards by one
     * and a half and enables the campaign entry click.
     */
    private boolean mIsSpringSkinOpen;

    /**
     * Campaign countdown; at most one exists because getCountDownTime only creates it when this is
     * null, and onFinish and onDestroy reset it.
     */
    CountDownTimer timer;

    /**
     * Becomes true only after the loaded ad has cached its video; the show methods need both this
     * flag and a non-null ad.
     */
    private boolean mIsLoaded;

    private TTAdNative mTTAdNative;
    /**
     * Holds one loaded ad at a time; it is set to null right after each show so the next request
     * triggers a fresh load.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * True when today's sign-in is done, set from taskStatus in setTextNum and by signSuccess; it
     * decides between signing and showing the result dialog.
     */
    private boolean mFlag;
    /**
     * Checked in onResume to decide whether to call refresh; it starts false.
     */
    private boolean mDontRefresh;

    @Override
    public int layoutId() {
        return R.layout.earn_beans_center_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.welfare_center);
    }

    /**
     * Binds the action bar, reads launch state and builds both task lists. It then registers the
     * load-state wrapper, preloads an ad and wires the clicks. Page data itself is requested from
     * onResume.
     */
    @Override
    public void initView() {
        mActionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        mActionBar.setMiddleTitle(getString(R.string.welfare_center), com.torvenix.gamevideo.R.color.black_000000);
        mActionBar.getBackBtn().setOnClickListener(v -> EarnBeansCenterActivity.this.finish());

        Intent intent = getIntent();
        // The extra defaults to false, so an activity started without it never signs in by itself.
        autoCheckIn = intent.getBooleanExtra("autoCheckIn",false);

        //初始化快速领取卡券数据
        CacheUtils aCache = CacheUtils.getInstance(this);
        // The coupon state persists across launches under this key; cardSuccess writes it back
        // with isReceive set to 1.
        receiveInfo = (TaskReceiveInfo) aCache.getAsObject("receive_info");

        mPresenter = new TaskCenterPresenter(this, this);
        mSpringPresenter = new SpringActivityPresenter(this);
        //日常赚豆
        mDateAdapter = new DateTaskAdapter(null);
        // Only taps on these child ids reach onItemChildClick; the status button of each row is
        // the only one registered.
        mDateAdapter.addChildClickViewIds(R.id.task_center_status);
        //新手任务
        mNoviceAdapter = new NoviceTaskAdapter(null);
        mNoviceAdapter.addChildClickViewIds(R.id.task_center_novice_status);
        LinearLayoutManager llmDate = new LinearLayoutManager(this);
        llmDate.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager llmNovice = new LinearLayoutManager(this);
        llmNovice.setOrientation(LinearLayoutManager.VERTICAL);
        taskRecyclerDate.setLayoutManager(llmDate);
        taskRecyclerNovice.setLayoutManager(llmNovice);
        taskRecyclerNovice.setHasFixedSize(false);
        // Both lists sit inside a scroll view, so nested scrolling is turned off to let the outer
        // scroll view handle the gesture.
        taskRecyclerNovice.setNestedScrollingEnabled(false);
        taskRecyclerDate.setHasFixedSize(false);
        taskRecyclerDate.setNestedScrollingEnabled(false);
        //设置适配器
        taskRecyclerDate.setAdapter(mDateAdapter);
        taskRecyclerNovice.setAdapter(mNoviceAdapter);
        //页面加载状态点击事件
        onLoadOnClick();
        //开始加载
        loadService.showCallback(LoadingCallback.class);
        // onLoadOnClick must run first because it assigns loadService, which the previous line
        // uses.
        initRewardVideoData();
        onClick();
        // Campaign status is requested separately and arrives in springActivityStatus,
        // independently of the task data.
        mSpringPresenter.getSpringFestivalActivities();
    }


    /**
     * Creates the ad loader from the shared manager and starts loading one ad straight away, so a
     * video is usually ready before the first tap.
     */
    private void initRewardVideoData() {
        //获取TTAdManager对象
        TTAdManager mTTAdManager = TTAdManagerHolder.get();
        // Permission request goes through the same shared manager holder before the native loader
        // is created.
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = mTTAdManager.createAdNative(getApplicationContext());
        loadAd(mVerticalCodeId);
    }

    /**
     * isSwitch only reveals the campaign banner. isEnable applies the full skin: it hides that
     * banner again, recolours the sign panel, shows the countdown and campaign images, and flags
     * both adapters. The countdown then starts from countDownTime milliseconds.
     */
    private void isEnableSpringActivity(boolean isSwitch, boolean isEnable, long countDownTime) {

        // With isSwitch on and isEnable off, the banner stays visible and nothing else changes, so
        // the normal skin remains.
        if (isSwitch)
            mIvSpringFestivalBanner.setVisibility(View.VISIBLE);

        if (isEnable) {
            mIsSpringSkinOpen = true;

            //显示活动皮肤
            mIvSpringFestivalBanner.setVisibility(View.GONE);
            mLinearSpringFestivalActivities.setBackgroundResource(R.drawable.spring_festival_activities_unlock);
            linearSign.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_color_white_r8);
            mLinearSignBg.setBackgroundResource(R.drawable.task_sign_red_bg);
            taskSignImmediately.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_FF3B30));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp15);
            layoutParams.rightMargin = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp15);
            layoutParams.topMargin = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp24);
            linearSign.setLayoutParams(layoutParams);

            mLinearSpringFestivalCountdown.setVisibility(View.VISIBLE);
            mIvSpringFestivalWelfare.setVisibility(View.VISIBLE);
            mIvSpringActivity.setVisibility(View.VISIBLE);

            // The adapters are told the campaign state so their rows can render it; onFinish
            // clears the flag the same way.
            mDateAdapter.setSpringActivityStatus(isEnable);
            mNoviceAdapter.setSpringActivityStatus(isEnable);

            getCountDownTime(countDownTime);
        }

    }

    /**
     * Creates and starts a countdown over countDownTime milliseconds, ticking once per second,
     * unless one is already running. A repeated campaign callback therefore does not restart or
     * duplicate the timer.
     */
    private void getCountDownTime(long countDownTime) {
        if (timer == null) {
            timer = new CountDownTimer(countDownTime, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millis) {
                    // Splits the remaining milliseconds into days and a zero-padded clock. For
                    // example, 90061000 ms gives 1 day with 3661000 left, then 1 hour, 1 minute
                    // and 1 second, shown as "1" and "01 : 01 : 01".
                    long days = millis / (1000 * 60 * 60 * 24);
                    long hours = (millis - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    String strHour = (hours < 10) ? "0" + hours : String.valueOf(hours);
                    long minute = ((millis - days * (1000 * 60 * 60 * 24)) - hours * (1000 * 60 * 60)) / (1000 * 60);
                    String strMinute = (minute < 10) ? "0" + minute : String.valueOf(minute);
                    long second = (((millis - days * (1000 * 60 * 60 * 24)) - hours * (1000 * 60 * 60)) - minute * (1000 * 60)) / 1000;
                    String strSecond = (second < 10) ? "0" + second : String.valueOf(second);

                    mTvCountDownDay.setText(String.valueOf(days));
                    mTvCountDownTime.setText(strHour + " : " + strMinute + " : " + strSecond);
                }

                @Override
                public void onFinish() {
                    // Clearing the field lets a later campaign callback start a new timer.
                    timer=null;

                    //恢复正常皮肤
                    mIsSpringSkinOpen = false;

                    mLinearSpringFestivalActivities.setBackground(null);
                    linearSign.setBackgroundResource(com.torvenix.forum.R.color.white);
                    mLinearSignBg.setBackgroundResource(R.drawable.task_sign_bg);
                    taskSignImmediately.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.main_color));

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp0);
                    layoutParams.rightMargin = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp0);
                    layoutParams.topMargin = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp0);
                    linearSign.setLayoutParams(layoutParams);

                    mLinearSpringFestivalCountdown.setVisibility(View.GONE);
                    mIvSpringFestivalWelfare.setVisibility(View.GONE);
                    mIvSpringActivity.setVisibility(View.GONE);

                    mDateAdapter.setSpringActivityStatus(false);
                    mNoviceAdapter.setSpringActivityStatus(false);

                    // Redrawing the sign strip from the saved block re-marks each date node with
                    // the now-false skin flag and restores the button state; if mTaskSign is still
                    // null, setSignInfo does nothing.
                    setSignInfo(mTaskSign);

                }
            };
            timer.start();
        }
    }

    /**
     * All clicks go through throttleFirst, so repeated taps within one or two seconds are dropped
     * and duplicate sign or claim requests are avoided.
     */
    @SuppressLint("CheckResult")
    private void onClick() {
        //签到
        RxView.clicks(taskSignImmediately)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Bean values are read back from the sign strip labels with the plus sign
                    // stripped. Index two is today's node and index three is the following node,
                    // as laid out by setTvTime and setTextNum.
                    String tgc = tvPointNumTwo.getText().toString().replace("+", "");
                    String availableBeans = tvPointNumThree.getText().toString().replace("+", "");
                    TrackUtils.onEvent(EarnBeansCenterActivity.this, "福利中心-去完成", "签到");
                    // With an unclaimed coupon cached, an unsigned day signs in, and signSuccess
                    // then claims the coupon. An already signed day claims the coupon directly.
                    // Every other case falls back to signStatus.
                    if (!ObjectUtils.isEmpty(receiveInfo)) {
                        if (receiveInfo.getIsReceive() == isReceive) {
                            if (!mFlag) {
                                //签到
                                sign();
                            } else {
                                //领取卡券
                                Map<String, Object> params = PublicParams.getPublicParams(EarnBeansCenterActivity.this);
                                params.put("userGoodsId", receiveInfo.getUserGoodsId());
                                mPresenter.receive(params);
                            }
                        } else {
                            signStatus(tgc, availableBeans);
                        }
                    } else {
                        signStatus(tgc, availableBeans);
                    }
                });

        //继续赚豆
        RxView.clicks(tvWatchImmediately)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Offers another video only while today's views are below the quota; a zero
                    // quota from missing data also lands in the toast branch.
                    if (completeTimes < times) {
                        // Marks the coming video as a plain watch-to-earn view, so its completion
                        // claims through collarReceipt with the daily task id saved in
                        // mCurrTaskId.
                        mRewardDialogType = 0;
                        mContinueShowVideo = true;
                        showRewardVideo();
                    } else {
                        BMToast.show(EarnBeansCenterActivity.this,"今日机会已用完，请明日再来吧~");
                    }
                });


        //`我的资产`
        RxView.clicks(linearDetailsBean)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    startActivity(new Intent(EarnBeansCenterActivity.this, MyAssetsActivity.class));
                });

        //BM兑换商城
        RxView.clicks(mTaskExchangeMall)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    TrackUtils.onEvent(EarnBeansCenterActivity.this, "福利中心-去完成", "兑换商城");
                    Bundle bmClassify = new Bundle();
                    bmClassify.putString("title", resources.getString(R.string.syvimex_mall));
                    // An empty configured path falls back to the fixed mall address; otherwise the
                    // path is joined to the H5 domain.
                    if (TextUtils.isEmpty(BmConstants.NEW_BMDOU_URL)) {
                        bmClassify.putString("url", BmConstants.BMDOU_URL);
                    } else {
                        bmClassify.putString("url", BmConstants.BMH5_DOMAIN_NAME + BmConstants.NEW_BMDOU_URL);
                    }
                    PageJumpUtil.goNewWebView(EarnBeansCenterActivity.this, bmClassify);
                });

        //春节活动
        RxView.clicks(mLinearSpringFestivalActivities)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The campaign page opens only while the skin is active; taps after the
                    // countdown ends do nothing.
                    if (mIsSpringSkinOpen)
                        PageJumpUtil.jumpToPage(EarnBeansCenterActivity.this, BmConstants.SPRING_FESTIVAL_ACTIVITIES, null);
                });

        //春节活动banner图
        RxView.clicks(mIvSpringFestivalBanner)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The banner reuses the campaign area's click handling, so the same skin check
                    // applies to it.
                    mLinearSpringFestivalActivities.callOnClick();
                });

    }

    /**
     * Signs in when today is not yet signed, otherwise only repeats the success dialog with
     * today's and the next node's bean values.
     */
    private void signStatus(String tgc, String availableBeans) {
        if (!mFlag) {
            //签到
            sign();
        } else {
            SignSuccessDialog.createNewDialog(EarnBeansCenterActivity.this).setSignBeans("+" + tgc).setSignAvailableBeans(availableBeans).show();
        }
    }

    /**
     * 点击重试
     */
    private void onLoadOnClick() {
        // Wraps the scroll view in load states; a retry tap shows the loading state again and
        // calls refresh.
        loadService = LoadSir.getDefault().register(scrollView, new Callback.OnReloadListener() {

            @Override
            public void onReload(View v) {
                //开始加载
                loadService.showCallback(LoadingCallback.class);
                //刷新页面
                refresh();
            }
        });
    }

    /**
     * Fills the daily-task area. It pulls the watch-video task into its own panel, which sets the
     * quota, the per-video reward and mCurrTaskId, then hides the share task for two channels. The
     * remaining tasks go to the adapter, and an empty or null list hides the whole section.
     */
    @SuppressLint("SetTextI18n")
    private void setDailyInfo(List<TaskDailyListInfo> taskDailyList) {
        if (taskDailyList != null && taskDailyList.size() > 0) {
            // The section and the video panel become visible only when the cached user switch is
            // on, but the data is still bound either way.
            if (SystemUserCache.getSystemUserCache().mjbSwitch) {
                linearDate.setVisibility(View.VISIBLE);
            }
            for (TaskDailyListInfo daily : taskDailyList) {
                // If several entries carry this code, the last one wins for the counters and the
                // task id.
                if (TextUtils.equals("task_watch_video", daily.getCode())) {
                    if (SystemUserCache.getSystemUserCache().mjbSwitch) {
                        linearVideo.setVisibility(View.VISIBLE);
                    }
                    completeTimes = daily.getCompleteTimes();
                    times = daily.getTimes();
                    tvToDay.setText(Html.fromHtml(String.format(getResources().getString(R.string.task_today), String.valueOf(daily.getCompleteTimes()), String.valueOf(daily.getTimes()))));
                    // The campaign raises the per-video reward by one and a half, rounded, so 7
                    // becomes 11; it uses the skin flag as it stands when the list arrives.
                    if (mIsSpringSkinOpen) {
                        mGetBeanNum = (int) Math.round(daily.getTaskReward().getAmount() * 1.5);
                    } else {
                        mGetBeanNum = daily.getTaskReward().getAmount();
                    }
                    tvFrequency.setText(mGetBeanNum + "八门豆/次");
                    mCurrTaskId = daily.getTaskId();
                }
            }
            // Removal goes through the iterator because removing from the list inside a for-each
            // loop throws ConcurrentModificationException.
            if(TextUtils.equals("myapp", AppChannelUtils.getChannel(this)) || TextUtils.equals("bmmyapp", AppChannelUtils.getChannel(this))){
                for (Iterator<TaskDailyListInfo> it = taskDailyList.iterator(); it.hasNext(); ) {
                    TaskDailyListInfo daily = it.next();
                    if ("task_share_app".equals(daily.getCode())) {
                        it.remove();
                    }
                }
            }

            // The watch-video task is dropped from the list after its values were read, so it
            // appears only in its dedicated panel and not as an adapter row.
            for (Iterator<TaskDailyListInfo> it = taskDailyList.iterator(); it.hasNext(); ) {
                TaskDailyListInfo daily = it.next();
                if ("task_watch_video".equals(daily.getCode())) {
                    it.remove();
                }
            }

            // The trimmed list is the same list object received from the page data, so the
            // removals also change that object.
            mDateAdapter.setNewInstance(taskDailyList);
            taskRecyclerDate.setAdapter(mDateAdapter);
            mDateAdapter.setOnItemChildClickListener(this);
        } else {
            //没有返回数据，表示给父布局设置隐藏
            linearDate.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the novice tasks and caches a code-and-reward summary of them under task_userInfo; an
     * empty or null list hides the section.
     */
    private void setNoviceInfo(List<TaskNewUserListInfo> taskNewUserList) {
        if (taskNewUserList != null && taskNewUserList.size() > 0) {
            linearNovice.setVisibility(View.VISIBLE);
            // Entries are written as code, comma, amount, then hash. For example, two tasks give
            // "a,5#b,10#", and the trailing hash is cut to leave "a,5#b,10".
            StringBuilder builder = new StringBuilder();
            for (TaskNewUserListInfo newUserListInfo : taskNewUserList) {
                builder.append(newUserListInfo.getCode()).append(",").append(newUserListInfo.getTaskReward().getAmount()).append("#");
            }

            String array = builder.toString();
            // The length check skips caching when there is nothing beyond a separator, so the
            // substring call never gets a negative end.
            if (!TextUtils.isEmpty(array) && array.length() > 2) {
                String arr = array.substring(0, array.length() - 1);
                //将数组缓存
                CacheUtils aCache = CacheUtils.getInstance(this);
                aCache.put("task_userInfo", arr);
            }
            // The listener is set again each time the data is replaced, as in setDailyInfo.
            mNoviceAdapter.setNewData(taskNewUserList);
            taskRecyclerNovice.setAdapter(mNoviceAdapter);
            mNoviceAdapter.setOnItemChildClickListener(this);
        } else {
            //没有返回数据，表示给父布局设置隐藏
            linearNovice.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the sign block into taskId and signDate and renders dates, bean nodes and the
     * continuous-day text; a null or empty block leaves the previous view and fields untouched.
     */
    private void setSignInfo(TaskSignInfo taskSign) {
        if (!ObjectUtils.isEmpty(taskSign)) {
            taskId = taskSign.getTaskId();
            signDate = taskSign.getContinueSignDay();
            setTvTime(taskSign.getDateNodeList());
            setTextNum(taskSign.getTaskStatus(), taskSign.getDateNodeList());
            taskContinuousSign.setText(String.format(getString(R.string.continuous_sign), String.valueOf(taskSign.getContinueSignDay())));
        }
    }

    /**
     * Requests the page data again; the answer arrives in earnBeansInfo, which redraws all
     * sections.
     */
    public void refresh() {
        Map<String, Object> params = PublicParams.getPublicParams(this);
        mPresenter.earnBeansInfo(params);
    }

    /**
     * A null result shows the timeout state when the network is down and the error state
     * otherwise, and both keep the retry tap.
     */
    @Override
    public void earnBeansInfo(EarnBeansCenterInfo earnBeansCenterInfo) {
        if (earnBeansCenterInfo == null) {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        } else {
            loadService.showSuccess();

            // Stored before rendering, because sign success, the countdown end and the video
            // callback all read this field later.
            mTaskSign  = earnBeansCenterInfo.getTaskSign();

            setSignInfo(earnBeansCenterInfo.getTaskSign());
            setNoviceInfo(earnBeansCenterInfo.getTaskNewUserList());
            setDailyInfo(earnBeansCenterInfo.getTaskDailyList());

            // Auto sign-in runs after setSignInfo so that sign() sends the freshly loaded taskId.
            if(autoCheckIn){
                sign();
            }
        }

    }

    /**
     * Saves the returned balance in the shared user cache and shows it, replacing any locally
     * added total; a null result is ignored.
     */
    @Override
    public void syvimexPeas(SyvimexPeasBean peas) {
        if (peas != null) {
            SystemUserCache.putPoints(peas.getAmount());
            setBeanCount(peas.getAmount());
        }
    }

    /**
     * Labels the date row from the node list: position one reads as today, and the others show
     * formatted node dates. Children beyond the list size keep their layout text.
     */
    @SuppressLint("SetTextI18n")
    private void setTvTime(List<DateNodeListInfo> list) {
        int size = list.size();
        for (int i = 0; i < linearTvDate.getChildCount(); i++) {
            TextView tvDate = (TextView) linearTvDate.getChildAt(i);
            if (i < size) {
                if (i == 1) {
                    tvDate.setText("今日");
                } else {
                    tvDate.setText(DateUtil.timeFormat(list.get(i).getDate()));
                }
            }
        }
    }

    /**
     * Writes each node's points as "+n" into the matching fixed label, for up to seven positions,
     * and flags every node with the current skin state. Position one is today, and taskStatus 1
     * there marks today as signed.
     */
    @SuppressLint("SetTextI18n")
    private void setTextNum(int taskStatus, List<DateNodeListInfo> list) {
        int size = list.size();

        for (int i = 0; i < linearReward.getChildCount(); i++) {

            if (i < size) {
                list.get(i).setSpringSkinOpen(mIsSpringSkinOpen);
                switch (i) {
                    case 0:
                        tvPointNumOne.setText("+" + list.get(0).getPoint());
                        break;
                    case 1:
                        // Besides the label, this branch sets mFlag, the sign button text and the
                        // done icon, so the page data decides whether the next tap signs or shows
                        // the dialog.
                        if (taskStatus == 1) {
                            mFlag = true;
                            ivSignSuccess.setVisibility(View.VISIBLE);
                            tvPointNumTwo.setVisibility(View.GONE);
                            taskSignImmediately.setText("已签到");
                        } else {
                            mFlag = false;
                            ivSignSuccess.setVisibility(View.GONE);
                            tvPointNumTwo.setVisibility(View.VISIBLE);
                            taskSignImmediately.setText("立即签到");
                        }
                        tvPointNumTwo.setText("+" + list.get(1).getPoint());
                        break;
                    case 2:
                        tvPointNumThree.setText("+" + list.get(2).getPoint());
                        break;
                    case 3:
                        tvPointNumFour.setText("+" + list.get(3).getPoint());
                        break;
                    case 4:
                        tvPointNumFive.setText("+" + list.get(4).getPoint());
                        break;
                    case 5:
                        tvPointNumSix.setText("+" + list.get(5).getPoint());
                        break;
                    case 6:
                        tvPointNumSevern.setText("+" + list.get(6).getPoint());
                        break;
                }
            }
        }
    }

    /**
     * 任务条目按钮点击：领取奖励或前往完成
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter,
                                 View view, int position) {

        // A daily row with unclaimed completions claims its beans; with a video option
        // (getVideoReward equal to 1) it first opens the double-reward dialog.
        if (view.getId() == R.id.task_center_status) {

            TaskRefIncentiveVideo video = mDateAdapter.getData().get(position).getTaskRefIncentiveVideo();
            if (mDateAdapter.getData().get(position).getUnclaimedTimes() > 0) {
                if(!ObjectUtils.isEmpty(video) && video.getVideoReward() == 1){
                    int rewardAmount = mDateAdapter.getData().get(position).getTaskReward().getAmount();
                    // During the campaign the dialog amount gets an extra half using integer
                    // division, so 7 becomes 7 + 3 = 10.
                    setReceiveAwards(video, mIsSpringSkinOpen ? rewardAmount + rewardAmount / 2 : rewardAmount, mDateAdapter.getData().get(position).getTaskId());
                    return;
                }

                //领取金豆
                Map<String, Object> params = PublicParams.getPublicParams(this);
                params.put("id", mDateAdapter.getData().get(position).getTaskId());
                mPresenter.receivePoint(params);
            } else {
                String jumpUrl = mDateAdapter.getData().get(position).getJumpUrl();
                TextView tvDate = view.findViewById(R.id.task_center_status);
                // The button text decides navigation: only the to-finish label opens the task
                // page, and any other label does nothing here.
                if (TextUtils.equals(getString(R.string.to_finish), tvDate.getText().toString())) {
                    TrackUtils.onEvent(this, "福利中心-去完成", mDateAdapter.getData().get(position).getDescription());
                    // The game-login and app-experience tasks pass a category title to the target
                    // page; every other task opens its URL with no extras.
                    switch (mDateAdapter.getData().get(position).getCode()) {
                        case "task_daily_login_game":
                        case "task_experience_app":
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "游戏分类");
                            PageJumpUtil.jumpToPage(EarnBeansCenterActivity.this, jumpUrl, bundle);
                            break;
                        default:
                            PageJumpUtil.jumpToPage(EarnBeansCenterActivity.this, jumpUrl, null);
                    }
                }
            }
        } else if (view.getId() == R.id.task_center_novice_status) {

            // For novice rows, status 0 is treated as claimable, using the same video-or-direct
            // claim as daily rows but without the campaign increase.
            if (mNoviceAdapter.getData().get(position).getTaskStatus() == 0) {
                //领取金豆
                TaskRefIncentiveVideo video = mNoviceAdapter.getData().get(position).getTaskRefIncentiveVideo();
                if(!ObjectUtils.isEmpty(video) && video.getVideoReward() == 1){
                    setReceiveAwards(video, mNoviceAdapter.getData().get(position).getTaskReward().getAmount(), mNoviceAdapter.getData().get(position).getTaskId());
                    return;
                }
                Map<String, Object> params = PublicParams.getPublicParams(this);
                params.put("id", mNoviceAdapter.getData().get(position).getTaskId());
                mPresenter.receivePoint(params);

            } else {
                String jumpUrl = mNoviceAdapter.getData().get(position).getJumpUrl();
                TextView tvNovice = view.findViewById(R.id.task_center_novice_status);
                if (TextUtils.equals(getString(R.string.to_finish), tvNovice.getText().toString())) {
                    TrackUtils.onEvent(this, "福利中心-去完成", mNoviceAdapter.getData().get(position).getDescription());
                    PageJumpUtil.jumpToPage(EarnBeansCenterActivity.this, jumpUrl, null);
                }
            }
        }
    }

    /**
     * Each return to the screen reloads the page data and asks for the current bean balance, so
     * rewards earned elsewhere show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!mDontRefresh) {
            refresh();
            mDontRefresh = false;
        }
        Map<String, Object> params = PublicParams.getPublicParams(this);
        mPresenter.getSyvimexPeas(SystemUserCache.getSystemUserCache().id, params);
    }

    /**
     * 签到
     */
    public void sign() {
        // Sends the task id held in the field, so sign() must follow a load that called
        // setSignInfo, or the field's default value is sent.
        Map<String, Object> map = PublicParams.getPublicParams(this);
        map.put("taskId", taskId);
        mPresenter.userSign(map);
    }

    /**
     * 签到成功
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void signSuccess() {
        // The UI is updated locally at once: the day is marked signed and the continuous count is
        // shown one higher without waiting for a reload.
        mFlag = true;
        autoCheckIn = false;
        mSignFailureTimes = 0; //清零
        ivSignSuccess.setVisibility(View.VISIBLE);
        tvPointNumTwo.setVisibility(View.GONE);
        taskSignImmediately.setText("已签到");
        taskContinuousSign.setText(String.format(getString(R.string.continuous_sign), String.valueOf(signDate + 1)));
        // With an unclaimed coupon, the coupon request is sent and its result callback shows the
        // dialog. Otherwise today's beans are added locally and the dialog appears here.
        if (!ObjectUtils.isEmpty(receiveInfo) && receiveInfo.getIsReceive() == isReceive) {
            //快速领取卡券
            Map<String, Object> params = PublicParams.getPublicParams(this);
            params.put("userGoodsId", receiveInfo.getUserGoodsId());
            mPresenter.receive(params);
        } else {
            // An empty label adds nothing, and a label that cannot be parsed adds the default 0
            // passed to getStringToInt.
            String tgc = tvPointNumTwo.getText().toString().replace("+", "");
            String availableBeans = tvPointNumThree.getText().toString().replace("+", "");
            //没有可领取卡券
            if (!TextUtils.isEmpty(tgc)) {
                //获取签到豆并设置
                setBeanCount(points + CommonUtils.getStringToInt(tgc, 0));
            } else {
                setBeanCount(points);
            }
            // The dialog is skipped when the activity is finishing, so a late sign result does not
            // open a window on a closing screen.
            if (!isFinishing()) {
                SignSuccessDialog.createNewDialog(this).setSignBeans("+" + tgc)
                        .setSignAvailableBeans(availableBeans)
                        .setDoubleTake(mTaskSign.getTaskRefIncentiveVideo())
                        .setOnDoubleTakeListener(dialog -> {
                            // The double-take button sets the sign-in reward type and task id, so
                            // the finished video claims the extra sign reward.
                            showRewardVideo(dialog);
                            mRewardDialogType = 2;
                            mCurrTaskId = mTaskSign.getTaskId();
                        })
                        .show();
            }

        }
        // Updating the saved block keeps later redraws, such as the countdown end, consistent with
        // the local sign-in until the next refresh.
        mTaskSign.setContinueSignDay(signDate + 1);
        mTaskSign.setTaskStatus(1);
    }

    /**
     * 签到失败
     */
    @Override
    public void signFail() {
        autoCheckIn = false;
        // With MAX_FAILURE_TIMES at 1, the first failure schedules one retry after 2 s, and a
        // second failure resets the counter and shows the toast.
        if (mSignFailureTimes >= MAX_FAILURE_TIMES) {

            mSignFailureTimes = 0; //清零

            // Pending retries are cleared before giving up, so no queued sign() fires after the
            // toast.
            handler.removeCallbacksAndMessages(null);

            BMToast.show(this, "签到失败，请重新签到");
        } else {
            // The counter is increased inside the delayed task, so it only counts retries that
            // actually ran.
            handler.postDelayed(() -> {
                mSignFailureTimes++;
                sign();
            }, 2000);
        }
    }

    /**
     * 设置八门豆数量
     */
    @SuppressLint("SetTextI18n")
    public void setBeanCount(int num) {
        // Only the local total and its label change here. The server value comes back through
        // syvimexPeas.
        points = num;
        String counts = String.valueOf(points);
        // The count is injected into a small HTML fragment so that only the number is coloured.
        taskMyOctopus.setText(Html.fromHtml(String.format("我的八门豆：<font color=\"#0089FF\">%1$s</font>", counts)));
    }

    /**
     * 领取成功
     */
    @Override
    public void receiveBean(ReceiveAmountInfo receiveAmountInfo) {
        // An empty result skips the local increase but still refreshes, so the lists reflect the
        // claim either way.
        if (!ObjectUtils.isEmpty(receiveAmountInfo)) {
            //设置bean数量
            setBeanCount(points + receiveAmountInfo.getAmount());
            BMToast.show(this, "领取成功，+" + receiveAmountInfo.getAmount() + "八门豆");
        }
        //刷新界面
        refresh();
    }

    /**
     * 领取卡券成功
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void cardSuccess() {
        // Returns at once when checkContext reports true, before any dialog is built.
        if (BmGlideUtils.checkContext(this))
            return;

        String tgc = tvPointNumTwo.getText().toString().replace("+", "");
        String availableBeans = tvPointNumThree.getText().toString().replace("+", "");

        // Shows today's beans together with the first unclaimed coupon value and tomorrow's value;
        // the unclaimed value list must hold at least one entry.
        SignSuccessDialog.createNewDialog(this).setSignBeans("+" + tgc)
                .setSignCard(receiveInfo.getUnclaimedValues().get(0))
                .setSignAvailableBeans(availableBeans)
                .setDoubleTake(mTaskSign.getTaskRefIncentiveVideo())
                .setOnDoubleTakeListener(dialog -> {
                    showRewardVideo(dialog);
                    mRewardDialogType = 2;
                    mCurrTaskId = mTaskSign.getTaskId();
                })
                .setSignAvailableCard(receiveInfo.getTomorrowValue(),receiveInfo.getIsReceive())
                .show();

        //持久化快速领取卡券状态信息
        receiveInfo.setIsReceive(1);
        // The record is marked claimed after the dialog is built, so the dialog still receives the
        // old claim flag, and the cache stops later launches from claiming again.
        CacheUtils.getInstance(this).put("receive_info",receiveInfo);
    }

    /**
     * 领取卡券失败
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void cardFail() {
        if (BmGlideUtils.checkContext(this))
            return;

        String tgc = tvPointNumTwo.getText().toString().replace("+", "");
        String availableBeans = tvPointNumThree.getText().toString().replace("+", "");

        // On failure, only the sign result is shown, without coupon details or the double-take
        // option.
        SignSuccessDialog.createNewDialog(this).setSignBeans("+" + tgc)
                .setSignAvailableBeans(availableBeans)
                .show();
    }

    /**
     * 领取双倍奖励(加倍领取)
     */
    @Override
    public void doubleReceipt() {
        if (BmGlideUtils.checkContext(this))
            return;
        //刷新界面
        refresh();
        // Picks the result dialog by mRewardDialogType: type 0 offers another video while quota
        // remains, and other types show a plain extra-reward notice.
        if (mRewardDialogType == 0) {
            new BmTaskRewardVideoDialog.Builder(this)
                    .setTitleView(com.torvenix.forum.R.drawable.ic_reward_bean)
                    .setTitle("恭喜你")
                    .setGetBeanNum("+" + mGetBeanNum)
                    .setCancelListener("不玩了", (dialog, which) -> dialog.dismiss())
                    .setContinueListener("继续赚豆", (dialog, which) -> {
                        dialog.dismiss();
                        if (completeTimes < times) {
                            showRewardVideo();
                            mRewardDialogType = 0;
                            mContinueShowVideo = true;
                        } else {
                            BMToast.show(EarnBeansCenterActivity.this,"今日机会已用完，请明日再来吧~");
                        }
                    }).create().show();
        } else if (mRewardDialogType == 2) {
            new BmTaskRewardVideoDialog.Builder(this)
                    .setTitle("额外领取成功！\n共可领取")
                    .setBeanNum("+" + mGetBeanNum)
                    .setKnowListener("我知道了", (dialog, which) -> dialog.dismiss())
                    .create().show();
        } else {
            new BmTaskRewardVideoDialog.Builder(this)
                    .setTitle("额外领取成功！\n共可领取")
                    .setBeanNum("+" + mGetBeanNum)
                    .setKnowListener("我知道了", (dialog, which) -> dialog.dismiss())
                    .create().show();
        }
        // Adds the amount worked out before the video to the local total, on top of the refresh
        // started above.
        setBeanCount(points + mGetBeanNum);
    }

    //领取双倍奖励(加倍领取)
    public void collarReceipt() {
        // Claims the video reward for mCurrTaskId, so each path that shows a video must set that
        // id first: the daily panel, setReceiveAwards or the sign dialog listener.
        Map<String, Object> params = PublicParams.getPublicParams(this);
        params.put("id", mCurrTaskId);
        mPresenter.doubleReceipt(params);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops a delayed sign retry from running after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
            timer=null;
        }
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null;
        }
    }

    /**
     * Tracks whether the ad's app download has started; onIdle resets it.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Ad slot code id used for every reward-video load on this screen.
     */
    private String mVerticalCodeId = "YOUR_REWARD_VIDEO_CODE_ID";

    /**
     * Opens the task-completion dialog for a task with a video option. It saves the task id and
     * precomputes mGetBeanNum for the video path. "Take directly" claims the plain reward, and the
     * other button plays a video of type 1.
     */
    @SuppressLint("SetTextI18n")
    public void setReceiveAwards(TaskRefIncentiveVideo video, int amount, int taskId) {

        BmTaskRewardVideoDialog.Builder builder = new BmTaskRewardVideoDialog.Builder(this);
        mCurrTaskId = taskId;
        // Only the rules "add" and "multiply" are handled; any other rule shows no dialog and
        // leaves mGetBeanNum unchanged.
        if (TextUtils.equals("add", video.getVideoRewardRule())) {
            // The label raises the bonus by one and a half while the skin is on, so 5 shows as 8,
            // but mGetBeanNum below always adds the unscaled bonus.
            String msg = mIsSpringSkinOpen ? "额外+" + Math.round(video.getRuleCardinalNumber() * 1.5) + "八门豆" : "额外+" + Double.valueOf(video.getRuleCardinalNumber()).intValue() + "八门豆";
            builder
                    .setTitle("任务完成")
                    .setBeanNum("+" + amount)
                    .setDoubleTakeListener(msg,
                            (dialog, which) -> {
                                dialog.dismiss();
                                mRewardDialogType = 1;
                                showRewardVideo();
                            })
                    .setTakeListener("直接收下", (dialog, which) -> {
                        dialog.dismiss();
                        // 普通领取接口
                        Map<String, Object> map = PublicParams.getPublicParams(this);
                        map.put("id", taskId);
                        mPresenter.receivePoint(map);
                    }).create().show();
            // Set after the dialog is shown but before any tap can be handled. For example, amount
            // 10 with base number 5.0 gives 15.
            mGetBeanNum = amount + Double.valueOf(video.getRuleCardinalNumber()).intValue();
        } else if (TextUtils.equals("multiply", video.getVideoRewardRule())) {
            builder
                    .setTitle("任务完成")
                    .setBeanNum("+" + amount)
                    .setDoubleTakeListener("×" + video.getRuleCardinalNumber() + "倍领取", (dialog, which) -> {
                        dialog.dismiss();
                        mRewardDialogType = 1;
                        showRewardVideo();
                    })
                    .setTakeListener("直接收下", (dialog, which) -> {
                        dialog.dismiss();
                        // 普通领取接口
                        Map<String, Object> map = PublicParams.getPublicParams(this);
                        map.put("id", taskId);
                        mPresenter.receivePoint(map);
                    }).create().show();
            // Multiplies and truncates toward zero, so amount 10 with factor 1.5 gives 15, and 7
            // with 1.5 gives 10.
            mGetBeanNum = (int) (amount * video.getRuleCardinalNumber());
        }
    }

    /**
     * Plays the cached ad and closes the calling dialog, or shows a progress dialog and starts a
     * new load when no cached ad is ready. That load does not play by itself unless
     * mContinueShowVideo is set.
     */
    private void showRewardVideo(DialogInterface dialog) {
        if (mttRewardVideoAd != null && mIsLoaded) {
            if (dialog != null) {
                dialog.dismiss();
            }
            //展示广告，并传入广告展示的场景
            mttRewardVideoAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
            // The shown ad is released so the next request loads a new one instead of replaying
            // it.
            mttRewardVideoAd = null;
            dismissProgressDialog();
        } else {
            showProgressDialog("视频加载中，请稍后");
            //重新加载
            loadAd(mVerticalCodeId);
        }
    }

    private int mRewardDialogType;// 0看视频赚豆，1任务奖励额外领取，2签到额外领取

    /**
     * Same check as the dialog variant, for callers without a dialog to close.
     */
    private void showRewardVideo() {
        if (mttRewardVideoAd != null && mIsLoaded) {
            //展示激励视频广告，不设置奖励信息验证
            mttRewardVideoAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
            mttRewardVideoAd = null;
        } else {
            showProgressDialog("视频加载中，请稍后");
            loadAd(mVerticalCodeId);
        }

    }

    /**
     * Loads one reward-video ad for the given code id. Loading resets mIsLoaded, caching sets it
     * and may play the ad at once, and video completion sends the reward claim chosen by
     * mRewardDialogType.
     */
    private void loadAd(String mCodeId) {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .build();

        // A load error only closes the progress dialog and logs, so the user must tap again to
        // retry.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                dismissProgressDialog();
                Log.i(TAG, "Callback --> onError: " + i + ", " + s);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i(TAG, "Callback --> onRewardVideoAdLoad");
                // The ad is not playable until onRewardVideoCached, so the flag is cleared while
                // the new ad is stored.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        dismissProgressDialog();
                        Log.i(TAG, "Callback --> rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG, "Callback --> rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        dismissProgressDialog();
                        Log.i(TAG, "Callback --> rewardVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "Callback --> rewardVideoAd complete");
                        // The claim is sent only while the activity is not finishing, so a video
                        // that ends after leaving the screen earns nothing here.
                        if(!isFinishing()){
                            // For the sign-in extra, mGetBeanNum is rebuilt from today's label
                            // using the sign task's own rule: base plus bonus for "add", base
                            // times factor for "multiply". With no video config, no claim is sent.
                            if(mRewardDialogType == 2){
                                TaskRefIncentiveVideo video = mTaskSign.getTaskRefIncentiveVideo();
                                if(!ObjectUtils.isEmpty(video)){
                                    if(TextUtils.equals("add", video.getVideoRewardRule())){
                                        mGetBeanNum = CommonUtils.getStringToInt(tvPointNumTwo.getText().toString(), -1)
                                                + Double.valueOf(video.getRuleCardinalNumber()).intValue();
                                    }else if(TextUtils.equals("multiply", video.getVideoRewardRule())){
                                        mGetBeanNum = (int) (CommonUtils.getStringToInt(tvPointNumTwo.getText().toString(), -1) * video.getRuleCardinalNumber());
                                    }
                                    collarReceipt();
                                }
                            }else{
                                // Watch-to-earn and task videos claim with the mCurrTaskId and
                                // mGetBeanNum set before playback.
                                collarReceipt();
                            }
                        }
                    }

                    @Override
                    public void onVideoError() {
                        dismissProgressDialog();
                        Log.i(TAG, "Callback --> rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                               int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" +
                                rewardAmount +
                                " name:" + rewardName +
                                " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.i(TAG, "Callback --> " + logString);

                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });
                // The download callbacks only log progress and toggle mHasShowDownloadActive; they
                // do not affect rewards.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.i("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.i("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                dismissProgressDialog();
                Log.i(TAG, "Callback --> onRewardVideoCached");
                // From here the show methods may play this ad. If a watch-to-earn tap is waiting,
                // it plays now and the pending flag is cleared.
                mIsLoaded = true;
                if(mContinueShowVideo){
                    if (mttRewardVideoAd != null) {
                        //展示激励视频广告，不设置奖励信息验证
                        mttRewardVideoAd.showRewardVideoAd(EarnBeansCenterActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
                        mttRewardVideoAd = null;
                    }
                    mContinueShowVideo = false;
                }
            }
        });
    }

    /**
     * Reuses an existing progress dialog, so the message is applied only when it is first created.
     * It is shown only while the activity is not finishing.
     */
    @Override
    protected void showProgressDialog(String content) {
        if (mProgressDialog == null) {
            mProgressDialog = BMDialogUtils.createProgressDialog(this, content).create();
        }
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            mProgressDialog.show();
        }

    }

    /**
     * Dropping the reference lets the next showProgressDialog build a fresh dialog with its own
     * message.
     */
    @Override
    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Applies the campaign only when an award block is present. Both switches are compared with
     * "on" ignoring case, and the countdown length is passed as milliseconds.
     */
    @Override
    public void springActivityStatus(SpringActivityBean springActivityBean) {
        if (springActivityBean != null) {
            if (ObjectUtils.isNotEmpty(springActivityBean.getBmdAward())) {
                isEnableSpringActivity("on".equalsIgnoreCase(springActivityBean.getSpringSwitch()), "on".equalsIgnoreCase(springActivityBean.getBmdAward().getBmdSwitch()), springActivityBean.getBmdAward().getBmdCountDownTime());
            }
        }
    }
}
