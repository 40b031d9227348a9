package com.torvenix.pellanix.appcenter.ui.view

import android.content.Context
import com.torvenix.pellanix.appcenter.data.bean.comment.ReplyListInfo

/**
 * One reply line under a comment, drawn by the reply view of the mvp comment lists: the platform's
 * reply as the customer-service reply, a user's as "name: text" or "name 回复 other：text" with the
 * author's, the chosen reply's and the VIP level's marks.
 */
class BmDetailsReplyViewHolder(context: Context) :
    com.torvenix.pellanix.mvp.ui.viewholder.BmDetailsReplyViewHolder(context) {

    fun setOfficialReply(name: String?, content: String?) = setCustomerReply(content.orEmpty())

    fun setUserReply(commentUserId: Int, reply: ReplyListInfo) = setTvReplyContent(commentUserId, reply)
}
