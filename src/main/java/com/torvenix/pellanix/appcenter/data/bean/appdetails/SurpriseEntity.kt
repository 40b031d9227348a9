package com.torvenix.pellanix.appcenter.data.bean.appdetails

import java.io.Serializable

/**
 * A surprise coupon offer: its lines of content and validity.
 */
class SurpriseEntity : Serializable {
    var contentList: List<String>? = null
    var validity: String? = null
}
