package com.torvenix.community.bean

/**
 * A comment of the user's own comment list (api/comment/v1/comment/personal-list): the comment,
 * its likes, its audit state and the game or UP resource it is on.
 */
class PostCommentEntity {
    var id: Long? = null
    var content: String? = null
    /** 1 when I liked it, 0 when not. */
    var praise: Int = 0
    var auditState: Int = 0
    var commentCount: CommentCount? = null
    var app: CommentApp? = null

    class CommentCount {
        var praiseCount: Int = 0
        var replyCount: Int = 0
    }

    /** The commented target, wrapping its app. */
    class CommentApp {
        var app: AppInfo? = null
    }

    class AppInfo {
        var id: Long? = null
        var name: String? = null
        var icon: String? = null
        /** "up" for an UP resource. */
        var source: String? = null
        var showHide: Int = 0
        var state: Int = 0
    }
}
