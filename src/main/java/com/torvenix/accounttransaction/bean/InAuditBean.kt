package com.torvenix.accounttransaction.bean

import com.torvenix.pellanix.data.appdetails.AppInfoEntity

/**
 * 交易记录中的一个账号（审核中、出售中、已出售、已关闭、已购买）。金额单位为分。
 */
class InAuditBean {
    var id: Long = 0
    var goodsId: Long = 0
    var orderNo: String? = null
    var gameName: String? = null
    var tradeTitle: String? = null
    var thumbnail: String? = null
    var roleName: String? = null
    var gameServiceInfo: String? = null
    var appInfo: AppInfoEntity? = null
    var price: Long = 0
    var amount: Long = 0
    /** 改价后的售价（显示文本） */
    var newPrice: String? = null
    var totalRecharge: String? = null
    var realAmountStr: String? = null
    var serviceChargeStr: String? = null
    var createTime: String? = null
    var shelvesTime: String? = null
    /** 审核状态及其名称、驳回原因 */
    var auditStatus = 0
    var auditStatusName: String? = null
    var auditReason: String? = null
    /** 交易状态：3 成功，6 待确认收货，7 失败 */
    var goodsStatus = 0
    var arbitrateState = 0
    var handleReason: String? = null
    var autoDeliveryHour: String? = null
    /** 自动确认收货前剩余的秒数 */
    var residueTime: Long = 0
    var priceReductionUserNum = 0
    var hostingState = 0
    var sellerReadStatus = 0
    /** 本地标记：倒计时已开始 */
    var flag = false
}
