package com.torvenix.accounttransaction.bean

/**
 * 小号所在的游戏区服名
 */
class ServiceNameBean {
    var serviceName: String? = null
}
