/*
 * Runs the achievement page: monthly and accumulated achievement lists, the user's achievement
 * total, a monthly limited-time multiplier banner and an optional spring activity theme with its
 * countdown. Requests go out through a LeadingTheWayContract presenter and a
 * SpringActivityContract presenter, and results come back through the View callbacks. Those
 * callbacks redraw sections and chain follow-up requests, so a claim result triggers a fresh
 * myAchievement load. The lists load on each onResume and on pull-to-refresh, while VIP privilege
 * data loads in initView and on refresh and feeds the upgrade dialog. mPosition and
 * mSpringActivityLockStatus are shared between the click handlers and the later callbacks, so a
 * claim response updates the row last clicked and the reward dialog follows the current theme.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils;
import com.torvenix.pellanix.usercenter.dialog.ReceiveAchievementsDialog;
import com.torvenix.pellanix.basecommons.utils.UpgradeVipDialog;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.pellanix.download.utils.CommonUtils;
import com.torvenix.pellanix.basecommons.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.SpringActivityBean;
import com.melvoto.mvp.bean.VipPricilegeBean;
import com.torvenix.pellanix.data.model.achievement.AccumulatedAchievementEntity;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.torvenix.pellanix.data.model.achievement.MyAchievementEntity;
import com.torvenix.pellanix.mvp.contract.LeadingTheWayContract;
import com.torvenix.pellanix.mvp.contract.SpringActivityContract;
import com.torvenix.pellanix.mvp.presenter.LeadingTheWayPresenter;
import com.torvenix.pellanix.mvp.presenter.SpringActivityPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AccumulatedAchievementAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.MonthlyAchievementAdapter;
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil;
import com.torvenix.pellanix.widget.GradationScrollView;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhangkongapp.joke.pellanix.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * 引领导航页
 */
