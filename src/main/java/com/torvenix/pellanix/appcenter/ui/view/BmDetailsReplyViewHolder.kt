package com.torvenix.pellanix.appcenter.ui.view

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.torvenix.pellanix.appcenter.data.bean.comment.ReplyListInfo

/**
 * One reply line under a comment: "name: text", "name 回复 other: text", the comment's author
 * marked "(楼主)", the platform's reply under its own name.
 */
class BmDetailsReplyViewHolder(context: Context) : AppCompatTextView(context) {

    fun setOfficialReply(name: String?, content: String?) {
        text = "${name.orEmpty()}：${content.orEmpty()}"
    }

    fun setUserReply(commentUserId: Int, reply: ReplyListInfo) {
        val author = reply.userName.orEmpty() + if (reply.userId == commentUserId) "(楼主)" else ""
        text = if (reply.replayUserName.isNullOrEmpty()) "$author: ${reply.content.orEmpty()}"
        else "$author 回复 ${reply.replayUserName}：${reply.content.orEmpty()}"
    }
}
