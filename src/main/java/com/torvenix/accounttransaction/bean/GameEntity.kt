package com.torvenix.accounttransaction.bean

/**
 * 用户玩过的一个游戏（添加游戏列表）：游戏累计充值与本人充值（分），state 2 且 showHide 1 为已下架。
 */
class GameEntity {
    var gameId: Int = 0
    var gameName: String? = null
    var totalRecharge: Long = 0
    var userRecharge: Long = 0
    var state: Int = 0
    var showHide: Int = 0
}
