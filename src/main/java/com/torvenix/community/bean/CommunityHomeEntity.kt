package com.torvenix.community.bean

/**
 * The community home page: banners, posts and sections (plates).
 */
class CommunityHomeEntity {
    var banners: MutableList<SendPostBottomBean>? = null
    var posts: MutableList<PostListEntity>? = null
    var plateVos: MutableList<PlatesEntity>? = null
}
