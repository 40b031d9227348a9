package com.torvenix.community.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.community.R
import com.torvenix.community.bean.SendPostBottomBean
import com.torvenix.pellanix.basecommons.utils.ImageLoader

/**
 * 发帖底部-游戏：status 0 最近在玩、2 我的资源的行自带名称和图标，1 收藏、3/4 搜索的行在 app 和 androidPackage 里。
 */
class BottomGameAdapter(private val status: Int) : BaseQuickAdapter<SendPostBottomBean, BaseViewHolder>(
    R.layout.adapter_bottom_game), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SendPostBottomBean) {
        val ownRow = status == 0 || status == 2
        val app = item.app
        holder.setText(R.id.name, if (ownRow || app == null) item.name else app.name)
        ImageLoader.loadImage(context, if (ownRow || app == null) item.icon else app.icon, holder.getView(R.id.icon))
        val size = item.sizeStr ?: item.androidPackage?.sizeStr
        val version = item.version ?: item.androidPackage?.version
        holder.setText(R.id.number, listOfNotNull(size, version).filter { it.isNotEmpty() }.joinToString(" · "))
    }
}
