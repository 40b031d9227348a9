package com.torvenix.pellanix.appcenter.data.bean

import java.io.Serializable

/**
 * Details of a notice; handed whole to its caller. A game-push notice names the data set of its
 * games ([dataId]) and carries its title and its text (HTML, [content]).
 */
class NoticeDetails : Serializable {
    var dataId: Long = 0
    var title: String? = null
    var content: String? = null
}
