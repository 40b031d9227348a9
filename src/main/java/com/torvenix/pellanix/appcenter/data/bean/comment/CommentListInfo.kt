package com.torvenix.pellanix.appcenter.data.bean.comment

import java.io.Serializable

/**
 * A comment on an app or topic: author, text, score, images, first replies, counts and the
 * reward it earned. tag 1 marks a featured comment.
 */
class CommentListInfo : Serializable {
    var id: Int = 0
    var userId: Int = 0
    var targetId: Long = 0L
    var content: String? = null
    var createTime: Long = 0L
    var score: Double = 0.0
    var praise: Int = 0
    var tag: Int = 0
    var whetherBiu: Int = 0
    var jumpUrl: String? = null
    var userInfo: UserInfo? = null
    var commentCount: CommentCount? = null
    var commentReward: CommentReward? = null
    var commentFileList: List<CommentFileListInfo>? = null
    var replyList: List<ReplyListInfo>? = null
    /** What the comment is on (the user's comment list): its name, icon, and type (2 a topic). */
    var targetName: String? = null
    var targetIcon: String? = null
    var targetType: Int = 0

    /** The author as shown beside a comment. */
    class UserInfo : Serializable {
        var userName: String? = null
        var headUrl: String? = null
        var vipLevel: Int = 0
        var growthLevel: Int = 0
        /** Medal images; the first is shown. */
        var medals: List<String>? = null
        /** Titles the user wears; the first one's image is shown. */
        var titles: List<UserTitle>? = null
    }

    /** A title's badge. */
    class UserTitle : Serializable {
        var fullImg: String? = null
    }

    /** Likes and replies of a comment. */
    class CommentCount : Serializable {
        var praiseCount: Int = 0
        var replyCount: Int = 0
    }

    /** Beans a comment earned. */
    class CommentReward : Serializable {
        var amount: Int = 0
    }
}
