package com.torvenix.upcloud.bean

/** The UP page's banner configuration (a config value, URL-encoded JSON): its entries. */
class BannerConfigEntity {
    var dataList: List<UpBannerEntity>? = null
}
