package com.torvenix.community.bean

/**
 * An UP user's resource shared in a post.
 */
class PostUpAppVosEntity {
    var id: Int = 0
    var appId: Int = 0
    var icon: String? = null
    var masterName: String? = null
    var version: String? = null
    var sizeStr: String? = null
    var showHide: Int = 0
    var state: Int = 0
    var authStatus: Int = 0
}
