/*
 * Holds a list of TrumpetEntity items together with an int position, and exposes both through two
 * plain getters.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.TrumpetEntity

/**
 * @desc 小号列表及选中位置
 */
data class MyTrumpetSelectBean (private val data: MutableList<TrumpetEntity>, private val position: Int){
    fun getDataValue(): MutableList<TrumpetEntity> {
        return data
    }

    fun getPositionValue(): Int {
        return position
    }
}
