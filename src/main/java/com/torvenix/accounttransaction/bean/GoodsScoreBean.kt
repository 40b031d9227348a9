package com.torvenix.accounttransaction.bean

/**
 * 商品评分（商品详情的 goodsStarVo；页面未读取其字段）
 */
class GoodsScoreBean
