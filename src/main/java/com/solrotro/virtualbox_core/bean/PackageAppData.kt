package com.solrotro.virtualbox_core.bean

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable

/**
 * One game of the sandbox list: a package in the virtual space (or in the separate 64-bit MOD
 * app when isRemotApk), with what the sandbox home shows and stores about it. type: 0 a game,
 * 1 the "add local app" entry, 2 the "add MOD game" entry, 3 a local app that can be sped up.
 */
class PackageAppData(var packageName: String) {
    var name: String? = null
    var icon: Drawable? = null
    var iconHttp: String? = null
    var apkPath: String = ""
    var versionName: String? = null
    var type: Int = 0
    var appId: Long = 0
    var isRemotApk: Boolean = false
    var installTime: Long = 0
    var openGameTime: Long = 0
    var addTopTime: Long = 0
    var isTop: Int = 0
    var canAccelerate: Boolean = false
    /** Set on the last shown entry of the speed-up apps: how many there are in all. */
    var accelerateSize: Int = 0
    /** Set on the last shown entry of the speed-up apps: the list is shown open. */
    var isOpenState: Boolean = false
    var secondPlay: Int = 0
    var netWork: Int = 1
    var neddGooglPlay: Int = 0
    var gameAgeAppropriate: Int = 0
    var antiAddictionGameFlag: Int = 0
    var openFloatBall: Int = 0
    var installSuccess: Boolean = true
    var errMsg: String? = null

    /** An installed package: label, icon and APK path come from its application info. */
    constructor(context: Context, info: ApplicationInfo) : this(info.packageName) {
        val pm = context.packageManager
        name = (info.nonLocalizedLabel ?: info.loadLabel(pm)).toString()
        icon = try {
            info.loadIcon(pm)
        } catch (e: Exception) {
            null
        }
        apkPath = info.sourceDir ?: ""
    }
}
