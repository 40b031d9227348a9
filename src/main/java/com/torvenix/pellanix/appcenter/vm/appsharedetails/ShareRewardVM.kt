/*
 * Exposes reward data to the UI as LiveData: each public method launches a coroutine in
 * viewModelScope, collects a repository flow built from the given map, and posts each emitted
 * value, or null after an error.
 */
package com.torvenix.pellanix.appcenter.vm.appsharedetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.data.model.appinfo.ARewardBean
import com.torvenix.pellanix.data.model.appinfo.RewardInformationBean
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ShareRewardVM : BaseViewModel() {
    val rewardInfo = MutableLiveData<RewardInformationBean?>()
    val rewardStatus = MutableLiveData<Boolean>()
    val aRewardBean = MutableLiveData<ARewardBean?>()
    /**
     * Lazy, so the repository is created on the first request and then shared by all three
     * methods.
     */
    val repo by lazy { AppRepo() }


    /*获取奖励有关的评论*/
    fun getRewardComment(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.h0(map)
                .catch {
                    it.printStackTrace()
                    aRewardBean.postValue(null)
                }
                .collect {
                    aRewardBean.postValue(it)
                }
        }
    }

    /*获取奖励信息*/
    fun getRewardInfo(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.i0(map)
                .catch {
                    it.printStackTrace()
                    rewardInfo.postValue(null)
                }
                .collect {
                    rewardInfo.postValue(it)
                }
        }
    }

    /**
     * Posts into rewardInfo just as getRewardInfo does, so observers cannot tell which call
     * produced the latest value.
     */
    fun userReward(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.g1(map)
                .catch {
                    it.printStackTrace()
                    rewardInfo.postValue(null)
                }
                .collect {
                    rewardInfo.postValue(it)
                }
        }
    }

}
