package com.torvenix.pellanix.usercenter.bean

import com.torvenix.pellanix.usercenter.bean.mine.MyMenuItem

/**
 * One group of the mine tab's menu (api/platform/v1/user-item/list): the group's title, whether it
 * has a "more" link, and its entries.
 */
class ContentBean {
    var name: String? = null
    var isMore: Boolean = false
    var itemList: MutableList<MyMenuItem>? = null
}
