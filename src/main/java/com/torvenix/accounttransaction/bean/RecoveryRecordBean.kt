package com.torvenix.accounttransaction.bean

/**
 * 一条小号回收记录：游戏、小号、回收时间，以及回收所得（八门卡或八门币，单位分）。
 */
class RecoveryRecordBean {
    var gameName: String? = null
    var childName: String? = null
    var createTimeStr: String? = null
    var recycleCardAmount: Long = 0
    var recycleBmbAmount: Long = 0
}
