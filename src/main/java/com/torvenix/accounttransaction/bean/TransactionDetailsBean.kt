package com.torvenix.accounttransaction.bean

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

/**
 * 交易详情（已购买、出售中、审核中、已出售、已关闭的一个账号）。金额单位为分。
 */
class TransactionDetailsBean {
    var id: Long = 0
    var orderNo: String? = null
    var icon: String? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null
    var gameName: String? = null
    /** 游戏名后缀（如“官方版”） */
    var nameSuffix: String? = null
    /** 游戏的主名称（区分同名的版本） */
    var masterName: String? = null
    /** 小号名称 */
    var childName: String? = null
    /** 区服信息（可含 HTML） */
    var gameServiceInfo: String? = null
    var tradeTitle: String? = null
    var productDesc: String? = null
    /** 二级密码等游戏信息 */
    var gameInfo: String? = null
    var images: List<ImageBean>? = null
    var price: Long = 0
    /** 改价前的原价，大于售价时划线显示 */
    var originalPrice: Long = 0
    /** 实付金额（已购买） */
    var amount: Long = 0
    /** 到账金额与手续费（已出售） */
    var realAmount: Long = 0
    var serviceCharge: Long = 0
    var payWayName: String? = null
    var childUserCreateDays = 0
    var totalRecharge: Long = 0
    /** 下单（或提交）时间、上架时间 */
    var createTime: String? = null
    var shelvesTime: String? = null
    /** 审核状态：0 待审核，1 审核中，2 通过，3 驳回 */
    var auditStatus = 0
    var auditStatusName: String? = null
    var auditReason: String? = null
    var userCancelCreateTime: String? = null
    var userCancelReason: String? = null
    var pullOffShelvesTime: String? = null
    var pullOffShelvesReason: String? = null
    /** 可云租时的最长租用时长（小时），0 为不可云租 */
    var maxRentHours = 0
}
