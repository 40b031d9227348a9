/*
 * Binds trade listings according to their audit status. Each bind first resets the button row,
 * divider, refusal reason and close-bargaining view. A when on auditStatus then colors the status
 * label and shows or hides the re-edit button, the refusal reason and the button row. The divider
 * rule at the end runs last, so it decides the divider for every status.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.AmountFormatter
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

class InAuditAdapter : BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.recycle_item_in_audit, null), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: InAuditBean) {

        // Any of these three views may be absent from the layout, so every later use of them is
        // null-safe.
        val tvOrderStatus = holder.getViewOrNull<TextView>(R.id.tv_order_status)
        val tvReEdit = holder.getViewOrNull<TextView>(R.id.tv_re_edit)
        val tvRefuseReason = holder.getViewOrNull<TextView>(R.id.tv_official_introduction)
        tvOrderStatus?.text = item.auditStatusName
        holder.setText(R.id.showtime, item.createTime)
        holder.setText(R.id.tv_introduction, item.tradeTitle)
        holder.setText(R.id.tv_game_name, item.gameName)
        holder.setText(R.id.price_number, AmountFormatter.format(item.price))

        ImageLoader.loadImage(
            context, item.thumbnail,
            holder.getViewOrNull<View>(R.id.transaction_img) as ImageView, 5,
            placeholder = R.drawable.customer_agent
        )
        //重置订单状态相关控件的可见性
        holder.getViewOrNull<View>(R.id.linear_btnState)?.visibility = View.VISIBLE
        holder.getViewOrNull<View>(R.id.line)?.visibility = View.VISIBLE
        tvRefuseReason?.visibility = View.GONE
        // tv_close_bargaining stays hidden for every status because no branch below shows it.
        holder.setGone(R.id.tv_close_bargaining, true)
        // Statuses 0 to 2 differ only in label color, and each hides re-edit. A value outside 0 to
        // 5 leaves the color and re-edit visibility as the recycled holder last had them.
        when (item.auditStatus) {
            0 -> {
                tvOrderStatus?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_AB47BC
                    )
                )
                tvReEdit?.visibility = View.GONE
            }
            1 -> {
                tvOrderStatus?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FF9800
                    )
                )
                tvReEdit?.visibility = View.GONE
            }
            2 -> {
                tvOrderStatus?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_22A658
                    )
                )
                tvReEdit?.visibility = View.GONE
            }
            3 -> {//拒绝
                tvOrderStatus?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_E63946
                    )
                )
                // A rejected listing offers re-edit and puts auditReason into the refusal view.
                // This is the only status that makes that view visible after the reset.
                tvReEdit?.text = context.resources.getString(R.string.re_edit)
                tvReEdit?.visibility = View.VISIBLE
                tvRefuseReason?.text = item.auditReason
                tvRefuseReason?.visibility = View.VISIBLE
            }
            4, 5 -> {//已关闭
                // Both 4 and 5 replace the item's auditStatusName with the closed text and hide
                // the whole button row.
                val vClosed = tvOrderStatus
                vClosed?.text = context.getString(R.string.closed)
                vClosed?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                val tvTransactionRecord =
                    holder.getViewOrNull<View>(R.id.linear_btnState)
                tvTransactionRecord?.visibility = View.GONE
                holder.getViewOrNull<View>(R.id.line)
                    ?.visibility = View.GONE
            }
        }
        // This runs after the when, so it overrides the branch. A status 4 or 5 row that is not
        // last gets its divider back, and the last row loses its divider whatever its status. With
        // four items, only index 3 hides the line.
        val position = getItemPosition(item)
        holder.setGone(R.id.line, position == data.size - 1)
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }
}
