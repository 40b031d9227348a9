/*
 * Binds rebate gift code rows in a load-more list, filling the app icon, activity title, card
 * number and orderTime text from each RebateGiftCodeBean.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.chad.library.adapter.base.module.LoadMoreModule
class RebateGiftCodeAdapter(data: MutableList<RebateGiftCodeBean>?) :
    BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder>(R.layout.item_rebate_apply_gift_code, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RebateGiftCodeBean) {
        holder.run {
            // setGone with false makes the three text views visible on every bind, so a recycled
            // row never keeps a hidden state.
            setGone(R.id.tv_rebate_gift_name, false)
            setGone(R.id.tv_rebate_gift_code, false)
            setGone(R.id.tv_rebate_gift_time, false)
            getViewOrNull<BmRoundCardImageView>(R.id.iv_app_icon)?.setIconImage(item.icon)
            // An empty title or card number clears the text instead of skipping it, so a recycled
            // row never shows the previous item's value; a non-empty card number gets a fixed
            // label prefix.
            if (!TextUtils.isEmpty(item.actTitle)) {
                setText(R.id.tv_rebate_gift_name, item.actTitle)
            } else {
                setText(R.id.tv_rebate_gift_name, "")
            }
            if (!TextUtils.isEmpty(item.cardNo)) {
                setText(R.id.tv_rebate_gift_code, "礼包码：${item.cardNo}")
            } else {
                setText(R.id.tv_rebate_gift_code, "")
            }
            setText(R.id.tv_rebate_gift_time, "发放时间：${item.orderTime}")
        }
    }
}
