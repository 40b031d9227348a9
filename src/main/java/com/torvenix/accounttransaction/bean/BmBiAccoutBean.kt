package com.torvenix.accounttransaction.bean

/**
 * 八门币账户（taurus 用户扩展信息）：gamePlatformB 为八门币余额
 */
class BmBiAccoutBean {
    var status = 0
    var msg: String? = null
    var content: ContentBean? = null
    /** 八门币余额（分） */
    var bmbAmount: Long? = null

    class ContentBean {
        var gamePlatformB: Double? = null
    }
}
