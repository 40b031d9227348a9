/*
 * Runs the bean-earning center screen: a seven-day sign-in strip, novice tasks, daily tasks, a
 * separate watch-video task, and a limited-time activity banner with a countdown. initView sets up
 * click handlers, both task lists, the reward ad callbacks and the LoadSir placeholder, then asks
 * for activity info; onResume asks for center info, and the observers in observe() bind what
 * arrives. rewardType is set before an ad or claim starts, and later decides what the ad-close
 * callback grants and which result dialog appears. The activity observer sets rewardBoosted,
 * rewardMultiplier and the badge label, and these change how sign nodes and task amounts are shown
 * and paid.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo
import com.torvenix.pellanix.usercenter.databinding.ActivityEarnBeansCenterBinding
import com.torvenix.pellanix.welfarecenter.bean.DateNodeListInfo
import com.torvenix.pellanix.welfarecenter.bean.TaskDailyListInfo
import com.torvenix.pellanix.welfarecenter.bean.TaskNewUserListInfo
import com.torvenix.pellanix.welfarecenter.bean.TaskSignInfo
import com.torvenix.pellanix.welfarecenter.ui.dialog.UserSignDialog
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.DateTaskAdapter
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.NoviceTaskAdapter
import com.torvenix.pellanix.welfarecenter.viewmodel.EarnBeansCenterViewModel
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import ads.gromore.AdManager
import ads.gromore.RewardVideoAd
import com.torvenix.pellanix.basecommons.base.DataBindingConfig
import com.torvenix.pellanix.basecommons.viewmodel.ClickHandler
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.DateUtils
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils
import com.torvenix.pellanix.basecommons.utils.AppInfoUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.dialog.TaskRewardDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.pellanix.basecommonlib.utils.ParseUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.CacheUtils as PreferencesHelper
import androidx.databinding.library.baseAdapters.BR as BindingIds

/**
 * 赚取八门豆中心
 */
@Route(path = "/userCenter/EarnBeansCenterActivity")
class EarnBeansCenterActivity : BmBaseActivity<ActivityEarnBeansCenterBinding>(), OnItemChildClickListener, ClickHandler {
    /**
     * Daily task list. BannerCountDownTimer.onFinish also uses it to switch the activity labels
     * off.
     */
    internal val dateTaskAdapter = DateTaskAdapter()
    private val noviceTaskAdapter = NoviceTaskAdapter()
    /**
     * Null until initViewModel runs. Every use goes through a safe call, so a call made before
     * then does nothing.
     */
    internal var viewModel: EarnBeansCenterViewModel? = null
    private var rewardVideoAd: RewardVideoAd? = null // 激励视频广告
    private var loadService: LoadService<*>? = null // 缺省页（缺省加载等页面占位页）
    /**
     * startCountDown only creates a timer while this is null. onFinish and onDestroy set it back
     * to null.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Set when an ad is shown, so the next onResume skips one center-info request. After a reward,
     * showResultDialog makes that request itself.
     */
    private var rewardPending = false
    /**
     * Read later by the ad-close callback and by showResultDialog. It must be set before the ad is
     * shown.
     */
    internal var rewardType: Int = 0     // 0 观看视频 1 任务奖励追加领取 2 签到奖励追加领取
    /**
     * completeTimes and totalTimes start at 0, so the watch button shows the "used up" toast until
     * daily tasks are bound (0 < 0 is false).
     */
    private var completeTimes = 0       // 已完成次数
    private var totalTimes = 0          // 任务总次数
    /**
     * Taken from the task_watch_video daily task, and 0 if it has no reward.
     */
    private var watchReward = 0   // 观看视频单次奖励
    private var watchTaskId = 0         // 观看视频任务ID

    /*
    春节活动
     */
    internal var rewardBoosted = false           // 限时活动是否开启
    /**
     * True only in the pre-start phase. Together with rewardBoosted, it lets a banner click open
     * activityJumpUrl.
     */
    internal var activityBannerShown = false     // 活动是否处于开始前的预告阶段
    /**
     * Parsed from rewardIncreaseProportion. A missing or non-numeric value falls back to 1.0,
     * which leaves amounts unchanged.
     */
    private var rewardMultiplier = 1.0            // 活动奖励系数
    private var activityJumpUrl: String? = null // 活动跳转页面的路由
    /**
     * Makes the automatic sign-in dialog open at most once per activity instance, however often
     * center info is refreshed.
     */
    private var signDialogShown = false         // 判断签到弹窗是否弹出
    /**
     * Copied from taskSign on every center-info update, before sign nodes are bound, so the nodes
     * use the current value.
     */
    private var doubleState = 0        // 0：没有多倍积分，1：当前拥有多倍积分
    /**
     * Saved by the activity observer so that a later center-info update can still decide whether
     * to show the badge.
     */
    private var signActivityLabel: String? = null // 签到活动角标图片地址
    internal var mCalendarDialog: BmCommonDialog? = null // 签到日历提醒弹窗（CalendarDialogClickListener 关闭它）

    /**
     * Layout used by the base activity to inflate this screen.
     */
    override fun getLayoutId(): Int {
        return com.torvenix.pellanix.usercenter.R.layout.activity_earn_beans_center
    }

