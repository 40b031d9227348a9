/*
 * Handles clicks on the app summary view of a FreeGiftOneYuanAdapter row. It uses the adapter only
 * for its context. It opens the app's jumpUrl through PageJumpUtil with the app id, then logs a
 * tracking event.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.os.Bundle
import android.view.View
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil as AppNavigator
import listener.NoDoubleClickListener

class GiftClickListener(
    private val appInfo: AppInfoEntity,
    private val adapter: FreeGiftOneYuanAdapter
) : NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View) {
        // Rows without an app do nothing on click. The id is sent as a string, and a null app name
        // is logged as an empty string.
        appInfo.app?.let {
            val bundle = Bundle()
            bundle.putString("appId", it.id.toString())
            AppNavigator.navigate(adapter.context, it.jumpUrl, bundle)
            TrackUtils.onEvent(
                adapter.context,
                "0_1元专区_进入游戏详情",
                it.name ?: ""
            )
        }
    }
}
