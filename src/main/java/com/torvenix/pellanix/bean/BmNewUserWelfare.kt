package com.torvenix.pellanix.bean

/**
 * The new-user welfare: the coupon text, the coupons (reward) and an optional gift pack.
 */
data class BmNewUserWelfare(
    var commonContent: String? = null,
    var reward: MutableList<Good>? = null,
    var giftBagContent: String? = null,
    var giftBagGoods: GiftBagGoods? = null
) {
    data class GiftBagGoods(
        var icon: String? = null,
        var name: String? = null
    )
}
