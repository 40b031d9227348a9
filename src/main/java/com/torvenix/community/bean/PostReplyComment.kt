package com.torvenix.community.bean

/**
 * One comment of a post's comment list: the comment, its floor, its author and the games, UP
 * resources and posts it quotes.
 */
class PostReplyComment {
    var postComment: PostCommentReplyEntity? = null
    var postCommentReply: PostCommentReplyEntity? = null
    var userInfoVo: CommunityUserInfoEntity? = null
    var upvoteFlag: Int = 0
    var floorNum: Int = 0
    var commentAppVos: MutableList<PostAppVosEntity>? = null
    var commentUpAppVos: MutableList<PostUpAppVosEntity>? = null
    var commentPostQuotes: MutableList<PostQuotesEntity>? = null
}
