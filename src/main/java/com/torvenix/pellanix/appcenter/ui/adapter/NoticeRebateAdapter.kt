/*
 * Binds each rebate gift-code record to one item_notice_rebate row, filling the name, code and
 * time views. LoadMoreModule adds the library's load-more paging to the list.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.chad.library.adapter.base.module.LoadMoreModule

class NoticeRebateAdapter(data: MutableList<RebateGiftCodeBean>?) : BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder>(R.layout.item_notice_rebate, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RebateGiftCodeBean) {
        // Each row first makes all three views visible, so a recycled view never keeps an earlier
        // hidden state.
        holder.setGone(R.id.tv_rebate_gift_name, false)
        holder.setGone(R.id.tv_rebate_gift_code, false)
        holder.setGone(R.id.tv_rebate_gift_time, false)
        // A null or empty title writes an empty string, clearing text left by a reused row.
        if (!TextUtils.isEmpty(item.actTitle)) {
            holder.setText(R.id.tv_rebate_gift_name, item.actTitle)
        } else {
            holder.setText(R.id.tv_rebate_gift_name, "")
        }
        if (!TextUtils.isEmpty(item.cardNo)) {
            holder.setText(R.id.tv_rebate_gift_code, "礼包码：" + item.cardNo)
        } else {
            holder.setText(R.id.tv_rebate_gift_code, "")
        }
        // orderTime is appended without an empty check, so a null value shows as "null" after the
        // label.
        holder.setText(R.id.tv_rebate_gift_time, "充值时间：" + item.orderTime)
    }

}
