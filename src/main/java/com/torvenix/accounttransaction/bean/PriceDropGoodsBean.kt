package com.torvenix.accounttransaction.bean

/**
 * 降价提醒里的一件关注商品：编号、标题、缩略图、现价与原价（八门币文字）、是否已降价（0 未降价）。
 */
class PriceDropGoodsBean {
    var id: Int = 0
    var tradeTitle: String? = null
    var thumbnail: String? = null
    var priceStr: String? = null
    var goodsPriceStr: String? = null
    var cheaperPriceStatus: Int = 0
}
