/*
 * Binds closed trade listings. Every row gets the closed label and its color, plus shelf time,
 * title, game name, formatted price and thumbnail. The divider is hidden on the last data row. The
 * adapter starts with no data and builds its own load-more module.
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

class ClosedAdapter : BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.recycle_item_ordinary_trumpet, null)
, LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: InAuditBean) {

        // Set to the same text and color for every item.
        val vClosed = holder.getViewOrNull<TextView>(R.id.tv_transaction_status)
        vClosed?.text = context.resources.getString(R.string.closed)
        vClosed?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))

        holder.setText(R.id.showtime, item.shelvesTime)
        holder.setText(R.id.tv_introduction, item.tradeTitle)
        holder.setText(R.id.tv_game_name, item.gameName)
        holder.setText(R.id.price_number, AmountFormatter.format(item.price))

        ImageLoader.loadImage(
            context, item.thumbnail,
            holder.getViewOrNull<View>(R.id.transaction_img) as ImageView, 5,
            placeholder = R.drawable.customer_agent
        )
        // getItemPosition looks the item up in data, so no header offset is needed. With three
        // items, the third has index 2 == size - 1 and loses its divider.
        val position = getItemPosition(item)
        holder.setGone(R.id.line, position == data.size - 1)
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }
}