    /**
     * Binds the view model's observable, and binds this activity (a ClickHandler) as the
     * "viewModel" variable, so layout clicks reach onClick. If viewModel is still null, the
     * observable parameter is null.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        val dataBinding = DataBindingConfig(getLayoutId(), viewModel)
        dataBinding.addBindingParam(BindingIds.observable, viewModel?.getObservable())
        dataBinding.addBindingParam(BindingIds.viewModel, this)
        return dataBinding
    }

    /**
     * Screen name reported to the base activity, taken from the same string resource as the action
     * bar title.
     */
    override fun getClassName(): String {
        return getString(com.torvenix.pellanix.usercenter.R.string.earn_beans_center)
    }

    /**
     * Gets the view model at activity scope. It must run before observe and initView, whose calls
     * otherwise do nothing.
     */
    override fun initViewModel() {
        viewModel = getActivityViewModel(EarnBeansCenterViewModel::class.java)
    }

    /**
     * Registers all LiveData observers with this activity as owner, so updates stop after destroy.
     */
    override fun observe() {

        // The dialog shown depends on rewardType, which was set when the claim or ad started.
        viewModel?.getRewardSuccessLiveData()?.observe(this, Observer {//领取奖励成功
            showResultDialog()
        })

        // true opens the dialog variant that has a callback action; false opens the status-only
        // variant.
        viewModel?.getSignDialogLiveData()?.observe(this, Observer { showSign ->
            showSignDialog(showSign)
        })

        // A null payload means the request failed. The placeholder then shows a timeout page when
        // offline and an error page otherwise.
        viewModel?.getCenterInfoLiveData()?.observe(this, Observer { data ->
            if (data != null) {
                // Replaces the loading placeholder that initView or reloadData showed.
                loadService?.showSuccess()

                /*
                判断是否是春节活动奖励翻倍
                 */
                doubleState = data.taskSign?.doubleState ?: 0
                // Both this observer and the activity observer check the label and doubleState, so
                // the badge appears whichever response arrives last.
                if (!TextUtils.isEmpty(signActivityLabel)) {
                    if (doubleState == 1) {
                        binding?.headBinding?.ivSpringActivity?.visibility = View.VISIBLE
                    }
                }


                // Sign info is bound first. bindSignDays sets the signed state that bindSignInfo's
                // auto-dialog check reads just after it.
                bindSignInfo(data.taskSign)                      // 签到
                bindNoviceTasks(data.taskNewUserList)           // 新手任务
                // Bound from a copy, because bindDailyTasks removes entries from the list it gets.
                bindDailyTasks(data.taskDailyList?.toMutableList()) //每日任务

            } else {
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    loadService?.showCallback(TimeoutCallback::class.java)

                } else {
                    loadService?.showCallback(ErrorCallback::class.java)

                }
            }
        })

