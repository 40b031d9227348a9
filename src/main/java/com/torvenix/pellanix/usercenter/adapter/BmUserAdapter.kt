package com.torvenix.pellanix.usercenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.usercenter.R

/** The remembered accounts of the login account picker: one row per user name, with its clear button. */
class BmUserAdapter(users: MutableList<SimpleUser>?) :
    BaseQuickAdapter<SimpleUser, BaseViewHolder>(R.layout.item_bm_user, users) {

    override fun convert(holder: BaseViewHolder, item: SimpleUser) {
        holder.setText(R.id.tv_user_name, item.username)
            // The placeholder row of an empty list has no account to clear.
            .setGone(R.id.ib_user_clear, item.username.isNullOrEmpty())
    }
}
