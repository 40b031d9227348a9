package com.torvenix.upcloud.bean

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * The facts of a local APK that the upload manager takes when it starts an UP upload: its file,
 * package, version, size, signature and file MD5, permissions, icon (a bitmap or the package's
 * drawable) and the OSS bucket and key prefix its icon goes to.
 */
class ApkUpTmepBean {
    var name: String? = null
    var path: String? = null
    var packageName: String? = null
    var appId: Long = 0
    var appVersion: String? = null
    var appVersionCode: Int = 0
    var appSize: Long = 0
    var md5: String? = null
    var fileMd5: String? = null
    var permissions: String? = null
    var bitmap: Bitmap? = null
    var icon: Drawable? = null
    var imgBucket: String? = null
    var imgObejectKey: String? = null
}
