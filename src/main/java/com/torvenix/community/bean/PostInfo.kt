/*
 * Mutable holder that groups one post with its app lists, quotes and author info, plus plate icon
 * and name that default to empty strings.
 */
package com.torvenix.community.bean

class PostInfo {
    var post: PostInfoEntity? = null
    var postAppVos: MutableList<PostAppVosEntity>? = null
    var postUpAppVos: MutableList<PostUpAppVosEntity>? = null
    var postQuotes: MutableList<PostQuotesEntity>? = null
    var userInfoVo: CommunityUserInfoEntity? = null

    //板块相关信息
    var plateIcon = ""
    var plateName = ""

}
