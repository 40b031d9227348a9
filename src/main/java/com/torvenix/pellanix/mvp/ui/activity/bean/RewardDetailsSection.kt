package com.torvenix.pellanix.mvp.ui.activity.bean

import com.chad.library.adapter.base.entity.SectionEntity
import com.torvenix.pellanix.data.cashflow.RewardEntity

/**
 * 奖励明细弹窗列表的一行：日期标题行（header），或一项奖励（item）
 */
class RewardDetailsSection private constructor(
    override val isHeader: Boolean,
    val header: String?,
    val item: RewardEntity?,
    /** The dialog passes false for every date header; no row reads it. */
    val isFooter: Boolean
) : SectionEntity {
    constructor(isHeader: Boolean, header: String?, isFooter: Boolean) : this(isHeader, header, null, isFooter)

    constructor(item: RewardEntity?) : this(false, null, item, false)
}
