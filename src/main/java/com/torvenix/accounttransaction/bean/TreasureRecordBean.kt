package com.torvenix.accounttransaction.bean

/**
 * 一条夺宝记录：商品（编号、标题、游戏、缩略图）、开奖时间、购买的夺宝码数，
 * 夺宝状态（0 进行中、1 已开奖、2 已关闭）、中奖状态（1 已中奖、2 未中奖）、幸运码与关闭原因。
 */
class TreasureRecordBean {
    var goodsNo: String? = null
    var tradeTitle: String? = null
    var gameName: String? = null
    var thumbnail: String? = null
    var drawTime: String? = null
    var buyTreasureNumber: Int = 0
    var treasureStatus: Int = 0
    var status: Int = 0
    var luckyCode: String? = null
    var remark: String? = null
}
