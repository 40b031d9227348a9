package com.torvenix.pellanix.appcenter.data.bean.comment

import java.io.Serializable

/**
 * One page of replies on a comment.
 */
class CommentReplyInfo : Serializable {
    var replyList: List<CommentReplyListInfo>? = null
}
