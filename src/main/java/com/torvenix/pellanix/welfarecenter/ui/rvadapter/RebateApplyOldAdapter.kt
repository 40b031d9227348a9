/*
 * Binds each RebateApplyBean row of the old rebate list. It puts the app icon and corner tag on
 * the round card image, shows the app name and uses rebateHint as the time text.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyBean

import ya.m

class RebateApplyOldAdapter :
    BaseQuickAdapter<RebateApplyBean, BaseViewHolder>(R.layout.item_old_rebate_apply),
    m {

    override fun convert(holder: BaseViewHolder, item: RebateApplyBean) {
        val iconView = holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        iconView?.apply {
            setIconImage(item.app?.icon)

        }
        iconView?.setTagImage(item.appCornerMarks)
        holder.setText(R.id.tv_rebate_app_name, item.app?.name)

        // The type label is the same fixed text for every row and is not read from the item.
        holder.setText(R.id.tv_rebate_type, "常规返利")
        holder.setText(R.id.tv_rebate_time, item.rebateHint)

    }
}
