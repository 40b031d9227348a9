package com.torvenix.pellanix.usercenter.bean.useinfo

import java.io.Serializable

/**
 * A built-in head portrait to choose from.
 */
class DefaultHeadInfo : Serializable {
    var url: String = ""
}
