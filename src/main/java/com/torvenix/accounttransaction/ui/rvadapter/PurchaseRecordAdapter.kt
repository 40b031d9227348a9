/*
 * Binds purchase records into rows showing the bought game, server, time, charged price and a
 * coloured trade status. Every setter runs on each bind, and the name is reset before it is
 * conditionally filled, so a recycled row never shows the previous record's values. LoadMoreModule
 * adds paging.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.SuperValueAccountBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

import com.chad.library.adapter.base.module.LoadMoreModule

class PurchaseRecordAdapter : BaseQuickAdapter<SuperValueAccountBean, BaseViewHolder>(
    R.layout.item_purchase_record
), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: SuperValueAccountBean) {
        val itemGameIcon = holder.getViewOrNull<BmRoundCardImageView>(R.id.item_game_icon)
        // Icon and name are set only when both appInfo and its app are non-null. Otherwise the
        // name is cleared and the icon is hidden.
        holder.setText(R.id.item_game_name, "")
        holder.setVisible(R.id.item_game_icon, item.appInfo?.app != null)
        item.appInfo?.let {
            it.app?.let {app->
                itemGameIcon?.setIconImage(app.icon)
                holder.setText(R.id.item_game_name, app.name)
            }
        }
        holder.setText(R.id.item_game_server, "角色区服：${item.gameServiceInfo}")
        holder.setText(R.id.item_purchase_time, item.createTime)
        // The price gets a leading minus sign, e.g. priceStr "12.00" shows "-12.00".
        holder.setText(R.id.item_price_number, "-${item.priceStr}")
        // Each branch sets both text and colour, so no colour carries over from a recycled row.
        when(item.status){
            //3-已完成 7-交易失败 6-待确认收货
            3 ->{
                holder.setText(R.id.item_purchase_state, "交易成功")
                holder.setTextColor(R.id.item_purchase_state, ContextCompat.getColor(context, R.color.color_22A658))
            }
            6 ->{
                holder.setText(R.id.item_purchase_state, "待确认收货")
                holder.setTextColor(R.id.item_purchase_state, ContextCompat.getColor(context, R.color.color_FF9800))
            }
            7 -> {
                holder.setText(R.id.item_purchase_state, "交易失败")
                holder.setTextColor(R.id.item_purchase_state, ContextCompat.getColor(context, R.color.color_FF3B30))
            }
            else -> {
                // Any status other than 3, 6 or 7, e.g. 1, gets the same text and colour as status
                // 3.
                holder.setText(R.id.item_purchase_state, "交易成功")
                holder.setTextColor(R.id.item_purchase_state, ContextCompat.getColor(context, R.color.color_22A658))
            }
        }
        // The divider is hidden only for the last data row.
        holder.setGone(R.id.line, getItemPosition(item) == data.size - 1)
    }
}
