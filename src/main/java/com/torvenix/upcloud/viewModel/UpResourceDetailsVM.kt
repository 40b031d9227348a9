/*
 * Loads and reports data for a resource details screen and exposes the results as LiveData. Most
 * public methods start from PublicParams, add an appId and other keys, and launch a coroutine in
 * viewModelScope that collects a Flow from UpCloudStorageRepo. getShareInfo uses the caller's map
 * instead, and getAppInfo builds a GameInfoEntity without a flow. Failures of each flow are routed
 * by catch to a private handler, and emitted values go to a private collector that posts to the
 * matching LiveData. Requests are independent and need no call order, and their coroutines end
 * when the ViewModel is cleared.
 */
package com.torvenix.upcloud.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.bean.ShareInfoEntity
import com.torvenix.pellanix.basecommons.bean.up.UpUserInfoEntity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.upcloud.bean.RewardInfoEntity
import com.torvenix.upcloud.http.UpCloudStorageRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpResourceDetailsVM : BaseViewModel() {

    /**
     * Receives whatever the user-info flow emits, null included, because the collector passes the
     * value straight through.
     */
    val upUserInfoLD = MutableLiveData<UpUserInfoEntity?>()
    val gameInfo = MutableLiveData<GameInfoEntity>()
    val shareInfo = MutableLiveData<ShareInfoEntity?>()
    val sameAppListLD = MutableLiveData<MutableList<AppInfoEntity>?>()
    /**
     * Carries no data and fires once for each value the saveWebDesk flow emits, whatever that
     * value is.
     */
    val unloadingSuccessLD = MutableLiveData<Unit>()
    /**
     * Set only with entities whose active field equals 1, so observers never see an inactive or
     * null reward here.
     */
    val rewardInfoLD = MutableLiveData<RewardInfoEntity?>()
    /**
     * Created on the first request and then shared by every later call on this ViewModel.
     */
    private val repo: UpCloudStorageRepo by lazy { UpCloudStorageRepo() }

    fun getUserInfo(appId: String?) {
        val param = PublicParams.getPublicParams(BaseApplication.getBaseApplication())
        // A null appId is sent as an empty string, so the key is always present in the request.
        param["appId"] = appId?:""
        viewModelScope.launch {
            // catch sits upstream of collect, so it handles failures of the repository flow; an
            // exception thrown inside the collector lambda does not reach the handler.
            repo.getUpUserInfo(param)
                .catch { getUserInfoHandler(it) }
                .collect {
                    UserInfoCollector(it)
                }
        }
    }

    fun getSameApp(appId: String?) {
        val param = PublicParams.getPublicParams(BaseApplication.getBaseApplication())
        param["appId"] = appId?:""
        // Only the first page of up to 10 items is requested, and no later pages are fetched from
        // here.
        param["pageNum"] = 1
        param["pageSize"] = 10
        viewModelScope.launch {
            repo.getSameApp(param)
                .catch { getSameAppHandler(it) }
                .collect {
                    SameAppCollector(it)
                }
        }
    }

    /**
     * The caller's map is sent as given, because this method adds no public params of its own.
     */
    fun getShareInfo(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            com.torvenix.pellanix.appcenter.repo.getShareInfo(map)
                .catch { getShareInfoHandler(it) }
                .collect {
                    ShareInfoCollector(it)
                }
        }
    }

    fun getAppInfo(map: Map<String, String>, peripheralParams: Map<String, String>) {
        viewModelScope.launch {
            val entity = GameInfoEntity()
            // The entity is built on Dispatchers.IO and is posted only after buildBy has finished
            // filling it from both maps.
            withContext(Dispatchers.IO) {
                entity.buildBy(map, peripheralParams)
            }
            // Runs after withContext returns, so observers get the fully built entity and never a
            // half-filled one.
            gameInfo.postValue(entity)
        }
    }

    fun shareOrUseReport(shareId: Long, type: Int) {
        val param = PublicParams.getPublicParams(BaseApplication.getBaseApplication())
        param.put("appId", shareId)
        param.put("action", type)
        viewModelScope.launch {
            repo.shareOrUseReport(param)
                .catch { shareOrUseReportHandler(it) }
                .collect {
                    ShareOrUseReportCollector(it)
                }
        }
    }

    fun checkPendingReview(appId: String?) {
        val param = PublicParams.getPublicParams(BaseApplication.getBaseApplication())
        param["appId"] = appId?:""
        viewModelScope.launch {
            repo.checkPendingReview(param)
                .catch { checkPendingReviewHandler(it) }
                .collect {
                    PendingReviewCollector(it)
                }
        }
    }

    fun saveWebDesk(appId: String?) {
        val param = PublicParams.getPublicParams(BaseApplication.getBaseApplication())
        param["appId"] = appId ?:""
        viewModelScope.launch {
            repo.saveWebDesk(param)
                .catch { saveWebDeskHandler(it) }
                .collect {
                    SaveWebDeskCollector(it)
                }
        }
    }

    fun getRewardInfo(appId: Long) {
        val param = PublicParams.getPublicParams(BaseApplication.getBaseApplication())
        // appId is a Long here and goes into the map unchanged, unlike the String-based requests
        // that default null to an empty string.
        param["appId"] = appId
        viewModelScope.launch {
            repo.getRewardInfo(param)
                .catch { getRewardInfoHandler(it) }
                .collect {
                    RewardInfoCollector(it)
                }
        }
    }

    fun getRewardSwitch() {
        viewModelScope.launch {
            // Asks the repository for the single config entry stored under the reward_switch key.
            repo.getCommonSingleConfig("reward_switch")
                .catch { getRewardSwitchHandler(it) }
                .collect {
                    RewardSwitchCollector(it)
                }
        }
    }

    private fun getUserInfoHandler(e: Throwable) {

    }

    private suspend fun RewardSwitchCollector(it: Any?) {

    }

    private fun getRewardSwitchHandler(throwable: Throwable?) {

    }

    private suspend fun RewardInfoCollector(it: RewardInfoEntity?) {
        // For example, an entity with active 0 or a null value returns here without posting, so
        // observers keep their previous reward.
        if (it?.active != 1) return
        rewardInfoLD.postValue(it)
    }

    private fun getRewardInfoHandler(throwable: Throwable?) {

    }

    private fun saveWebDeskHandler(e: Throwable) {

    }

    private suspend fun SaveWebDeskCollector(it: Any?) {
        unloadingSuccessLD.postValue(Unit)
    }

    private fun checkPendingReviewHandler(e: Throwable) {

    }

    private fun ShareOrUseReportCollector(it: Any?) {

    }

    private fun shareOrUseReportHandler(e: Throwable) {

    }

    private suspend fun ShareInfoCollector(it: ShareInfoEntity?) {
        // A null share info is posted as is, which lets observers clear what they showed before.
        shareInfo.postValue(it)
    }

    private suspend fun PendingReviewCollector(it: Any?) {

    }

    private fun getSameAppHandler(e: Throwable?) {

    }

    private fun getShareInfoHandler(e: Throwable?) {

    }

    private fun SameAppCollector(it: MutableList<AppInfoEntity>?) {
        // The list is posted unchanged, even when it is null or empty.
        sameAppListLD.postValue(it)
    }

    private fun UserInfoCollector(it: UpUserInfoEntity?) {
        upUserInfoLD.postValue(it)
    }
}
