package com.torvenix.accounttransaction.ui.databinding

import com.melvoto.mvp.bean.TakeTreasureBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication

/**
 * 藏宝阁列表中一期的标题行：期号与开奖时间。
 */
class TreasureHeaderModel(private val item: TakeTreasureBean) {

    val termText: String
        get() = BaseApplication.getContext().getString(R.string.at_treasure_term, item.termNo ?: 0L)

    val endTimeText: String
        get() = item.endTime ?: ""
}
