package com.torvenix.community.bean

/**
 * The counters of a post.
 */
class PostCountEntity {
    // 浏览次数
    var realBrowseCount: Long = 0
}
