package com.torvenix.pellanix.usercenter.bean.withdrawal

/** One withdrawal application (WithdrawalRecordsAdapter); auditState 1 = pending, 3 = refused. */
class WithdrawalRecordEntity {
    var paymentMode: String? = null
    var account: String? = null
    var applicationAmountStr: String? = null
    var stateStr: String? = null
    var auditReadState: Int = 0
    var realAmountStr: String? = null
    var serviceChargeRate: String? = null
    var createTime: String? = null
    var auditState: Int = 0
    var auditReason: String? = null
}
