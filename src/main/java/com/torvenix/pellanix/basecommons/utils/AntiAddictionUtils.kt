/*
 * Turns an ID card string into a birth date and syncs it, with a status and the cached system
 * user, to MgcAccountManager. The account sync runs with a callback; if openGameCenter is set, the
 * game center opens whether the sync succeeds or fails.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import com.torvenix.pellanix.download.BmConstants
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.ledong.lib.leto.Leto
import com.mgc.leto.game.base.MgcAccountManager
import com.mgc.leto.game.base.bean.LoginResultBean
import com.mgc.leto.game.base.listener.SyncUserInfoListener

/**
 * @desc : 防沉迷相关的工具封装
 */
object AntiAddictionUtils {
    fun updateGamesRealStatus(ctx: Context, status: Int, idCard: String?, openGameCenter:Boolean) {
        // Needs at least 14 characters and takes indices 6 to 13; a null idCard also yields null
        // birth, because the safe call skips substring.
        val birth = if ((idCard?.length ?: BmConstants.DEFAULT_INT) < 14) null else idCard?.substring(6, 14)
        var birthYear: String? = null
        // A non-null birth always has 8 characters, so this runs whenever a birth was found;
        // "19900101" becomes "1990-01-01", held in birthYear.
        if (birth?.length == 8) {
            birthYear = birth.substring(0, 4)
            val month: String = birth.substring(4, 6)
            val day: String = birth.substring(6, 8)
            birthYear = "$birthYear-$month-$day"
        }
        val cacheLogin = SystemUserCache.Companion.getSystemUserCache()
        // The id and name come from the cached user and are null when no cache exists.
        MgcAccountManager.syncAccount(ctx, cacheLogin?.id?.toString(),
            cacheLogin?.userName, true, status, birthYear, object : SyncUserInfoListener {
                override fun onSuccess(data: LoginResultBean?) {
                    BmLog.Companion.log("Jordan.Lin", "同步账号成功")
                    // 同步成功后跳转游戏中心
                    if (openGameCenter) {
                        Leto.startGameCenter(ctx)
                    }
                }

                // The failure path mirrors success, so the game center opening never depends on
                // the sync result.
                override fun onFail(code: String?, message: String?) {
                    BmLog.Companion.log("Jordan.Lin", "同步账号失败：$message")
                    // 同步失败也跳转游戏中心
                    if (openGameCenter) {
                        Leto.startGameCenter(ctx)
                    }
                }
            })
    }
}
