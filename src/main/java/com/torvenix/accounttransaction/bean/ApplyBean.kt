package com.torvenix.accounttransaction.bean

/**
 * 购买 / 申请的结果：交易订单号；出售申请（goods-application/submit）时为申请的 id
 */
class ApplyBean {
    var orderNo: String? = null
    var id: String? = null
}
