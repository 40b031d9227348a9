package com.torvenix.pellanix.appcenter.ui.adapter

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import listener.NoDoubleClickListener

/** The games of a 0.1-yuan column (ZeroYuanColumnFragment): one game a row; a tap opens the game. */
class ZeroYuanColumnAdapter(list: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_zero_yuan_column, list), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        val itemAppInfo = holder.getView<BmAppInfoItemView>(R.id.item_app_info)
        itemAppInfo.bindData(item)
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val app = item.app ?: return
                PageJumpUtil.navigate(context, app.jumpUrl, Bundle().apply { putString("appId", app.id.toString()) })
                TrackUtils.onEvent(context, "0_1元专区_进入游戏详情", app.name ?: "")
            }
        })
    }
}
