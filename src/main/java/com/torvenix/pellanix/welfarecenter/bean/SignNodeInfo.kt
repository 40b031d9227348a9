package com.torvenix.pellanix.welfarecenter.bean

/** 签到日历上一天的签到状态：日期（yyyy-MM-dd）与 state（1 为已签到） */
class SignNodeInfo {
    var date: String? = null
    var state: Int = 0
}
