package com.torvenix.pellanix.appcenter.data.bean.gift

import java.io.Serializable

/** A gift code the user received: its bag, code, validity and whether it was revoked. */
class UserGiftBagInfo : Serializable {
    var giftBagName: String? = null
    var introduction: String? = null
    var cdk: String? = null
    var validEndTime: String? = null
    var bagFormStr: String? = null
    var drawback: Boolean = false
}
