package com.torvenix.pellanix.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData
import com.torvenix.pellanix.basecommons.bean.BmNewbieExpireWelfare
import com.torvenix.pellanix.basecommons.bean.BmNewbieExpireWelfareActiveEntity
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity
import com.torvenix.pellanix.basecommons.bean.CommonActivityInfo
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.utils.JsonConverter
import com.torvenix.pellanix.bean.BmNewUserWelfare
import com.torvenix.pellanix.bean.RecommendPopBean
import com.torvenix.pellanix.bean.VipUnreadSumBean
import com.torvenix.pellanix.download.utils.SPUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.repo.MainRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The main screen's data: the pop-ups a signed-in user is owed (the returning-user reward, a VIP
 * upgrade not yet shown, the last unread notice) that MainActivity queues as dialogs, and the
 * new-user welfare that its dialog asks for.
 */
class MainVM : BaseViewModel() {
    private val repo by lazy { MainRepo() }

    private val recurringUserData = MutableLiveData<BmRecurringUserEntity>()
    private val vipUpgradeData = MutableLiveData<VipUnreadSumBean>()
    private val noticeData = MutableLiveData<CommonActivityInfo>()
    private val newUserWelfareData = MutableLiveData<BmNewUserWelfare>()
    private val activityNoticesData = MutableLiveData<List<CommonActivityInfo>>()
    private val newbieExpireWelfareData = MutableLiveData<BmNewbieExpireWelfare>()
    private val recommendPopData = MutableLiveData<RecommendPopBean>()

    /** The exit dialog's content (the first template of the exit page), once the server gave it. */
    var exitDialogData: BmHomePeacockData? = null
        private set

    fun getRecurringUserData(): LiveData<BmRecurringUserEntity> = recurringUserData
    fun getVipUpgradeData(): LiveData<VipUnreadSumBean> = vipUpgradeData
    fun getNoticeData(): LiveData<CommonActivityInfo> = noticeData
    fun getNewUserWelfareData(): LiveData<BmNewUserWelfare> = newUserWelfareData
    /** The pop-up activities shown to a signed-out user. */
    fun getActivityNoticesData(): LiveData<List<CommonActivityInfo>> = activityNoticesData
    /** The newbie limited-time welfare the signed-in user may still receive (its dialog's cover). */
    fun getNewbieExpireWelfareData(): LiveData<BmNewbieExpireWelfare> = newbieExpireWelfareData
    /** A game the signed-in user is asked to rate (the comment guide's pop-up). */
    fun getRecommendPopData(): LiveData<RecommendPopBean> = recommendPopData

    private fun params(): MutableMap<String, String> = PublicParams.helper.create(BaseApplication.getContext())

    /**
     * Asks for the signed-in user's pop-ups, or a signed-out user's pop-up activities. A failed request shows no
     * dialog; an empty answer (a returning user with no reward, an upgrade of no level) neither.
     */
    fun refreshData() {
        if (SystemUserCache.getSystemUserCache()?.loginStatus != true) {
            viewModelScope.launch {
                repo.gameRecommend(params())
                    .catch { it.printStackTrace() }
                    .collect { if (!it.isNullOrEmpty()) activityNoticesData.postValue(it) }
            }
            return
        }
        viewModelScope.launch {
            repo.recurringUser(params())
                .catch { it.printStackTrace() }
                .collect { if (!it?.reward.isNullOrEmpty()) recurringUserData.postValue(it) }
        }
        viewModelScope.launch {
            repo.upGradeData(params())
                .catch { it.printStackTrace() }
                .collect { if ((it?.level ?: 0) > 0) vipUpgradeData.postValue(it) }
        }
        viewModelScope.launch {
            repo.vipCustomerInfo(params())
                .catch { it.printStackTrace() }
                .collect { if (!it?.content.isNullOrEmpty()) noticeData.postValue(it) }
        }
        viewModelScope.launch {
            repo.recommendPopUp(params())
                .catch { it.printStackTrace() }
                .collect { if (it?.appInfo?.app != null) recommendPopData.postValue(it) }
        }
        // Once received (ExpireWelfareReceiveCallback keeps the flag) the welfare is not asked again.
        if (SPUtils.getValue(BaseApplication.getContext(), "flag_receive_new_expire_welfare", false) != true) {
            viewModelScope.launch {
                repo.newbieExpireWelfare(params())
                    .catch { it.printStackTrace() }
                    .collect { if (!it?.coverImg.isNullOrEmpty()) newbieExpireWelfareData.postValue(it) }
            }
        }
    }

    /** Receives the newbie limited-time welfare (its dialog's cover); the reply goes to onResult. */
    fun receiveNewbieExpireWelfare(onResult: (BmNewbieExpireWelfareActiveEntity?) -> Unit) {
        viewModelScope.launch {
            repo.receiveNewbieExpireWelfare(params())
                .catch { handlerError(it) }
                .collect { onResult(it) }
        }
    }

    /** The exit page's content for the back key's dialog; without it the dialog shows its defaults. */
    fun requestExitDialog() {
        viewModelScope.launch {
            repo.getExitDialog()
                .catch { it.printStackTrace() }
                .collect { content ->
                    exitDialogData = content?.templates?.firstOrNull()?.let {
                        JsonConverter.fromJson(GsonUtils.toJson(it), BmHomePeacockData::class.java)
                    }
                }
        }
    }

    /** Takes the VIP upgrade's rewards (the upgrade dialog's receive button). */
    fun receiveUpGradeReward() {
        viewModelScope.launch {
            repo.receiveUpGradeReward(HashMap<String, String?>(params()))
                .catch { handlerError(it) }
                .collect { }
        }
    }

    /** The new-user welfare (coupons, gift pack) that the welfare dialog shows. */
    fun loadNewUserWelfare(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.rewardInfo(map.mapValues { it.value.toString() })
                .catch { it.printStackTrace() }
                .collect { newUserWelfareData.postValue(it) }
        }
    }
}
