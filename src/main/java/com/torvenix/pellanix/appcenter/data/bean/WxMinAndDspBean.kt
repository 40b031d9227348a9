package com.torvenix.pellanix.appcenter.data.bean

import com.torvenix.pellanix.basecommons.bean.adv.GameBidEntity

/**
 * One game of the "other games" rows under a detail page: a WeChat mini game (isWxMin, with its
 * mini-program ids and path) or a DSP promotion (its show and click report links and the bid).
 */
class WxMinAndDspBean {
    var name: String = ""
    var icon: String = ""
    var isWxMin: Boolean = true
    var show_url: String = ""
    var click_url: String = ""
    var gameBidEntity: GameBidEntity? = null
    var wxMinAppId: String? = null
    var recommendId: String? = null
    var originalAppId: String? = null
    var wechatAppPath: String? = null
    var extData: String? = null
}
