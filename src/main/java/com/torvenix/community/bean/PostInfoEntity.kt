package com.torvenix.community.bean

/**
 * A post as the community server sends it.
 */
class PostInfoEntity {
    var id: Int = 0
    var title: String? = null
    var content: String? = null
    var postVideos: MutableList<PostVideoEntity>? = null
    var postImages: MutableList<PostImageEntity>? = null
    // 审核状态
    var approveStatus: Int = 0
    var topPostStatus: Int = 0
    var officialPostStatus: Int = 0
    var essencePostStatus: Int = 0
    // 上下架状态
    var state: Int = 0
    var postCount: PostCountEntity? = null
    var ipAddr: String? = null
    var rejectReason: String? = null
    var createTime: String? = null
}
