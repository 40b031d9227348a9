package com.torvenix.community.bean

/**
 * A post being written: what the composer keeps as the user's draft and loads back.
 */
class SendPostBean {
    var plateId: Long = 0
    var plateName: String? = null
    var title: String? = null
    var content: String? = null
}
