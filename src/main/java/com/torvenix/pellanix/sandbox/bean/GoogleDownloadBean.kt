package com.torvenix.pellanix.sandbox.bean

/**
 * 谷歌服务的一个安装包：下载地址、安装方式（apkType 1 由 64 位 MOD 应用安装）、包名、游戏 id 与大小；
 * 下载完成后 apkDoanloadPath 是安装包的路径。
 */
class GoogleDownloadBean(
    val downloadUrl: String,
    val apkType: Int,
    val packageName: String,
    val appId: Int,
    val size: Long
) {
    var apkDoanloadPath: String? = null
}
