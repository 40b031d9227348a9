package com.torvenix.pellanix.bean

/**
 * The VIP customer-service contact: the text shown, a QQ number or link (qqType 1 = number,
 * 2 = link) and a WeChat link.
 */
data class VipCustomerBean(
    var text: String? = null,
    var qqType: Int = 0,
    var qq: String? = null,
    var qqUrl: String? = null,
    var wechatUrl: String? = null
)
