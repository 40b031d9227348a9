package com.torvenix.pellanix.appcenter.data.bean.appdetails

import java.io.Serializable

/**
 * A recharge gift of a game: the pack, what the user must recharge, the claim state, the codes
 * given to the user's child accounts and the applications made for it.
 */
class RechargeGiftListEntity : Serializable {
    var giftBag: GiftBagEntity? = null
    var requireStr: String? = null
    var receiveState: Int = 0
    var applicationAvailableState: Int = 0
    var childUserCdkList: List<ChildUserCdkListEntity>? = null
    var applicationRecordList: List<ApplicationRecordListEntity>? = null

    /** The pack: name, text, stock, type and the recharge period it counts. */
    class GiftBagEntity : Serializable {
        var appId: Int = 0
        var name: String? = null
        var introduction: String? = null
        var remark: String? = null
        var holidayLabel: String? = null
        var type: Int = 0
        var remainNum: Int = 0
        var totalNum: Int = 0
        var validRechargeStartTime: String? = null
        var validRechargeEndTime: String? = null
    }

    /** A code given to one child account. */
    class ChildUserCdkListEntity : Serializable {
        var cdk: String? = null
    }

    /** An application for the gift by one child account: its state (type), text and code. */
    class ApplicationRecordListEntity : Serializable {
        /** The application's id, for editing a rejected one again. */
        var id: Int = 0
        var type: Int = 0
        var cdk: String? = null
        var childUserNick: String? = null
        var promptingStr: String? = null
    }
}
