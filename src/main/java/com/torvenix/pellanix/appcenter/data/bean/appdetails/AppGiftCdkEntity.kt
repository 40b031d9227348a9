package com.torvenix.pellanix.appcenter.data.bean.appdetails

import java.io.Serializable

/**
 * The code a claimed gift gave the user.
 */
class AppGiftCdkEntity : Serializable {
    var cdk: String? = null
}
