package com.torvenix.accounttransaction.bean

import com.torvenix.pellanix.data.appdetails.AppInfoEntity

/**
 * 超值捡漏的一个在售账号
 */
class SuperValueAccountBean {
    var id: Long = 0
    var appInfo: AppInfoEntity? = null
    var gameServiceInfo: String? = null
    var roleName: String? = null
    /** 1：累计充值为折后金额 */
    var discountAfterFlag = 0
    var totalRecharge: String? = null
    var priceStr: String? = null
    var originalPriceStr: String? = null
    var shelvesTime: String? = null
    var childCreateTime: String? = null
    var createTime: String? = null
    /** 购买记录的交易状态：3 成功，6 待确认收货，7 失败 */
    var status = 0
}