public class LeadingTheWayActivity extends SyvimexActivity implements View.OnClickListener, LeadingTheWayContract.View, OnItemChildClickListener, SpringActivityContract.View, OnRefreshListener, GradationScrollView.ScrollViewListener {

    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.tv_view_details)
    TextView mTvViewDetails;
    @BindView(R.id.relative_title)
    RelativeLayout mRelativeTitle;
    @BindView(R.id.nested_view)
    GradationScrollView mScrollView;
    private TextView mTvVipCenter;//vip 中心
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.button_become_vip)
    Button mBecomeVip;
    @BindView(R.id.recycler_monthly_achievement)
    RecyclerView mRecyclerMonthlyAchievement;
    @BindView(R.id.tv_check_the_details)
    TextView mTvCheckTheDetails;
    @BindView(R.id.recycler_accumulated_achievement)
    RecyclerView mRecyclerAccumulatedAchievement;
    @BindView(R.id.tv_card_exchange_center)
    TextView mTvCardExchangeCenter;
    @BindView(com.torvenix.forum.R.id.tv_achievement_value)
    TextView mTvAchievementValue;
    @BindView(R.id.tv_current_month)
    TextView mTvCurrentMonth;
    @BindView(R.id.linear_monthly_achievement)
    LinearLayout mLinearMonthlyAchievement;
    @BindView(R.id.linear_accumulated_achievement)
    LinearLayout mLinearAccumulatedAchievement;
    @BindView(com.torvenix.forum.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_limited_time)
    TextView mTvLimitedTime;//本月限时活动
    @BindView(R.id.relative_limited_time_activities)
    RelativeLayout mRelativeLimitedTimeActivities;//本月限时活动布局
    private ImageView mIvAchievementHead;//成就头部
    private LinearLayout mLinearLimitedTimeSpringActivity;//元宵节限时倍数活动入口
    /**
     * Wraps mScrollView with LoadSir in onLoadOnClick, so the loading, error and timeout layouts
     * replace the scroll content until showSuccess. It must exist before achievementTaskList runs,
     * since that callback calls it directly.
     */
    private LoadService loadService;
    /**
     * Adapter position of the last child-view click; the monthlyTask and accumulatedTask callbacks
     * use it to pick the row they refresh.
     */
    private int mPosition;
    private MonthlyAchievementAdapter mMonthlyAdapter;
    private AccumulatedAchievementAdapter mAccumulatedAdapter;
    private LeadingTheWayContract.Presenter mPresenter;
    private SpringActivityContract.Presenter mSpringPresenter;
    private boolean isEnableLimitedTimeActivities = false;//本月限时活动是否开启
    private String growthValue;//成长值
    private String userGrowthValue;// VIP用户成长值
    private int vipLevel;//会员类型
    private String totalRechargeStr;//累计充值
    private TextView tvSpringActivityCountDown;//元宵活动倒计时
    /**
     * Spring activity countdown; it is created only when null and is cleared in onFinish and
     * onDestroy, so a later unlock can start a new one.
     */
    private CountDownTimer timer;
    private View icViewBlackReceive;//黑背景领取成就时info
    private View icViewMonthAchievement;//本月成就
    private View icViewAccumulatedAchievement;//累计成就
    private ImageView mIvSpringActivityGoMain;//元宵活动解锁状态图标按钮
    private boolean mSpringActivityLockStatus;//元宵活动是否解锁   true 表示 解锁  false 表示锁定
    /**
     * Pixel height of the decoded header background, measured in initView; scroll offsets up to
     * this value fade the title bar in.
     */
    private int imageHeight;


    /**
     * Starts a one-second countdown over diffTime milliseconds, writing whole days and zero-padded
     * hh:mm:ss into tvSpringActivityCountDown. If a timer already exists the call does nothing, so
     * the first countdown keeps its end time.
     */
    private void getCountDownTime(long diffTime){
        if (timer==null){
            timer = new CountDownTimer(diffTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Worked example: 90061000 ms gives day 1, leaving 3661000 ms for hour 1, then
                    // minute 1 and second 1, shown as "1天 01:01:01".
                    long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                    long hourMillisecond = millisUntilFinished - day * (24 * 60 * 60 * 1000);
                    long hour = hourMillisecond / (60 * 60 * 1000);
                    String hourStr = hour<10?"0"+hour:hour+"";
                    String minuteStr;
                    String secondStr;
                    long minute;
                    long second;
                    if (hour > 0){
                        long minuteMillisecond = hourMillisecond - hour * (60 * 60 * 1000);
                        minute = minuteMillisecond / (60 * 1000);
                        minuteStr = minute<10?"0"+minute:minute+"";
                        long secondMillisecond = minuteMillisecond - minute * (60 * 1000);
                        second = secondMillisecond / 1000;
                        secondStr = second<10?"0"+second:second+"";
                    }else{
                        // With hour at 0 this equals the remainder after whole days, so minutes
                        // and seconds come from that remainder directly.
                        long minuteMillisecond = millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000);
                        minute = minuteMillisecond / (60 * 1000);
                        minuteStr = minute<10?"0"+minute:minute+"";
                        long secondMillisecond = minuteMillisecond - minute * (60 * 1000);
                        second = secondMillisecond / 1000;
                        secondStr = second<10?"0"+second:second+"";
                    }
                    // Days are not padded, so twelve days show as "12天".
                    tvSpringActivityCountDown.setText( day+ "天 " + hourStr + ":" + minuteStr + ":" + secondStr);
                }

                @Override
                public void onFinish() {
                    // Clearing the field first lets a later unlock start a fresh countdown; the
                    // call after it restores the locked look and hides the spring icon.
                    timer=null;
                    mSpringActivityLockStatus = false;
                    isEnableSpringActivity(false,false,0);
                }
            };
            timer.start();
        }
    }

    //vip 等级 与 成长值 对照表
    private int getCurrentVipLevel(int growthValue, List<VipPricilegeBean.UserVipLevelsEntity> userVipLevels) {
        // Returns the highest level whose neededAmount the growth reaches, whatever the list
        // order; entries (1,1000), (2,5000), (3,20000) with growth 6000 give 2. A null list, or
        // growth below every threshold, gives 0.
        int level = 0;
        if (userVipLevels != null) {
            for (VipPricilegeBean.UserVipLevelsEntity levelsEntity : userVipLevels) {
                if (growthValue >= levelsEntity.getNeededAmount() && level < levelsEntity.getLevel()) {
                    level = levelsEntity.getLevel();
                }
            }
        }
        return level;
    }

    /**
     * Binds the spring activity views by id. initView calls this before requesting the spring
     * status, because isEnableSpringActivity writes to these views.
     */
    private void initSpringActivityView() {

        mIvSpringActivityGoMain = (ImageView) findViewById(R.id.iv_spring_activity_go_main);
        mIvSpringActivityGoMain.setOnClickListener(this);
        icViewBlackReceive = findViewById(R.id.view_black_receive);
        icViewMonthAchievement = findViewById(R.id.ic_view_month_achievement);
        icViewAccumulatedAchievement = findViewById(R.id.ic_view_accumulated_achievement);
        mLinearLimitedTimeSpringActivity = (LinearLayout) findViewById(R.id.spring_festival_limited_time_activities);
        tvSpringActivityCountDown = (TextView) findViewById(R.id.tv_spring_activity_count_down);
    }

    /**
     * 元宵节活动是否开启
     *
     * @param isOpen
     */
    @SuppressLint("CheckResult")
    private void isEnableSpringActivity(boolean isOpen,boolean isUnlocked,long diffTime) {

        // The go-main icon depends only on isOpen; backgrounds and lock status change only in the
        // two cases below.
        mIvSpringActivityGoMain.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        // The spring theme is applied only when the activity is both open and unlocked. A positive
        // diffTime also starts the countdown, and the monthly adapter is told the unlocked state.
        if (isOpen){
            if (isUnlocked){
                mSpringActivityLockStatus = true;
                if (diffTime>0){
                    getCountDownTime(diffTime);
                }
                //元宵活动已经开启，图标变为解锁图标
                mIvSpringActivityGoMain.setImageResource(R.drawable.ic_spring_activity_unlock);
                mIvAchievementHead.setBackgroundResource(R.drawable.bg_head_achievement_spring_activity);
                icViewBlackReceive.setBackgroundResource(R.drawable.bg_shape_b80101_tr2_rr2);
                icViewMonthAchievement.setBackgroundResource(R.drawable.bg_shape_b80101_tr2_rr2);
                icViewAccumulatedAchievement.setBackgroundResource(R.drawable.bg_shape_b80101_tr2_rr2);
                mMonthlyAdapter.setLockSpringActivityStatus(true);
                // Hiding the monthly banner here leaves the spring entry to achievementTaskList,
                // which shows it when multiplier times are present and mSpringActivityLockStatus
                // is true.
                mRelativeLimitedTimeActivities.setVisibility(View.GONE);
            }

        }

        // Runs whether or not the activity is open, so a closed-and-locked response also resets
        // the theme. When open is false and unlocked is true, neither branch runs and backgrounds
        // and lock status stay as they were.
        if (!isUnlocked) {
            mSpringActivityLockStatus = false;
            //元宵活动未解锁，恢复默认背景
            mIvAchievementHead.setBackgroundResource(R.drawable.achievement_head_bg);
            icViewBlackReceive.setBackgroundResource(R.drawable.black_shape_bg);
            icViewMonthAchievement.setBackgroundResource(R.drawable.black_shape_bg);
            icViewAccumulatedAchievement.setBackgroundResource(R.drawable.black_shape_bg);
            mMonthlyAdapter.setLockSpringActivityStatus(false);
            mLinearLimitedTimeSpringActivity.setVisibility(View.GONE);
            // achievementTaskList later sets this banner again from the multiplier times.
            mRelativeLimitedTimeActivities.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Registers mScrollView with LoadSir; tapping a retry layout shows loading and calls refresh,
     * which reloads the task list and privilege data but not the achievement total.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(mScrollView, view -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    private void upgradeVip() {
        // Logged-out users get a toast and the login screen instead of the dialog.
        if (!SystemUserCache.getSystemUserCache().loginStatus) {
            BMToast.show(this, getString(R.string.not_logged_in));
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        UpgradeVipDialog.Builder builder = new UpgradeVipDialog.Builder(this);
        SystemUserCache userCache = SystemUserCache.getSystemUserCache();
        // The dialog texts use totalRechargeStr, userGrowthValue and growthValue as last set by
        // allPrivilege, and the recharge button passes growthValue on to BmRechargeActivity.
        builder.setUserIcon(userCache.headUrl)
                .setUserName(userCache.nikeName)
                .setCumulativeRecharge(Html.fromHtml(String.format(getString(R.string.cumulative_recharge), totalRechargeStr, userGrowthValue)))
                .setUpgradeInstructions(String.format(getString(R.string.upgrade_vip), growthValue))
                .setBuyCardListener((dialog, which) -> {
                    PageJumpUtil.jumpToPage(this, BmConstants.PURCHASE_MONTHLY_CARD, null);
                    dialog.dismiss();
                }).setRechargeListener((dialog, which) -> {
            dialog.dismiss();
            startActivity(new Intent(this, BmRechargeActivity.class).putExtra("growthValue", growthValue));
        }).setCancelRechargeListener((dialog, which) -> dialog.dismiss()).create().show();
    }

    @Override
    public void accumulatedTask(AccumulatedAchievementEntity accumulatedAchievementEntity) {
        // The payload update targets the row stored in mPosition by the last click; an empty
        // response skips both the row update and the total reload.
        if (ObjectUtils.isNotEmpty(accumulatedAchievementEntity)) {
            mAccumulatedAdapter.notifyItemChanged(mPosition, accumulatedAchievementEntity);
            //累计任务请求成功后请求我的成就数值
            Map<String, Object> map = MD5Util.getPublicParams(this);
            mPresenter.myAchievement(map);
        }
    }

    @Override
    public void achievementTaskList(LeadingTheWayEntity leadingTheWayEntity) {
        // showSuccess runs first so the content appears on success; the null branch then swaps in
        // the timeout or error layout and ends the refresh as failed.
        loadService.showSuccess();
        if (leadingTheWayEntity == null) {
            mRefreshLayout.finishRefresh(false);
            // No network shows the timeout layout; any other null result shows the error layout.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
            return;
        }
        mRefreshLayout.finishRefresh(true);
        vipLevel = leadingTheWayEntity.getVipLevel();
        //会员等级大于0，不显示成为会员按钮。
        if (leadingTheWayEntity.getVipLevel() > AtConstants.COMMON_ZERO) {
            mBecomeVip.setVisibility(View.GONE);
        } else {
            mBecomeVip.setVisibility(View.VISIBLE);
        }
        mTvCurrentMonth.setText(leadingTheWayEntity.getMonthStr());
        //显示本月限时活动
        if (!TextUtils.isEmpty(leadingTheWayEntity.getMultipleStartTime())
        && !TextUtils.isEmpty(leadingTheWayEntity.getMultipleEndTime())) {
            // Both multiplier times must be non-empty for the banner to show.
            isEnableLimitedTimeActivities = true;
            mLinearLimitedTimeSpringActivity.setVisibility(View.GONE);//元宵活动入口必须隐藏
            mRelativeLimitedTimeActivities.setVisibility(View.VISIBLE);
            mTvLimitedTime.setText(Html.fromHtml(String.format(getString(R.string.limited_time), leadingTheWayEntity.getMultipleStartTime(), leadingTheWayEntity.getMultipleEndTime())));
            // mSpringActivityLockStatus holds whatever springActivityStatus set before this
            // callback; if that response arrives later, the spring entry appears on the next load
            // from onResume or refresh.
            if (mSpringActivityLockStatus) {
                mRelativeLimitedTimeActivities.setVisibility(View.GONE);
                mLinearLimitedTimeSpringActivity.setVisibility(View.VISIBLE);
            }
        }else{
            isEnableLimitedTimeActivities = false;
            mLinearLimitedTimeSpringActivity.setVisibility(View.GONE);
            mRelativeLimitedTimeActivities.setVisibility(View.GONE);
        }

        // A null or empty list hides the whole section; setNewInstance replaces the adapter data
        // with the response list.
        if (leadingTheWayEntity.getMonthlyAchievement() != null && leadingTheWayEntity.getMonthlyAchievement().size() > 0) {
            mLinearMonthlyAchievement.setVisibility(View.VISIBLE);
            mMonthlyAdapter.setNewInstance(leadingTheWayEntity.getMonthlyAchievement());

        } else {
            mLinearMonthlyAchievement.setVisibility(View.GONE);
        }

        if (leadingTheWayEntity.getAccumulatedAchievement() != null && leadingTheWayEntity.getAccumulatedAchievement().size() > 0) {
            mLinearAccumulatedAchievement.setVisibility(View.VISIBLE);
            mAccumulatedAdapter.setNewInstance(leadingTheWayEntity.getAccumulatedAchievement());
        } else {
            mLinearAccumulatedAchievement.setVisibility(View.GONE);
        }
    }

    @Override
    public void allPrivilege(VipPricilegeBean vipPricilegeBean) {
        // A failed request updates nothing, so the earlier values stay.
        if (vipPricilegeBean.isRequestSuccess()) {
            int growth = 0;
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            if (vipPricilegeBean.getUserExtend() != null) {
                growth = vipPricilegeBean.getUserExtend().getVipValue();
                // vipValue is in hundredths: 12345 becomes 123.45, truncated toward zero at two
                // places, and "#.##" drops trailing zeros, so 12340 shows as 123.4.
                userGrowthValue = decimalFormat.format(BigDecimal.valueOf(growth).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN));
                totalRechargeStr = vipPricilegeBean.getUserExtend().getTotalRechargeStr();
            }
            // This local level is separate from the vipLevel field. It is used as an index into
            // the threshold list; with entries (1,10000), (2,50000) in that order and growth
            // 12345, level 1 reads index 1, the level-2 entry.
            int vipLevel = getCurrentVipLevel(growth, vipPricilegeBean.getUserVipLevels());
            // The size check keeps get(vipLevel) inside the list; when it fails growthValue keeps
            // its earlier value.
            if (vipPricilegeBean.getUserVipLevels() != null && vipLevel < vipPricilegeBean.getUserVipLevels().size()) {
                int neededAmount = vipPricilegeBean.getUserVipLevels().get(vipLevel).getNeededAmount();
                BigDecimal bigDecimal = BigDecimal.valueOf(growth).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN);
                // growthValue is the amount still needed: neededAmount 50000 and growth 12345 give
                // 500.00 minus 123.45, shown as 376.55.
                growthValue = decimalFormat.format(BigDecimal.valueOf(neededAmount)
                        .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN)
                        .subtract(bigDecimal));
            }
        }

    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_leading_the_way_page);
    }

    /**
     * Loads only the privilege data; the task list and the achievement total come from onResume.
     */
    public void http() {
        Map<String, String> map = MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache());
        mPresenter.allPrivilege(map);
    }

    @Override
    public void initView() {
        // The transparent status bar is set only above API 22.
        if (Build.VERSION.SDK_INT > 22) {
            StatusCompatUtils.setColor(this, Color.TRANSPARENT, 0);
        }
        // Only pull-to-refresh is used, and onRefresh calls refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mTvVipCenter = (TextView) findViewById(R.id.tv_vip_center);
        mIvAchievementHead = (ImageView) findViewById(R.id.iv_achievement_head);
        mTvVipCenter.setOnClickListener(this);
        mIbBack.setOnClickListener(this);
        mTvViewDetails.setOnClickListener(this);
        mTvCardExchangeCenter.setOnClickListener(this);
        mTvCheckTheDetails.setOnClickListener(this);
        mBecomeVip.setOnClickListener(this);
        mIvAchievementHead.setOnClickListener(this);
        mPresenter = new LeadingTheWayPresenter(this, this);
        mMonthlyAdapter = new MonthlyAchievementAdapter(null);
        mAccumulatedAdapter = new AccumulatedAchievementAdapter(null);
        // These child ids route taps on those views to onItemChildClick.
        mMonthlyAdapter.addChildClickViewIds(R.id.iv_doubt, R.id.tv_monthly_achievement_status);
        mAccumulatedAdapter.addChildClickViewIds(R.id.tv_accumulated_achievement_status);
        mRecyclerMonthlyAchievement.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerAccumulatedAchievement.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerMonthlyAchievement.setHasFixedSize(false);
        // Nested scrolling is off so both lists move with the outer GradationScrollView instead of
        // scrolling on their own.
        mRecyclerMonthlyAchievement.setNestedScrollingEnabled(false);
        mRecyclerAccumulatedAchievement.setHasFixedSize(false);
        mRecyclerAccumulatedAchievement.setNestedScrollingEnabled(false);
        mRecyclerMonthlyAchievement.setAdapter(mMonthlyAdapter);
        mRecyclerAccumulatedAchievement.setAdapter(mAccumulatedAdapter);
        mMonthlyAdapter.setOnItemChildClickListener(this);
        mAccumulatedAdapter.setOnItemChildClickListener(this);
        // LoadSir is registered before http and before any callback uses loadService; the loading
        // layout stays until achievementTaskList calls showSuccess.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        http();

        // The spring views are bound before the status request so springActivityStatus can change
        // them when it returns.
        mSpringPresenter = new SpringActivityPresenter(this);
        initSpringActivityView();
        mSpringPresenter.getSpringFestivalActivities();

        //获取背景图片的高度。防止图片后期更换
        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeResource fills options.outHeight with the decoded height, which bounds the title
        // fade in onScrollChanged.
        BitmapFactory.decodeResource(getResources(),R.drawable.achievement_head_bg,options);
        imageHeight = options.outHeight;

        mScrollView.setScrollViewListener(this);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_leading_the_way;
    }

    @Override
    public void monthlyTask(MonthlyAchievementEntity monthlyAchievementEntity) {
        // Runs after a monthly claim; the row at mPosition is refreshed with the response as its
        // payload.
        if (ObjectUtils.isNotEmpty(monthlyAchievementEntity)) {
            mMonthlyAdapter.notifyItemChanged(mPosition, monthlyAchievementEntity);
            //每日任务请求成功后请求我的成就数值
            if (mSpringActivityLockStatus){
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                // The shown reward is rate times actualDrawAchievement with at most one decimal: a
                // rate of 2 and a draw of 15 give "+30", and 1.5 with 3 gives "+4.5".
                BigDecimal multiply = BigDecimal.valueOf(CommonUtils.getStringToDouble("2", 1)).multiply(BigDecimal.valueOf(monthlyAchievementEntity.getActualDrawAchievement()));
                new ReceiveAchievementsDialog.Builder(this)
                        .setAchievementValue("+" + decimalFormat.format(multiply))
                        .setCriticalHitRate(Html.fromHtml(getString(com.torvenix.forum.R.string.spring_hit_rate, "2")).toString())
                        .setWellListener((dialog, which) -> dialog.dismiss()).create().show();
            } else if (monthlyAchievementEntity.getMultipleState() > AtConstants.COMMON_ZERO && monthlyAchievementEntity.getCurrentInMultiplePeriods() > AtConstants.COMMON_ZERO) {
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                BigDecimal multiply = BigDecimal.valueOf(CommonUtils.getStringToDouble(monthlyAchievementEntity.getMultipleRateStr(), 1)).multiply(BigDecimal.valueOf(monthlyAchievementEntity.getActualDrawAchievement()));
                new ReceiveAchievementsDialog.Builder(this)
                        .setAchievementValue("+" + decimalFormat.format(multiply))
                        .setCriticalHitRate(Html.fromHtml(getString(com.torvenix.forum.R.string.critical_hit_rate, monthlyAchievementEntity.getMultipleRateStr())).toString())
                        .setWellListener((dialog, which) -> dialog.dismiss()).create().show();
            }
            Map<String, Object> map = MD5Util.getPublicParams(this);
            mPresenter.myAchievement(map);
        }
    }

    @Override
    public void myAchievement(MyAchievementEntity myAchievementEntity) {
        if (ObjectUtils.isNotEmpty(myAchievementEntity)) {
            // Only a non-empty response updates the total; otherwise the previous value stays.
            mTvAchievementValue.setText(String.valueOf(myAchievementEntity.getAmount()));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_vip_center:
                //按折扣方案跳转不同的会员中心
                if (SystemUserCache.getSystemUserCache().discountPlan == 0) {
                    startActivity(new Intent(this, VipCenterActivity.class));
                } else {
                    startActivity(new Intent(this, NewVipUserCenterActivity.class));
                }


                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.button_become_vip:
                upgradeVip();
                break;
            case R.id.tv_card_exchange_center:
                PageJumpUtil.jumpToPage(this, BmConstants.CARD_EXCHANGE_CENTER, null);
                break;
            case R.id.tv_check_the_details:
                PageJumpUtil.jumpToPage(this, BmConstants.DETAILS_OF_ACHIEVEMENTS, null);
                break;
            case R.id.tv_view_details:
                startActivity(new Intent(this, AchievementValueDetailsActivity.class));
                break;

            case R.id.iv_achievement_head:
                // The header opens the spring page only while the theme is unlocked; the spring
                // icon below jumps whenever it is tapped.
                if (mSpringActivityLockStatus) {
                    PageJumpUtil.jumpToPage(this, BmConstants.SPRING_FESTIVAL_ACTIVITIES, null);
                }
                break;

            case R.id.iv_spring_activity_go_main:
                PageJumpUtil.jumpToPage(this, BmConstants.SPRING_FESTIVAL_ACTIVITIES, null);
                break;
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Stored before any request so the later monthlyTask or accumulatedTask callback updates
        // this row.
        mPosition = position;
        switch (view.getId()) {
            case R.id.iv_doubt:
                // Shows the monthly task introduction in a one-button dialog.
                BMDialogUtils.getDialogOneBtn(this, getString(com.torvenix.forum.R.string.warm_prompt),
                        ((MonthlyAchievementEntity)mMonthlyAdapter.getData().get(position)).getIntroduction(),
                        getString(com.torvenix.forum.R.string.well), (dialog, which) -> {
                            if (which == 3) {
                                dialog.dismiss();
                            }
                        }).show();
                //本月成就的感叹号
                String code1 =((MonthlyAchievementEntity)adapter.getData().get(position)).getCode();
                // The daily_game_one_hour badge is cleared once: the preference flag records it,
                // and the badge view is hidden only when the row's view holder is on screen.
                if(!TextUtils.isEmpty(code1) && TextUtils.equals("daily_game_one_hour",code1)){
                    if(!DataPreferencesUtil.getBoolean("daily_game_one_hour")){
                        DataPreferencesUtil.putBoolean("daily_game_one_hour",true);
                        BaseViewHolder viewHolder = (BaseViewHolder)mRecyclerMonthlyAchievement.findViewHolderForAdapterPosition(position);
                        if(viewHolder != null){
                            viewHolder.setGone(R.id.iv_new_achievement,true);
                        }
                    }
                }
                break;
            case R.id.tv_monthly_achievement_status:
                MonthlyAchievementEntity monthlyEntity = (MonthlyAchievementEntity) adapter.getData().get(position);
                int monthlyStatus = monthlyEntity.getTaskStatus();
                // COMMON_ONE opens the task's jump target, titled with jumpColumnName when set;
                // COMMON_TWO sends a claim with the task id, answered in monthlyTask; other
                // statuses send nothing.
                if (monthlyStatus == AtConstants.COMMON_ONE) {
                    String jumpUrl = monthlyEntity.getJumpUrl();
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(monthlyEntity.getJumpColumnName())) {
                        bundle.putString("title", monthlyEntity.getJumpColumnName());
                    }
                    PageJumpUtil.jumpToPage(this, jumpUrl, bundle);
                } else if (monthlyStatus == AtConstants.COMMON_TWO) {
                    Map<String, Object> map = MD5Util.getPublicParams(this);
                    map.put("id", monthlyEntity.getTaskId());
                    mPresenter.monthlyTask(map);
                }
                //领取完成成就后将sp更改
                String code2 =monthlyEntity.getCode();
                // Same one-time badge clearing as the info tap, so either tap marks the badge
                // seen.
                if(!TextUtils.isEmpty(code2) && TextUtils.equals("daily_game_one_hour",code2)){
                    if(!DataPreferencesUtil.getBoolean("daily_game_one_hour")){
                        DataPreferencesUtil.putBoolean("daily_game_one_hour",true);
                        BaseViewHolder viewHolder = (BaseViewHolder)mRecyclerMonthlyAchievement.findViewHolderForAdapterPosition(position);
                        if(viewHolder != null){
                            viewHolder.setGone(R.id.iv_new_achievement,true);
                        }
                    }
                }
                break;
            case R.id.tv_accumulated_achievement_status:
                AccumulatedAchievementEntity accumulatedEntity = (AccumulatedAchievementEntity) adapter.getData().get(position);
                int accumulatedStatus = accumulatedEntity.getTaskStatus();
                // For COMMON_ONE the code picks the action: total_sign jumps at once,
                // total_recharge only shows the introduction, and other codes show a two-button
                // dialog whose listener jumps when which is 3. An empty code does nothing.
                if (accumulatedStatus == AtConstants.COMMON_ONE) {
                    String code = accumulatedEntity.getCode();
                    String jumpUrl = accumulatedEntity.getJumpUrl();
                    if (!TextUtils.isEmpty(code)) {
                        if (TextUtils.equals("total_sign", code)) {
                            PageJumpUtil.jumpToPage(this, jumpUrl, null);
                        } else if (TextUtils.equals("total_recharge", code)) {
                            BMDialogUtils.getDialogOneBtn(this, getString(com.torvenix.forum.R.string.warm_prompt),
                                    accumulatedEntity.getIntroduction(),
                                    getString(com.torvenix.forum.R.string.is_know), (dialog, which) -> {
                                        if (which == 3) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else {
                            BMDialogUtils.getDialogTwoBtn(this, accumulatedEntity.getIntroduction(),
                                    getString(com.torvenix.forum.R.string.is_know),
                                    getString(com.torvenix.forum.R.string.go_to_participate), (dialog, which) -> {
                                        if (which == 3) {
                                            PageJumpUtil.jumpToPage(this, jumpUrl, null);
                                        }
                                    }).show();
                        }
                    }
                } else if (accumulatedStatus == AtConstants.COMMON_TWO) {
                    // The claim result returns in accumulatedTask, which refreshes the row at
                    // mPosition and reloads the total.
                    Map<String, Object> map = MD5Util.getPublicParams(this);
                    map.put("id", accumulatedEntity.getTaskId());
                    mPresenter.accumulatedTask(map);
                }
                break;
        }

    }



    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the total and the task list on every resume, so returning from a page opened
        // here brings in the current task states.
        Map<String, Object> map = MD5Util.getPublicParams(this);
        mPresenter.myAchievement(map);
        mPresenter.achievementTaskList(map);
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Example: imageHeight 300 and y 150 give scale 0.5 and alpha 127, a half-opaque white bar
        // with half-opaque black text; from y 301 on everything is opaque.
        if (y<=0) {   //设置标题的背景颜色
            mRelativeTitle.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
            mTvViewDetails.setTextColor(Color.argb(255, 255, 255, 255));
            mTvTitle.setTextColor(Color.argb(255, 255, 255, 255));
            mIbBack.setBackgroundResource(R.drawable.ic_back);
        } else if (y > 0 && y <= imageHeight) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            // Float division keeps the fraction. If imageHeight is 0 no y passes this test, so any
            // positive y takes the opaque branch.
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            mRelativeTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            mTvViewDetails.setTextColor(Color.argb((int) alpha, 0, 0, 0));
            mTvTitle.setTextColor(Color.argb((int) alpha, 0, 0, 0));
            mIbBack.setBackgroundResource(R.drawable.back_black_shadow);
        } else {    //滑动到banner下面设置普通颜色
            mRelativeTitle.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
            mTvViewDetails.setTextColor(Color.argb((int) 255, 0, 0, 0));
            mTvTitle.setTextColor(Color.argb((int) 255, 0, 0, 0));
            mIbBack.setBackgroundResource(R.drawable.back_black_shadow);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing the countdown and onFinish from resetting views
        // after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * Reloads the task list and privilege data; the achievement total is not requested here.
     */
    public void refresh() {
        Map<String, Object> map = MD5Util.getPublicParams(this);
        mPresenter.achievementTaskList(map);
        Map<String, String> map1 = MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache());
        mPresenter.allPrivilege(map1);
    }

    @Override
    public void springActivityStatus(SpringActivityBean response) {
        // A null response or a null award leaves the current theme as it is.
        if (response == null || response.getAchievementAward() == null){
            return;
        }
        // Both switches match "on" ignoring case; any other value, null included, counts as off.
        isEnableSpringActivity("on".equalsIgnoreCase(response.getSpringSwitch()),
                "on".equalsIgnoreCase(response.getAchievementAward().getAchievementSwitch()),response.getAchievementAward().getAchievementCountDownTime());
    }
}
