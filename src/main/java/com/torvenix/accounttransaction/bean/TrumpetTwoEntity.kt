package com.torvenix.accounttransaction.bean

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 我的小号列表的二级节点：一个小号（名称、角色、来源、可用状态、交易记录提示，isFlag 为当前绑定）。
 */
class TrumpetTwoEntity : BaseNode() {
    var childUserId: Int = 0
    var name: String? = null
    var roleName: String? = null
    var tips: String? = null
    var sourceType: Int = 0
    var availableness: Int = 0
    var isFlag: Boolean = false
    var isCheck: Boolean = false

    override val childNode: MutableList<BaseNode>?
        get() = null
}
