package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * 所选游戏下的一个小号：名称、角色、来源（1 创建 2 购买 3 夺宝）、可用状态（1 可用，0 冻结，
 * 2 暂不支持，3 无法交易）、交易记录提示；isFlag 为列表中的选中标记。
 */
class TrumpetEntity : Serializable {
    var childUserId: Int = 0
    var name: String? = null
    var roleName: String? = null
    var sourceType: Int = 0
    var availableness: Int = 0
    var tips: String? = null
    var isFlag: Boolean = false
}
