package com.torvenix.accounttransaction.bean

/**
 * 小号估值结果：小号名称与回收可得的八门币（分）。
 */
class AccountValueBean {
    var name: String? = null
    var amount: Long = 0
}
