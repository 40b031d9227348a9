package com.torvenix.pellanix.appcenter.data.bean.comment

import java.io.Serializable

/**
 * A reply on a comment's detail page: author, text, level, likes, the official reply and audit
 * state ("0" while under review).
 */
class CommentReplyListInfo : Serializable {
    var id: Int = 0
    var userId: Int = 0
    var content: String? = null
    var createTime: Long = 0L
    var level: Int = 0
    var praise: Int = 0
    var lightState: Int = 0
    var tag: Int = 0
    var auditState: String? = null
    var ipAddr: String? = null
    var replayUserName: String? = null
    var officeReplyContent: String? = null
    var userInfo: CommentListInfo.UserInfo? = null
    var commentCount: CommentListInfo.CommentCount? = null
    var commentReward: CommentListInfo.CommentReward? = null
    var commentFileList: MutableList<CommentFileListInfo>? = null
}
