package com.torvenix.pellanix.appcenter.data.bean

import java.io.Serializable

/**
 * One bill of the user: order, amounts paid by each means, and how it was paid.
 */
class BillBean : Serializable {
    var orderNo: String? = null
    var transName: String? = null
    var createTime: String? = null
    var combination: String? = null
    var payProcess: String? = null
    var transAmountStr: String? = null
    var bmbAmountStr: String? = null
    var bmbCardAmountStr: String? = null
    var voucherAmountStr: String? = null
}
