package com.torvenix.pellanix.welfarecenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.utils.CalendarHelper
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.welfarecenter.bean.EarnBeansCenterInfo
import com.torvenix.pellanix.welfarecenter.bean.ReceiveAmountInfo
import com.torvenix.pellanix.welfarecenter.bean.TaskSignInfo
import com.torvenix.pellanix.welfarecenter.bean.UserCardInfo
import com.torvenix.pellanix.welfarecenter.http.EarnBeanApiRepo
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 赚豆中心数据：任务列表（签到、新手、每日任务）、签到、领取任务奖励与看视频奖励、
 * 八门豆余额、签到送卡信息和限时活动配置。
 */
class EarnBeansCenterViewModel : BaseViewModel() {

    private val repo = EarnBeanApiRepo()
    private val observable = EarnBeansCenterObservable()

    private val centerInfoLiveData = MutableLiveData<EarnBeansCenterInfo?>()
    private val activityInfoLiveData = MutableLiveData<Map<String, String?>?>()
    private val rewardSuccessLiveData = MutableLiveData<ReceiveAmountInfo?>()
    private val signDialogLiveData = MutableLiveData<Boolean>()
    private val userCardLiveData = MutableLiveData<UserCardInfo?>()

    private var autoCheckIn = false
    private var signing = false
    private var signed = false
    private var taskId = 0
    private var rewardAmount = 0

    fun getObservable(): EarnBeansCenterObservable = observable
    fun getCenterInfoLiveData() = centerInfoLiveData
    fun getActivityInfoLiveData() = activityInfoLiveData
    fun getRewardSuccessLiveData() = rewardSuccessLiveData
    fun getSignDialogLiveData() = signDialogLiveData
    fun getUserCardLiveData() = userCardLiveData

    fun getTaskSignInfo(): TaskSignInfo? = centerInfoLiveData.value?.taskSign

    /** Activity times are compared with this clock. */
    fun getServerTime(): Long = System.currentTimeMillis()

    fun setAutoCheckIn(autoCheckIn: Boolean) {
        this.autoCheckIn = autoCheckIn
    }

    fun setTaskId(taskId: Int) {
        this.taskId = taskId
    }

    fun setRewardAmount(amount: Int) {
        rewardAmount = amount
    }

    fun getRewardAmount(): Int = rewardAmount

    fun isSigned(): Boolean = signed

    fun setSigned(signed: Boolean) {
        this.signed = signed
    }

    /** The page's own sign-in popup waits while a sign-in runs, and is not shown when the page signs in by itself. */
    fun isSignDialogBlocked(): Boolean = signing || autoCheckIn

    /** The today popup's button signs in. */
    fun onSignDialogDismissed() = signIn()

    private fun params(): MutableMap<String, Any?> =
        HashMap<String, Any?>(PublicParams.getPublicParams(BaseApplication.getApplication()))

    private fun stringParams(): MutableMap<String, String> =
        PublicParams.create(BaseApplication.getApplication())

    /** The sign-in card offer shown in the sign-in dialogs. */
    fun initData() {
        viewModelScope.launch {
            repo.getUserCardInfo(PublicParams.getPublicParams(BaseApplication.getApplication()))
                .catch { userCardLiveData.postValue(null) }
                .collect { userCardLiveData.postValue(it) }
        }
    }

    /** Null when the list could not be loaded (the page shows its error or timeout page). */
    fun requestCenterInfo() {
        viewModelScope.launch {
            repo.earnBeansInfo(params())
                .catch { centerInfoLiveData.postValue(null) }
                .collect { info ->
                    centerInfoLiveData.value = info
                    if (autoCheckIn && info?.taskSign?.taskStatus != 1) {
                        autoCheckIn = false
                        signIn()
                    }
                }
        }
    }

    /** The time-limited activity's settings; null when there is none (the banner hides). */
    fun requestActivityInfo() {
        viewModelScope.launch {
            repo.activityInfo(params())
                .catch { activityInfoLiveData.postValue(null) }
                .collect { activityInfoLiveData.postValue(it) }
        }
    }

    /** The user's beans, shown at the top of the page. */
    fun refreshUserInfo() {
        viewModelScope.launch {
            repo.getSyvimexPeas(params())
                .catch { }
                .collect { observable.tvBmdCount = CommonUtils.htmlToSpanned((it?.amount ?: 0).toString()) }
        }
    }

    /** Signs in today; success opens the signed dialog with its video offer and reloads the list. */
    fun signIn() {
        if (signing) return
        signing = true
        val p = stringParams()
        p["taskId"] = (getTaskSignInfo()?.taskId ?: 0).toString()
        viewModelScope.launch {
            repo.userSign(p)
                .catch { signing = false; handlerError(it) }
                .collect {
                    signing = false
                    signed = true
                    signDialogLiveData.postValue(true)
                    requestCenterInfo()
                }
        }
    }

    /** Claims a finished task's beans. */
    fun receiveTaskReward(taskId: Int) {
        this.taskId = taskId
        val p = HashMap<String, String?>(stringParams())
        p["taskId"] = taskId.toString()
        viewModelScope.launch {
            repo.receivePoint(p)
                .catch { handlerError(it) }
                .collect { info ->
                    rewardAmount = info?.amount ?: rewardAmount
                    rewardSuccessLiveData.postValue(info)
                }
        }
    }

    /**
     * After a watched video: the watch-video task itself is claimed like any task; for any other
     * task (or the sign-in) the video's extra beans are claimed.
     */
    fun receiveVideoReward() {
        val watchTaskId = centerInfoLiveData.value?.taskDailyList?.firstOrNull { it.code == "task_watch_video" }?.taskId
        if (watchTaskId != null && watchTaskId == taskId) {
            receiveTaskReward(taskId)
            return
        }
        val p = stringParams()
        p["taskId"] = taskId.toString()
        p["amount"] = rewardAmount.toString()
        viewModelScope.launch {
            repo.doubleReceipt(p)
                .catch { handlerError(it) }
                .collect { rewardSuccessLiveData.postValue(ReceiveAmountInfo().also { it.amount = rewardAmount }) }
        }
    }

    /** Reports whether the reward video was shown; the reply is not used. */
    fun advReport(params: Map<String, String>) {
        viewModelScope.launch {
            repo.advReport(params).catch { }.collect { }
        }
    }

    /**
     * 把签到提醒写入系统日历（需日历权限，无权限时不写）。提醒时间无文件给出，事件记在当前时间。
     */
    fun addCalendarReminder(text: String) {
        CalendarHelper.addReminder(BaseApplication.getApplication(), text, text, null, 0)
    }
}
