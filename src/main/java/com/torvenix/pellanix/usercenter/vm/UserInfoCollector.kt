/*
 * Adapts a Flow of user info into LiveData by posting every emitted value, null included.
 */
package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.MutableLiveData

import com.torvenix.pellanix.basecommons.bean.BmUserInfo

import kotlinx.coroutines.flow.FlowCollector

class UserInfoCollector<T>(val data: MutableLiveData<BmUserInfo?>) : FlowCollector<BmUserInfo?> {

    suspend fun postInfo(info: BmUserInfo?) {
        data.postValue(info)
    }

    /**
     * Each upstream emission goes through postValue, so rapid values may coalesce to the latest.
     */
    override suspend fun emit(value: BmUserInfo?) {
        postInfo(value)
    }
}
