package com.torvenix.pellanix.appcenter.data.bean.appsharedetails

import android.graphics.drawable.Drawable

/**
 * An installed app offered for sharing: read from the package manager (name, icon, version, APK
 * path and size), with the MD5 of the APK filled in when it is picked and the first letter of its
 * name ([letters]) for the alphabetical list.
 */
class ApkListBean {
    var name: String? = null
    var packageName: String? = null
    var appVersion: String? = null
    var appVersionCode: Int = 0
    var isFastOpen: Boolean = false
    var path: String? = null
    var icon: Drawable? = null
    var appSize: Long = 0
    var md5: String? = null
    var letters: String? = null
}
