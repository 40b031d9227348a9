package com.torvenix.community.bean

/**
 * A post, comment or reply with its author, for the detail pages (a comment's detail carries
 * it as postComment, a reply's as postCommentReply).
 */
class PostDetailsBean {
    var post: PostInfoEntity? = null
    var postComment: PostCommentReplyEntity? = null
    var postCommentReply: PostCommentReplyEntity? = null
    var userInfoVo: CommunityUserInfoEntity? = null
    var upvoteFlag: Int = 0
    // 身份
    var identity: Int = 0
    var bmdCount: Int = 0
    var plateIcon: String = ""
    var plateName: String = ""
}
