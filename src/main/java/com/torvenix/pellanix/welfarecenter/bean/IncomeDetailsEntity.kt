package com.torvenix.pellanix.welfarecenter.bean

import java.io.Serializable

/**
 * One rebate income of the user from an invited friend.
 */
class IncomeDetailsEntity : Serializable {
    var nickname: String? = null
    var createTime: String? = null
    var rebateAmountStr: String? = null
}
