package com.torvenix.community.bean

/**
 * The author of a post, comment or reply.
 */
class CommunityUserInfoEntity {
    var userId: Long = 0
    var nickName: String? = null
    var avatar: String? = null
    var growthLevel: Int = 0
    var vipLevel: Int = 0
    var medalIconList: MutableList<String>? = null
}
