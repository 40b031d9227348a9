package com.torvenix.pellanix.msgcenter.http

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import kotlinx.coroutines.flow.Flow

object MessageCenterRepo : BaseHttpFlowRepo() {

    private val api: MessageCenterApi
        get() = ApiDomainRetrofit.getInstance().getApiService(MessageCenterApi::class.java)

    suspend fun getMessageTypes(map: Map<String, Any>): Flow<List<UserMessageEntity>?> = flowWrapper {
        api.getMessageTypes(map)
    }

    suspend fun getMessageList(map: Map<String, Any>): Flow<List<UserMessageEntity>?> = flowWrapper {
        api.getMessageList(map)
    }

    /** 标记一条消息已读（read-by-id） */
    suspend fun markMessageRead(map: Map<String, Any>): Flow<Unit> = flowWrapper {
        ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).markMessageRead(map)
    }
}
