package com.torvenix.pellanix.appcenter.data.bean.rebate

/**
 * A gift code issued for a recharge rebate: the activity it came from, the game icon, the code
 * and when the recharge order was made.
 */
class RebateGiftCodeBean {
    var actTitle: String? = null
    var icon: String? = null
    var cardNo: String? = null
    var orderTime: String? = null
}
