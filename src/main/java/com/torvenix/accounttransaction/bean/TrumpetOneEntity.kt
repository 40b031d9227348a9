package com.torvenix.accounttransaction.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 我的小号列表的一级节点：一个游戏（图标、名称、下架状态：status 2 且 sysFlag 1）与其下的小号。
 */
class TrumpetOneEntity : BaseExpandNode() {
    var gameId: Int = 0
    var gameName: String? = null
    var icon: String? = null
    var status: Int = 0
    var sysFlag: Int = 0
    var numberOfChildUser: Int = 0
    var childUserList: MutableList<TrumpetTwoEntity>? = null

    init {
        isExpanded = false
    }

    override val childNode: MutableList<BaseNode>?
        @Suppress("UNCHECKED_CAST")
        get() = childUserList as MutableList<BaseNode>?
}
