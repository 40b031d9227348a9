/*
 * Carries a constructor code plus mutable detail, count, message and number, starting null, zero
 * or empty.
 */
package com.torvenix.accounttransaction.eventbus

import com.melvoto.mvp.bean.TreasureDetailBean

class TreasureEvent(var code: Int) {

    var treasureDetail: TreasureDetailBean? = null
    var count: Int = 0
    var message = ""
    var number: Int = 0
    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
    }


}
