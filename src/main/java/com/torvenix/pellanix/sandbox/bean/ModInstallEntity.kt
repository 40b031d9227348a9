package com.torvenix.pellanix.sandbox.bean

/**
 * 沙盒首页的游戏列表，以 JSON 存在应用的文件里，下次打开时读回。
 */
class ModInstallEntity {
    var allModInstallApp: ArrayList<BmSavePackageAppData>? = null
}
