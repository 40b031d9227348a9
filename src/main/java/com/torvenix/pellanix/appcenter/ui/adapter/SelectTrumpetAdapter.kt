package com.torvenix.pellanix.appcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean

/** The child accounts in the pick-an-account dialog: each name, the marked one with a check. */
class SelectTrumpetAdapter(data: List<ChildUsersBean>) :
    BaseQuickAdapter<ChildUsersBean, BaseViewHolder>(R.layout.item_select_trumpet, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: ChildUsersBean) {
        holder.setText(R.id.tv_trumpet_name, item.childUserName)
        holder.setVisible(R.id.iv_trumpet_checked, item.flag)
    }
}
