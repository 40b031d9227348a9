/*
 * Posts refresh signals on the default EventBus and keeps the cached user phone in step with the
 * server. Every refresh alias delegates to refresh, which acts only for TYPE_GAME, while
 * refreshPhone fetches user info by token on the IO dispatcher and updates the cache only on
 * change.
 */
package com.torvenix.pellanix.basecommons.utils

import app.api3.UserAuthApi
import com.torvenix.pellanix.basecommons.eventbus.PlayingEvent
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.download.utils.SystemUserCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Info: 公共数据刷新工具类
 */
object CommonDataRefreshUtil {

    /** type 1：游戏（id 为游戏 appId） */
    const val TYPE_GAME = 1

    /**
     * 通知数据刷新：打开 H5 游戏后调用。游戏（TYPE_GAME）发出 PlayingEvent(appId)，
     * 与 PageJumpUtil.openWebViewPlaying 打开 H5 游戏时相同。
     */
    @JvmStatic
    fun refresh(type: Int, id: Int) {
        // Other types are ignored; the Int id is widened to Long, so id 42 posts PlayingEvent(42).
        if (type == TYPE_GAME) EventBus.getDefault().post(PlayingEvent(id.toLong()))
    }

    /** refresh 的其他叫法（各列表适配器的调用）。 */
    @JvmStatic
    fun refreshData(type: Int, id: Int) = refresh(type, id)

    @JvmStatic
    fun refreshAppStatus(type: Int, id: Int) = refresh(type, id)

    @JvmStatic
    fun sendRefresh(type: Int, id: Int) = refresh(type, id)

    @JvmStatic
    fun notifyRefresh(type: Int, id: Int) = refresh(type, id)

    /**
     * 只刷新用户信息的手机绑定
     */
    fun refreshPhone(scope: CoroutineScope) {
        scope.launch {
            // Any exception from the request or data() is swallowed by catch, leaving the cache
            // unchanged.
            flow {
                val params = PublicParams.getCommonParams()
                // With no cached user the request still goes out, with an empty token.
                params["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
                emit(BmUserDomanRetrofit.getInstance().getApiService(UserAuthApi::class.java).getUserInfoByToken(params).data())
            }.flowOn(Dispatchers.IO)
                .catch { }
                .collect { resultData ->
                    if (resultData != null) {
                        // A null result skips the update, and equal numbers are not rewritten.
                        if (resultData.phone != SystemUserCache.getSystemUserCache()?.tel) {
                            SystemUserCache.setTel(resultData.phone)
                        }
                    }
                }
        }
    }
}
