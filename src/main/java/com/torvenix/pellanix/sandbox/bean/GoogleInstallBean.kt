package com.torvenix.pellanix.sandbox.bean

/**
 * 安装谷歌服务时的请求参数：当前时间（毫秒）与本应用的游戏 id。
 */
class GoogleInstallBean(val timestamp: String, val appId: String)
