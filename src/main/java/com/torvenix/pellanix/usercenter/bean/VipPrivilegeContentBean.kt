package com.torvenix.pellanix.usercenter.bean

/** One VIP privilege entry (VipCenterVM.handleVipPrivilegeClick). */
class VipPrivilegeContentBean {
    var newJumpUrl: String = ""
    var code: String? = null
    var currentLevel: Int = 0
    var level: Int = 0
    var functionFlag: Int = 0
}
