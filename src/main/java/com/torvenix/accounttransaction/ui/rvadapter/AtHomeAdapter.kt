/*
 * Fills each trade-listing row from an AtHomeBean: name, title, recommendation label,
 * struck-through total recharge, price or final amount with its time, an owner-only status tag,
 * thumbnail and divider. Whether clinchTime is set decides which price and time appear. Taps on
 * ll_content are reported to the adapter's child-click listener.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.graphics.Paint
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.utils.AmountFormatter
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.download.utils.CommonUtils
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.torvenix.pellanix.download.utils.SystemUserCache

/**
 * Binds AtHomeBean rows; as a LoadMoreModule it hands the list a load-more module tied to this
 * adapter.
 */
class AtHomeAdapter(list: MutableList<AtHomeBean>?) : BaseQuickAdapter<AtHomeBean, BaseViewHolder>(R.layout.adapter_transaction, list),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.ll_content)
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }

    override fun convert(holder: BaseViewHolder, item: AtHomeBean) {
        holder.setText(R.id.tv_game_name, item.gameName)
            .setText(R.id.tv_introduction, item.tradeTitle)

        val score = holder.getViewOrNull<TextView>(R.id.tv_score)
        if (score != null) {
            when {
                // A description equal to the no_recommended text counts as no recommendation. An
                // empty value and that placeholder text both end in the else branch with the off
                // icon.
                !TextUtils.isEmpty(item.recommendDesc) && context.getString(R.string.no_recommended) != item.recommendDesc -> {
                    score.text = item.recommendDesc
                    score.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4))
                    score.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recommend_on, 0, 0, 0)
                }
                else -> {
                    score.text = context.getString(R.string.no_recommended)
                    score.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4))
                    score.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recommend_off, 0, 0, 0)
                }
            }
        }
        val cumulative = holder.getViewOrNull<TextView>(R.id.tv_cumulative)
        if (cumulative != null) {
            // OR-ing keeps the existing paint flags, so repeating this on a recycled holder
            // changes nothing.
            cumulative.paint.flags = cumulative.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            cumulative.text = item.totalRecharge + context.getString(R.string.bamenbi)
            // An empty or null clinchTime shows the listing price and shelf time, and any other
            // value shows the final amount and the transaction time. Both fields are set only when
            // the layout has tv_cumulative.
            if (TextUtils.isEmpty(item.clinchTime)) {
                holder.setText(R.id.price_number, AmountFormatter.format(item.price?.toLongOrNull()))
                    .setText(R.id.showtime, item.shelvesTime)
            } else {
                holder.setText(R.id.price_number, AmountFormatter.format(item.amount?.toLongOrNull()))
                    .setText(
                        R.id.showtime,
                        "${context.getString(R.string.transaction_time)}${item.clinchTime}"
                    )
            }

        }
        // The tag shows only when a cached system user exists and its id equals the item's userId.
        // With no cached user the elvis yields false, so the tag is gone.
        holder.setGone(
            R.id.tv_transaction_status,
            !(SystemUserCache.getSystemUserCache()?.let { it.id == item.userId.toLong() }
                ?: false))
        ImageLoader.loadImage(context,item.thumbnail,holder.getViewOrNull(R.id.transaction_img),
            placeholder = R.drawable.customer_agent)

        // Both branches are needed because holders are recycled. Only the row bound at the last
        // data position hides its divider.
        if (holder.bindingAdapterPosition - headerLayoutCount == data.size - 1){
            holder.setGone(R.id.line,true)
        }else{
            holder.setGone(R.id.line,false)
        }

    }
}
