package com.torvenix.community.bean

import com.torvenix.pellanix.basecommons.bean.AppCountEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.TagsEntity

/**
 * One row of the sheets under the post composer: a section (plate), game, activity or post.
 */
class SendPostBottomBean {
    var id: Long = 0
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
    var userInfoVo: CommunityUserInfoEntity? = null
    // 游戏行：最近在玩的游戏或 UP 资源（source 为 "up"），收藏和搜索的游戏在 app 里
    var source: String? = null
    var categoryId: Int = 0
    var suffixName: String? = null
    var featureName: String? = null
    var playCount: Long = 0
    var heatNumber: Int = 0
    var sizeStr: String? = null
    var version: String? = null
    var authStatus: Int = 0
    var wordCommand: String? = null
    var features: String = ""
    var sourceAppId: Long = 0
    var app: AppEntity? = null
    var appCount: AppCountEntity? = null
    var androidPackage: AppPackageEntity? = null
    // 列表上显示的文字（由适配器填入）
    var showText: String? = null
}
