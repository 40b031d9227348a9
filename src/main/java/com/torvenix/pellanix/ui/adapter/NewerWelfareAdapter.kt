package com.torvenix.pellanix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.R
import com.torvenix.pellanix.bean.Good

/**
 * The coupons of the new-user welfare dialog, one card each: face value, name, the spend it needs
 * and how long it is valid.
 */
class NewerWelfareAdapter(data: MutableList<Good>?) :
    BaseQuickAdapter<Good, BaseViewHolder>(R.layout.item_newer_welfare, data) {

    override fun convert(holder: BaseViewHolder, item: Good) {
        holder.setText(R.id.tv_welfare_face_amount, item.faceAmountStr)
        holder.setText(R.id.tv_welfare_name, item.name)
        holder.setText(R.id.tv_welfare_requirement, item.requirementAmountStr)
        holder.setText(R.id.tv_welfare_validity, item.validityStr)
    }
}
