package com.torvenix.community.bean

/**
 * A comment on a post, or a reply to a comment.
 */
class PostCommentReplyEntity {
    var id: Int = 0
    var postId: Int = 0
    var postCommentId: Int = 0
    var content: String? = null
    var ipAddr: String? = null
    var upvoteCount: Int = 0
    var replyCount: Int = 0
    var approveStatus: Int = 0
    var essencePostStatus: Int = 0
    var state: Int = 0
    var createTime: String? = null
}
