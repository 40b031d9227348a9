/*
 * Binds InAuditBean rows in a paged list. Each row shows game info from the nested app info,
 * server and role, recharge total, creation time and the amount shown as negative. A status line
 * gets its text and color only from goodsStatus. The divider under the last row is hidden.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.AmountFormatter
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

import com.chad.library.adapter.base.module.LoadMoreModule

class SuperValueTrumpetAdapter : BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.item_super_value_trumpet), LoadMoreModule{

    override fun convert(holder: BaseViewHolder, item: InAuditBean) {
        val itemGameIcon = holder.getViewOrNull<BmRoundCardImageView>(R.id.item_game_icon)
        // Without app info the name and label are cleared and the icon is hidden.
        holder.setText(R.id.item_game_name, "")
        holder.setText(R.id.item_game_label, "")
        holder.setVisible(R.id.item_game_icon, item.appInfo?.app != null)
        item.appInfo?.app?.let { app ->
            itemGameIcon?.setIconImage(app.icon)
            holder.setText(R.id.item_game_name, app.masterName)
            holder.setText(R.id.item_game_label, app.nameSuffix)
        }
        holder.setText(R.id.item_game_server, "${item.gameServiceInfo ?: "无"}、${item.roleName}")
        holder.setText(R.id.item_game_recharge_amount, "${item.totalRecharge}元")
        holder.setText(R.id.item_purchase_time, item.createTime)
        // AmountFormatter formats the amount and the result is prefixed with a minus sign. For
        // example, a formatted "12.00" shows as "-12.00".
        holder.setText(R.id.item_price_number,"-"+AmountFormatter.formatAmount(item.amount))

        // 6 shows "待确认收货" (awaiting receipt confirmation) in orange, 3 shows "交易成功" (success) in
        // green and 7 shows "交易失败" (failed) in red. Any other status falls back to the same text
        // and color as 3.
        when (item.goodsStatus) {
            6 -> {
                holder.setText(R.id.item_purchase_state, "待确认收货")
                holder.setTextColor(R.id.item_purchase_state, ContextCompat.getColor(context, R.color.color_FF9800))
            }
            3 -> {
                holder.setText(R.id.item_purchase_state, "交易成功")
                holder.setTextColor(R.id.item_purchase_state, ContextCompat.getColor(context, R.color.color_22A658))
            }
            7 -> {
                holder.setText(R.id.item_purchase_state, "交易失败")
                holder.setTextColor(R.id.item_purchase_state, ContextCompat.getColor(context, R.color.color_FF3B30))
            }
            else -> {
                holder.setText(R.id.item_purchase_state, "交易成功")
                holder.setTextColor(R.id.item_purchase_state, ContextCompat.getColor(context, R.color.color_22A658))
            }
        }
        // getItemPosition looks the item up in data. The divider is hidden only when that position
        // is the last index, and it is shown again on recycled holders bound to any other row.
        holder.setGone(R.id.line, getItemPosition(item) == data.size - 1)
    }
}
