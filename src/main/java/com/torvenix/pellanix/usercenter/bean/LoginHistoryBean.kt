package com.torvenix.pellanix.usercenter.bean

/** One row of the login history (LoginHistoryAdapter): type 1/2 = success, 3 = failed attempt. */
class LoginHistoryBean {
    var type: Int = 0
    var deviceModel: String? = null
    var loginTime: String? = null
    var ipAddress: String? = null
    var errorContent: String? = null
}
