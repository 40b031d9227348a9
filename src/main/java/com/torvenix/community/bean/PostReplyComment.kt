package com.torvenix.community.bean

/**
 * One comment of a post's comment list.
 */
class PostReplyComment {
    var postCommentReply: PostCommentReplyEntity? = null
    var userInfoVo: CommunityUserInfoEntity? = null
    var upvoteFlag: Int = 0
}
