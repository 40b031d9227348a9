package com.torvenix.accounttransaction.bean

/**
 * 购买 / 申请的结果：交易订单号
 */
class ApplyBean {
    var orderNo: String? = null
}
