package com.torvenix.community.bean

import com.torvenix.pellanix.basecommons.bean.TagsEntity

/**
 * One row of the sheets under the post composer: a section (plate), game, activity or post.
 */
class SendPostBottomBean {
    var id: Int = 0
    var name: String? = null
    var icon: String? = null
    var title: String = ""
    var content: String? = null
    var discussCount: Int = 0
    var tags: MutableList<TagsEntity>? = null
    var post: PostInfoEntity? = null
    var postAppVos: MutableList<PostAppVosEntity>? = null
    var postUpAppVos: MutableList<PostUpAppVosEntity>? = null
    var postQuotes: MutableList<PostQuotesEntity>? = null
    // 列表上显示的文字（由适配器填入）
    var showText: String? = null
}
