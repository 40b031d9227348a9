package com.torvenix.pellanix.mvp.ui.activity.bean

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * 兑换码弹窗列表的一行：日期标题行（header），或一个兑换码（cdkItem）
 */
class GiftCdkSection private constructor(
    override val isHeader: Boolean,
    val header: String?,
    val cdkItem: GiftCdkItem?
) : SectionEntity {
    constructor(isHeader: Boolean, header: String?) : this(isHeader, header, null)

    constructor(cdkItem: GiftCdkItem?) : this(false, null, cdkItem)
}
