/*
 * Binds curated listings into rows showing thumbnail, name, title, formatted price and a recharge
 * summary, and makes each row open CommodityDetailsActivity. Text views are filled only if
 * getViewOrNull finds them. The click listener is reset on every bind and captures the current
 * item, so a recycled row opens its current listing. LoadMoreModule adds paging.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.AmountFormatter
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.download.utils.CommonUtils

import com.chad.library.adapter.base.module.LoadMoreModule

class OfficialSelectionAdapter(data: MutableList<AtHomeBean>?) :
    BaseQuickAdapter<AtHomeBean, BaseViewHolder>(R.layout.adapter_official_selection, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AtHomeBean) {
        ImageLoader.loadImage(context, item.thumbnail, holder.getViewOrNull<ImageView>(R.id.game_icon_iv), 0)
        holder.getViewOrNull<TextView>(R.id.game_name_tv)?.let {
            it.text = item.masterName
        }
        holder.getViewOrNull<TextView>(R.id.game_desc_tv)?.let {
            it.text = item.tradeTitle
        }
        holder.getViewOrNull<TextView>(R.id.money_tv)?.let {
            // price is a string; a value that does not parse as Long becomes null before
            // formatting.
            it.text = AmountFormatter.formatPrice(item.price?.toLongOrNull())
        }
        holder.getViewOrNull<TextView>(R.id.count_recharge_tv)?.let {
            // game_recharge is a format string filled in order with childUserCreateDays and
            // totalRecharge, then parsed as HTML into styled text.
            val text = context.getString(R.string.game_recharge).format(
                item.childUserCreateDays, item.totalRecharge
            )
            it.text = CommonUtils.htmlToSpanned(text)
        }
        holder.itemView.setOnClickListener {
            TrackUtils.onEvent(
                context, "官方精选_点击进入详情", "${item.masterName}_${item.tradeTitle}"
            )
            val intent = Intent(context, CommodityDetailsActivity::class.java)
            intent.putExtra("game_id", item.gameId)
            intent.putExtra("id", item.goodsId.toString())
            // is_clinch is true exactly when clinchTime is non-empty.
            intent.putExtra("is_clinch", !TextUtils.isEmpty(item.clinchTime))
            context.startActivity(intent)
        }
    }

}
