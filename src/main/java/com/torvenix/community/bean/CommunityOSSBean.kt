package com.torvenix.community.bean

/**
 * An image or video of the composer on its way to OSS, with the result of the content scan.
 */
class CommunityOSSBean {
    var id: String? = null
    var videoId: String? = null
    var ossPath: String? = null
    // 是否违规
    var isYellow: Boolean = false
    var uploadType: Int = 0
}
