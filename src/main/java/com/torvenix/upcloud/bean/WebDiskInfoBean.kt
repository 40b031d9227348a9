package com.torvenix.upcloud.bean

/**
 * One file of the user's UP web disk (an uploaded or saved app): its ids, state (2 and 9 are
 * saved from others' shares), share and authorisation state, package facts and screenshots.
 */
class WebDiskInfoBean {
    var id: Long = 0
    var sourceAppId: Long = 0
    var name: String? = null
    var icon: String? = null
    var status: Int = 0
    var shareStatus: Int = 0
    var authStatus: Int = 0
    var wordCommand: String? = null
    var shareUrl: String? = null
    var url: String? = null
    var packageName: String? = null
    var versionName: String? = null
    var versionCode: String? = null
    var size: Long = 0
    var sizeStr: String? = null
    var features: String? = null
    var upAppImages: List<UpAppImagesBean?>? = null
}
