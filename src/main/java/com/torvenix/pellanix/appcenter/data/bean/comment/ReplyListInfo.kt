package com.torvenix.pellanix.appcenter.data.bean.comment

import java.io.Serializable

/**
 * One of the first replies sent with a comment; it is handed whole to the view that shows it.
 * officeReply 1 marks the platform's own reply.
 */
class ReplyListInfo : Serializable {
    var userId: Int = 0
    var userName: String? = null
    var replayUserName: String? = null
    var content: String? = null
    var officeReply: Int = 0
}
