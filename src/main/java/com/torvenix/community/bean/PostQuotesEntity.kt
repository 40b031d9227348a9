package com.torvenix.community.bean

/**
 * A post quoted in a post.
 */
class PostQuotesEntity {
    var post: PostInfoEntity? = null
    var userInfoVo: CommunityUserInfoEntity? = null
}
