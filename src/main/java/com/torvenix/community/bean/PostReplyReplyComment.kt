package com.torvenix.community.bean

/**
 * One reply of a comment's reply list.
 */
class PostReplyReplyComment {
    var postCommentReply: PostCommentReplyEntity? = null
    var userInfoVo: CommunityUserInfoEntity? = null
    var upvoteFlag: Int = 0
    var replyAppVos: MutableList<PostAppVosEntity>? = null
    var replyUpAppVos: MutableList<PostUpAppVosEntity>? = null
    var replyPostQuotes: MutableList<PostQuotesEntity>? = null
}
