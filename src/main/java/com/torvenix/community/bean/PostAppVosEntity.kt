package com.torvenix.community.bean

/**
 * A game shared in a post.
 */
class PostAppVosEntity {
    var id: Int = 0
    var appId: Int = 0
    var icon: String? = null
    var masterName: String? = null
    var showHide: Int = 0
    var state: Int = 0
}
