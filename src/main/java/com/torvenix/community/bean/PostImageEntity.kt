package com.torvenix.community.bean

/**
 * An image of a post.
 */
class PostImageEntity {
    var url: String? = null
    var width: Int = 0
    var height: Int = 0
}
