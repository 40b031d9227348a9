package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.MutableLiveData

import com.torvenix.pellanix.basecommons.bean.BmUserInfo

import kotlinx.coroutines.flow.FlowCollector

class UserInfoCollector<T>(private val data: MutableLiveData<BmUserInfo?>) :
    FlowCollector<T> {
    private suspend fun postUserInfo(it: BmUserInfo?) {
        data.postValue(it)
    }

    override suspend fun emit(value: T) {
        // Null passes through; any non-null value that is not a BmUserInfo throws
        // ClassCastException here.
        postUserInfo(value as BmUserInfo?)
    }
}
