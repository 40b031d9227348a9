package com.torvenix.community.bean

/**
 * One post of a post list.
 */
class PostListEntity {
    var post: PostInfoEntity? = null
    var postAppVos: MutableList<PostAppVosEntity>? = null
    var postUpAppVos: MutableList<PostUpAppVosEntity>? = null
    var postQuotes: MutableList<PostQuotesEntity>? = null
    var userInfoVo: CommunityUserInfoEntity? = null
    var postActivity: SendPostBottomBean? = null
    var upvoteFlag: Int = 0
    var plateOperateFlag: Int = 0
    var plateName: String? = null
    var plateIcon: String? = null
}
