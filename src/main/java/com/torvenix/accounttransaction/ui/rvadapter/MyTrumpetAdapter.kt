package com.torvenix.accounttransaction.ui.rvadapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.torvenix.accounttransaction.bean.TrumpetOneEntity

/**
 * 我的小号：游戏（一级，点击展开/收起）与其下的小号（二级）。
 */
class MyTrumpetAdapter(listener: TrumpetOneItemProvider.ExpandListener? = null) : BaseNodeAdapter() {

    init {
        addNodeProvider(TrumpetOneItemProvider(listener))
        addNodeProvider(TrumpetTwoItemProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int =
        if (data[position] is TrumpetOneEntity) 0 else 1
}
