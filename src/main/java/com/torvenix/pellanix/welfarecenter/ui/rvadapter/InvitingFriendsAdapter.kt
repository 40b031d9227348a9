/*
 * Shows invited friends as list rows, each with the friend's nickname and the day the friend was
 * bound.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.IncomeDetailsEntity

import com.chad.library.adapter.base.module.LoadMoreModule

class InvitingFriendsAdapter : BaseQuickAdapter<IncomeDetailsEntity, BaseViewHolder>(R.layout.recycle_item_invitingfriends), LoadMoreModule {
    /**
     * Only the part of createTime before the first space is kept, so a "date time" value shows
     * just the date followed by 绑定. A null or empty value shows empty text.
     */
    override fun convert(holder: BaseViewHolder, item: IncomeDetailsEntity) {
        // 昵称
        holder.setText(R.id.txt_friend_name, item.nickname)
        // 绑定时间
        val createTimeText = if (item.createTime.isNullOrEmpty()) {
            ""
        } else {
            "${item.createTime?.split(" ")?.get(0)}绑定"
        }
        holder.setText(R.id.txt_friend_time, createTimeText)
    }
}
