package com.torvenix.pellanix.sandbox.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.sandbox.R

/**
 * 沙盒首页的推荐游戏（秒玩专区）：每款游戏的图标、名称与下载按钮。layoutStyle 是服务器给的排列样式。
 * 以 AppInfo 为 payload 的刷新只更新下载按钮。
 */
class MODRecommendAdapter(layoutResId: Int, data: List<AppInfoEntity>?, val layoutStyle: Int) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(layoutResId, data?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        ImageLoader.loadImageWithPlaceholder(context, item.app?.icon, holder.getViewOrNull<ImageView>(R.id.mod_recommend_icon), R.drawable.default_icon)
        holder.setText(R.id.mod_recommend_name, item.app?.name)
        holder.getViewOrNull<BmDetailProgressNewButton>(R.id.common_item_down)?.visibility = View.VISIBLE
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity, payloads: List<Any>) {
        val info = payloads.lastOrNull() as? AppInfo ?: return
        holder.getViewOrNull<BmDetailProgressNewButton>(R.id.common_item_down)?.updateStatus(info)
    }
}
