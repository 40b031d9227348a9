package com.torvenix.pellanix.appcenter.data.bean.comment

import java.io.Serializable

/**
 * One page of replies on a comment, with the comment they answer (its detail page's head).
 */
class CommentReplyInfo : Serializable {
    var comment: CommentListInfo? = null
    var replyList: List<CommentReplyListInfo>? = null
}
