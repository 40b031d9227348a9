/*
 * Binds rebate gift-code rows with app icon, gift name, code and issue time, hiding the three text
 * views when the entry is null.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * 返利中心 礼包码
 */
class RebateGiftCodeAdapter : BaseQuickAdapter<RebateGiftCodeBean?, BaseViewHolder>(R.layout.recycle_item_rebate_apply_gift_code), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, bean: RebateGiftCodeBean?) {

        if (bean == null) {
            holder.setGone(R.id.tv_rebate_gift_name, true)
            holder.setGone(R.id.tv_rebate_gift_code, true)
            holder.setGone(R.id.tv_rebate_gift_time, true)
        } else {
            // Rows are recycled, so views hidden for an earlier null entry are shown again before
            // being filled.
            holder.setGone(R.id.tv_rebate_gift_name, false)
            holder.setGone(R.id.tv_rebate_gift_code, false)
            holder.setGone(R.id.tv_rebate_gift_time, false)
            //app图标
            holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_app_icon)
                ?.setIconImage(bean.icon)
            //礼包名称
            if (!TextUtils.isEmpty(bean.actTitle)) {
                // An empty title writes an empty string instead of skipping, so a reused row never
                // keeps a previous gift's name.
                holder.setText(R.id.tv_rebate_gift_name, bean.actTitle)
            } else {
                holder.setText(R.id.tv_rebate_gift_name, "")
            }
            //礼包码
            if (!TextUtils.isEmpty(bean.cardNo)) {
                // The code gets its label prefix only when present; otherwise the view is cleared.
                holder.setText(R.id.tv_rebate_gift_code, "礼包码：" + bean.cardNo)
            } else {
                holder.setText(R.id.tv_rebate_gift_code, "")
            }
            //发放时间
            holder.setText(R.id.tv_rebate_gift_time, "发放时间：" + bean.orderTime)
        }

    }

}
