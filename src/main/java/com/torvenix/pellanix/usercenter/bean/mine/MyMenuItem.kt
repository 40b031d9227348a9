package com.torvenix.pellanix.usercenter.bean.mine

/** One entry of the mine tab's menu: its name, icon, red-point code and where it leads. */
class MyMenuItem {
    var name: String? = null
    var icon: String? = null
    var code: String? = null
    var jumpUrl: String? = null
}
