package com.torvenix.pellanix.appcenter.appcache

import com.torvenix.pellanix.data.appdetails.AppInfoEntity

/**
 * The game lists that CacheManagerVM read from the disk cache at start, held for the screens that
 * show them before their first request answers (keys as saved: "modChooseGame", "collectCoupons",
 * "countingCoupons", "oneYuan").
 */
object ActivityHolder {
    var modChooseGame: List<AppInfoEntity>? = null
    var collectCoupons: List<AppInfoEntity>? = null
    var countingCoupons: List<AppInfoEntity>? = null
    var oneYuan: List<AppInfoEntity>? = null
}
