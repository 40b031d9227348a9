package com.torvenix.accounttransaction.bean

/**
 * 商品详情页的数据：商品本身
 */
class CommodityBean {
    var goodsDetails: GoodsDetailsBean? = null
}
