package com.torvenix.pellanix.usercenter.bean.mine

import com.chad.library.adapter.base.entity.SectionEntity

/** A row of BmMyMenuSectionQuickAdapter: a group header (header, isMore) or one menu entry. */
class MyMenuSection(
    override val isHeader: Boolean,
    val header: String?,
    val isMore: Boolean,
    val myMenuItem: MyMenuItem?,
) : SectionEntity {
    constructor(item: MyMenuItem) : this(false, null, false, item)
}
