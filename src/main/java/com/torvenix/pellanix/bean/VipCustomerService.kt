/*
 * Immutable holder that keeps, for qq and for wechat alike, a String value, an Int type and a URL
 * string.
 */
package com.torvenix.pellanix.bean

data class VipCustomerService(
    val qq: String,
    val qqType: Int,
    val qqUrl: String,
    val wechat: String,
    val wechatType: Int,
    val wechatUrl: String
)
