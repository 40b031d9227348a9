package com.torvenix.accounttransaction.bean

/**
 * 超值捡漏配置：价格区间与活动时间、横幅。时间为 "yyyy-MM-dd HH:mm:ss" 文本。
 */
class SuperValueConfigBean {
    var topBanner: String? = null
    var activityBigTopBanner: String? = null
    var activityBigPreheatTopBanner: String? = null
    var activityCornerMark: String? = null
    var activityStartTime: String? = null
    var activityEndTime: String? = null
    var activityPreheatTime: String? = null
    var priceSpaces: List<PriceSpace>? = null

    /** 一个价格区间（单位：元） */
    class PriceSpace {
        var text: String? = null
        var startAmount: Double? = null
        var endAmount: Double? = null
    }
}
