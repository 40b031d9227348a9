package com.torvenix.accounttransaction.bean

/**
 * 当前用户对商品的推荐状态：status 1 已推荐；desc 为推荐文案，count 为推荐人数
 */
class GoodsRecommendBean {
    var status: Int = 0
    var desc: String? = null
    var count: Int = 0
}
