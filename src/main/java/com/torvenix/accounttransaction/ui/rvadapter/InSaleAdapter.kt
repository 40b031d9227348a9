/*
 * Binds each item the user has on sale into a row, filling text, price, thumbnail, bargaining
 * count and hosting state whenever BaseQuickAdapter calls convert. The status label and the
 * open-hosting entry both read the same cached hosting_switch flag, so they agree: a hosted item
 * under an "on" switch gets the hosted label and no entry. LoadMoreModule adds paging.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.CacheUtils as SpConfig
import com.torvenix.pellanix.basecommons.utils.AmountFormatter

import com.chad.library.adapter.base.module.LoadMoreModule

class InSaleAdapter : BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.recycle_item_in_sale), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: InAuditBean) {
        var tvOrderStatus = holder.getViewOrNull<TextView>(R.id.tv_order_status)
        var tvReEdit = holder.getViewOrNull<TextView>(R.id.tv_re_edit)
        // The hosted label needs both hostingState 1 and the cached switch equal to "on";
        // hostingState 1 with the switch off, or hostingState 0 with it on, both show the plain
        // on-sale label.
        tvOrderStatus?.text = if (item.hostingState == 1 && TextUtils.equals("on",
                SpConfig.getString("hosting_switch"))
        ) "托管出售" else "出售中"
        holder.setText(R.id.showtime, item.shelvesTime)
        holder.setText(R.id.tv_introduction, item?.tradeTitle)
        holder.setText(R.id.tv_game_name, item?.gameName)
        // A non-empty newPrice is shown as given; only a null or empty one falls back to
        // formatting the raw price.
        if (TextUtils.isEmpty(item?.newPrice)) {
            holder.setText(R.id.price_number, AmountFormatter.formatPrice(item?.price))
        } else {
            holder.setText(R.id.price_number, item.newPrice)
        }
        ImageLoader.loadImage(
            context, item.thumbnail, holder.getViewOrNull<ImageView>(
            R.id.transaction_img), 5, R.drawable.customer_agent
        )
        // These are set on every bind without a condition, so a recycled row never keeps another
        // item's state.
        tvOrderStatus?.setTextColor(ContextCompat.getColor(context, R.color.main_color))
        tvReEdit?.visibility = View.VISIBLE
        tvReEdit?.text = context.resources.getString(R.string.editing_price)

        // 显示议价数量
        if (item.priceReductionUserNum > 0) {
            holder.setText(R.id.tv_expect_price_count, "${item.priceReductionUserNum}人议价")
            holder.setGone(R.id.tv_expect_price_count, false)
            holder.setVisible(R.id.tv_view_bargaining, true)
        } else {
            holder.setGone(R.id.tv_expect_price_count, true)
            holder.setGone(R.id.tv_view_bargaining, true)
        }
        // 是否显示开启托管
        holder.setGone(R.id.tv_open_hosting, item.hostingState == 1 || !TextUtils.equals("on", SpConfig.getString("hosting_switch")))
        // The divider is hidden only on the last data row: with 5 items, only index 4 hides it.
        holder.setGone(R.id.line, getItemPosition(item) == data.size - 1)

    }
}
