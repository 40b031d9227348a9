/*
 * Handles a click on a OneYuanTagAdapter row: if the row's entity has an app, it logs a tracking
 * event with the app name and navigates to the app's jump URL, passing its id under "appId".
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.os.Bundle
import android.view.View
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import listener.NoDoubleClickListener

class ItemClickListener(private val entity: AppInfoEntity,private val adapter: OneYuanTagAdapter) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View) {
        if(null!=entity.app){
            TrackUtils.onEvent(adapter.context,"0_1元专区_进入游戏详情",entity.app?.name?:"")
            val bundle = Bundle()
            bundle.putString("appId", entity.app?.id.toString())
            PageJumpUtil.navigate(adapter.context, entity.app?.jumpUrl,bundle)
        }
    }
}
