package com.torvenix.pellanix.sandbox.bean

/**
 * 沙盒首页保存到本地的一款游戏（PackageAppData 去掉图标），存在 ModInstallEntity 里。
 */
class BmSavePackageAppData {
    var name: String? = null
    var packageName: String = ""
    var apkPath: String = ""
    var type: Int = 0
    var canAccelerate: Boolean = false
    var isRemotApk: Boolean = false
    var accelerateSize: Int = 0
    var appId: Long = 0
    var isOpenState: Boolean = false
}