        /*
        春节活动数据
         */
        viewModel?.getActivityInfoLiveData()?.observe(this, Observer { result ->
            //春节活动

            if (result == null) {
                // No activity data hides the banner. The boost flags keep whatever values they
                // already had.
                hideBanner()
                return@Observer

            }
            // Only the exact string "true" starts the banner logic. Any other value leaves the
            // banner unchanged.
            val ongoing = result["ongoing"]
            if (ongoing == "true") {//开启

                // 获取活动结束时间和开始时间，计算倒计时
                val endTime = ParseUtils.parseLong(result["activityEndTime"], 0L)

                // A start time of 0 is never in the future, so this case goes straight to the
                // running-or-ended check.
                val startTime = ParseUtils.parseLong(result["activityStartTime"], 0L)
                // 获取当前服务器时间
                val serverTime = viewModel?.getServerTime() ?: 0L

                //是否是活动还没开始
                if (startTime - serverTime > 0) {
                    activityBannerShown = true
                    val mLeftTime = ParseUtils.parseLong(result["activityStartTime"], 0L) - serverTime
                    // Banner height in dp, converted to pixels below. A missing value gives a
                    // zero-height banner.
                    val bannerHeight = result["beforeActivityBannerHeight"]?.toFloatOrNull() ?: 0f
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, bannerHeight))
                    binding?.headBinding?.tvActivityTitle?.text = "活动开始倒计时："
                    binding?.headBinding?.linearSpringFestivalCountdown?.layoutParams = params
                    ImageLoader.loadImage(this, result["beforeActivityBannerUrl"], binding?.headBinding?.ivAnniversaryFestival)
                    // Does nothing if a timer already exists, so a running countdown is never
                    // replaced.
                    startCountDown(mLeftTime)
                    // The pre-start banner is shown only when it has an image URL.
                    if (!TextUtils.isEmpty(result["beforeActivityBannerUrl"])) {
                        binding?.headBinding?.linearSpringFestivalCountdown?.visibility = View.VISIBLE
                    }

                } else {

                    // 判断活动是否结束
                    val leftTime = endTime - serverTime
                    // Running phase: the start has passed and the end has not.
                    if (leftTime > 0) {
                        // Turns on the boosted sign-node values and multiplied task amounts.
                        rewardBoosted = true

                        // 获取奖励翻倍比例
                        rewardMultiplier = result["rewardIncreaseProportion"]?.toDoubleOrNull() ?: 1.0
                        val bannerHeight = result["activityBannerHeight"]?.toFloatOrNull() ?: 0f
                        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, bannerHeight))
                        binding?.headBinding?.tvActivityTitle?.text = "活动结束倒计时："
                        binding?.headBinding?.linearSpringFestivalCountdown?.layoutParams = params
                        ImageLoader.loadImage(this, result["activityBannerUrl"], binding?.headBinding?.ivAnniversaryFestival)
                        // 开启倒计时
                        startCountDown(leftTime)
                        // Saved so that a center-info update arriving later can show the badge
                        // too.
                        signActivityLabel = result["signActivityLable"]
                        if (!TextUtils.isEmpty(result["signActivityLable"]) && doubleState == 1) {
                            binding?.headBinding?.ivSpringActivity?.visibility = View.VISIBLE
                        }
                        // Switches the daily list into activity mode with the label, theme and
                        // proportion.
                        dateTaskAdapter.updateActivityInfo(true, result["taskActivityLable"],
                            result["activityTheme"], result["rewardIncreaseProportion"])
                        if (!TextUtils.isEmpty(result["activityBannerUrl"])) {
                            binding?.headBinding?.linearSpringFestivalCountdown?.visibility = View.VISIBLE
                        }
                    } else {

                        // The activity has ended: the banner is hidden and rewardBoosted keeps its
                        // previous value.
                        hideBanner()
                    }
                }
                // 获取活动跳转链接
                activityJumpUrl = result["activityJumpUrl"]
                // The badge image loads even while the badge is hidden, so it is ready when
                // doubleState becomes 1.
                ImageLoader.loadImage(this, result["signActivityLable"], binding?.headBinding?.ivSpringActivity)
            }

        })
    }

    /**
     * The ad must be assigned before initRewardVideo, and the autoCheckIn flag must be passed to
     * the view model before initData.
     */
    override fun initView() {
        rewardVideoAd = AdManager.earnBeanRewardAd
        // Absent extra or null intent means no automatic check-in.
        val autoCheckIn = intent?.getBooleanExtra("autoCheckIn", false) ?: false
        viewModel?.setAutoCheckIn(autoCheckIn)
        viewModel?.initData()
        initActionBar()
        // 签到、看视频、八门豆明细、兑换商城、活动横幅的点击都交给 onClick
        listOf(com.torvenix.pellanix.usercenter.R.id.task_sign_immediately, com.torvenix.pellanix.usercenter.R.id.tv_watch_immediately, com.torvenix.pellanix.usercenter.R.id.linear_details_bean, com.torvenix.pellanix.usercenter.R.id.task_exchange_mall, com.torvenix.pellanix.usercenter.R.id.linear_spring_festival_countdown, com.torvenix.pellanix.usercenter.R.id.linear_sign_immediately)
            .forEach { id -> findViewById<View>(id)?.setOnClickListener { onClick(it) } }
        // Child clicks only reach onItemChildClick for view ids registered here.
        dateTaskAdapter.addChildClickViewIds(com.torvenix.pellanix.usercenter.R.id.task_center_status)
        noviceTaskAdapter.addChildClickViewIds(com.torvenix.pellanix.usercenter.R.id.task_center_novice_status)
        //列表
        initDateRecycler()
        initNoviceRecycler()
        initRewardVideo()
        //缺省页面
        loadService = LoadSir.getDefault().register(binding?.scrollView) { view -> reloadData(view) }
        loadService?.showCallback(LoadingCallback::class.java)

        /*
        获取春节活动数据
         */
        viewModel?.requestActivityInfo()
    }

    /**
     * 初始化顶部标题栏
     */
    private fun initActionBar() {
        // Sets back icon, black title and a back handler that finishes the activity.
        binding?.actionBar?.apply {
            setBackBtnResource(com.torvenix.pellanix.usercenter.R.drawable.back_black)
            setMiddleTitle(this@EarnBeansCenterActivity.getString(com.torvenix.pellanix.usercenter.R.string.earn_beans_center), com.torvenix.pellanix.usercenter.R.color.black_000000)
            getBackBtn()?.setOnClickListener { onBackClick(it) }
        }
    }

    /**
     * Reached both from the click listeners set in initView and from layout bindings through
     * ClickHandler.
     */
    override fun onClick(v: View) {
        when (v?.id) {
            // Opens the status-only sign dialog through the LiveData observer.
            com.torvenix.pellanix.usercenter.R.id.task_sign_immediately -> viewModel?.getSignDialogLiveData()?.postValue(false)   // 立即签到
            com.torvenix.pellanix.usercenter.R.id.tv_watch_immediately -> {
                // A cached sandbox flag blocks watching and shows a toast.
                if (CacheUtils.getBoolean("sandbox_environment")) {
                    ToastUtils.show("设备异常，请更换设备")
                    return
                }
                // For example, 3 of 5 done plays an ad; 5 of 5 shows the toast.
                if (completeTimes < totalTimes) {
                    // Task id and amount are set before the ad so the reward call and the
                    // "+amount" dialog use the watch-video task.
                    rewardType = 0
                    viewModel?.setTaskId(watchTaskId)
                    viewModel?.setRewardAmount(watchReward)
                    showRewardVideo(null)
                } else {
                    ToastUtils.show(this, "今日机会已用完，请明日再来吧~")
                }
            }
            com.torvenix.pellanix.usercenter.R.id.linear_details_bean -> ARouterUtils.navigate("/userCenter/MyAssetsActivity")
            //兑换商城
            com.torvenix.pellanix.usercenter.R.id.task_exchange_mall -> {
                TrackUtils.onEvent(this, "福利中心-去完成", "兑换商城")
                val b = Bundle()
                b.putString("title", resources.getString(com.torvenix.pellanix.usercenter.R.string.syvimex_mall))
                b.putString("url", AppConfig.bmallUrl)
                ARouterUtils.navigate(b, "/webModule/WebViewActivity")
            }
            com.torvenix.pellanix.usercenter.R.id.linear_spring_festival_countdown -> {

                // After the countdown's onFinish clears both flags, banner clicks do nothing.
                if (rewardBoosted || activityBannerShown) {
                    //如果开启活动
                    PageJumpUtil.jump(this, activityJumpUrl, null)
                }
            }
            com.torvenix.pellanix.usercenter.R.id.linear_sign_immediately -> {

                // Sign-in from the header row.
                viewModel?.signIn()
            }
        }
    }

    /**
     * Handles status-button clicks for both lists and tells them apart by view id.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            com.torvenix.pellanix.usercenter.R.id.task_center_status -> {
                val taskListInfo = dateTaskAdapter.getItem(position)
                val lookAdvertisement = taskListInfo.taskRefIncentiveVideo
                // Claim path for daily tasks with unclaimed completions.
                if (taskListInfo.unclaimedTimes > 0) {//有未领取记录，则领取
                    // With a video bonus, receiveAwards offers extra rewards; otherwise the task
                    // reward is claimed directly.
                    if (lookAdvertisement != null && lookAdvertisement.videoReward == 1) {
                        val taskReward = taskListInfo.taskReward
                        if (taskReward != null) {
                            var amount = taskReward.amount
                            // 活动开启且任务支持多倍奖励时，按活动系数计算
                            if (rewardBoosted && taskListInfo.doubleState == 1) {
                                // Truncates toward zero: amount 15 with multiplier 1.5 gives 22.
                                amount = (amount * rewardMultiplier).toInt()
                            }
                            receiveAwards(lookAdvertisement, amount, taskListInfo.taskId)
                        }
                    } else {
                        viewModel?.receiveTaskReward(taskListInfo.taskId)
                    }

                } else {
                    // Go-to-task path. It acts only when the status label equals the "to finish"
                    // string; any other label is ignored.
                    val jumpUrl = taskListInfo.jumpUrl
                    val tvStatus = view.findViewById<View>(com.torvenix.pellanix.usercenter.R.id.task_center_status) as TextView
                    if (TextUtils.equals(this.getString(com.torvenix.pellanix.usercenter.R.string.to_finish), tvStatus.text.toString())) {
                        TrackUtils.onEvent(this, "福利中心-去完成", taskListInfo.description ?: "")
                        when (taskListInfo.code) {
                            "task_daily_login_game", "task_experience_app" -> {
                                val b = Bundle()
                                b.putString("title", "游戏分类")
                                PageJumpUtil.jump(this, jumpUrl, b)
                            }
                            else -> {
                                // Any other code containing "sign" opens the sign dialog instead
                                // of jumping.
                                if (taskListInfo.code?.contains("sign") == true) {
                                    viewModel?.getSignDialogLiveData()?.postValue(false)
                                } else {
                                    PageJumpUtil.jump(this, jumpUrl, null)
                                }
                            }
                        }
                    }
                }
            }
            com.torvenix.pellanix.usercenter.R.id.task_center_novice_status -> {
                val taskListInfo = noviceTaskAdapter.getItem(position)
                // Novice tasks treat taskStatus 0 as claimable, and their amounts are never
                // multiplied by the activity proportion.
                if (taskListInfo.taskStatus == 0) {//有未领取记录，则领取
                    val lookAdvertisement = taskListInfo.taskRefIncentiveVideo
                    if (lookAdvertisement != null && lookAdvertisement.videoReward == 1) {
                        val taskReward = taskListInfo.taskReward
                        if (taskReward != null) {
                            receiveAwards(lookAdvertisement, taskReward.amount, taskListInfo.taskId)
                        }
                    } else {
                        viewModel?.receiveTaskReward(taskListInfo.taskId)
                    }

                } else {
                    val jumpUrl = taskListInfo.jumpUrl
                    val tvStatus = view.findViewById<View>(com.torvenix.pellanix.usercenter.R.id.task_center_novice_status) as TextView
                    if (TextUtils.equals(this.getString(com.torvenix.pellanix.usercenter.R.string.to_finish), tvStatus.text.toString())) {
                        TrackUtils.onEvent(this, "福利中心-去完成", taskListInfo.description ?: "")
                        PageJumpUtil.jump(this, jumpUrl, null)
                    }

                }
            }
        }
    }

    /**
     * Skips one center-info refresh right after an ad was shown, then clears the flag. User info
     * refreshes on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (!rewardPending) {
            viewModel?.requestCenterInfo()
        }
        rewardPending = false
        viewModel?.refreshUserInfo()
    }

    /**
     * Stops the countdown so its ticks do not write to views after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The list is laid out vertically, and nested scrolling is off, so it scrolls with its parent
     * rather than on its own.
     */
    private fun initDateRecycler() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.dateRecycler?.apply {
            layoutManager = linearLayoutManager
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            adapter = dateTaskAdapter
        }
        // The activity handles child clicks from both lists.
        dateTaskAdapter.setOnItemChildClickListener(this)
    }

    private fun initNoviceRecycler() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.noviceRecycler?.apply {
            layoutManager = linearLayoutManager
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            adapter = noviceTaskAdapter
        }
        noviceTaskAdapter.setOnItemChildClickListener(this)
    }

    /**
     * Registers three ad callbacks: loaded (show if valid), closed (grant the reward and report
     * SUCCESS), failed (report FAIL). With no ad, the whole flow is skipped, and showRewardVideo
     * also returns early.
     */
    private fun initRewardVideo() {
        if (rewardVideoAd == null) {
            return
        }
        // The loaded callback makes the load branch of showRewardVideo play the ad once it
        // arrives.
        rewardVideoAd?.setup(null, this, {
            dismissProgressDialog()
            if (rewardVideoAd != null && rewardVideoAd?.isValid()!!) {
                rewardVideoAd?.show()
            }
        }, { isClickCloseButton ->
            if (isClickCloseButton && !isFinishing) {
                // Sign extra claim: the amount comes from the extra point value through
                // applyVideoReward, without dialog actions, and then the video reward is claimed.
                if (rewardType == 2) {//额外领取
                    val model = viewModel
                    if (model != null) {
                        val additionalTaskInfo: TaskSignInfo? = model.getTaskSignInfo()
                        var rewardVideo: TaskRefIncentiveVideo? = null
                        if (additionalTaskInfo != null) {
                            rewardVideo = additionalTaskInfo.taskRefIncentiveVideo
                        }
                        if (rewardVideo != null) {
                            // Unparseable extra points give -1. With rule "add" and base 5, the
                            // amount set is 4.
                            val rewardNum = ParseUtils.parseInt(model.getObservable().getExtraPoint(), -1)
                            applyVideoReward(rewardVideo, rewardNum, null, null)
                            model.receiveVideoReward()

                        }
                    }
                } else {
                    // Types 0 and 1 use the task id and amount set before the ad started.
                    viewModel?.receiveVideoReward()
                }
            }
            advReport("SUCCESS")

        }, {
            dismissProgressDialog()
            advReport("FAIL")
        })
    }

    /**
     * 激励广告展示结果上报
     */
    private fun advReport(advDisplayStatus: String) {
        // Report of how the ad display ended: public parameters plus package, signature, ad slot,
        // ad name and status.
        val queryMap = PublicParamsUtils.getPublicParams(this)
        queryMap["packageName"] = AppChannelUtils.getPackageName(this)
        queryMap["packageSign"] = AppInfoUtil.getSignature(this) ?: ""
        queryMap["advertisingSpace"] = "3"
        queryMap["advertiser"] = rewardVideoAd?.getAdName() ?: ""
        queryMap["advDisplayStatus"] = advDisplayStatus
        viewModel?.advReport(queryMap)
    }

    /**
     * 签到对话框
     */
    private fun showSignDialog(canSign: Boolean) {
        // Shows the sign dialog when the observer posts a value.
        val signObservable = viewModel?.getObservable()
        // Tomorrow's amount for the "明日签到可领" line: the "+" prefix is stripped, and a missing
        // value gives "0". Today's amount is the one just signed for.
        val eightCoin = signObservable?.getExtraPoint()?.replace("+", "") ?: "0"
        // true gives status 1 with a callback action; false gives status 2 with no callback. Both
        // show today's point, the card amount and the card status.
        if (canSign) {
            UserSignDialog.create(this).bindSubtitle(viewModel?.getObservable()?.getSignTitle())
                .showSignStatus(1, eightCoin, viewModel?.getUserCardLiveData()?.value?.receiveStatus
                    ?: 0, viewModel?.getTaskSignInfo()?.continueSignDay ?: 0)
                .showSignResult(viewModel?.getObservable()?.getTodayPoint(), ParseUtils.parseInt(viewModel?.getUserCardLiveData()?.value?.amountStr, 0), viewModel?.getUserCardLiveData()?.value?.receiveStatus ?: 0)
                .bindVideoReward(viewModel?.getTaskSignInfo()?.taskRefIncentiveVideo)
                .setDialogCallback(ObserveDialogAction(this)).show()

        } else {
            UserSignDialog.create(this).bindSubtitle(viewModel?.getObservable()?.getSignTitle())
                .showSignStatus(2, eightCoin, viewModel?.getUserCardLiveData()?.value?.receiveStatus
                    ?: 0, viewModel?.getTaskSignInfo()?.continueSignDay ?: 0)

                .showSignResult(viewModel?.getObservable()?.getTodayPoint(), ParseUtils.parseInt(viewModel?.getUserCardLiveData()?.value?.amountStr, 0), viewModel?.getUserCardLiveData()?.value?.receiveStatus
                    ?: 0)
                .show()
        }

    }

    /**
     * 领取奖励弹框
     */
    private fun showResultDialog() {
        // Result LiveData can arrive after destroy, so dialogs are skipped then.
        if (ActivityUtils.isDestroyed(this)) {
            return
        }
        // Refreshes counts and statuses after a successful claim.
        viewModel?.requestCenterInfo()

        val title = getString(com.torvenix.pellanix.usercenter.R.string.congratulations)
        // Type 0 offers "keep earning", which can replay the ad; types 1 and 2 show a single
        // acknowledge button that dismisses the dialog.
        when (rewardType) {
            0 -> {
                TaskRewardDialog.Builder(this)
                    .setIconResId(com.torvenix.pellanix.usercenter.R.drawable.ic_reward_bean)
                    .setTitle(title)
                    .setRewardText("+" + viewModel?.getRewardAmount())
                    .setCancelButton(getString(com.torvenix.pellanix.usercenter.R.string.stop_playing)) { dialog, which -> onCloseClick(dialog, which) }
                    .setTakeButton(getString(com.torvenix.pellanix.usercenter.R.string.keep_making_beans)) { dialog, which -> onRetryClick(this@EarnBeansCenterActivity, dialog, which) }
                    .create().show()
            }
            else -> {
                val confirm: String = getString(com.torvenix.pellanix.usercenter.R.string.str_i_konw)
                val claimTitle = getString(com.torvenix.pellanix.usercenter.R.string.additional_claim_is_successful)
                when (rewardType) {
                    2 -> {
                        TaskRewardDialog.Builder(this)
                            .setTitle(claimTitle)
                            .setRewardText("+" + viewModel?.getRewardAmount())
                            .setKnowButton(confirm) { dialog, which -> onDismissClick(dialog, which) }
                            .create().show()
                    }
                    else -> TaskRewardDialog.Builder(this)
                        .setTitle(claimTitle)
                        .setRewardText("+" + viewModel?.getRewardAmount())
                        .setKnowButton(confirm) { dialog, which -> onCloseClick(dialog, which) }
                        .create().show()
                }
            }
        }
        // Refreshes user info after a reward.
        viewModel?.refreshUserInfo()
    }

    /**
     * Starts a countdown only when none exists; otherwise the running one keeps going.
     */
    private fun startCountDown(leftTime: Long) {
        if (countDownTimer == null) {
            countDownTimer = TaskCountdownTimer(leftTime, this)
            countDownTimer?.start()
        }
    }


    /**
     * Plays the ad if it is loaded. Otherwise it shows a progress dialog and loads; the setup
     * callback plays the ad when loading finishes. Only the immediate path sets rewardPending.
     */
    internal fun showRewardVideo(dialog: DialogInterface? = null) {
        if (rewardVideoAd == null) {
            return
        }
        if (rewardVideoAd!!.isValid()) {
            dialog?.dismiss()
            rewardVideoAd!!.show()
            rewardPending = true
            dismissProgressDialog()
        } else {
            showProgressDialog(getString(com.torvenix.pellanix.usercenter.R.string.video_loading_please_watch_later))
            rewardVideoAd!!.load()
        }
    }

    /**
     * Uses the counts from the latest center info to decide between another ad and the "exhausted"
     * toast.
     */
    private fun onRetryClick(mActivity: Activity, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (completeTimes < totalTimes) {
            showRewardVideo(null)
            rewardType = 0
        } else {
            ToastUtils.show(mActivity, getString(com.torvenix.pellanix.usercenter.R.string.the_opportunity_is_exhausted))
        }
    }


    /**
     * onCloseClick and onDismissClick both just dismiss the dialog.
     */
    private fun onCloseClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onDismissClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onBackClick(it: View) {
        finish()
    }

    /**
     * Retry from the error or timeout page: shows loading and requests center info again.
     */
    private fun reloadData(view: View) {
        loadService?.showCallback(LoadingCallback::class.java)
        viewModel?.requestCenterInfo()
    }

    /**
     * Loading is driven by initView and onResume instead.
     */
    override fun loadData() {
    }

    //绑定签到信息，并在需要时自动弹出签到弹窗
    private fun bindSignInfo(info: TaskSignInfo?) {
        if (info == null) {
            return
        }
        val dateNodeList = info.dateNodeList
        if (dateNodeList != null) {
            // Dates first, then rewards. bindSignDays also records whether today is signed.
            bindSignDates(dateNodeList)
            bindSignDays(info.taskStatus, dateNodeList)
        }
        viewModel?.getObservable()?.setContinuousSignText(getString(com.torvenix.pellanix.usercenter.R.string.continuous_sign, info.continueSignDay.toString()))
        // Opens only if the view model does not block it, it has not opened yet, and today is
        // unsigned.
        if (viewModel?.isSignDialogBlocked() == false && !signDialogShown) {
            if (viewModel?.isSigned() == false) {
                UserSignDialog.create(this).bindSubtitle(viewModel?.getObservable()?.getSignTitle())
                    .showSignStatus(0, viewModel?.getObservable()?.getExtraPoint()?.replace("+", "") ?: "0",
                        viewModel?.getUserCardLiveData()?.value?.receiveStatus ?: 0, info.continueSignDay)
                    .bindDateNodes(info.dateNodeList)
                    .bindCardInfo(viewModel?.getUserCardLiveData()?.value)
                    .setDialogCallback { viewModel?.onSignDialogDismissed() }
                    .show()
                // Set only after an automatic dialog was shown, so a later refresh can still open
                // it if it was blocked before.
                signDialogShown = true
            }
        }
    }

    //绑定签到日期，第二个位置显示为今日
    private fun bindSignDates(signNodes: List<DateNodeListInfo>) {
        val length = signNodes.size
        val signDates = binding?.headBinding?.linearTvDate ?: return
        val childCount = signDates.childCount
        // Child views past the node count keep their old text.
        for (i in 0 until childCount) {
            val dateView = signDates.getChildAt(i) as? TextView
            if (i < length) {
                if (i == 1) {
                    dateView?.text = "今日"
                } else {
                    // Converts a yyyy-MM-dd date to MM.dd.
                    dateView?.text = DateUtils.formatEventTime(signNodes[i].date, "yyyy-MM-dd", "MM.dd")
                }
            }
        }
    }

    //绑定签到奖励
    @SuppressLint("SetTextI18n")
    private fun bindSignDays(tag: Int, signNodes: List<DateNodeListInfo>) {
        val length = signNodes.size
        val signInDats = binding?.headBinding?.linearReward ?: return
        val childCount = signInDats.childCount
        for (i in 0 until childCount) {
            if (i < length) {
                // Each node gets the boost state before its point is read, so a boosted point can
                // show here.
                signNodes[i].setSpringSkinOpen(rewardBoosted, doubleState, rewardMultiplier)

                // Without the header binding, the index is skipped.
                val view = binding?.headBinding ?: continue
                //一天
                when (i) {
                    0 -> {
                        (signInDats.getChildAt(0) as? TextView)?.text = "+" + signNodes[0].point
                    }
                    1 -> {//两天

                        // Signed state comes only from index 1 (today), so it is not updated
                        // unless there are at least two nodes and two child views.
                        if (tag == 1) {//签
                            viewModel?.setSigned(true)

                            viewModel?.getObservable()?.isSignIn = true
                            viewModel?.getObservable()?.taskSignImmediately = getString(com.torvenix.pellanix.usercenter.R.string.str_already_signed)
                        } else {//未签
                            viewModel?.setSigned(false)
                            viewModel?.getObservable()?.isSignIn = false
                            viewModel?.getObservable()?.taskSignImmediately = getString(com.torvenix.pellanix.usercenter.R.string.sign_immediately)
                        }
                        (signInDats.getChildAt(1) as? TextView)?.text = "+" + signNodes[1].point
                        // Days two and three are also written to the observable for other bound
                        // views.
                        viewModel?.getObservable()?.tvPointNumTwo = "+" + signNodes[1].point
                    }
                    2 -> {
                        //三天
                        (signInDats.getChildAt(2) as? TextView)?.text = "+" + signNodes[2].point
                        viewModel?.getObservable()?.tvPointNumThree = "+" + signNodes[2].point

                    }
                    // Days four to seven are written to named views, but only while the loop index
                    // is under the container's child count.
                    3 -> {
                        //四天
                        view.tvPointNumFour.text = "+" + signNodes[3].point
                    }
                    4 -> {
                        //五天
                        view.tvPointNumFive.text = "+" + signNodes[4].point
                    }
                    5 -> {
                        //六天
                        view.tvPointNumSix.text = "+" + signNodes[5].point
                    }
                    6 -> {
                        //七天
                        view.tvPointNumSevern.text = "+" + signNodes[6].point
                    }
                }
            }
        }
    }

    //绑定每日任务列表
    @SuppressLint("SetTextI18n")
    private fun bindDailyTasks(data: MutableList<TaskDailyListInfo>?) {
        // Returns early, showing nothing, if the observable is null. An empty or null list hides
        // the daily section.
        var hasWatchVideoTask = false
        val observable = viewModel?.getObservable() ?: return
        hasWatchVideoTask = data != null && data.size > 0
        observable.setDailyTaskVisible(hasWatchVideoTask)
        if (hasWatchVideoTask) {
            // Reads counts, progress text, reward and task id from the watch-video task for the
            // separate watch row.
            for (taskDailyInfo in data!!) {
                if (TextUtils.equals("task_watch_video", taskDailyInfo.code)) {
                    observable.setWatchVideoVisible(true)
                    completeTimes = taskDailyInfo.completeTimes
                    totalTimes = taskDailyInfo.times
                    observable.setWatchVideoProgress(CommonUtils.htmlToSpanned(this.resources.getString(com.torvenix.pellanix.usercenter.R.string.task_today,taskDailyInfo.completeTimes.toString(),taskDailyInfo.times.toString())))
                    watchReward = taskDailyInfo.taskReward?.amount ?: 0
                    observable.setWatchVideoReward(watchReward.toString() + "八门豆/次")
                    watchTaskId = taskDailyInfo.taskId
                }
            }
            // For these two channels, share-app tasks are removed.
            if (TextUtils.equals("myapp", AppChannelUtils.getChannel(this)) || TextUtils.equals("bmmyapp", AppChannelUtils.getChannel(this))) {
                val shareTaskIterator = data.iterator()
                while (shareTaskIterator.hasNext()) {
                    //移除分享应用
                    if (shareTaskIterator.next().code == "task_share_app") {
                        shareTaskIterator.remove()
                    }
                }
            }
            // Watch-video tasks are removed because they are shown in their own row.
            val dataIterator = data.iterator()
            while (dataIterator.hasNext()) {
                //移除看视频任务，因为看视频已经单独展示出来了
                if (dataIterator.next().code == "task_watch_video") {
                    dataIterator.remove()
                }
            }
            // The adapter gets the filtered list.
            dateTaskAdapter.setNewInstance(data)
        }
    }


    //绑定新手任务
    private fun bindNoviceTasks(data: List<TaskNewUserListInfo>?) {
        // Hides the novice section when the list is null or empty.
        val layoutTaskView = binding ?: return

        if (data != null && data.isNotEmpty()) {
            layoutTaskView.noviceLayout.visibility = View.VISIBLE
            val stringBuilder = StringBuilder()
            for (info in data) {
                // Builds "code,amount#" for each task. For example, tasks a(10) and b(20) give
                // "a,10#b,20#", and the trim below gives "a,10#b,20".
                stringBuilder.append(info.code).append(",").append(info.taskReward?.amount
                    ?: 0).append("#")
            }
            val userTaskInfo = stringBuilder.toString()
            // Only stored when longer than two characters.
            if (!TextUtils.isEmpty(userTaskInfo) && userTaskInfo.length > 2) {
                val userInfo = userTaskInfo.substring(0, userTaskInfo.length - 1)//去掉最后一个 “#”
                PreferencesHelper.getInstance(this).put("task_userInfo", userInfo)
            }
            noviceTaskAdapter.setNewInstance(data.toMutableList())
        } else {
            layoutTaskView.noviceLayout.visibility = View.GONE

        }
    }

    /**
     * Sets the task id first, then lets applyVideoReward pick the add or multiply action for the
     * shared dialog builder.
     */
    private fun receiveAwards(rewardVideo: TaskRefIncentiveVideo, rewardNum: Int, taskId: Int) {
        val bmNotification = TaskRewardDialog.Builder(this)

        viewModel?.setTaskId(taskId)

        applyVideoReward(rewardVideo, rewardNum,
            ReceiveAwardsAction(bmNotification, rewardNum, this, taskId),
            ReceiveMultipleAwardsAction(bmNotification, rewardNum, this, taskId)
        )
    }

    /**
     * "Extra" or "multiple" button label with num. That button sets rewardType 1 and plays the ad;
     * "直接收下" claims the plain task reward.
     */
    private fun showAwardDialog(bmNotification: TaskRewardDialog.Builder, rewardNum: Int, num: Int, taskId: Int, rewardType: String) {
        bmNotification.setTitle("任务完成").setRewardText("+" + rewardNum).setDoubleTakeButton(getString(if (rewardType == "additional_bmd") com.torvenix.pellanix.usercenter.R.string.additional_bmd else
            com.torvenix.pellanix.usercenter.R.string.multiple_bmd, num)
        ) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            this.rewardType = 1
            showRewardVideo()
        }.setTakeButton("直接收下") { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            viewModel?.receiveTaskReward(taskId)
        }.create().show()
    }

    /**
     * "add": amount = rewardNum + base (10 + 5 gives 15). "multiply": amount = rewardNum × base
     * (10 × 2 gives 20). Any other rule sets nothing and calls no action.
     */
    private fun applyVideoReward(rewardVideo: TaskRefIncentiveVideo, rewardNum: Int,
                                 onAdditionalClick: ((Int) -> Unit)? = null,
                                 onMultiClick: ((Int) -> Unit)? = null) {
        if (TextUtils.equals("add", rewardVideo.videoRewardRule)) {
            //加法
            val num = rewardVideo.ruleCardinalNumber.toInt()
            // For add, the amount is set before the callback; for multiply, it is set after.
            viewModel?.setRewardAmount(rewardNum + num)
            //1,额外领取
            onAdditionalClick?.invoke(num)
        } else if (TextUtils.equals("multiply", rewardVideo.videoRewardRule)) {
            //乘法
            val num = rewardVideo.ruleCardinalNumber.toInt()
            onMultiClick?.invoke(num)
            viewModel?.setRewardAmount(rewardNum * num)
        }
    }


    // 隐藏活动横幅
    private fun hideBanner() {
        // Hides only the banner. Flags and the timer stay as they are.
        binding?.headBinding?.linearSpringFestivalCountdown?.visibility = View.GONE
    }

    //活动倒计时
    private class BannerCountDownTimer(millisInFuture: Long, private val activity: EarnBeansCenterActivity) : CountDownTimer(millisInFuture, 1000) {

        /**
         * Ticks once per second. For example, 90,061,000 ms shows day "1" and time "01 : 01 : 01";
         * hours, minutes and seconds are zero-padded to two digits.
         */
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {

            val remaining = millisUntilFinished
            val day = remaining / (1000 * 60 * 60 * 24)
            val hours = (remaining - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
            val minutes = (remaining - day * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60)
            val seconds = (remaining - day * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000
            var hStr = hours.toString()
            if (hours < 10) hStr = "0$hStr"
            var mStr = minutes.toString()
            if (minutes < 10) mStr = "0$mStr"
            var sStr = seconds.toString()
            if (seconds < 10) sStr = "0$sStr"
            activity.binding?.headBinding?.tvCountDownDay?.text = day.toString()
            activity.binding?.headBinding?.tvCountDownTime?.text = "$hStr : $mStr : $sStr"
        }

        /**
         * Clears the timer so a new one can start, turns off both phase flags, hides the banner
         * and badge, and resets the list's activity labels.
         */
        override fun onFinish() {
            activity.countDownTimer = null
            activity.activityBannerShown = false
            activity.rewardBoosted = false
            activity.binding?.headBinding?.linearSpringFestivalCountdown?.visibility = View.GONE
            activity.binding?.headBinding?.ivSpringActivity?.visibility = View.GONE
            activity.dateTaskAdapter.updateActivityInfo(false, "", "", "")
        }
    }
}
