package com.torvenix.pellanix.msgcenter.http

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * 消息中心接口（与 unread-total-num、read-by-id 同在 api/new-message/v1/user-message 下）
 */
interface MessageCenterApi {

    /** 消息中心的分类：每类一行（最新一条、未读数、提示方式） */
    @GET("api/new-message/v1/user-message/type-list")
    suspend fun getMessageTypes(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<UserMessageEntity>?>?

    /** 某一类的消息（msgType、pageNum、pageSize） */
    @GET("api/new-message/v1/user-message/list")
    suspend fun getMessageList(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<UserMessageEntity>?>?
}
