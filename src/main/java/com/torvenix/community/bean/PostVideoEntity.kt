package com.torvenix.community.bean

/**
 * A video of a post.
 */
class PostVideoEntity {
    var url: String? = null
    var thumbnail: String? = null
    var width: Int = 0
    var height: Int = 0
}
