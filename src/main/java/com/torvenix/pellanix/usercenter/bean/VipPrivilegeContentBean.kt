package com.torvenix.pellanix.usercenter.bean

/**
 * One VIP privilege entry of the VIP centre's list (VipCenterVM.handleVipPrivilegeClick,
 * VipPrivilegeNameAdapter): permissionMark 1 when the user has it (CopyFlags.NOT_HAVE when not).
 */
class VipPrivilegeContentBean {
    var id: Int = 0
    var newJumpUrl: String = ""
    var code: String? = null
    var privilegeName: String? = null
    var currentLevel: Int = 0
    var level: Int = 0
    var functionFlag: Int = 0
    var permissionMark: Int = 0
    var sparePrivilegeIcon: String? = null
    var spareUnPrivilegeIcon: String? = null
    var bubbleTitle: String? = null
}
