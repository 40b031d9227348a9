package com.torvenix.pellanix.appcenter.data.bean.appdetails

import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean
import java.io.Serializable

/**
 * A gift pack's detail page: the pack, the user's claim state and code, the child accounts that
 * may claim it, their codes and applications, and the VIP level the user has.
 */
class GiftDetailsEntity : Serializable {
    var giftBag: GiftBag? = null
    var cdk: String? = null
    var requireStr: String? = null
    var validityStr: String? = null
    var receiveState: Int = 0
    var applicationAvailableState: Int = 0
    var userVipLevel: Int = 0
    var appExclusiveChildUsers: List<ChildUsersBean>? = null
    var childUserCdkList: List<ChildUserCdkListEntity>? = null
    var applicationRecordList: List<RechargeGiftListEntity.ApplicationRecordListEntity>? = null

    /** The pack: bagForm 9 is bought with beans at price; type and VIP level restrict it. */
    class GiftBag : Serializable {
        var id: Int = 0
        var appId: Int = 0
        var goodsId: Int = 0
        var bagForm: Int = 0
        var type: Int = 0
        var price: Int = 0
        var restrictionVipLevel: Int = 0
        var remainNum: Int = 0
        var introduction: String? = null
        var remark: String? = null
    }

    /** A code given to one child account. */
    class ChildUserCdkListEntity : Serializable {
        var cdk: String? = null
    }
}
