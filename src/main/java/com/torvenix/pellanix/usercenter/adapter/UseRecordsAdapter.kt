/*
 * Binds each UseRecordsBean to one item_bm_mybill row, filling the title, number, date and amount
 * text views, and mixes in LoadMoreModule to add the library's load-more support for paged lists.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.data.cashflow.UseRecordsBean
import com.chad.library.adapter.base.module.LoadMoreModule

class UseRecordsAdapter(data: MutableList<UseRecordsBean>?) :
    BaseQuickAdapter<UseRecordsBean, BaseViewHolder>(R.layout.item_bm_mybill, data),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UseRecordsBean) {
        // Every field falls back to an empty string when empty or null, so a record without a
        // transNo or createTime blanks that view instead of showing only its label prefix.
        holder.setText(R.id.txt_mybill_title,if(TextUtils.isEmpty(item.transName)) "" else item.transName)
        holder.setText(R.id.txt_mybill_number,if(TextUtils.isEmpty(item.transNo)) "" else "订单编号：${item.transNo}")
        holder.setText(R.id.txt_mybill_time,if(TextUtils.isEmpty(item.createTime)) "" else "交易日期：${item.createTime}")
        holder.setText(R.id.txt_mybill_money,if(TextUtils.isEmpty(item.transAmountNewStr)) "" else item.transAmountNewStr)
    }

}
