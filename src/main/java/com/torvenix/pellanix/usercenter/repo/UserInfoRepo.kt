package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The user-info repository the user centre's view models share (one instance): the profile
 * editor's changes on the user service. Each flow asks the service when collected and fails with
 * the server's ApiException when the reply is not 200.
 */
class UserInfoRepo private constructor() {

    private fun api() = BmUserDomanRetrofit.getInstance1().getApiService(UserCenterApi::class.java)

    fun userByToken(params: Map<String, String>): Flow<BmNewUserInfo?> =
        flow { emit(api().getUserDetailByToken(params).data()) }.flowOn(Dispatchers.IO)

    fun modifyPassword(params: Map<String, Any>): Flow<Any?> =
        flow { emit(api().modifyPasswordByOldPassword(params).data()) }.flowOn(Dispatchers.IO)

    /** The nickname reply carries its own envelope (StrResultEntity): 200 is done. */
    fun modifyNickname(params: Map<String, Any>): Flow<String?> = flow {
        val reply = api().modifyNickname(params)
        if (reply.code != ApiResponse.SUCCESS_CODE) throw ApiException(reply.code, reply.msg)
        emit(reply.data)
    }.flowOn(Dispatchers.IO)

    fun modifySex(params: Map<String, Any>): Flow<Any?> =
        flow { emit(api().modifySex(params).data()) }.flowOn(Dispatchers.IO)

    fun modifyUsername(params: Map<String, String>): Flow<Any?> =
        flow { emit(api().modifyUsername(params).data()) }.flowOn(Dispatchers.IO)

    fun modifyContact(params: Map<String, Any>): Flow<String?> =
        flow { emit(api().modifyContact(params).data()) }.flowOn(Dispatchers.IO)

    fun defaultAvatars(params: Map<String, Any>): Flow<List<DefaultHeadInfo>?> =
        flow { emit(api().getDefaultAvatars(params).data()) }.flowOn(Dispatchers.IO)

    /** Like the nickname, the avatar reply carries its own envelope (StrResultEntity). */
    fun modifyAvatar(params: Map<String, Any>): Flow<String?> = flow {
        val reply = api().modifyAvatar(params)
        if (reply.code != ApiResponse.SUCCESS_CODE) throw ApiException(reply.code, reply.msg)
        emit(reply.data)
    }.flowOn(Dispatchers.IO)

    companion object {
        private val INSTANCE by lazy { UserInfoRepo() }

        @JvmStatic
        fun getInstance(): UserInfoRepo = INSTANCE
    }
}
