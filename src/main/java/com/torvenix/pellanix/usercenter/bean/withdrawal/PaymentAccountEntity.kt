package com.torvenix.pellanix.usercenter.bean.withdrawal

/** A payment account for withdrawals (WithdrawalAccountManageAdapter, ReceivingAccountAdapter). */
class PaymentAccountEntity {
    var id: Int = 0
    var paymentMode: String? = null
    var realName: String? = null
    var account: String? = null
}
