/*
 * Handles a loaded GameInfoEntity for the detail page. When app data is present, it binds the
 * entity and caches it under appId plus "gameInfo" for 5 * 60. When app data is missing but the
 * activity already holds an appInfo, it reuses that appInfo; otherwise it shows error view 1. When
 * appInfo itself is null, status "22401010" gives error view 3, being offline gives 2, and
 * anything else gives 1. Every branch ends with onGameInfoLoaded.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.text.TextUtils
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.CacheUtils
import kotlin.jvm.functions.Function1
import loadstate.LoadStateHelper

private class GameInfoHandler(
    private val vm: AppDetailVM,
    private val activity: BmAppDetailActivity
) : Function1<GameInfoEntity, Unit> {
    override fun invoke(gameInfo: GameInfoEntity) {
        gameInfo.appInfo?.let { appInfo ->
            if (appInfo.app != null) {
                activity.bindGameInfo(gameInfo)
                CacheUtils.getInstance(activity)
                    .put("${activity.appId}gameInfo", gameInfo, 5 * 60)
            } else if (ObjectUtils.isNotEmpty(activity.gameInfoEntity?.appInfo)) {
                // Only appInfo is swapped in from the earlier entity. The other fields stay fresh,
                // and this merged entity is not cached.
                gameInfo.appInfo = activity.gameInfoEntity?.appInfo
                activity.bindGameInfo(gameInfo)
            } else {
                LoadStateHelper.showErrorView(activity, activity.getLoadStateView(), 1, true)
            }
        } ?: run {
            if (!TextUtils.isEmpty(gameInfo.status) && TextUtils.equals("22401010", gameInfo.status)) {
                LoadStateHelper.showErrorView(activity, activity.getLoadStateView(), 3, true)
            } else if (!BmNetWorkUtils.isNetworkConnected()) {
                LoadStateHelper.showErrorView(activity, activity.getLoadStateView(), 2, true)
            } else {
                LoadStateHelper.showErrorView(activity, activity.getLoadStateView(), 1, true)
            }
        }
        activity.onGameInfoLoaded()
    }
}
