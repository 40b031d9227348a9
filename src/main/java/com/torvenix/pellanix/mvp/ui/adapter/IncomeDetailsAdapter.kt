/*
 * Shows income detail entries in one fixed row layout, setting name, time and amount text directly
 * on the holder without data binding. The list starts with no data, and LoadMoreModule supports
 * paging.
 */
package com.torvenix.pellanix.mvp.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.IncomeDetailsEntity

import com.chad.library.adapter.base.module.LoadMoreModule

//收益明细
class IncomeDetailsAdapter : BaseQuickAdapter<IncomeDetailsEntity, BaseViewHolder>(R.layout.recycle_item_income_details, null),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: IncomeDetailsEntity) {
        holder.setText(R.id.tv_income_name, item.nickname)
        holder.setText(R.id.tv_income_time, item.createTime)
        // The amount is shown as its ready-made string, so no number formatting happens here.
        holder.setText(R.id.tv_income_money, item.rebateAmountStr)
    }
}
