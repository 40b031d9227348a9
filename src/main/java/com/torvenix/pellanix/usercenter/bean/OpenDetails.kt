package com.torvenix.pellanix.usercenter.bean

/** What opening a VIP privilege gives (BmPrivilegeVipDialog). */
class OpenDetails {
    var privilegeName: String? = null
    var openTitle: String? = null
    var openIntroduce: String? = null
    var code: String? = null
    var level: Int = 0
    var currentVipLevel: Int = 0
    var newJumpUrl: String? = null
    var tableViews: MutableList<TableView>? = null
}
