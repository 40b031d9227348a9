package com.torvenix.pellanix.mvp.ui.activity.bean

/**
 * 活动奖励的礼包兑换码：完成日期，以及当次发放的兑换码（list-gift-cdk 接口）
 */
class GiftCdkEntity(
    var completeDate: String? = null,
    var reward: MutableList<GiftCdkItem>? = null
)

/**
 * 一个兑换码；copyFlag 为 CommonConstants.COPY_FLAG_COPYABLE 时可复制，复制后置 1
 */
class GiftCdkItem(
    var giftCode: String? = null,
    var copyFlag: Int = 0
)
