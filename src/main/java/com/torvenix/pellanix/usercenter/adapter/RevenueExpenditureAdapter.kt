/*
 * Binds cash-flow records to list rows, each showing a signed amount, a transaction name and a
 * time. The sign and colour come from transFlag, and a divider is hidden on the last row. All
 * three flag branches set the same views, so a reused holder never keeps the previous row's
 * values. LoadMoreModule adds the base adapter's load-more support for appending pages to the
 * list.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.data.cashflow.FlowingInfo

import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * The list passed in becomes the adapter's data, which the divider check below reads by size.
 */
class RevenueExpenditureAdapter(list: MutableList<FlowingInfo>?) :
    BaseQuickAdapter<FlowingInfo, BaseViewHolder>(
        R.layout.item_revenue_expenditure_activity,
        list
    ), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: FlowingInfo) {
        // transFlag 1 and 3 show a "+" amount in the main colour, and 2 shows a "-" amount in dark
        // grey. Any other flag shows the amount without a sign in dark grey.
        when (item.transFlag) {
            1, 3 -> {
                // The sign is prepended to transAmountStr as given, so that string is expected to
                // hold no sign of its own.
                holder.setText(R.id.tv_consumption_money, "+" + item.transAmountStr)
                holder.setTextColor(
                    R.id.tv_consumption_money,
                    ContextCompat.getColor(context, R.color.main_color)
                )
                // A null or empty transName becomes "", so the row never keeps a reused holder's
                // name.
                holder.setText(
                    R.id.tv_consumption_type,
                    if (TextUtils.isEmpty(item.transName)) "" else item.transName
                )
                // A null or empty createTime also becomes "" for the same reason.
                holder.setText(
                    R.id.tv_consumption_time,
                    if (TextUtils.isEmpty(item.createTime)) "" else item.createTime
                )
                // The divider is hidden only on the last row: with 10 items, position 9 equals 10
                // - 1 and is hidden, while positions 0 to 8 show it.
                holder.setGone(
                    R.id.view_line,
                    getItemPosition(item) == (data.size - 1)
                )
            }

            2 -> {
                // Debit rows use dark grey, not the main colour used for flags 1 and 3.
                holder.setText(R.id.tv_consumption_money, "-" + item.transAmountStr)
                holder.setTextColor(
                    R.id.tv_consumption_money,
                    ContextCompat.getColor(context, R.color.color_323232)
                )
                holder.setText(
                    R.id.tv_consumption_type,
                    if (TextUtils.isEmpty(item.transName)) "" else item.transName
                )
                holder.setText(
                    R.id.tv_consumption_time,
                    if (TextUtils.isEmpty(item.createTime)) "" else item.createTime
                )
                holder.setGone(
                    R.id.view_line,
                    getItemPosition(item) == (data.size - 1)
                )
            }

            else -> {
                // No sign is added here, so the amount appears exactly as transAmountStr holds it.
                holder.setText(R.id.tv_consumption_money, item.transAmountStr)
                holder.setTextColor(
                    R.id.tv_consumption_money,
                    ContextCompat.getColor(context, R.color.color_323232)
                )
                holder.setText(
                    R.id.tv_consumption_type,
                    if (TextUtils.isEmpty(item.transName)) "" else item.transName
                )
                holder.setText(
                    R.id.tv_consumption_time,
                    if (TextUtils.isEmpty(item.createTime)) "" else item.createTime
                )
                // The last-row check uses the data size at bind time, so a row already bound as
                // last keeps its hidden divider until it is rebound.
                holder.setGone(
                    R.id.view_line,
                    getItemPosition(item) == (data.size - 1)
                )
            }
        }
    }
}
