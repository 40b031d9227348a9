package com.torvenix.pellanix.appcenter.data.bean.openservice

import java.io.Serializable

/**
 * A date tab of the server-opening list.
 */
class OpenServiceTimeEntity : Serializable {
    var openServiceDate: String? = null
}
