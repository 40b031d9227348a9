package com.torvenix.pellanix.msgcenter.bean

/**
 * One row of the message centre: a reply/comment/system message or a notice.
 */
class UserMessageEntity {
    var id: Int = 0
    // 消息类型：消息中心的分类行带此类型，子列表按它请求
    var msgType: Int = 0
    // 点击跳转（bm://...，交给 PageJumpUtil）
    var jumpUrl: String? = null
    var icon: String? = null
    var title: String? = null
    var content: String? = null
    var createTimeStr: String? = null
    // 1 读状态小红点，2 未读数角标
    var promptType: Int = 0
    // 1 已读
    var readState: Int = 0
    var unreadNum: Int = 0
    // 公告
    var typeName: String? = null
    var pushTimeStr: String? = null
    var introduction: String? = null
    var imgUrl: String? = null
    // 0 已过期
    var expireFlag: Int = 0
}
