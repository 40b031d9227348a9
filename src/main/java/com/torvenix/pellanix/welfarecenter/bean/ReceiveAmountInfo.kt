package com.torvenix.pellanix.welfarecenter.bean

import java.io.Serializable

/**
 * Beans received from a task or a sign-in.
 */
class ReceiveAmountInfo : Serializable {
    var amount: Int = 0
}
