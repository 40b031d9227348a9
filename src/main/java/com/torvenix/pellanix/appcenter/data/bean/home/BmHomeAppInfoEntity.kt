package com.torvenix.pellanix.appcenter.data.bean.home

import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppCountEntity
import com.torvenix.pellanix.basecommons.bean.AppDetailEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity
import com.torvenix.pellanix.basecommons.bean.GameCharacteristicEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.data.appdetails.BmAppSubInfoEntity
import java.io.Serializable

/**
 * One entry of a home template: an app with its package, details and marks, or a banner, menu,
 * title or topic entry (name, icon, images, link and the three title parts).
 * Serializable because the templates holding it are cached by Java serialization.
 */
class BmHomeAppInfoEntity : Serializable {
    var id: Int = 0
    var dataId: Int = 0
    var name: String? = null
    var icon: String? = null
    var imgUrl: String? = null
    var backgroundUrl: String? = null
    var describe: String? = null
    /** A chosen game's card (editor's pick, game above its image): its name, comments, blurb (HTML) and score. */
    var appName: String? = null
    var commentCount: Int = 0
    var recommend: String? = null
    var totalScore: Double = 0.0
    var jumpType: Int = 0
    var jumpUrl: String? = null
    var filter: String? = null
    var speed: Int = 0
    var adHeight: Int = 0
    var leftTitle: String? = null
    var middleTitle: String? = null
    var rightTitle: String? = null
    var functionType: String? = null
    var functionTypeStr: String? = null
    var showTime: String? = null
    var subscriptionDownloadStatus: Int? = null

    var app: AppEntity? = null
    var androidPackage: AppPackageEntity? = null
    var appPackageH5: AppPackageHEntity? = null
    var appDetail: AppDetailEntity? = null
    var appCount: AppCountEntity? = null
    var appVideo: AppVideoEntity? = null
    var appQqGame: AppQqGameEntity? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null
    var appKeywords: List<AppKeywordsEntity>? = null
    var tags: List<TagsEntity>? = null
    var featureProperties: List<GameCharacteristicEntity>? = null
    var tagAppTop: TagAppTop? = null
    var rowKeyword: AppKeywordsEntity? = null
    var firstKeyword: AppKeywordsEntity? = null
    var updateKeyword: AppKeywordsEntity? = null
    var appInfo: AppInfoEntity? = null
    var subList: List<BmAppSubInfoEntity>? = null
    var archiveShareVo: ArchiveShareVo? = null
    var posts: Posts? = null

    /** The download state bound to this entry while it is shown; not sent, not serialized. */
    @Transient
    var downloadAppInfo: AppInfo? = null

    /** A shared game save shown on the home page. */
    class ArchiveShareVo : Serializable {
        var shareId: Long = 0L
        var archiveHeat: Int = 0
        var title: String? = null
        var description: String? = null
        var nickname: String? = null
        var avatar: String? = null
        var shareDate: String? = null
        var archiveShareScreenshotsUrl: String? = null
    }

    /** A community post shown on the recommendation wall. */
    class Posts : Serializable {
        var title: String? = null
        var appName: String? = null
        var nickName: String? = null
        var avatar: String? = null
        var firstImgUrl: String? = null
        var createTimeStr: String? = null
        var jumpUrl: String? = null
    }
}
