package com.torvenix.community.bean

/**
 * CommunityUserSearchEntity of the community server: a user found by the user search.
 */
class CommunityUserSearchEntity {
    var userId: Long = 0
    var nickName: String? = null
    var avatar: String? = null
}
