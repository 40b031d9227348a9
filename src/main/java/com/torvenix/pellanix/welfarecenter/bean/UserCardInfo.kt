package com.torvenix.pellanix.welfarecenter.bean

/** The coin card a sign-in gave (UserSignDialog): its amount, expiry, kind and receive state. */
class UserCardInfo {
    var amountStr: String? = null
    var expireTime: String? = null
    var fundCardType: Int = 0
    var receiveStatus: Int = 0
}
