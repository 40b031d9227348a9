package com.torvenix.pellanix.usercenter.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ActivityHelper
import com.torvenix.pellanix.basecommons.utils.DataPreferencesUtil
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.AccumulatedAchievementAdapter
import com.torvenix.pellanix.usercenter.adapter.MonthlyAchievementAdapter
import com.torvenix.pellanix.usercenter.bean.LeadingTheWayEntity
import com.torvenix.pellanix.usercenter.bean.MonthlyAchievementEntity
import com.torvenix.pellanix.usercenter.databinding.ActivityLeadingTheWayBinding
import com.torvenix.pellanix.usercenter.dialog.ReceiveAchievementsDialog
import com.torvenix.pellanix.usercenter.repo.accumulatedTaskDraw
import com.torvenix.pellanix.usercenter.repo.achievementTaskList
import com.torvenix.pellanix.usercenter.repo.monthlyTaskDraw
import com.torvenix.pellanix.usercenter.repo.myAchievement
import com.torvenix.pellanix.welfarecenter.http.EarnBeanApiRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * 成就中心 (route /userCenter/LeadingTheWayActivity: PageJumpUtil's achievement.center and the H5
 * bridge's goLeadingTheWayActivity): the user's achievement value, this month's achievement tasks
 * and the accumulated ones. A task in progress opens its page, a task to claim is drawn. While the
 * limited-time activity runs (the task centre's activity settings), its monthly rows take the
 * activity look and [RemainingTimeTimer] counts down to its end.
 */
class LeadingTheWayActivity : BmBaseActivity<ActivityLeadingTheWayBinding>() {

    private val monthlyAdapter = MonthlyAchievementAdapter()
    private val accumulatedAdapter = AccumulatedAchievementAdapter()
    private var timer: RemainingTimeTimer? = null
    /** The activity's reward multiple while it runs, else null. */
    private var activityMultiple: String? = null

    override fun getLayoutId(): Int = R.layout.activity_leading_the_way

    override fun getClassName(): String = getString(R.string.bm_leading_the_way_page)

    override fun initView() {
        val b = binding ?: return
        b.actionBar.apply {
            setMiddleTitle(R.string.bm_leading_the_way_page, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        b.recyclerMonthly.layoutManager = LinearLayoutManager(this)
        b.recyclerMonthly.isNestedScrollingEnabled = false
        b.recyclerMonthly.adapter = monthlyAdapter
        b.recyclerAccumulated.layoutManager = LinearLayoutManager(this)
        b.recyclerAccumulated.isNestedScrollingEnabled = false
        b.recyclerAccumulated.adapter = accumulatedAdapter
        monthlyAdapter.addChildClickViewIds(R.id.iv_doubt, R.id.tv_monthly_achievement_status)
        monthlyAdapter.setOnItemChildClickListener { _, view, position -> onMonthlyClick(view.id, position) }
        accumulatedAdapter.addChildClickViewIds(R.id.tv_accumulated_achievement_status)
        accumulatedAdapter.setOnItemChildClickListener { _, _, position -> onAccumulatedClick(position) }
    }

    override fun loadData() {
        lifecycleScope.launch {
            EarnBeanApiRepo().activityInfo(PublicParams.getPublicParams(this@LeadingTheWayActivity))
                .catch { }
                .collect { showActivity(it) }
        }
    }

    /** The tasks and the value are asked again each time the page comes back (a task page may have moved them). */
    override fun onResume() {
        super.onResume()
        loadTasks()
        loadMyAchievement()
    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    private fun loadTasks() {
        lifecycleScope.launch {
            achievementTaskList(PublicParams.getPublicParams(this@LeadingTheWayActivity))
                .catch { ToastUtils.show(this@LeadingTheWayActivity, it.message) }
                .collect { it?.let { entity -> showTasks(entity) } }
        }
    }

    private fun loadMyAchievement() {
        lifecycleScope.launch {
            myAchievement(PublicParams.getPublicParams(this@LeadingTheWayActivity))
                .catch { }
                .collect { binding?.tvAchievementValue?.text = (it?.amount ?: 0).toString() }
        }
    }

    private fun showTasks(entity: LeadingTheWayEntity) {
        val b = binding ?: return
        b.tvCurrentMonth.text = entity.monthStr
        if (!TextUtils.isEmpty(entity.multipleStartTime) && !TextUtils.isEmpty(entity.multipleEndTime)) {
            b.tvLimitedTime.text = getString(R.string.achievement_limited_time, entity.multipleStartTime, entity.multipleEndTime)
            b.tvLimitedTime.visibility = View.VISIBLE
        } else {
            b.tvLimitedTime.visibility = View.GONE
        }
        // An empty list hides its section.
        val monthly = entity.monthlyAchievement
        b.layoutMonthly.visibility = if (monthly.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!monthly.isNullOrEmpty()) monthlyAdapter.setNewInstance(monthly)
        val accumulated = entity.accumulatedAchievement
        b.layoutAccumulated.visibility = if (accumulated.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!accumulated.isNullOrEmpty()) accumulatedAdapter.setNewInstance(accumulated)
    }

    /** The activity runs from activityStartTime to activityEndTime (ms) while "ongoing" is "true". */
    private fun showActivity(info: Map<String, String?>?) {
        if (info == null || info["ongoing"] != "true") return
        val now = System.currentTimeMillis()
        val start = info["activityStartTime"]?.toLongOrNull() ?: 0L
        val left = (info["activityEndTime"]?.toLongOrNull() ?: 0L) - now
        if (start > now || left <= 0) return
        activityMultiple = info["rewardIncreaseProportion"]
        monthlyAdapter.setActivityConfig(true, activityMultiple, null, info["taskActivityLable"])
        binding?.layoutCountdown?.visibility = View.VISIBLE
        timer?.cancel()
        timer = RemainingTimeTimer(left, this).also { it.start() }
    }

    /** The activity is over: the monthly rows lose its look and the countdown goes. */
    fun onCountdownFinish() {
        timer = null
        activityMultiple = null
        binding?.layoutCountdown?.visibility = View.GONE
        monthlyAdapter.setActivityConfig(false, null, null, null)
    }

    private fun onMonthlyClick(viewId: Int, position: Int) {
        val item = monthlyAdapter.getItemOrNull(position) ?: return
        if (viewId == R.id.iv_doubt) {
            BmDialogs.showWarmPromptDialog(this, item.introduction, DialogClickListener(ItemChildClickDismissAction)).show()
        } else {
            // 1 in progress: open the task's page; 2 to claim.
            when (item.taskStatus) {
                1 -> {
                    val bundle = Bundle()
                    if (!TextUtils.isEmpty(item.jumpColumnName)) bundle.putString("title", item.jumpColumnName)
                    PageJumpUtil.jump(this, item.jumpUrl, bundle)
                }
                2 -> drawMonthly(item, position)
            }
        }
        // The one-hour game task's "new" badge goes once the user has looked at it.
        val code = item.code
        if (code == HOUR_TASK && !ActivityHelper.isHourTaskDone(code)) {
            DataPreferencesUtil.putBoolean(code, true)
            monthlyAdapter.notifyItemChanged(position)
        }
    }

    private fun drawMonthly(item: MonthlyAchievementEntity, position: Int) {
        val params = PublicParams.getPublicParams(this)
        params["id"] = item.taskId
        lifecycleScope.launch {
            monthlyTaskDraw(params)
                .catch { showMessage(it.message) }
                .collect { drawn ->
                    if (drawn == null) return@collect
                    monthlyAdapter.notifyItemChanged(position, drawn)
                    // While the activity runs, a row in it pays its multiple.
                    val multiple = activityMultiple?.toBigDecimalOrNull()
                    var value = BigDecimal.valueOf(drawn.actualDrawAchievement.toLong())
                    if (multiple != null && item.doubleState == 1) value = value.multiply(multiple)
                    ReceiveAchievementsDialog.Builder(this@LeadingTheWayActivity)
                        .setAchievementValue("+" + DecimalFormat("#.#").format(value))
                        .setCriticalHitRate(if (multiple != null && item.doubleState == 1) getString(R.string.achievement_multiple_rate, activityMultiple) else null)
                        .setConfirmListener { dialog, _ -> dialog.dismiss() }
                        .create().show()
                    loadMyAchievement()
                }
        }
    }

    private fun onAccumulatedClick(position: Int) {
        val item = accumulatedAdapter.getItemOrNull(position) ?: return
        when (item.taskStatus) {
            1 -> when (item.code) {
                null, "" -> Unit
                // Sign-in opens its page at once; recharge only explains itself; the others ask first.
                "total_sign" -> PageJumpUtil.jump(this, item.jumpUrl, null)
                "total_recharge" -> BmDialogs.showWarmPromptDialog(this, item.introduction, DialogClickListener(AccumulatedDismissAction)).show()
                else -> BmDialogs.showWarmPromptDialog(this, item.introduction, getString(R.string.is_know),
                    getString(R.string.go_to_participate), DialogClickListener(AccumulatedJumpAction(this, item.jumpUrl ?: ""))).show()
            }
            2 -> {
                val params = PublicParams.getPublicParams(this)
                params["id"] = item.taskId
                lifecycleScope.launch {
                    accumulatedTaskDraw(params)
                        .catch { showMessage(it.message) }
                        .collect { drawn ->
                            if (drawn == null) return@collect
                            accumulatedAdapter.notifyItemChanged(position, drawn)
                            loadMyAchievement()
                        }
                }
            }
        }
    }

    private fun showMessage(message: String?) {
        if (isFinishing || TextUtils.isEmpty(message)) return
        BmDialogs.showWarmPromptDialog(this, message, DialogClickListener(ObserveDismissAction)).show()
    }

    companion object {
        private const val HOUR_TASK = "daily_game_one_hour"
    }
}
