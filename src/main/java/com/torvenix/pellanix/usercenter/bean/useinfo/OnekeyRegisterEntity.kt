package com.torvenix.pellanix.usercenter.bean.useinfo

/**
 * The account that one-key registration made; LoginService posts it on the EventBus with the
 * source "service".
 */
class OnekeyRegisterEntity(
    var username: String? = null,
    var password: String? = null,
    var source: String? = null,
)
