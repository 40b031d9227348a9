package com.torvenix.accounttransaction.bean

/**
 * 交易返八门豆活动：购买可返的八门豆（分）
 */
class ReturnBeansBean {
    var preFee: Long = 0
}
